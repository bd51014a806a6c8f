/*
 * Builds the message stream for one holder, which requestFlow restarts whenever the held socket
 * changes. With a holder, it subscribes to holder.messages and passes the completion cause to
 * UnsubscribeFlow. Without one, it emits a fixed FlowWrapper.
 */
package app.bluetooth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription

import proto.MessageType

import transport.FlowOperator
import transport.FlowWrapper
import transport.SubscribeBlock

class ConfigUpdateFlow(
    private val startRequest: MessageType,
    private val request: Any?,
    private val primaryRequest: MessageType,
    private val secondaryRequest: MessageType,
    private val tertiaryRequest: MessageType,
    private val quaternaryRequest: MessageType,
) : suspend (FlowCollector<Any?>, SocketHolder?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, holder: SocketHolder?) {
        val flow = if (holder != null) {
            // onSubscription runs only after the collector is registered on the shared flow, so
            // replies to the start request cannot arrive before it listens.
            FlowWrapper(
                FlowOperator(
                    7,
                    holder.messages
                        .onSubscription(SubscribeBlock(holder, startRequest, request, primaryRequest, null))
                        .onCompletion(UnsubscribeFlow(holder, secondaryRequest, request, tertiaryRequest)),
                    quaternaryRequest,
                ),
                7,
            )
        } else {
            FlowWrapper(null, 8)
        }
        collector.emitAll(flow)
    }
}
