/*
 * Retry predicate for retryWhen: on each upstream failure it emits an ErrorResult when whatToEmit
 * is 0, otherwise logs and emits null, then waits three seconds and always asks to retry.
 */
package app.bradanor.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger3

class ConnectionErrorEmitter(
    val whatToEmit: Int
) : suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable, attempt: Long): Boolean {
        if (whatToEmit == 0) {
            collector.emit(ErrorResult(throwable))
        } else {
            Logger3.log.warn(throwable, "Connection error")
            collector.emit(null)
        }
        delay(3000L)
        return true
    }
}
