/*
 * Picks a topic's title by its column name; unrecognised names, such as null or "grTitle", yield
 * enTitle.
 */
@file:JvmName("TopicKt")

package ru.dorrovel.phrasebook.data

fun Topic.getTitleByColumnName(columnName: String? = "enTitle"):
        String? = when(columnName) {
    "enTitle" -> enTitle
    "ruTitle" -> ruTitle
    "ptTitle" -> ptTitle
    "itTitle" -> itTitle
    "deTitle" -> deTitle
    "esTitle" -> esTitle
    "frTitle" -> frTitle
    else -> enTitle
}
