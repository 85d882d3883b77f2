/*
 * Counts started activities through activity lifecycle callbacks to tell when the whole app leaves
 * the foreground. Each start adds one and each stop takes one away. When a stop leaves no started
 * activity, the shared ad counter on the application instance is reset to 0. A second counter
 * moves on pause and resume. Nothing moves unless this object is registered for lifecycle
 * callbacks.
 */
package ru.dorrovel.phrasebook.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import javax.inject.Singleton

import ru.dorrovel.phrasebook.MainApplication

@Singleton
class AppForegroundStatusService : Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onActivityStarted and onActivityStopped; a positive value means
     * at least one is visible.
     */
    private var startStatus: Int = 0
    private var pauseStatus: Int = 0

    private val isAppInForeground: Boolean
        get() = startStatus > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startStatus++
    }

    override fun onActivityResumed(activity: Activity) {
        pauseStatus--
    }

    override fun onActivityPaused(activity: Activity) {
        pauseStatus++
    }

    override fun onActivityStopped(activity: Activity) {
        startStatus--
        if (!isAppInForeground) {
            MainApplication.getInstance().adCounter = 0
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
