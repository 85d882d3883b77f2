/*
 * Opens the Hotel topic in Italian the way a user would, replaying the intent from the topics
 * screen into PhrasesActivity, and checks the phrase rows, their search and the per-row actions.
 * Font size and speech speed preferences are written before the screen opens, so that it reads
 * them on creation. Speech is checked through ShadowTextToSpeech, sharing through the chooser
 * intent, copying through the clipboard, and liking through the repository's favorites flowable.
 */
package ru.dorrovel.phrasebook

import android.app.SearchManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import ru.dorrovel.phrasebook.ui.phrase.PhrasesActivity

@RunWith(RobolectricTestRunner::class)
class PhrasesTest : AppTest() {

    /** Opens the Italian topics and taps the given topic, as a user would. */
    private fun openPhrases(topic: String): ActivityController<PhrasesActivity> {
        val main = startApp()
        val topics = openTopics(main, "Italiano").requireView().findViewById<RecyclerView>(R.id.recycler_view)
        topics.rowWith(topic).performClick()
        // The tap only records the intent, so the test builds PhrasesActivity from it itself.
        val intent = shadowOf(main).nextStartedActivity
        val controller = Robolectric.buildActivity(PhrasesActivity::class.java, intent).setup()
        // The test waits until the phrases have loaded, then runs layout so that the rows exist as
        // child views.
        waitFor { list(controller.get()).adapter!!.itemCount > 0 }
        layout(controller.get())
        return controller
    }

    private fun list(activity: PhrasesActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Only laid-out rows are returned, not every adapter item.
     */
    private fun rows(activity: PhrasesActivity) = list(activity).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun topicShowsItsPhrasesInOrderFilteredBySearchAndVoiceSearch() {
        // "Large" must be stored before the screen opens. The row text size is then compared with
        // TextAppearance_Large.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("general_font_size", "Large").commit()
        val controller = openPhrases("Albergo")
        val activity = controller.get()
        assertEquals("Hotel", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // The intent carries the learnt language as the "language" extra.
        assertEquals("Italiano", activity.intent.getStringExtra("language"))
        val shown = rows(activity).map {
            it.findViewById<TextView>(R.id.txtTitleSource).text.toString() to it.findViewById<TextView>(R.id.txtTitleDest).text.toString()
        }
        // Each row pairs the Italian text with the English one, in the topic's order.
        assertEquals(listOf("Ho una prenotazione" to "I have a reservation", "Dov'è la mia camera?" to "Where is my room?"), shown)
        // The reference size is measured on a plain TextView given the Large appearance in the
        // same activity.
        val large = TextView(activity).apply { setTextAppearance(android.R.style.TextAppearance_Large) }.textSize
        assertEquals(large, rows(activity)[0].findViewById<TextView>(R.id.txtTitleDest).textSize)

        val search = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
            .findItem(R.id.action_search).actionView as SearchView
        // The query is neither the Italian nor the English text of either row and is in upper
        // case, yet it must still filter the list to one row.
        search.setQuery("ZIMMER", false)
        waitFor { list(activity).adapter!!.itemCount == 1 }
        // An empty query restores both rows.
        search.setQuery("", false)
        waitFor { list(activity).adapter!!.itemCount == 2 }

        // A SEARCH intent delivered through newIntent filters the list the same way, with its
        // query taken from SearchManager.QUERY.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "reservation"))
        waitFor { list(activity).adapter!!.itemCount == 1 }
        layout(activity)
        assertEquals("I have a reservation", rows(activity)[0].findViewById<TextView>(R.id.txtTitleDest).text.toString())
    }

    @Test
    fun phraseActionsSpeakCopyShareAndLike() {
        // "Fast" maps to rate 2.0, which the engine stores as 200 under KEY_PARAM_RATE (2.0 ×
        // 100).
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("tts_speed", "Fast").commit()
        val activity = openPhrases("Albergo").get()
        val row = rows(activity)[0]
        val audio = app().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume is set to 5 so that the say button speaks instead of showing a toast.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)

        row.findViewById<ImageView>(R.id.btnSay).performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals("Ho una prenotazione", tts.lastSpokenText)
        assertEquals("it", tts.currentLanguage.language)
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // mParams is a private field of TextToSpeech, so it is read by reflection.
        assertEquals(200, ReflectionHelpers.getField<Bundle>(engine, "mParams").getInt(TextToSpeech.Engine.KEY_PARAM_RATE))
        // The engine may finish starting after the screen set the rate: the rate set stays.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(200, ReflectionHelpers.getField<Bundle>(engine, "mParams").getInt(TextToSpeech.Engine.KEY_PARAM_RATE))

        // At zero volume the tap must show the please_volume_up toast. The spoken text is cleared
        // first, so that null proves nothing was spoken.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        tts.clearLastSpokenText()
        row.findViewById<ImageView>(R.id.btnSay).performClick()
        assertEquals(app().getString(R.string.please_volume_up), ShadowToast.getTextOfLatestToast())
        assertEquals(null, tts.lastSpokenText)

        row.findViewById<ImageView>(R.id.btnCopy).performClick()
        val clipboard = app().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy and share both join the Italian and English texts with a newline.
        assertEquals("Ho una prenotazione\nI have a reservation", clipboard.primaryClip!!.getItemAt(0).text)

        row.findViewById<ImageView>(R.id.btnShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Ho una prenotazione\nI have a reservation", shared.getStringExtra(Intent.EXTRA_TEXT))

        val repository = MainApplication.component(app()).phrasebookRepository()
        val like = row.findViewById<ImageView>(R.id.btnLike)
        // The original drawable is kept so that identity can show the icon changed after the like.
        val outline = like.drawable
        like.performClick()
        waitFor { repository.getFavoritesPhrases().blockingFirst().map { it.enTitle } == listOf("I have a reservation") }
        assertTrue(like.drawable !== outline)
        // A second tap removes the like. The query change that follows checks the tap still
        // applies to this phrase.
        like.performClick()
        // The list is filtered while the star still animates: the phrase tapped is the one changed.
        val search = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
            .findItem(R.id.action_search).actionView as SearchView
        search.setQuery("ZIMMER", false)
        waitFor { repository.getFavoritesPhrases().blockingFirst().isEmpty() }
    }
}
