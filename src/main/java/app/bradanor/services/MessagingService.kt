package app.bradanor.services

import actions.MessageType
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dordavel.channel.plugin.android.ChannelIO
import kotlinx.coroutines.runBlocking
import logging.LogHolder
import org.koin.android.ext.android.inject
import tasks.UpdateMessageTask

class MessagingService : FirebaseMessagingService() {
    val messageParser: MessageParser by inject()

    val notifier: Notifier by inject()

    val tokenStore: TokenStore by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        LogHolder.logger.v("Received message from: ${message.from} with data: ${message.data}")
        // Messages carrying a notification payload are left to the system. Only data-only messages
        // are handled here.
        if (message.notification != null) {
            LogHolder.logger.v("Notification set in message, not handling")
            return
        }
        if (ChannelIO.isChannelPushNotification(message.data)) {
            ChannelIO.receivePushNotification(application, message.data)
            return
        }
        val messageType = message.data["type"]
        if (messageType == null) {
            LogHolder.logger.i("Message type not set")
            return
        }

        val messageTypeEnum = try {
            // valueOf is case-sensitive and throws for any name not in MessageType, so such
            // messages are logged and dropped.
            MessageType.valueOf(messageType)
        } catch (e: Exception) {
            LogHolder.logger.v("Unknown message type: $messageType")
            return
        }

        when (messageTypeEnum) {
            MessageType.UPDATE -> {
                // runBlocking holds this callback until the update task finishes.
                runBlocking(block = UpdateMessageTask(this))
            }
        }
    }

    override fun onNewToken(refreshedToken: String) {
        ChannelIO.initPushToken(refreshedToken)
    }
}
