package ru.dorrovel.phrasebook

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds: the app's Rx chains and Room queries run on
 * their own threads and post their results back to it.
 */
fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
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
