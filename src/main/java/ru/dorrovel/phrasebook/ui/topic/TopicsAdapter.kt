/*
 * Shows topics in a RecyclerView, each row with a title in the app language, a title in the
 * selected language and an icon, and narrows the rows by a text query. addTopics replaces the full
 * topics list and reruns the last query through the Filter. publishResults then sets
 * filteredTopics, which is the only list that getItemCount and onBindViewHolder read. A query
 * matches a topic when any of seven language titles contains it, ignoring case. Tapping a row logs
 * an analytics event and opens the phrases screen for that topic.
 */
package ru.dorrovel.phrasebook.ui.topic

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.data.getTitleByColumnName
import ru.dorrovel.phrasebook.ui.phrase.PhrasesActivity
import ru.dorrovel.phrasebook.utils.AppUtils
import ru.dorrovel.phrasebook.utils.analytics.AnalyticsUtils
import ru.dorrovel.phrasebook.utils.getFontSize
import ru.dorrovel.phrasebook.utils.topicIcons

class TopicsAdapter(
    private val context: Context,
    private val selectedLanguage: String,
    private val appLanguage: String,
    private var fontSize: Int
) : RecyclerView.Adapter<TopicsAdapter.ViewHolder>(), Filterable {

    private var topics: List<Topic> = emptyList()
    private var filteredTopics = mutableListOf<Topic>()
    /**
     * Both column names are resolved once at construction, and !! throws if AppUtils returns no
     * column for the language.
     */
    private val columnName: String = AppUtils.getColumnTitleByLanguage(appLanguage)!!
    private val columnNameOrig: String = AppUtils.getColumnTitleByLanguage(selectedLanguage)!!
    /**
     * Remembers the last query so that addTopics can apply it to new data; an empty query shows
     * every topic.
     */
    private var lastFilter: String = ""

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.topic_list_item,
                viewGroup, false
            )
        )
    }

    fun addTopics(topics: List<Topic>) {
        this.topics = topics
        // Filtering runs asynchronously, so filteredTopics changes later in publishResults. This
        // notify redraws with the previous filtered list.
        filter.filter(lastFilter)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredTopics.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                lastFilter = constraint.toString()
                // Built off the UI thread; only publishResults puts it on screen.
                var found = mutableListOf<Topic>()
                // An empty query copies all topics unchanged; otherwise the lowercased query goes
                // to getFilteredResults.
                if (constraint.isEmpty()) {
                    found.addAll(topics)
                } else {
                    found = getFilteredResults(lastFilter.lowercase())
                }

                val filterResults = FilterResults()
                filterResults.values = found
                filterResults.count = found.size

                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The cast holds because performFiltering always stores a MutableList<Topic> in
                // values.
                filteredTopics = results.values as MutableList<Topic>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Redraws all rows at the new text size without filtering the list again.
     */
    fun setFontSize(fontSize: Int) {
        this.fontSize = fontSize
        notifyDataSetChanged()
    }

    /**
     * Keeps topics in their original order when any of the seven titles contains the query,
     * ignoring case; for example, query "Foo" matches the title "Food". Each of these titles must
     * be non-null, since !! throws otherwise.
     */
    private fun getFilteredResults(constraint: String): MutableList<Topic> {
        val results: MutableList<Topic> = ArrayList()

        for (topic in topics) {
            if (topic.ruTitle!!
                    .lowercase()
                    .contains(constraint.lowercase()) ||
                topic
                    .enTitle!!
                    .lowercase()
                    .contains(constraint.lowercase()) ||
                topic
                    .esTitle!!
                    .lowercase()
                    .contains(constraint.lowercase()) ||
                topic
                    .frTitle!!
                    .lowercase()
                    .contains(constraint.lowercase()) ||
                topic
                    .itTitle!!
                    .lowercase()
                    .contains(constraint.lowercase()) ||
                topic
                    .ptTitle!!
                    .lowercase()
                    .contains(constraint.lowercase()) ||
                topic
                    .deTitle!!
                    .lowercase()
                    .contains(constraint.lowercase())
            ) {
                results.add(topic)
            }
        }

        return results
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val topic = filteredTopics[position]

        viewHolder.topicTitleView.text = topic.getTitleByColumnName(columnName)
        viewHolder.topicTitleOrigView.text = topic.getTitleByColumnName(columnNameOrig)

        val objectId = topic.objectId

        // Falls back to the common icon when topicIcons has no entry for this objectId.
        viewHolder.topicImageView
            .setImageResource(
                topicIcons[objectId] ?: R.drawable.ic_common
            )

        // Bold is applied after the text appearance so that the appearance style does not replace
        // it.
        viewHolder.topicTitleView.setTextAppearance(getFontSize(fontSize))
        viewHolder.topicTitleView
            .setTypeface(viewHolder.topicTitleView.typeface, Typeface.BOLD)

        viewHolder.topicTitleOrigView.setTextAppearance(getFontSize(fontSize))

        // The listener captures this row's topic, and its title under columnName must be non-null
        // for the !! below.
        viewHolder.itemView.setOnClickListener {
            AnalyticsUtils.logSelectTopicEvent(topic)
            PhrasesActivity.start(
                context, topic.id.toLong(),
                objectId.toString(),
                topic.getTitleByColumnName(columnName)!!,
                selectedLanguage
            )
        }
    }

    /**
     * Looks up the three views once for each inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val topicTitleView: TextView = view.findViewById(R.id.topic_title)
        val topicTitleOrigView: TextView = view.findViewById(R.id.topic_title_orig)
        val topicImageView: ImageView = view.findViewById(R.id.topic_image)
    }
}
