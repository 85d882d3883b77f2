/*
 * Checks the main language list, the topics screen opened from it and the Spanish promotion
 * dialog, using the startApp and openTopics helpers. The chosen language is stored under
 * pref_selected_language and the promotion state under is_paso_promo_was_shown, and both are read
 * back from the default preferences. The promotion test reuses one main activity and opens topics
 * several times, so each step depends on the flag left by the step before.
 */
package ru.dorrovel.phrasebook

import android.content.DialogInterface
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dorrovel.phrasebook.ui.information.InformationComposeActivity

@RunWith(RobolectricTestRunner::class)
class LanguagesAndTopicsTest : AppTest() {

    /**
     * This is a getter, so each use fetches the default preferences again rather than holding one
     * instance.
     */
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(app())

    @Test
    fun languageListShowsAllButTheAppLanguageAndATapOpensItsTopics() {
        val main = startApp()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        // With English as the app language, the list holds the six other languages in exactly this
        // order.
        assertEquals(listOf("Deutsch", "Español", "Français", "Italiano", "Português", "Русский"), rows.map { it.text.toString() })
        // Index 0 of compoundDrawables is the left drawable, and every row must have one.
        assertTrue(rows.all { it.compoundDrawables[0] != null })

        val topics = openTopics(main, "Italiano")
        assertEquals("Italiano", preferences.getString("pref_selected_language", null))
        // A single opening of topics is expected to leave the app's adCounter at 1.
        assertEquals(1, app().adCounter)
        // The topics cover the language list below them.
        assertEquals(R.id.frame_layout, (topics.requireView().parent as android.view.View).id)
    }

    @Test
    fun topicsShowIconsAndTwoTitlesFilterAndHandleTheMenu() {
        val main = startApp()
        val fragment = openTopics(main, "Italiano")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // All 24 topics are shown before any query.
        assertEquals(24, list.adapter!!.itemCount)
        // The main title is in the app's language, the second line in the language learnt.
        val hotel = list.rowWith("Albergo")
        assertEquals("Hotel", hotel.findViewById<TextView>(R.id.topic_title).text.toString())
        assertEquals("Albergo", hotel.findViewById<TextView>(R.id.topic_title_orig).text.toString())
        assertNotNull(hotel.findViewById<ImageView>(R.id.topic_image).drawable)

        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        waitFor { toolbar.menu.findItem(R.id.action_search) != null }
        val search = toolbar.menu.findItem(R.id.action_search).actionView as SearchView
        // Any of the seven titles matches, whatever case: "Obst" is the German title of Frutta.
        search.setQuery("OBST", false)
        // The query is expected to leave exactly one topic row.
        waitFor { list.adapter!!.itemCount == 1 }

        // Each menu action is checked through the intent it starts: the information activity, the
        // store page for this package, and a SENDTO mail.
        toolbar.menu.performIdentifierAction(R.id.action_information, 0)
        assertEquals(InformationComposeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        toolbar.menu.performIdentifierAction(R.id.action_rate, 0)
        assertEquals("https://play.google.com/store/apps/details?id=ru.dorrovel.phrasebook",
            shadowOf(main).nextStartedActivity.dataString)
        toolbar.menu.performIdentifierAction(R.id.action_feedback, 0)
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).nextStartedActivity.action)
        // The Spanish promotion is for Spanish topics only.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun spanishPromotionAnswersAreRemembered() {
        val main = startApp()
        // Only a dialog that is still showing counts, so earlier dismissed dialogs do not satisfy
        // later checks.
        fun promo(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        fun answer(button: Int) {
            val dialog = promo()!!
            dialog.getButton(button).performClick()
            // Idling the main looper runs work the click posted there, so that the preference
            // write is done before the assertions.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            dialog.dismiss()
        }

        openTopics(main, "Español")
        answer(DialogInterface.BUTTON_NEUTRAL)
        // The default here is true, so reading false proves that a neutral answer stored false,
        // and the promotion stays eligible.
        assertFalse(preferences.getBoolean("is_paso_promo_was_shown", true))

        openTopics(main, "Español")
        answer(DialogInterface.BUTTON_NEGATIVE)
        // The default here is false, so reading true proves that a negative answer stored the
        // flag, and the next opening shows no dialog.
        assertTrue(preferences.getBoolean("is_paso_promo_was_shown", false))
        openTopics(main, "Español")
        assertNull(promo())

        // Storing false again makes the promotion show once more, this time to test the positive
        // answer.
        preferences.edit().putBoolean("is_paso_promo_was_shown", false).commit()
        openTopics(main, "Español")
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(preferences.getBoolean("is_paso_promo_was_shown", false))
        // A positive answer both stores the flag and starts a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
    }
}
