/*
 * Follows a cold start from the launcher intent. The splash activity must resolve as the launcher
 * target, load the bundled content, start AppActivity exactly once and finish. The test then
 * checks the database through the component's DAOs and repository: seven languages, 24 topics, and
 * at least two phrases for each topic id from 1 to 24.
 */
package ru.dorrovel.phrasebook

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dorrovel.phrasebook.ui.AppActivity
import ru.dorrovel.phrasebook.ui.SplashActivity

@RunWith(RobolectricTestRunner::class)
class FirstStartTest : AppTest() {

    @Test
    fun launcherLoadsBundledContentAndOpensMainScreenOnce() {
        val intent = launcherIntent()
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val started = mutableListOf<Intent>()
        // nextStartedActivity hands out each started intent once, so every poll adds what it finds
        // until the splash is finishing.
        waitFor {
            shadowOf(splash).nextStartedActivity?.let { started.add(it) }
            splash.isFinishing
        }
        // A later emission of the languages table would start the main screen again.
        Thread.sleep(300)
        // Returning true makes this a single extra drain of any intent started during the pause.
        waitFor { shadowOf(splash).nextStartedActivity?.let { started.add(it) }; true }
        assertEquals(listOf(AppActivity::class.java.name), started.map { it.component!!.className })

        val component = MainApplication.component(app())
        // An empty filter string is expected to return every language.
        assertEquals(7, component.languageDao().getLanguages("").blockingFirst().size)
        assertEquals(24, component.topicDao().getTopicsFlowable().blockingFirst().size)
        val phrases = component.phrasebookRepository().getPhrases().blockingFirst()
        assertTrue(phrases.size >= 48)
        assertTrue((1..24).all { topic -> phrases.count { it.topicId == topic } >= 2 })
    }
}
