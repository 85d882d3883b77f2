/*
 * String keys that flag migration steps under a common "migration." prefix.
 */
package ru.dorrovel.phrasebook.core

object Migration {
    const val HAS_NEW_DATA = "migration.has_new_data"
    const val ADD_TOPICS_23_24 = "migration.add_topics_23_24"
}
