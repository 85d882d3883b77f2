/*
 * Shows phrases in a RecyclerView, each row pairing the phrase in the selected language with its
 * text in the app language, plus speak, copy, share and like buttons. The full list lives in items
 * and the rows on screen come from itemsFiltered. Assigning items replaces the shown list, while
 * the filter rebuilds itemsFiltered from items and swaps it in on publish. Click listeners are
 * attached once per holder in onCreateViewHolder, and onBindViewHolder only fills text, star state
 * and font style, so a recycled holder keeps working with whatever row it currently shows.
 */
package ru.dorrovel.phrasebook.ui.phrase

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import java.util.ArrayList
import kotlin.properties.Delegates
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.adapter.OnCopyTextListener
import ru.dorrovel.phrasebook.adapter.OnLikeListener
import ru.dorrovel.phrasebook.adapter.OnSpeakListener
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.getPhraseTitleByColumnName
import ru.dorrovel.phrasebook.utils.AppUtils
import ru.dorrovel.phrasebook.utils.getFontSize

/**
 * Both language codes are turned into column titles at construction, so the same pair of columns
 * is used for every row until a new adapter is made.
 */
class PhraseAdapter(
        selectedLanguage: String,
        appLanguage: String,
        fontSize: Int,
        private val onSpeakListener: OnSpeakListener,
        private val onCopyTextListener: OnCopyTextListener,
        private val onLikeListener: OnLikeListener,
) : RecyclerView.Adapter<PhraseAdapter.ViewHolder>(), Filterable {

    /**
     * Looks up all seven child views once in init, so binding a row does not search the layout
     * again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleSourceTextView: TextView
        val titleDestTextView: TextView
        val titleTranscriptionText: TextView
        val btnSayView: ImageView
        val btnCopyView: ImageView
        val btnShareView: ImageView
        val btnLikeView: ImageView

        /**
         * Picks the filled star when true and the outline star when false; called from binding and
         * again after a like tap, so the icon follows the flag.
         */
        fun setFavoriteState(state: Boolean) {
            val res = itemView.context.resources
            if (state) {
                val starDrawable = VectorDrawableCompat.create(res, R.drawable.ic_star_24, null)
                btnLikeView.setImageDrawable(starDrawable)
            } else {
                val starOutlineDrawable = VectorDrawableCompat.create(res, R.drawable.ic_star_outline_24, null)
                btnLikeView.setImageDrawable(starOutlineDrawable)
            }
        }

        init {
            titleSourceTextView = view.findViewById(R.id.txtTitleSource)
            titleDestTextView = view.findViewById(R.id.txtTitleDest)
            titleTranscriptionText = view.findViewById(R.id.txtTitleTrans)
            btnSayView = view.findViewById(R.id.btnSay)
            btnCopyView = view.findViewById(R.id.btnCopy)
            btnShareView = view.findViewById(R.id.btnShare)
            btnLikeView = view.findViewById(R.id.btnLike)
        }
    }

    /**
     * Rows shown on screen and the list click positions index into. It starts empty, so
     * getItemCount is 0 until items is set.
     */
    private var itemsFiltered: MutableList<Phrase> = mutableListOf()

    private var showTranscription: Boolean = false

    /**
     * The non-null assertion throws during construction if AppUtils returns null for this
     * language, so an unknown code fails at once rather than on the first bind.
     */
    private val columnName: String = AppUtils.getColumnTitleByLanguage(appLanguage)!!

    private val columnNameOrig: String = AppUtils.getColumnTitleByLanguage(selectedLanguage)!!

    private var fontSize: Int = fontSize

    /**
     * Rebinds every row so already visible rows pick up the new size, not only rows bound later.
     */
    fun setFontSize(fontSize: Int) {
        this.fontSize = fontSize
        notifyDataSetChanged()
    }

    // Setting new items also resets the filtered list to them
    var items by Delegates.observable(mutableListOf<Phrase>())
    { _, _, n -> itemsFiltered = n }

    /**
     * Listeners close over the holder, not a position, and are set here once rather than on every
     * bind.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.phrase_list_item, viewGroup, false)
        val viewHolder = ViewHolder(view)
        viewHolder.btnSayView.setOnClickListener {
            // The row is looked up by its position at click time, not at bind time, so the phrase
            // matches what the row shows after filtering or rebinding. While the list updates the
            // position is not known, and a tap does nothing.
            val phrase = itemsFiltered.getOrNull(viewHolder.absoluteAdapterPosition) ?: return@setOnClickListener
            onSpeakListener
                    .onSpeak(phrase.getPhraseTitleByColumnName(columnNameOrig))
        }
        viewHolder.btnCopyView.setOnClickListener {
            val phrase = itemsFiltered.getOrNull(viewHolder.absoluteAdapterPosition) ?: return@setOnClickListener
            // trimIndent drops the shared indent and the blank first and last lines, so a phrase
            // "Hello" with translation "Привет" gives exactly "Hello\nПривет".
            val textForCopy = """
                ${phrase.getPhraseTitleByColumnName(columnNameOrig)}
                ${phrase.getPhraseTitleByColumnName(columnName)}
                """.trimIndent()
            onCopyTextListener.onCopy(textForCopy)
        }
        // Builds the same two-line text as copy but hands it to onShare on the same listener.
        viewHolder.btnShareView.setOnClickListener {
            val phrase = itemsFiltered.getOrNull(viewHolder.absoluteAdapterPosition) ?: return@setOnClickListener
            val textForShare = """
                ${phrase.getPhraseTitleByColumnName(columnNameOrig)}
                ${phrase.getPhraseTitleByColumnName(columnName)}
                """.trimIndent()
            onCopyTextListener.onShare(textForShare)
        }
        // The phrase is read at tap time, before the animation, so the later flip applies to that
        // phrase even if the row is rebound in between.
        viewHolder.btnLikeView.setOnClickListener {
            val phrase = itemsFiltered.getOrNull(viewHolder.absoluteAdapterPosition) ?: return@setOnClickListener
            startAnimation(viewHolder) {
                // The tapped phrase is changed only after both halves of the animation finish, about
                // 200 ms after the tap. The liked flag is flipped on the shared Phrase object, so the
                // change also shows in items and in any later filtered list.
                val state = !phrase.isLiked
                phrase.isLiked = state
                viewHolder.setFavoriteState(state)
                onLikeListener.onLike(phrase)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(
            viewHolder: ViewHolder,
            position: Int
    ) {
        // Indexes the filtered list, so position must be below its size; getItemCount reports that
        // same size.
        val phrase = itemsFiltered[position]
        val phraseForTranslate = phrase.getPhraseTitleByColumnName(columnNameOrig)
        val translatedPhrase = phrase.getPhraseTitleByColumnName(columnName)
        viewHolder.titleSourceTextView.text = phraseForTranslate
        viewHolder.titleDestTextView.text = translatedPhrase

        viewHolder.setFavoriteState(phrase.isLiked)

        // Bold is applied after the text appearance, so the appearance call cannot replace it; the
        // translation line keeps the regular weight.
        viewHolder.titleSourceTextView.setTextAppearance(getFontSize(fontSize))
        viewHolder.titleSourceTextView.setTypeface(viewHolder.titleSourceTextView.typeface, Typeface.BOLD)
        viewHolder.titleDestTextView.setTextAppearance(getFontSize(fontSize))
    }

    /**
     * Counts filtered rows, so after a search only the matches are listed.
     */
    override fun getItemCount(): Int {
        return itemsFiltered.size
    }

    /**
     * Scales the star up to 1.3 times over 100 ms and back to 1 over another 100 ms, running
     * endAnimation only when the second step ends.
     */
    private fun startAnimation(
            viewHolder: ViewHolder,
            endAnimation: Runnable
    ) {
        viewHolder.btnLikeView
                .animate()
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(100)
                .withEndAction { viewHolder.btnLikeView
                        .animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .withEndAction(endAnimation)
                        .start() }
                .start()
    }

    /**
     * Each call returns a fresh Filter that reads the current items, so a search always starts
     * from the full list, not from the previous result.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filter = constraint.toString()
                // Built off the UI thread; only publishResults puts it on screen.
                val found = if (filter.isEmpty()) {
                    items
                } else {
                    val filteredList = mutableListOf<Phrase>()
                    // Matching ignores case and hits if any of the seven title fields contains the
                    // text, so "HeLLo" matches a phrase whose English title is "hello there".
                    items
                            .filter { (it.enTitle.lowercase().contains(filter.lowercase())
                                    ||
                                    it.ruTitle.lowercase().contains(filter.lowercase())
                                    ||
                                    it.esTitle.lowercase().contains(filter.lowercase())
                                    ||
                                    it.frTitle.lowercase().contains(filter.lowercase())
                                    ||
                                    it.ptTitle.lowercase().contains(filter.lowercase())
                                    ||
                                    it.deTitle.lowercase().contains(filter.lowercase())
                                    ||
                                    it.itTitle.lowercase().contains(filter.lowercase())
                                    ) }
                            .forEach{ filteredList.add(it) }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = found
                return filterResults
            }

            override fun publishResults(
                    constraint: CharSequence,
                    results: FilterResults
            ) {
                // Replaces the shown list and redraws everything; an empty query puts the items
                // list itself back on screen.
                itemsFiltered = (results.values as ArrayList<Phrase>)
                notifyDataSetChanged()
            }
        }
    }
}
