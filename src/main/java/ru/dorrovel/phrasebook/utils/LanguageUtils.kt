/*
 * Holds the supported language names keyed by index, maps a name to a Locale, and stores a
 * language preference only if the name is supported. The indices match those from
 * AppUtils.getLanguageId for every listed name.
 */
@file:JvmName("LanguageUtils")

package ru.dorrovel.phrasebook.utils

import android.content.SharedPreferences

import java.util.Locale
import ru.dorrovel.phrasebook.core.Preferences

val languages = mapOf(
    0 to English,
    1 to "Русский",
    2 to "Español",
    3 to "Français",
    4 to "Português",
    5 to "Italiano",
    6 to "Deutsch"
)

/**
 * Any name not listed, including null, yields Locale.ENGLISH.
 */
fun getLocale(language: String? = English) =
    when (language) {
        "Français" -> Locale("fr", "FR")
        "Русский" -> Locale("ru", "RU")
        "Português" -> Locale("pt", "PT")
        "Deutsch" -> Locale("de", "DE")
        "Español" -> Locale("spa", "ESP")
        "Italiano" -> Locale("it", "IT")
        else -> Locale.ENGLISH
    }

fun SharedPreferences.Editor.validateAndSaveLanguagePreferences(language: String) {
    // An unsupported name, such as an empty or misspelled one, is stored as English instead.
    if (language in languages.values) putString(Preferences.PREF_LANGUAGE, language)
    else putString(Preferences.PREF_LANGUAGE, English)
}

const val English = "English"

const val Spanish = "Español"
