/*
 * Wraps upstream flows into State values shared through an app-wide supervisor scope, then unwraps
 * them for collectors. A source passes through state into a StateFlow that starts at Loading, and
 * dematerialize turns it back into data or thrown errors. The combine helpers rerun their
 * transform on each combined emission and cancel the previous run.
 */
package app.bradanor.util

import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import timber.log.Timber

@Suppress("GlobalCoroutineUsage")
val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main +
        CoroutineExceptionHandler { _, exception ->
            Timber.e(exception, "Uncaught coroutine exception")
        })

/**
 * Ends at Complete, skips Loading and rethrows an Error's exception to the collector; any other
 * state is cast to Data.
 */
fun <T> Flow<State<T>>.dematerialize() = takeWhile { it !is State.Complete }
    .filterNot { it is State.Loading }
    .map { if (it is State.Error) throw it.exception else (it as State.Data).data }

/**
 * [share] is like [state] but it throws on errors.
 */
fun <T> Flow<T>.share(
    stopTimeout: Long = 10_000L,
    scope: CoroutineScope = applicationScope
): Flow<T> = state(stopTimeout, scope).dematerialize()

/**
 * Failures emit Error, wait three seconds and resubscribe with no limit; a normal completion fails
 * the check, and retryWhen catches that too.
 */
private fun <T> Flow<T>.state(
    stopTimeout: Long = 10_000L,
    scope: CoroutineScope = applicationScope
): StateFlow<State<T>> = map<T, State<T>> { State.Data(it) }
    .onCompletion { check(it != null) { "Upstream flows may not complete" } }
    .retryWhen { cause, _ ->
        emit(State.Error(cause))
        delay(3_000L)
        true
    }
    .stateIn(scope, SharingStarted.WhileSubscribed(stopTimeout, 0L), State.Loading)

@Suppress("UNCHECKED_CAST")
inline fun <reified T, R> combineTransformLatest(
    vararg flows: Flow<T>,
    noinline transform: suspend FlowCollector<R>.(Array<T>) -> Unit
): Flow<R> {
    return combine(*flows) { it }.transformLatest(transform)
}

fun <T1, T2, R> combineTransformLatest(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend FlowCollector<R>.(T1, T2) -> Unit
): Flow<R> {
    return combine(flow, flow2) { a, b -> arrayOf(a, b) }
        .transformLatest { transform(it[0] as T1, it[1] as T2) }
}

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.flatMapFirst(transform: suspend (value: T) -> Flow<R>) = transformWhile {
    emitAll(transform(it))
    // Returning false stops after the first upstream value, so only that value's flow is emitted.
    false
}

fun <T> Flow<T>.toState(scope: CoroutineScope, initialState: T) =
    stateIn(scope, SharingStarted.WhileSubscribed(5_000), initialState)
