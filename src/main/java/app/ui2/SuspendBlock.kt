/*
 * Turns a plain function that takes a continuation into a coroutine body with two states, started
 * through the (scope, continuation) function interface. invoke makes a fresh instance with create
 * for each start and runs invokeSuspend on it. label moves from 0 to 1 before block runs, so a
 * later resumption only unwraps the result. Variant 0 ignores block's return value and ends with
 * Unit unless block suspends. Any other value returns block's result, or the resumed value,
 * directly.
 */
package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/** Suspend lambda that runs [block]; with [value] 0 it ends with Unit, otherwise with the block's result. */
@Suppress("UNCHECKED_CAST")
class SuspendBlock(
    @JvmField val block: (Any?) -> Any?,
    completion: Continuation<Any?>?,
    @JvmField val value: Int
) : ae.i_2(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    override fun create(data: Any?, completion: Continuation<*>): Continuation<Unit> = when (value) {
        // create maps every non-zero value to 1, so the copy takes the same branch as the instance
        // it came from.
        0 -> SuspendBlock(block, completion as Continuation<Any?>, 0) as Continuation<Unit>
        else -> SuspendBlock(block, completion as Continuation<Any?>, 1) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = value
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when (variant) {
            0 -> (create(scope, continuation) as SuspendBlock).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as SuspendBlock).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (value) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        // A label other than 0 or 1 throws. getOrThrow rethrows a failed result
                        // both on first entry, before block runs, and on resumption.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    if (block.invoke(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                var outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    outcome = block.invoke(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
