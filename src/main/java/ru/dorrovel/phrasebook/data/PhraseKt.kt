/*
 * Extension helpers that pick one of a Phrase's seven title fields, either by a language's native
 * name or by a column name.
 */
@file:JvmName("PhraseKt")

package ru.dorrovel.phrasebook.data

fun Phrase.getTitle(language: String): String {
    return when (language) {
    "Español" -> esTitle
    "Русский" -> ruTitle
    "Français" -> frTitle
    "Português" -> ptTitle
    "Deutsch" -> deTitle
    "Italiano" -> itTitle
    else -> enTitle
    }
}

/**
 * Any name that matches no case, including null and the default, falls back to enTitle.
 */
fun Phrase.getPhraseTitleByColumnName(columnName: String? = "enTitle"): String {
    return when (columnName) {
        "esTitle" -> esTitle
        "ruTitle" -> ruTitle
        "frTitle" -> frTitle
        "ptTitle" -> ptTitle
        "itTitle" -> itTitle
        "deTitle" -> deTitle
        else -> enTitle
    }
}
