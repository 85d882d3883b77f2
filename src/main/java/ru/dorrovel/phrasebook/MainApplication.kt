package ru.dorrovel.phrasebook

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import javax.inject.Inject
import ru.dorrovel.phrasebook.di.AppComponent
import ru.dorrovel.phrasebook.utils.AppForegroundStatusService
import ru.dorrovel.phrasebook.utils.analytics.AnalyticsUtils
import ru.dorrovel.phrasebook.utils.log.CrashlyticsTree
import timber.log.Timber

class MainApplication : Application() {

    @Inject
    lateinit var foregroundService: AppForegroundStatusService

    /**
     * Interstitials shown so far in this foreground session; AppForegroundStatusService resets it.
     */
    var adCounter: Int = 0

    private lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        instance = this
        // FirebaseInitProvider has already done this wherever the host starts content providers;
        // a second call returns the same app.
        FirebaseApp.initializeApp(this)
        // Warnings and errors go to the crash log; lower levels are dropped.
        Timber.plant(CrashlyticsTree())
        AnalyticsUtils.init(this)
        component = AppComponent.Initializer.init(this)
        component.inject(this)
        registerActivityLifecycleCallbacks(foregroundService)
    }

    companion object {
        private lateinit var instance: MainApplication

        @JvmStatic
        fun getInstance(): MainApplication = instance

        /**
         * The one component of the process, reached from any context of the app.
         */
        @JvmStatic
        fun component(context: Context?): AppComponent =
            (context?.applicationContext as? MainApplication ?: instance).component
    }
}
