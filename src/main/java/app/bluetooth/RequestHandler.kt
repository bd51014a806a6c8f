/*
 * Declares the request contract implemented by both the socket link and SessionController.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow

import proto.Config
import proto.MessageType
import proto.Response
import proto.ResponseStatus

interface RequestHandler {
    suspend fun updateConfig(config: Config)

    fun requestFlow(startRequestType: MessageType, request: Any?): Flow<*>

    suspend fun handleRequest(msgType: MessageType, request: Any?) {
        // The cast throws ClassCastException for any reply that is not a Response, so
        // handleRequest only suits message types answered with one.
        val response = dispatchRequest(msgType, request) as Response
        if (response.status == ResponseStatus.ERROR)
            // A null message gives "Remote error: ".
            throw IllegalStateException("Remote error: ${response.message ?: ""}")
    }

    suspend fun dispatchRequest(msgType: MessageType, request: Any?): Any
}
