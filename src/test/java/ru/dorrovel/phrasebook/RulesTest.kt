/*
 * Unit checks of the mapping helpers in the utils package, run under Robolectric so that they can
 * read app resources. Setting values map to speech rates and font size indices. Unknown values
 * fall back to rate 1.0 and index -1, and getFontSize turns -1 into the medium appearance.
 * Language names map to locales, title columns and spinner ids; an unknown name gives English,
 * null and 0.
 */
package ru.dorrovel.phrasebook

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dorrovel.phrasebook.utils.AppUtils
import ru.dorrovel.phrasebook.utils.getFontSize
import ru.dorrovel.phrasebook.utils.getFontSizeIndex
import ru.dorrovel.phrasebook.utils.getLocale
import ru.dorrovel.phrasebook.utils.getTtsRate
import ru.dorrovel.phrasebook.utils.languages

@RunWith(RobolectricTestRunner::class)
class RulesTest : AppTest() {

    @Test
    fun settingValuesMapToSpeechRatesAndTextSizes() {
        assertEquals(listOf(0.5f, 1.0f, 2.0f, 1.0f), listOf("Slow", "Normal", "Fast", "Other").map { getTtsRate(app(), it) })
        assertEquals(listOf(0, 1, 2, -1), listOf("Small", "Medium", "Large", "Other").map { getFontSizeIndex(app(), it) })
        assertEquals(android.R.style.TextAppearance_Large, getFontSize(2))
        assertEquals(android.R.style.TextAppearance_Medium, getFontSize(-1))
        // The default font-size preference resolves to index 1, the middle size.
        assertEquals(1, getFontSizeIndex(app(), app().getString(R.string.pref_font_size_def)))
    }

    @Test
    fun languageNamesMapToLocalesColumnsAndSpinnerPositions() {
        assertEquals(Locale("ru", "RU"), getLocale("Русский"))
        assertEquals(Locale.ENGLISH, getLocale("Suomi"))
        // Each known language has its own title column, for example esTitle for Español.
        assertEquals("esTitle", AppUtils.getColumnTitleByLanguage("Español"))
        assertNull(AppUtils.getColumnTitleByLanguage("Suomi"))
        assertEquals(0, AppUtils.getLanguageId("Suomi"))
        // Spinner positions come from array_languages and are read back through languages.
        val shown = app().resources.getStringArray(R.array.array_languages).toList()
        assertEquals(shown, languages.values.toList())
        // Each language name's id must equal its position in array_languages.
        assertEquals(shown.indices.toList(), shown.map { AppUtils.getLanguageId(it) })
    }
}
