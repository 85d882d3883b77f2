/*
 * Supplies the application context, its default shared preferences and four system services to the
 * graph, each read from the application passed to the constructor. The @Singleton providers run
 * once per component. provideContext is unscoped but always returns that same application.
 */
package ru.dorrovel.phrasebook.di

import android.app.Application
import android.app.SearchManager
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.telephony.TelephonyManager
import androidx.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * System services and preferences of the application context; the settings screen writes the same
 * default shared preferences that these bindings read.
 */
@Module
class SystemServicesModule(private val application: Application) {

    @Provides
    internal fun provideContext(): Context {
        // This is the application, never an activity, so anything holding this context does not
        // keep a screen alive.
        return application
    }

    @Provides
    @Singleton
    internal fun providePreferenceManager(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    @Provides
    @Singleton
    internal fun provideSearchManager(): SearchManager {
        // A null from getSystemService would make this cast throw, so an absent service fails here
        // rather than showing up later as a null.
        return application.getSystemService(Context.SEARCH_SERVICE) as SearchManager
    }

    @Provides
    @Singleton
    internal fun provideTelephonyManager(): TelephonyManager {
        return application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    @Provides
    @Singleton
    internal fun provideClipboardManager(): ClipboardManager {
        return application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    @Provides
    @Singleton
    internal fun provideAudioManager(): AudioManager {
        return application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
