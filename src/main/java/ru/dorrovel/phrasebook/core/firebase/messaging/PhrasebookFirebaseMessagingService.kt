/*
 * Receives Firebase Cloud Messaging callbacks and only logs them through Timber: the sender, any
 * data payload and the notification body. Token refreshes are logged without the token value, and
 * nothing is stored or shown.
 */
package ru.dorrovel.phrasebook.core.firebase.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

class PhrasebookFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.d("@@push from: ${remoteMessage.from}")
        val data = remoteMessage.data

        if (data.isNotEmpty()) {
            Timber.d("@@push data payload: ${remoteMessage.data}")
        }

        // notification is null for data-only messages, so the body log is skipped.
        remoteMessage.notification?.let {
            Timber.d("@@push notification Body: ${it.body}")
        }

    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed token")
    }

    companion object {
        private const val TAG = "MessagingService"
    }
}
