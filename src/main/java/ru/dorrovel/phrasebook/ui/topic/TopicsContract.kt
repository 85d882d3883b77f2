/*
 * Topics screen contract: the presenter loads topics, and the view shows them, an empty state or
 * an error, and stops loading.
 */
package ru.dorrovel.phrasebook.ui.topic

import ru.dorrovel.phrasebook.data.Topic

interface TopicsContract {

    interface View {
        fun showTopics(topics: List<Topic>)

        fun showEmpty()

        fun stopLoadingIndicator()

        fun showError()
    }

    interface Presenter {

        fun loadTopics()
    }
}
