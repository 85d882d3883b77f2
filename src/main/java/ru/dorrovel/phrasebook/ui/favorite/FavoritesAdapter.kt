/*
 * Shows favorite phrases in a list, one row per phrase, with the topic title, the phrase in the
 * selected language and the same phrase in the app language. setTopics must supply a topic for
 * every phrase's topicId before rows are bound, because binding fails on a missing topic. The
 * languages and font size are kept in fields. Binding reads them, and so do click handlers when a
 * button is pressed. Row buttons hand text to the speak listener or to the callback for copy,
 * share and removal.
 */
package ru.dorrovel.phrasebook.ui.favorite

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.dorrovel.phrasebook.adapter.FavoritesAdapterCallback
import ru.dorrovel.phrasebook.adapter.OnSpeakListener
import ru.dorrovel.phrasebook.adapter.PhrasesDiffUtilCallback
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.data.getTitle
import ru.dorrovel.phrasebook.data.getTitleByColumnName
import ru.dorrovel.phrasebook.databinding.FavoritesListItemBinding
import ru.dorrovel.phrasebook.utils.AppUtils
import ru.dorrovel.phrasebook.utils.getFontSize

class FavoritesAdapter(
    private var selectedLanguage: String,
    private var mAppLanguage: String,
    private var fontSize: Int,
    private val onSpeakListener: OnSpeakListener,
    private val callback: FavoritesAdapterCallback
) : RecyclerView.Adapter<FavoritesAdapter.FavoritesViewHolder>() {

    private var topics: Map<Int, Topic> = emptyMap()
    private var items: List<Phrase> = emptyList()


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FavoritesViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding: FavoritesListItemBinding = FavoritesListItemBinding.inflate(inflater)
        return FavoritesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoritesViewHolder, position: Int) {
        val phrase  = items[position]
        // The non-null assertion below throws if topics has no entry for this phrase's topicId.
        val topic  = topics[phrase.topicId]

        val appColumnTitle = AppUtils.getColumnTitleByLanguage(mAppLanguage)
        // The topic title uses the app language's column, so it matches the translation line
        // rather than the source line.
        holder.setTopicTitle(topic!!.getTitleByColumnName(appColumnTitle) ?: "")

        holder.setSourceText(phrase.getTitle(selectedLanguage), fontSize)
        holder.setDestText(phrase.getTitle(mAppLanguage), fontSize)
        holder.setupListeners(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<Phrase>) {
        val diffUtilCallback: DiffUtil.Callback =
            PhrasesDiffUtilCallback(items, this.items)
        // The diff compares the incoming list with the current one. It runs synchronously on the
        // calling thread, so very long lists cost time here.
        val result = DiffUtil.calculateDiff(diffUtilCallback)
        result.dispatchUpdatesTo(this)
        // Rows rebound after the dispatched updates read the list assigned here.
        this.items = items
    }

    fun setTopics(topics: Map<Int, Topic>) {
        this.topics = topics
    }

    /**
     * No refresh is triggered, so visible rows keep their old text until rebound. Their button
     * handlers already use the new languages, since they read these fields at click time.
     */
    fun setLanguages(language: String, appLanguage: String) {
        selectedLanguage = language
        mAppLanguage = appLanguage
    }

    fun setFontSize(fontSize: Int) {
        this.fontSize = fontSize
        // Every row's text size changes, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    inner class FavoritesViewHolder(private val binding: FavoritesListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setTopicTitle(title: String) {
            binding.cat.text = title
        }

        fun setSourceText(text: String, fontSize: Int) {
            binding.txtTitleSource.text = text
            binding.txtTitleSource.setTextAppearance(getFontSize(fontSize))
            // Bold is set after setTextAppearance because the appearance can replace the typeface.
            binding.txtTitleSource.setTypeface(binding.txtTitleSource.typeface, Typeface.BOLD)
        }

        fun setDestText(text: String, fontSize: Int) {
            binding.txtTitleDest.text = text
            binding.txtTitleDest.setTextAppearance(getFontSize(fontSize))
        }

        fun setupListeners(phrase: Phrase) {
            binding.btnSay.setOnClickListener {
                onSpeakListener.onSpeak(phrase.getTitle(selectedLanguage))
            }
            binding.btnCopy.setOnClickListener {
                // trimIndent strips the shared indentation, giving two lines: the source text,
                // then the app-language text.
                val clip = """
                ${phrase.getTitle(selectedLanguage)}
                ${phrase.getTitle(mAppLanguage)}
                """.trimIndent()
                callback.onCopy(clip)
            }
            binding.btnShare.setOnClickListener {
                val shareData = """
                ${phrase.getTitle(selectedLanguage)}
                ${phrase.getTitle(mAppLanguage)}
                """.trimIndent()
                callback.onShare(shareData)
            }
            binding.btnRemove.setOnClickListener { callback.onUnlike(phrase) }
        }
    }
}
