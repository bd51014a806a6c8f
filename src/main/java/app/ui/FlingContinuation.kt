/*
 * Keeps a fling's suspended state; on resume it stores the outcome, sets the label's sign bit to
 * mark a resume, and re-enters gestures a_2.a with itself.
 */
package app.ui

import androidx.compose.foundation.gestures.a_2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class FlingContinuation(completion: Continuation<*>?) : ae.c_2(completion) {
    var logic: ScrollLogic? = null

    var velocityRef: Ref.FloatRef? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(outcome: Any?): Any? {
        this.result = outcome
        this.label = this.label or Int.MIN_VALUE
        return a_2.a(null, 0L, this)
    }
}
