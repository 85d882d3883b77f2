/*
 * Checks how the first launch picks the app language. Each launch sets the JVM default locale,
 * starts AppActivity under Robolectric and reads pref_language back from the default preferences.
 * Once stored, the value wins over later device locales until the preferences are cleared.
 */
package ru.dorrovel.phrasebook

import androidx.preference.PreferenceManager
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.dorrovel.phrasebook.ui.AppActivity

@RunWith(RobolectricTestRunner::class)
class AppLanguageTest : AppTest() {
    /**
     * This is read when the test instance is built, before any test changes the default, so that
     * restoreLocale can put it back for the next test.
     */
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    /**
     * The locale must be set before the activity is built, because the language is chosen while
     * the activity starts.
     */
    private fun launchIn(locale: Locale): String? {
        Locale.setDefault(locale)
        Robolectric.buildActivity(AppActivity::class.java).setup()
        return PreferenceManager.getDefaultSharedPreferences(app()).getString("pref_language", null)
    }

    @Test
    fun firstLaunchTakesTheDeviceLanguageWhenItIsOneOfTheSeven() {
        assertEquals("Русский", launchIn(Locale("ru", "RU")))
        // Later launches keep the stored language.
        assertEquals("Русский", launchIn(Locale.FRANCE))

        // Clearing the preferences makes the next launch a first launch again. The test expects
        // English for the Japanese locale.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit()
        assertEquals("English", launchIn(Locale.JAPAN))
    }
}
