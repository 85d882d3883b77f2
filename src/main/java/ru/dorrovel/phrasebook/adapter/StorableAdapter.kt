/*
 * Shows a mixed, searchable list of topics and phrases in a RecyclerView. Each row pairs a title
 * in the topic language with its title in the selected language. setItems stores the full list and
 * also shows it. The Filter narrows that list on a worker thread, and publishResults swaps in the
 * matches, so every bind, view-type lookup and click reads filteredItems. Topic rows open
 * PhrasesActivity, while phrase rows pass speak, copy, share and like taps to listeners the host
 * registers, and column names, font size and the topic map are read at bind or click time.
 */
package ru.dorrovel.phrasebook.adapter

import android.graphics.Typeface
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import java.util.Locale
import ru.dorrovel.borderedtextview.BorderedTextView
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.Storable
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.data.getPhraseTitleByColumnName
import ru.dorrovel.phrasebook.data.getTitleByColumnName
import ru.dorrovel.phrasebook.ui.phrase.PhrasesActivity
import ru.dorrovel.phrasebook.utils.AppUtils
import ru.dorrovel.phrasebook.utils.analytics.AnalyticsUtils
import ru.dorrovel.phrasebook.utils.getFontSize
import ru.dorrovel.phrasebook.utils.topicIcons

/**
 * topicLanguage sets the column for bold titles, topic tags and the title passed to
 * PhrasesActivity; selectedLanguage sets the column shown beside it and spoken aloud.
 */
