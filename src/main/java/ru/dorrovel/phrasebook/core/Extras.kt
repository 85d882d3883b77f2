/*
 * Shared string keys, so the code that writes a value and the code that reads it use the same
 * name.
 */
package ru.dorrovel.phrasebook.core

object Extras {
    const val LANGUAGE = "language"
    const val TITLE = "title"
    const val ID = "id"
    const val SEARCH_QUERY = "search_query"
    const val TOPIC_ID = "topic_id"
    const val TOPIC_LANGUAGE = "topic_language"
}
