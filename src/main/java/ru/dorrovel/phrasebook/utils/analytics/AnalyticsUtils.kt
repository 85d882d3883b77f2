/*
 * Sends topic and language selection events to Firebase Analytics from a singleton. Each public
 * log method fills a fresh Bundle with standard Firebase parameter keys and passes it to logEvent,
 * which also writes a debug line through Timber before forwarding the event.
 */
package ru.dorrovel.phrasebook.utils.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import ru.dorrovel.phrasebook.data.Topic
import timber.log.Timber

object AnalyticsUtils {
    private const val EVENT_SELECT_TOPIC = "event_select_topic" //string item_id, item_name
    private const val EVENT_SELECT_LANGUAGE = "event_select_language" //string item_name

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Must run before any log method, because until then the lateinit field is unset and logEvent
     * throws UninitializedPropertyAccessException.
     */
    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    private fun logEvent(event: String, bundle: Bundle) {
        Timber.d("@@logEvent")
        firebaseAnalytics.logEvent(event, bundle)
    }

    fun logSelectTopicEvent(topic: Topic) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, topic.id.toString())
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, topic.enTitle)
        logEvent(EVENT_SELECT_TOPIC, bundle)
    }

    fun logSelectLanguageEvent(language: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, language)
        logEvent(EVENT_SELECT_LANGUAGE, bundle)
    }
}
