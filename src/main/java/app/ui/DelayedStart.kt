/*
 * Suspends the caller until gate.awaitStart() returns; the kind value does not change that path.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class DelayedStart(private val gate: StartGate, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> gate.awaitStart()
            else -> gate.awaitStart()
        }
    }
}
