/*
 * Checks that the app passes push messages, tokens, launch extras, analytics events and logged
 * failures to Timber, Firebase Analytics and Crashlytics, and that its ad counter is reset. Two
 * Robolectric shadows replace the Firebase entry points and append each call to a list in their
 * companion objects. Those lists live as long as the JVM, so each test that uses one clears it
 * first. A Timber tree owned by the test instance records plain log messages.
 */
package ru.dorrovel.phrasebook

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.dorrovel.phrasebook.core.firebase.messaging.PhrasebookFirebaseMessagingService
import ru.dorrovel.phrasebook.ui.AppActivity
import ru.dorrovel.phrasebook.ui.SingleFragmentActivity
import ru.dorrovel.phrasebook.ui.SplashActivity
import timber.log.Timber

/** Records what the app hands to the analytics API (the measurement service does not run here). */
@Implements(FirebaseAnalytics::class)
class RecordingAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params!!)
    }

    companion object {
        /**
         * This list is static and outlives a single test, so the test that uses it clears it
         * before starting.
         */
        val events = mutableListOf<Pair<String, Bundle>>()
    }
}

/** Records what the crash log tree hands to the crash reporter. */
@Implements(FirebaseCrashlytics::class)
class RecordingCrashlytics {
    /**
     * Keeps the very throwable object it is given, which lets the test check identity with ===.
     */
    @Implementation
    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
    }

    companion object {
        val recorded = mutableListOf<Throwable>()
    }
}

@RunWith(RobolectricTestRunner::class)
class ServicesTest : AppTest() {
    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time.
     */
    private val logged = mutableListOf<String>()
    /**
     * Keeps only the message text, dropping priority and tag. AppTest uproots all trees after each
     * test.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged.add(message)
        }
    }

    @Test
    fun pushMessagesTokensAndLaunchExtrasAreLogged() {
        Timber.plant(tree)
        // single() fails unless exactly one service in the app's package handles this action. A
        // missing handler or a second one both break the test.
        val filter = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().packageName)
        assertEquals(PhrasebookFirebaseMessagingService::class.java.name,
            app().packageManager.queryIntentServices(filter, 0).single().serviceInfo.name)
        val service = Robolectric.buildService(PhrasebookFirebaseMessagingService::class.java).create().get()
        // The expected log below reads "from" as the sender and leaves only "topic" in the data
        // payload.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "sender"); putString("topic", "new phrases") }))
        service.onNewToken("token")
        // The lists must match exactly, so the service may log nothing else to Timber from its
        // creation onward, and the order must be as shown.
        assertEquals(listOf("@@push from: sender", "@@push data payload: {topic=new phrases}", "Refreshed token"), logged)

        Robolectric.buildActivity(SplashActivity::class.java, launcherIntent().putExtra("campaign", "winter")).setup()
        // Only membership is checked, so any other lines the splash logs at start do not matter.
        assertTrue("Key: campaign Value: winter" in logged)
    }

    @Test
    @Config(shadows = [RecordingAnalytics::class])
    fun languageAndTopicTapsReachTheAnalyticsApi() {
        RecordingAnalytics.events.clear()
        val main = startApp()
        val topics = openTopics(main, "Deutsch").requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The row is found by its shown text "Bahnhof". The event below is expected to carry
        // "Railway station" and the id "17" instead.
        topics.rowWith("Bahnhof").performClick()

        // The destructuring assumes at least two events were recorded: the language tap first,
        // then the topic tap.
        val (language, topic) = RecordingAnalytics.events
        assertEquals("event_select_language", language.first)
        assertEquals("Deutsch", language.second.getString(FirebaseAnalytics.Param.ITEM_NAME))
        assertEquals("event_select_topic", topic.first)
        assertEquals("Railway station", topic.second.getString(FirebaseAnalytics.Param.ITEM_NAME))
        assertEquals("17", topic.second.getString(FirebaseAnalytics.Param.ITEM_ID))
    }

    @Test
    @Config(shadows = [RecordingCrashlytics::class])
    fun warningsAndErrorsReachTheCrashReporter() {
        RecordingCrashlytics.recorded.clear()
        val broken = IllegalStateException("broken")
        // The expected result is that errors and warnings with a throwable are recorded as that
        // same object. An info-level throwable and a plain warning are not recorded, and a plain
        // error becomes an exception carrying its text.
        Timber.e(broken, "failed")
        Timber.w(IllegalArgumentException("odd"))
        Timber.i(IllegalStateException("ignored"))
        Timber.w("a warning without a throwable")
        Timber.e("an error without a throwable")
        assertEquals(listOf("broken", "odd", "an error without a throwable"), RecordingCrashlytics.recorded.map { it.message })
        assertTrue(RecordingCrashlytics.recorded[0] === broken)
    }

    @Test
    fun adCounterIsResetWhenTheLastActivityStops() {
        val main = Robolectric.buildActivity(AppActivity::class.java).setup()
        val settings = Robolectric.buildActivity(SingleFragmentActivity::class.java,
            Intent(app(), SingleFragmentActivity::class.java).setAction("action_settings")).setup()
        app().adCounter = 2
        // Stopping settings while main is still started leaves the counter at 2. It drops to 0
        // only when main, the last activity, stops.
        settings.pause().stop()
        assertEquals(2, app().adCounter)
        main.pause().stop()
        assertEquals(0, app().adCounter)
    }
}