class StorableAdapter(
    private var topicLanguage: String,
    selectedLanguage: String,
    private var fontSize: Int
) : RecyclerView.Adapter<StorableAdapter.ViewHolder>(), Filterable {

    /**
     * Full list given to setItems; the filter always searches this list, never the filtered one,
     * so shortening a query brings rows back.
     */
    private var allItems: List<Storable> = ArrayList()
    /**
     * Rows currently shown; every position RecyclerView passes in indexes this list.
     */
    private var filteredItems: List<Storable> = ArrayList()
    /**
     * Topics keyed by topic id, used only to label phrase rows with their topic's title; empty
     * until setTopics runs.
     */
    private var topics = SparseArray<Topic>()
    /**
     * Computed from the constructor languages; setLanguage changes the selected language's column.
     */
    private var columnName: String
    /**
     * Column for the selected language: the dest text of phrases, the italic topic title, and the
     * text that is spoken.
     */
    private var columnNameOrig: String

    /**
     * Of these, only the two search types are returned by getItemViewType and matched in
     * onCreateViewHolder.
     */
    private val TOPIC_ITEM = 1
    private val TOPIC_SEARCH_ITEM = 2
    private val PHRASE_ITEM = 3
    private val PHRASE_SEARCH_ITEM = 4

    /**
     * Each listener is null until its setter runs, and the safe calls drop taps made before then.
     */
    private var onCopyTextListener: OnCopyTextListener? = null
    private var onSpeakListener: OnSpeakListener? = null
    private var onLikeListener: OnLikeListener? = null

    init {
        // The !! makes construction throw a NullPointerException if AppUtils returns no column for
        // either language.
        this.columnName = AppUtils.getColumnTitleByLanguage(topicLanguage)!!
        this.columnNameOrig = AppUtils.getColumnTitleByLanguage(selectedLanguage)!!
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val charString = constraint.toString()
                // Built off the UI thread; only publishResults puts it on screen.
                val found: List<Storable>
                // An empty query shows every item again.
                if (charString.isEmpty()) {
                    found = allItems
                } else {
                    // The query and the titles are lowercased with Locale.ROOT, so matching does
                    // not depend on the device locale; for example "HOLA" becomes "hola" and
                    // matches an esTitle of "¡Hola!".
                    val query = charString.lowercase(Locale.ROOT)
                    val filteredList = ArrayList<Storable>()
                    for (item in allItems) {
                        when (item) {
                            is Topic -> {
                                // A topic matches if any of its seven language titles contains the
                                // query, not just the two on screen; null titles count as no
                                // match.
                                val titles = listOf(
                                    item.enTitle,
                                    item.ruTitle,
                                    item.esTitle,
                                    item.frTitle,
                                    item.ptTitle,
                                    item.deTitle,
                                    item.itTitle
                                )
                                if (titles.any { it?.lowercase(Locale.ROOT)?.contains(query) == true }) {
                                    filteredList.add(item)
                                }
                            }
                            is Phrase -> {
                                // Phrase titles are lowercased without null checks, so each is
                                // treated as non-null here.
                                val titles = listOf(
                                    item.enTitle,
                                    item.ruTitle,
                                    item.esTitle,
                                    item.frTitle,
                                    item.ptTitle,
                                    item.deTitle,
                                    item.itTitle
                                )
                                if (titles.any { it.lowercase(Locale.ROOT).contains(query) }) {
                                    filteredList.add(item)
                                }
                            }
                        }
                    }
                    found = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = found
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The whole list is replaced and no per-item diff is computed, so a full
                // notifyDataSetChanged is needed.
                filteredItems = filterResults.values as ArrayList<Storable>
                notifyDataSetChanged() // Refresh the list view
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Topics get the topic search layout; phrases and any other view type get the phrase
        // layout.
        return when (viewType) {
            TOPIC_SEARCH_ITEM -> createTopicViewHolder(parent)
            PHRASE_SEARCH_ITEM -> createPhraseViewHolder(parent)
            else -> createPhraseViewHolder(parent)
        }
    }

    private fun createTopicViewHolder(parent: ViewGroup): TopicViewHolder {
        // Click listeners are attached once per holder here, not in onBindViewHolder, which is why
        // they look up the row's item when the click happens.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.topic_search_item, parent, false)
        val viewHolder = TopicViewHolder(view)
        viewHolder.itemView.setOnClickListener {
            // The position is read at click time, not captured here, because this holder is
            // rebound to other rows as it is recycled. A row whose position is not known yet, while
            // the list updates, does nothing.
            val topic = filteredItems.getOrNull(viewHolder.adapterPosition) as Topic? ?: return@setOnClickListener
            AnalyticsUtils.logSelectTopicEvent(topic)
            // The title passed on is in the topic language, with an empty string when that column
            // has no title.
            PhrasesActivity.start(
                parent.context,
                topic.id.toLong(),
                topic.objectId.toString(),
                topic.getTitleByColumnName(columnName) ?: "",
                topicLanguage
            )
        }
        return viewHolder
    }

    private fun createPhraseViewHolder(parent: ViewGroup): PhraseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.phrase_search_item, parent, false)
        val viewHolder = PhraseViewHolder(view)
        viewHolder.btnSayView.setOnClickListener {
            val phrase = filteredItems.getOrNull(viewHolder.adapterPosition) as Phrase? ?: return@setOnClickListener
            // Speaks the phrase from the selected-language column.
            onSpeakListener?.onSpeak(phrase.getPhraseTitleByColumnName(columnNameOrig))
        }
        viewHolder.btnCopyView.setOnClickListener {
            val phrase = filteredItems.getOrNull(viewHolder.adapterPosition) as Phrase? ?: return@setOnClickListener
            // Copied text puts the selected-language line first and the topic-language line
            // second, for example "Hola\nHello".
            val destText = phrase.getPhraseTitleByColumnName(columnNameOrig)
            val sourceText = phrase.getPhraseTitleByColumnName(columnName)
            onCopyTextListener?.onCopy("$destText\n$sourceText")
        }
        viewHolder.btnShareView.setOnClickListener {
            val phrase = filteredItems.getOrNull(viewHolder.adapterPosition) as Phrase? ?: return@setOnClickListener
            val destText = phrase.getPhraseTitleByColumnName(columnNameOrig)
            val sourceText = phrase.getPhraseTitleByColumnName(columnName)
            // Sharing builds the same two-line text as copying but sends it to onShare on the same
            // listener.
            onCopyTextListener?.onShare("$destText\n$sourceText")
        }
        viewHolder.btnLikeView.setOnClickListener {
            // The phrase is the one tapped, but the like toggles only after both animation halves
            // finish, about 200 ms. The listener receives the phrase with isLiked already flipped.
            val phrase = filteredItems.getOrNull(viewHolder.adapterPosition) as Phrase? ?: return@setOnClickListener
            startAnimation(viewHolder) {
                // isLiked is read when the animation ends, so the toggle flips whatever value the
                // phrase holds at that moment.
                if (!phrase.isLiked) {
                    phrase.isLiked = true
                    viewHolder.setFavoriteState(true)
                } else {
                    phrase.isLiked = false
                    viewHolder.setFavoriteState(false)
                }
                onLikeListener?.onLike(phrase)
            }
        }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The cast matches the holder type that getItemViewType chose for the same position.
        val item = filteredItems[position]
        when (viewHolder) {
            is TopicViewHolder -> {
                bindTopicViewHolder(viewHolder, item as Topic)
            }
            is PhraseViewHolder -> {
                bindPhraseViewHolder(viewHolder, item as Phrase)
            }
        }
    }

    private fun bindTopicViewHolder(viewHolder: TopicViewHolder, item: Topic) {
        viewHolder.setText(item, columnName, columnNameOrig)
        // The image is set only when topicIcons has an entry for the topic's objectId.
        val icon = topicIcons[item.objectId]
        if (icon != null) {
            viewHolder.setImage(icon)
        }
        // The style is applied again on every bind, so a changed fontSize reaches each row as it
        // is rebound.
        viewHolder.setTextAppearance(viewHolder.topicTitleView, getFontSize(fontSize), Typeface.BOLD)
        viewHolder.setTextAppearance(viewHolder.topicTitleOrigView, getFontSize(fontSize), Typeface.ITALIC)
    }

    private fun bindPhraseViewHolder(viewHolder: PhraseViewHolder, item: Phrase) {
        viewHolder.setTitle(item.getPhraseTitleByColumnName(columnName))
        viewHolder.titleDestTextView.text = item.getPhraseTitleByColumnName(columnNameOrig)
        viewHolder.setTextAppearance(viewHolder.titleSourceTextView, getFontSize(fontSize), Typeface.BOLD)
        viewHolder.setTextAppearance(viewHolder.titleDestTextView, getFontSize(fontSize))
        // SparseArray returns null for an unknown topicId, which leaves the tag as an empty
        // string.
        val topic = topics[item.topicId]
        var topicTitle = ""
        if (topic != null) {
            topicTitle = topic.getTitleByColumnName(
                AppUtils.getColumnTitleByLanguage(topicLanguage)
            ) ?: ""
        }
        // Passing an empty string rather than null makes setTag clear text left over from a
        // previous row.
        viewHolder.setTag(topicTitle)
        // The star is set from isLiked on every bind because the holder may last have shown
        // another phrase.
        viewHolder.setFavoriteState(item.isLiked)
    }

    override fun getItemViewType(position: Int): Int {
        val item = filteredItems[position]
        // The else branch covers Storable types that are neither Topic nor Phrase.
        return when (item) {
            is Topic -> TOPIC_SEARCH_ITEM
            is Phrase -> PHRASE_SEARCH_ITEM
            else -> super.getItemViewType(position)
        }
    }

    private fun startAnimation(viewHolder: PhraseViewHolder, endAnimation: () -> Unit) {
        viewHolder.btnLikeView.apply {
            // Grows the icon to 1.3x over 100 ms, shrinks it back over another 100 ms, and only
            // then calls endAnimation.
            animate()
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(100)
                .withEndAction {
                    animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .withEndAction(endAnimation)
                        .start()
                }
                .start()
        }
    }

    fun setItems(items: List<Storable>) {
        // Both lists point at the same items, so any earlier filter result is discarded and the
        // full list is shown.
        allItems = items
        filteredItems = items
        notifyDataSetChanged()
    }

    fun setTopics(topics: SparseArray<Topic>) {
        // The adapter is not notified; tags change as rows are bound again.
        this.topics = topics
    }

    fun setLanguage(language: String) {
        // Only the selected-language column changes; columnName stays as constructed. Rows pick up
        // the change when they are next bound or tapped.
        columnNameOrig = AppUtils.getColumnTitleByLanguage(language)!!
    }

    fun setSpeakListener(listener: OnSpeakListener) {
        onSpeakListener = listener
    }

    fun setCopyTextListener(listener: OnCopyTextListener) {
        onCopyTextListener = listener
    }

    fun setLikeListener(listener: OnLikeListener) {
        onLikeListener = listener
    }

    fun setFontSize(fontSize: Int) {
        // The adapter is not notified; the new size applies to rows as they are next bound.
        this.fontSize = fontSize
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The typeface is set after the appearance so that the bold or italic flag is laid over
         * the style resource's typeface.
         */
        fun setTextAppearance(textView: TextView, styleId: Int, typeface: Int = Typeface.NORMAL) {
            textView.setTextAppearance(styleId)
            textView.setTypeface(textView.typeface, typeface)
        }
    }

    class PhraseViewHolder(view: View) : ViewHolder(view) {
        val titleSourceTextView: TextView = view.findViewById(R.id.txtTitleSource)
        val titleDestTextView: TextView = view.findViewById(R.id.txtTitleDest)
        val btnSayView: ImageView = view.findViewById(R.id.btnSay)
        val btnCopyView: ImageView = view.findViewById(R.id.btnCopy)
        val btnShareView: ImageView = view.findViewById(R.id.btnShare)
        val btnLikeView: ImageView = view.findViewById(R.id.btnLike)
        val categoryTagView: BorderedTextView = view.findViewById(R.id.cat_tag)

        fun setTitle(title: String) {
            titleSourceTextView.text = title
        }

        fun setTag(tag: String?) {
            // A null tag leaves the current text unchanged.
            if (tag != null) {
                categoryTagView.text = tag
            }
        }

        fun setFavoriteState(state: Boolean) {
            val resources = itemView.context.resources
            // Liked shows the filled star, not liked shows the outline; a new drawable is created
            // on each call.
            if (state) {
                val drawable = VectorDrawableCompat.create(resources, R.drawable.ic_star_24, null)
                btnLikeView.setImageDrawable(drawable)
            } else {
                val drawable = VectorDrawableCompat.create(resources, R.drawable.ic_star_outline_24, null)
                btnLikeView.setImageDrawable(drawable)
            }
        }
    }

    class TopicViewHolder(view: View) : ViewHolder(view) {
        val topicTitleView: TextView = view.findViewById(R.id.topic_title)
        val topicTitleOrigView: TextView = view.findViewById(R.id.topic_title_orig)
        val topicImageView: ImageView = view.findViewById(R.id.topic_image)

        fun setText(topic: Topic, columnName: String?, columnNameOrig: String?) {
            // A null column name leaves that view's text as it was.
            if (columnName != null) {
                topicTitleView.text = topic.getTitleByColumnName(columnName)
            }
            if (columnNameOrig != null) {
                topicTitleOrigView.text = topic.getTitleByColumnName(columnNameOrig)
            }
        }

        fun setImage(resId: Int) {
            topicImageView.setImageResource(resId)
        }
    }
}
