/*
 * Wraps a single TextToSpeech engine. The engine is created on construction, and once it reports
 * ready it is set to English and the current speech rate. After that it speaks text, stops,
 * changes language or shuts down on request. Initialization completes asynchronously in onInit,
 * after the constructor has returned. A failed initialization only logs and shows a centered long
 * toast; the engine object is kept. Every utterance carries the same utterance id, so a completion
 * listener receives that same id for each one.
 */
package ru.dorrovel.phrasebook.utils

import android.content.Context
import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.widget.Toast

import java.util.HashMap
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import ru.dorrovel.phrasebook.core.Preferences
import timber.log.Timber

@Singleton
class TextToSpeechService @Inject constructor(private val mContext: Context, sharedPreferences: SharedPreferences) : TextToSpeech.OnInitListener {
    private val mTextToSpeech: TextToSpeech
    private val mUtteranceParams = HashMap<String, String>()
    private var mLocale: Locale? = null

    /**
     * The initial value is assigned without running the setter, so the engine is not touched
     * before init creates it. Later assignments pass the rate to the engine at once. Because
     * onInit applies the current value again, a rate set before initialization finishes is still
     * applied.
     */
    var speechRate: Float = Preferences.DEFAULT_TTS_SPEED
        set(value) {
            field = value
            mTextToSpeech.setSpeechRate(value)
        }

    init {
        mTextToSpeech = TextToSpeech(mContext, this)
        // This one id goes with every speak call through mUtteranceParams.
        mUtteranceParams[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = UTTERANCE_FINISHED
    }

    val isSpeaking: Boolean
        get() = mTextToSpeech.isSpeaking

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // English is set first on every successful start; a later setLanguage call replaces
            // it.
            val result = mTextToSpeech.setLanguage(Locale.ENGLISH)
            mTextToSpeech.setSpeechRate(speechRate)
            // A missing or unsupported language is only logged, and the rate set above stays in
            // effect.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Timber.d("TextToSpeech - KO. Language is not supported")
            } else {
                Timber.d("TextToSpeech - OK. Language module was loaded")
            }
        } else {
            Timber.d("TextToSpeech initialization failed!")
            val toast = Toast.makeText(mContext, "Internet not available", Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    fun speak(text: String) {
        // A new text cuts off anything still being spoken.
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, mUtteranceParams)
    }

    /**
     * Returns the status code from the engine's stop().
     */
    fun stopSpeaking(): Int {
        return mTextToSpeech.stop()
    }

    /**
     * The engine is not recreated here, so this service cannot speak again after shutdown.
     */
    fun shutdown() {
        mTextToSpeech.shutdown()
    }

    fun setOnSpeakCompletedListener(listener: TextToSpeech.OnUtteranceCompletedListener) {
        mTextToSpeech.setOnUtteranceCompletedListener(listener)
    }

    /**
     * Returns the engine's result code, such as LANG_NOT_SUPPORTED, so the caller can check
     * whether the locale is available.
     */
    fun setLanguage(locale: Locale?): Int {
        mLocale = locale
        return mTextToSpeech.setLanguage(locale)
    }

    companion object {
        const val UTTERANCE_FINISHED = "FINISHED PLAYING"
    }
}
