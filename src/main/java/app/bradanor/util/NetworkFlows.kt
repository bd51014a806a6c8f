/*
 * Shares cold flows as StateFlows in one main-dispatcher scope. retryingFlow maps the source,
 * restarts it after each failure via ConnectionErrorEmitter, shares it starting from LoadingState2
 * and wraps the result; firstValue then waits for a completed state.
 */
package app.bradanor.util

import app.bradanor.background.ErrorHandlerLambda
import app.bradanor.background.IndexedFlow
import app.bradanor.background.MappedFlow
import app.bradanor.background.SessionConfigLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn

object NetworkFlows {

    val scope = CoroutineScope(ue.E_2.d() + Dispatchers.Main + CoroutineErrorHandler(0))

    suspend fun <T> firstValue(flow: StateFlow<T>): T {
        // Skips loading states and returns the first LoadingState2.Complete value; it suspends
        // indefinitely if none arrives.
        return flow.first { it is LoadingState2.Complete }
    }

    fun retryingFlow(
        source: Flow<*>,
        options: Int,
    ): IndexedFlow {
        // bit 0 of options selects the longer WhileSubscribed timeout
        val retryInterval = if ((options and 1) != 0) 10_000L else 1_000L
        // retryWhen comes before stateIn, so failures become ErrorResult emissions and never
        // cancel the shared flow; the replay expiration of 0 resets it to LoadingState2 as soon as
        // sharing stops.
        val shared = xe.p_2(MappedFlow(source, 10), ErrorHandlerLambda(1))
            .retryWhen(ConnectionErrorEmitter(whatToEmit = 0))
            .stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(retryInterval, 0),
                initialValue = LoadingState2
            )
        return IndexedFlow(IndexedFlow(xe.r_2(shared, SessionConfigLambda(6), 4), 3), 4)
    }

    // keeps the upstream active for 5 seconds after the last subscriber leaves
    fun <T> stateIn(source: Flow<T>, scope: u2.a_2, initialValue: T): StateFlow<T> {
        return source.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE),
            initialValue = initialValue
        )
    }
}
