/*
 * Maps a language display name to a numeric index and to the name of its title column and field.
 * The field lookup takes two steps: the display name selects a lowercase column key such as
 * "entitle", and columnToField turns that key into a field name such as "enTitle".
 */
package ru.dorrovel.phrasebook.utils

object AppUtils {
    private val languageIndexes = mapOf(
        "English" to 0,
        "Русский" to 1,
        "Español" to 2,
        "Français" to 3,
        "Português" to 4,
        "Italiano" to 5,
        "Deutsch" to 6
    )
    private val languageTitles = mapOf(
        "Русский" to "rutitle",
        "English" to "entitle",
        "Español" to "estitle",
        "Français" to "frtitle",
        "Português" to "pttitle",
        "Italiano" to "ittitle",
        "Deutsch" to "detitle"
    )

    val columnToField = mapOf(
        "rutitle" to "ruTitle",
        "entitle" to "enTitle",
        "estitle" to "esTitle",
        "frtitle" to "frTitle",
        "pttitle" to "ptTitle",
        "ittitle" to "itTitle",
        "detitle" to "deTitle"
    )

    /**
     * An unknown or null name falls back to 0, the index of English.
     */
    fun getLanguageId(language: String? = "English") = languageIndexes[language] ?: 0

    @JvmStatic
    fun getColumnTitleByLanguage(language: String) = columnToField[languageTitles[language]]
}
