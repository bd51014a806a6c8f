/*
 * Runs one of two coroutine bodies, with kind fixed by the constructor used. Kind 0 takes a fling
 * velocity and, when its magnitude exceeds 1, runs a decay animation with the DecayFling's decay
 * spec and a frame callback built by Df.f_2, then returns the velocity held at the end. Kind 1
 * hands a settle block with state.A to Z0_2 when shown is false, then sets shown and hands a
 * second block over the same way. invoke always goes through create, so each call starts a fresh
 * instance at label 0, and label, stateRef and animState carry progress across a suspension.
 */
package app.ui

import A4.Z0_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ValueAnimation : ae.i_2, Function2<Any?, Any?, Any?> {
    /**
     * 0 means not started and 1 is the resume point after the first suspension; kind 1 also uses 2
     * for the second suspension.
     */
    var label: Int = 0
    val kind: Int
    val velocity: Float
    val target: Any?
    val receiver: Any?
    var stateRef: Any? = null
    /**
     * stateRef and animState hold what must survive a suspension: for kind 0 the velocity ref and
     * animation state saved just before suspending, and for kind 1 the state and anchor given to
     * the constructor.
     */
    var animState: Any? = null

    constructor(velocity: Float, fling: DecayFling, scope: FlingScope, completion: Continuation<*>?) : super(2, completion) {
        kind = 0
        this.velocity = velocity
        target = fling
        receiver = scope
    }

    /**
     * value is ignored; a fresh instance with the same captured values and the new completion
     * starts from label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (kind) {
            0 -> {
                val fling = target as DecayFling
                val scope = receiver as FlingScope
                return ValueAnimation(velocity, fling, scope, completion)
            }
            else -> {
                val state = stateRef as b5.f_2
                val anchor = animState as X4.a_2?
                val next = target as b5.j_2
                val shown = receiver as h0.W_2
                return ValueAnimation(state, anchor, velocity, next, shown, completion)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val completion = p2 as Continuation<*>
        when (kind) {
            0 -> return (create(p1, completion) as ValueAnimation).invokeSuspend(Unit)
            else -> return (create(p1, completion) as ValueAnimation).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        when (kind) {
            0 -> {
                // Small velocities are returned unchanged; otherwise a decay animation runs and the velocity left over is returned.
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = this.label
                val velocityRef: Ref.FloatRef
                val animationState: I.l
                var finished = false
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    animationState = animState as I.l
                    velocityRef = stateRef as Ref.FloatRef
                    try {
                        // A CancellationException on resume leaves finished false, so the velocity
                        // reached is read back from the animation state.
                        K0.c_2.H(outcome)
                        finished = true
                    } catch (e: CancellationException) {
                    }
                } else {
                    K0.c_2.H(outcome)
                    val initial = velocity
                    // A magnitude of at most 1 is returned at once: 0.5 and exactly 1.0 come back
                    // unchanged, while -3.0 starts the animation.
                    if (!(abs(initial) > 1.0f)) {
                        return initial
                    }
                    velocityRef = Ref.FloatRef()
                    velocityRef.element = initial
                    val consumedRef = Ref.FloatRef()
                    animationState = I.e_2.b(28, initial)
                    try {
                        val fling = target as DecayFling
                        val decaySpec = fling.decaySpec
                        val onFrame = Df.f_2(consumedRef, receiver as FlingScope, velocityRef, fling, 4)
                        // Both values are saved and label is set before the suspending call, so
                        // the label 1 path can rebuild its locals.
                        stateRef = velocityRef
                        animState = animationState
                        this.label = 1
                        val value = animationState.b.getValue()
                        val velocityVector = animationState.c
                        val converter = I.E0_2.a
                        val animated = I.e_2.c(animationState, I.u_2(decaySpec, converter, value, velocityVector), Long.MIN_VALUE, onFrame, this)
                        if (animated === suspended) {
                            return suspended
                        }
                        finished = true
                    } catch (e: CancellationException) {
                    }
                }
                if (!finished) {
                    // Cancelled: keep the velocity the animation had reached
                    velocityRef.element = (animationState.a.b.invoke(animationState.c) as Number).toFloat()
                }
                return velocityRef.element
            }
            else -> {
                val state = stateRef as b5.f_2
                val shown = receiver as h0.W_2
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        if (currentLabel != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        K0.c_2.H(outcome)
                        return Unit
                    }
                    K0.c_2.H(outcome)
                } else {
                    K0.c_2.H(outcome)
                    if (!(shown.getValue() as Boolean)) {
                        this.label = 1
                        val current = state.r.getValue() as X4.a_2?
                        if (state.e.getValue() != null) {
                            // A non-null value in state.e always ends in ClassCastException.
                            throw ClassCastException()
                        }
                        val offset = (state.f.getValue() as Number).toFloat()
                        val targetValue: Float
                        // Both sides of the condition need offset below 0, so the target is 1 for
                        // an offset of -5 and 0 for an offset of 0 or 3, whether current is null
                        // or not.
                        if (offset < 0.0f && current == null || current != null && offset < 0.0f) {
                            targetValue = 1.0f
                        } else {
                            targetValue = 0.0f
                        }
                        // changed is true when the target differs from state.x, so a target of 1
                        // with x at 1 gives false.
                        val latest = state.r.getValue() as X4.a_2?
                        val changed = !(targetValue == (state.x.getValue() as Number).toFloat())
                        val mutex = state.A
                        val block = b5.e_2(state, latest, targetValue, changed, null)
                        // If the settle block suspends, the resume at label 1 goes straight on to
                        // setting shown and starting the second block.
                        val settled = ue.E_2.k(Z0_2(mutex, block, null), this)
                        if (settled === suspended) {
                            return suspended
                        }
                    }
                }
                // Reached when shown was already true, after the settle block finishes, or on
                // resume at label 1.
                shown.setValue(true)
                val anchor = animState as X4.a_2?
                val progress = (state.x.getValue() as Number).toFloat()
                val next = target as b5.j_2
                // The label is set before the state is read, and a resume at label 2 returns Unit.
                this.label = 2
                val index = state.f()
                val mutex = state.A
                val block = b5.b_2(state, index, velocity, anchor, progress, next, null)
                val moved = ue.E_2.k(Z0_2(mutex, block, null), this)
                if (moved !== suspended) {
                    return Unit
                }
                return suspended
            }
        }
    }

    /**
     * Kind 1 puts state and anchor into stateRef and animState here, unlike kind 0, which fills
     * them only before suspending.
     */
    constructor(state: b5.f_2, anchor: X4.a_2?, velocity: Float, target: b5.j_2, shown: h0.W_2, completion: Continuation<*>?) : super(2, completion) {
        kind = 1
        stateRef = state
        animState = anchor
        this.velocity = velocity
        this.target = target
        receiver = shown
    }
}
