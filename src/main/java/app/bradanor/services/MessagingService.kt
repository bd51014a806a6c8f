/*
 * Receives Firebase Cloud Messaging pushes through Hilt-injected dependencies. Messages with a
 * notification payload and payloads recognised by ChannelIO are passed over, and a data message of
 * type UPDATE enqueues a sync for the currently selected device. New registration tokens are
 * forwarded to ChannelIO.
 */
package app.bradanor.services

import androidx.work.WorkManager
import androidx.work.await
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.worker.SyncAndNotifyWorker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dordavel.channel.plugin.android.ChannelIO
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@AndroidEntryPoint(FirebaseMessagingService::class)
class MessagingService : Hilt_MessagingService() {
    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var aawDeviceManager: AAWDeviceManager

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("Received message from: ${message.from} with data: ${message.data}")
        if (message.notification != null) {
            Timber.d("Notification set in message, not handling")
            return
        }
        // Checked before the type key, so a ChannelIO payload is never treated as an UPDATE even
        // if it carries that type.
        if (ChannelIO.isChannelPushNotification(message.data)) {
            ChannelIO.receivePushNotification(application, message.data)
            return
        }
        val messageType = message.data["type"]
        if (messageType == null) {
            Timber.i("Message type not set")
            return
        }

        // The type is matched case-sensitively; any other type is logged and dropped.
        when (messageType) {
            "UPDATE" -> {
                // runBlocking holds this callback until the sync is enqueued.
                runBlocking {
                    // first() takes the device selected at this moment, and when none is selected
                    // no work is enqueued.
                    val device = aawDeviceManager.selectedDevice.first()
                    if (device == null) {
                        Timber.d("No device selected, ignoring update message")
                        return@runBlocking
                    }
                    // Syncs the device with the backend and notifies the user once done.
                    workManager.enqueue(SyncAndNotifyWorker.createWorkRequest(device.address)).await()
                }
            }

            else -> Timber.d("Unknown message type: $messageType")
        }
    }

    /**
     * The token goes only to ChannelIO, and nothing else here stores or sends it.
     */
    override fun onNewToken(refreshedToken: String) {
        ChannelIO.initPushToken(refreshedToken)
    }
}
