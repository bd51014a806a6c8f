/*
 * Runs as the onCompletion action of a holder's message flow. When there is a cause, it hands
 * requestType with the original request, plus unsubscribeRequest, to ExchangeBlock.
 */
package app.bluetooth

import Ef.d_2

import device.TypedRequest

import kotlinx.coroutines.flow.FlowCollector

import proto.MessageType

import transport.ExchangeBlock

import ue.E_2

class UnsubscribeFlow(
    private val holder: SocketHolder,
    private val requestType: MessageType,
    private val request: Any?,
    private val unsubscribeRequest: MessageType,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        // Only an abnormal completion sends the unsubscribe request.
        if (cause != null) {
            try {
                val payload = TypedRequest(requestType, request)
                E_2.k(ExchangeBlock(holder, payload, unsubscribeRequest, null))
            } catch (e: Exception) {
                d_2.a.d(e, "Failed to unsubscribe")
            }
        }
    }
}
