/*
 * Preference keys mixed with default values. DEFAULT_LANGUAGE, DEFAULT_FONT_SIZE,
 * DEFAULT_TTS_SPEED and PARAM_TTS_SPEED_NORMAL are values, not keys.
 */
package ru.dorrovel.phrasebook.core

object Preferences {
    const val IS_FIRST_LAUNCH = "is_first_launch"
    const val IS_PASO_PROMO_WAS_SHOWN = "is_paso_promo_was_shown"
    const val DEFAULT_LANGUAGE = "English"
    const val PREF_LANGUAGE = "pref_language"
    const val PREF_SELECTED_LANGUAGE = "pref_selected_language"
    const val FONT_SIZE = "general_font_size"
    const val DEFAULT_FONT_SIZE = 1
    const val DEFAULT_TTS_SPEED = 1.0f
    const val PARAM_TTS_SPEED_NORMAL = "Normal"
}
