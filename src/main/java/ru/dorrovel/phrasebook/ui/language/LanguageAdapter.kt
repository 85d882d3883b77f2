/*
 * Binds a list of languages into RecyclerView rows, each showing the language name with a flag
 * drawable at its start. A tapped row reports its name through the callback given to the adapter.
 * addItems replaces the whole list and redraws every row. onBindViewHolder turns each item's flag
 * file name into a drawable through the companion's images map. Each ViewHolder keeps the name it
 * last bound, so its click listener, set once at creation, reports the row currently shown.
 */
package ru.dorrovel.phrasebook.ui.language

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.data.Language

class LanguageAdapter(private val context: Context, private val callback: (language: String) -> Unit) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    private var languages: List<Language> = emptyList()

    class ViewHolder(itemView: View, val callback: (language: String) -> Unit): RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private var currentLanguage: String? = null

        init {
            itemView.setOnClickListener {
                currentLanguage?.let { callback(it) }
            }
        }

        fun bind(language: String, drawable: Drawable) {
            currentLanguage = language
            titleTextView.text = language
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    init {
        // Stable ids require getItemId to give each language its own unchanging id, and the
        // Language id is used for this.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val listItemView = inflater.inflate(R.layout.language_list_item, parent, false)
        return ViewHolder(listItemView, callback)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (_, _, language, image) = languages[position]
        // The !! operators throw if the name or file name is null, if the file name is not a key
        // in images, or if no drawable is found.
        holder.bind(language!!, ContextCompat.getDrawable(context, images[image!!]!!)!!)
    }

    override fun getItemId(position: Int): Long {
        return languages[position].id.toLong()
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    fun addItems(items: List<Language>) {
        this.languages = items
        notifyDataSetChanged()
    }

    companion object {

        // Flag image file name to drawable resource
        private val images = object : HashMap<String, Int>() {
            init {
                put("russia.png", R.drawable.russia)
                put("italy.png", R.drawable.italy)
                put("uk.png", R.drawable.uk)
                put("germany.png", R.drawable.germany)
                put("spain.png", R.drawable.spain)
                put("portugal.png", R.drawable.portugal)
                put("france.png", R.drawable.france)
            }
        }
    }

}
