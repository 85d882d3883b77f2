/*
 * Drives AppActivity's toolbar menu: changing the app language through a radio dialog, opening
 * settings in SingleFragmentActivity, and starting the feedback mail and the store page. The
 * select helper waits for a menu item and fires it. Started intents are read from the shadow and,
 * for settings, replayed into a newly built activity. Values set through ListPreference are read
 * back with the same utils functions the screens use.
 */
package ru.dorrovel.phrasebook

import android.content.DialogInterface
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dorrovel.phrasebook.ui.AppActivity
import ru.dorrovel.phrasebook.ui.PhrasebookPreferenceFragment
import ru.dorrovel.phrasebook.ui.SingleFragmentActivity

@RunWith(RobolectricTestRunner::class)
class MainMenuTest : AppTest() {

    /**
     * The menu may not be built yet when startApp returns, so the helper waits for the item before
     * firing it.
     */
    private fun select(main: AppActivity, item: Int) {
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        waitFor { toolbar.menu.findItem(item) != null }
        toolbar.menu.performIdentifierAction(item, 0)
    }

    /**
     * Layout runs first so that the list's rows exist as child TextViews.
     */
    private fun languages(main: AppActivity) = main.findViewById<RecyclerView>(R.id.recycler_view).let { list ->
        layout(main)
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun changedAppLanguageIsStoredAndTheLanguageListFollowsIt() {
        val main = startApp()
        select(main, R.id.action_change_language)
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // With English as the app language, the English radio button starts checked.
        assertEquals(R.id.rb_en, dialog.findViewById<RadioGroup>(R.id.language_radio_group)!!.checkedRadioButtonId)

        dialog.findViewById<RadioButton>(R.id.rb_ru)!!.performClick()
        // The radio click alone stores Русский in pref_language, before the positive button is
        // pressed.
        assertEquals("Русский", MainApplication.component(app()).sharedPreferences().getString("pref_language", null))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, the list must start with Deutsch and include English, while Русский,
        // now the app language, is left out.
        waitFor { languages(main).firstOrNull() == "Deutsch" && "English" in languages(main) }
        assertTrue("Русский" !in languages(main))
    }

    @Test
    fun settingsListsAreReadByTheScreensAndRowsStartTheirActions() {
        val main = startApp()
        select(main, R.id.action_settings)
        val intent = shadowOf(main).nextStartedActivity
        // Robolectric only records the started intent, so the test replays it into a
        // SingleFragmentActivity it builds itself.
        val controller = Robolectric.buildActivity(SingleFragmentActivity::class.java, intent).setup()
        // The title stays when the screen is recreated, as on rotation.
        val settings = controller.recreate().get()
        assertEquals("Settings", settings.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.single_container) as PhrasebookPreferenceFragment
        fun <T : Preference> find(key: String): T = (fragment as PreferenceFragmentCompat).findPreference(key)!!

        // The version summary is expected to read "1.92 (192)".
        assertEquals("1.92 (192)", find<Preference>("pref_app_version").summary)
        find<ListPreference>("general_font_size").value = "Small"
        find<ListPreference>("tts_speed").value = "Slow"
        val preferences = MainApplication.component(app()).sharedPreferences()
        // "Small" maps to font index 0 and "Slow" maps to rate 0.5, the same mapping that
        // RulesTest checks.
        assertEquals(0, ru.dorrovel.phrasebook.utils.getFontSizeIndex(app(), preferences.getString("general_font_size", null)!!))
        assertEquals(0.5f, ru.dorrovel.phrasebook.utils.getTtsRate(app(), preferences.getString("tts_speed", null)!!))

        find<Preference>("pref_feedback").performClick()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(settings).nextStartedActivity.action)
        find<Preference>("tts_os_prefs").performClick()
        // The speech-settings row starts the system TTS_SETTINGS action.
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(settings).nextStartedActivity.action)
    }

    @Test
    fun feedbackMailsTheFeedbackAddressAndRateOpensTheStorePage() {
        val main = startApp()
        select(main, R.id.action_feedback)
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail is a mailto URI with a URL-encoded subject, where %20 stands for a space.
        assertTrue(mail.dataString!!.startsWith("mailto:feedback@phrasebook.example"))
        assertTrue(mail.dataString!!.contains("subject=Feedback%20-%20Phrasebook"))

        select(main, R.id.action_rate)
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=ru.dorrovel.phrasebook", store.dataString)
    }
}
