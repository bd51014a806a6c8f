package app.bradanor.bluetooth

import app.bradanor.model.AAWBTMessage
import app.bradanor.proto.BradaNor.MessageType

interface ReactiveBluetoothSocket {

    /**
     * Sends a message and returns the reply, which is tagged with responseType.
     */
    suspend fun request(message: AAWBTMessage, responseType: MessageType): AAWBTMessage

    /**
     * Sends a message and returns no reply.
     */
    suspend fun requestAndDisconnect(message: AAWBTMessage)

}
