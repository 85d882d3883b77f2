/*
 * Sends warning and higher Timber logs to Crashlytics as recorded exceptions, once this tree is
 * planted.
 */
package ru.dorrovel.phrasebook.utils.log

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return
        }
        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        } else if (priority > Log.WARN) {
            FirebaseCrashlytics.getInstance().recordException(Throwable(message))
        }
    }
}
