/*
 * Drives the favorites tab and the search screen of the main activity against the app's real
 * repository. Phrases are liked through the component's repository by English title, and the
 * screens are expected to follow those writes. Spinner picks change the displayed language, which
 * is checked through row texts, the stored pref_selected_language and the speech shadow. The last
 * test subscribes to SearchViewModel's items directly and counts emissions.
 */
package ru.dorrovel.phrasebook

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import ru.dorrovel.phrasebook.ui.phrase.PhrasesActivity
import ru.dorrovel.phrasebook.ui.search.SearchViewModel

@RunWith(RobolectricTestRunner::class)
class FavoritesAndSearchTest : AppTest() {

    /**
     * Marks each phrase as liked by its English title through the repository taken from the app
     * component, inside inBackground.
     */
    private fun like(vararg enTitles: String) = inBackground {
        enTitles.forEach { MainApplication.component(app()).phrasebookRepository().setLikedByEnTitle(it) }
    }

    /**
     * Only rows the RecyclerView has laid out are child views, so callers run layout first and
     * wait for childCount rather than for the adapter alone.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun favoritesListLikedPhrasesSwitchLanguageAndRemove() {
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_favorites
        // The favorites fragment is looked up by its tag. The test waits until it is resumed, so
        // that its views and subscriptions are live.
        waitFor { main.supportFragmentManager.findFragmentByTag("FavoritesFragment")?.isResumed == true }
        val filter = main.findViewById<View>(R.id.language_filter)
        // With no liked phrases the language filter is hidden. It becomes visible once the list
        // has rows.
        waitFor { filter.visibility == View.GONE }

        like("Thank you", "Apples")
        val list = main.findViewById<RecyclerView>(R.id.favorites_list)
        // Layout is run inside the wait so that newly emitted items become child views. Two likes
        // give two rows.
        waitFor { layout(main); list.childCount == 2 }
        assertEquals(View.VISIBLE, filter.visibility)
        val thanks = list.rowWith("Thank you")
        assertEquals("Common phrases", thanks.text(R.id.cat))

        // Spinner position 6 is expected to select Deutsch. The stored preference confirms it
        // before the rows are checked for the German text.
        pickFromSpinner(filter, 6)
        assertEquals("Deutsch", PreferenceManager.getDefaultSharedPreferences(app()).getString("pref_selected_language", null))
        waitFor { layout(main); list.rows().any { it.text(R.id.txtTitleSource) == "Danke" } }
        // A non-zero music volume is needed: PhrasesTest shows that at zero volume the say button
        // shows a toast instead of speaking.
        setVolume(5)
        list.rowWith("Danke").findViewById<View>(R.id.btnSay).performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals("Danke", tts.lastSpokenText)
        assertEquals("de", tts.currentLanguage.language)

        // Removing rows one at a time first drops the count to 1. Removing the last row hides the
        // filter again.
        list.rowWith("Danke").findViewById<View>(R.id.btnRemove).performClick()
        waitFor { layout(main); list.adapter!!.itemCount == 1 }
        list.rowWith("Äpfel").findViewById<View>(R.id.btnRemove).performClick()
        waitFor { filter.visibility == View.GONE }
    }

    @Test
    fun searchFindsTopicsAndPhrasesInAnyLanguage() {
        val main = startApp()
        val appToolbar = main.findViewById<Toolbar>(R.id.toolbar)
        waitFor { appToolbar.menu.findItem(R.id.action_search) != null }
        appToolbar.menu.performIdentifierAction(R.id.action_search, 0)
        waitFor { main.supportFragmentManager.findFragmentByTag("SearchResultFragment")?.isResumed == true }
        val fragment = main.supportFragmentManager.findFragmentByTag("SearchResultFragment")!!.requireView()
        val list = fragment.findViewById<RecyclerView>(R.id.recycler_view)
        // The test waits for the first results before typing, so that each later count reflects
        // the query rather than the initial load.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val toolbar = fragment.findViewById<Toolbar>(R.id.toolbar)
        // The search action view may only exist after the fragment's menu has been built, so the
        // test waits for it.
        waitFor { toolbar.menu.findItem(R.id.action_search)?.actionView != null }
        val search = toolbar.menu.findItem(R.id.action_search).actionView as SearchView

        search.setQuery("ticket", false)
        // The query "ticket" yields two rows, and their category tags must read Transport then
        // Theatre in that order.
        waitFor { list.adapter!!.itemCount == 2 }
        layout(main)
        assertEquals(listOf("Transport", "Theatre"), list.rows().map { it.text(R.id.cat_tag) })

        // Spinner position 2 switches the second line to the Spanish text, which is then found by
        // row and spoken.
        pickFromSpinner(fragment.findViewById(R.id.languages_spinner), 2)
        waitFor { layout(main); list.rows().any { it.text(R.id.txtTitleDest) == "Un billete, por favor" } }
        setVolume(5)
        list.rowWith("Un billete, por favor").findViewById<View>(R.id.btnSay).performClick()
        assertEquals("Un billete, por favor", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)

        // The query "frutta" leaves a single row. Tapping it starts PhrasesActivity with topic_id
        // "21" and title "Fruit" as string extras.
        search.setQuery("frutta", false)
        waitFor { list.adapter!!.itemCount == 1 }
        layout(main)
        list.rows()[0].performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(PhrasesActivity::class.java.name, opened.component!!.className)
        assertEquals("21", opened.getStringExtra("topic_id"))
        assertEquals("Fruit", opened.getStringExtra("title"))

        // The list is filtered while the star still animates: the phrase tapped is the one liked.
        search.setQuery("ticket", false)
        // Both counts are required: the adapter must hold the two results and both rows must be
        // laid out, so that rows()[0] is one of them.
        waitFor { layout(main); list.adapter!!.itemCount == 2 && list.childCount == 2 }
        val tapped = list.rows()[0].text(R.id.txtTitleSource)
        list.rows()[0].findViewById<View>(R.id.btnLike).performClick()
        // The query changes right after the tap. The wait checks that exactly the tapped phrase,
        // by English title, ended up in favorites.
        search.setQuery("frutta", false)
        val repository = MainApplication.component(app()).phrasebookRepository()
        waitFor { repository.getFavoritesPhrases().blockingFirst().map { it.enTitle } == listOf(tapped) }
    }

    @Test
    fun searchResultsFollowAChangeOfPhrasesAlone() {
        startApp()
        // RxJava's test() subscribes and records emissions. The first emission is the initial
        // result set.
        val items = SearchViewModel(app()).getItems().test()
        waitFor { items.valueCount() == 1 }
        like("Thank you")
        // Liking a phrase changes only the phrases table, and this must still produce a second
        // emission.
        waitFor { items.valueCount() == 2 }
        items.cancel()
    }
}
