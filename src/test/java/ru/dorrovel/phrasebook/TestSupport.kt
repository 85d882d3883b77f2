package ru.dorrovel.phrasebook

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.dorrovel.phrasebook.ui.AppActivity
import ru.dorrovel.phrasebook.ui.SplashActivity

/**
 * Runs the main looper until the condition holds: the app's Rx chains and Room queries run on
 * their own threads and post their results back to it.
 */
fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
        Thread.sleep(10)
    }
}

fun app(): MainApplication = ApplicationProvider.getApplicationContext()

fun launcherIntent(): Intent =
    app().packageManager.getLaunchIntentForPackage(app().packageName)!!

/** Room refuses blocking queries on the main thread, where tests run. */
fun <T> inBackground(block: () -> T): T =
    io.reactivex.Single.fromCallable(block).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()

/** Starts the app from its launcher and returns the main screen once its language list is shown. */
fun startApp(): AppActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
    var next: Intent? = null
    waitFor { next = shadowOf(splash).nextStartedActivity; next != null }
    val main = Robolectric.buildActivity(AppActivity::class.java, next).setup().get()
    waitFor { (main.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
    layout(main)
    return main
}

/** Taps a language of the main screen's list, as a user would, and returns its topics, laid out. */
fun openTopics(main: AppActivity, language: String): ru.dorrovel.phrasebook.ui.topic.TopicsFragment {
    main.findViewById<RecyclerView>(R.id.recycler_view).rowWith(language).performClick()
    waitFor { main.supportFragmentManager.findFragmentByTag("TopicsFragment")?.isResumed == true }
    val fragment = main.supportFragmentManager.findFragmentByTag("TopicsFragment") as ru.dorrovel.phrasebook.ui.topic.TopicsFragment
    waitFor { (fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 0 }
    layout(main)
    return fragment
}

/** Measures and lays out the window as a phone screen would, so that lists create their rows. */
fun layout(activity: Activity) {
    val root = activity.window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
}

/** The shown text views under this view, in layout order. */
fun View.texts(): List<TextView> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun View.withText(text: String): TextView = texts().first { it.text.toString() == text }

/** The row of a laid-out list that shows the text. */
fun RecyclerView.rowWith(text: String): View =
    (0 until childCount).map { getChildAt(it) }.first { row -> row.texts().any { it.text.toString() == text } }

/** Picks an item of a language spinner as a user would: opens its list and taps the row. */
fun pickFromSpinner(spinner: View, position: Int) {
    spinner.performClick()
    val list = shadowOf(app()).latestListPopupWindow.listView!!
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
}

fun setVolume(volume: Int) =
    (app().getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager)
        .setStreamVolume(android.media.AudioManager.STREAM_MUSIC, volume, 0)

/**
 * Each test starts the app as a new process would; Robolectric keeps library statics between tests,
 * so what a test's app left in Timber and Firebase goes with it.
 */
abstract class AppTest {
    @org.junit.After
    fun endProcess() {
        timber.log.Timber.uprootAll()
        com.google.firebase.FirebaseApp.clearInstancesForTest()
    }
}
