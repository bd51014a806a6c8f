/*
 * Packs three captured values and a kind code into one two-argument function whose invoke branches
 * on kind and casts the captured values to that branch's types. Kind 0 takes a new float position
 * and turns the change since a position kept in a FloatRef into an offset through ScrollLogic. It
 * dispatches that offset and moves the kept position by the amount consumed. Every other kind
 * reads the arguments as a composer and an int of flags and hands the captured values to other
 * composable calls; kinds 4 and 5 build a layout node in place.
 */
package app.ui

import java.util.Arrays
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ComposeLambda(first: Any?, second: Any?, third: Any?, kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    val kind: Int = kind

    val first: Any? = first

    val second: Any? = second

    val third: Any? = third

    /**
     * The flags argument is dropped and content becomes third.
     */
    constructor(first: Any?, second: Any?, content: Function2<*, *, *>?, flags: Int, kind: Int) : this(first, second, content, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val position = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val previous = first as Ref.FloatRef
                // delta is measured against the last position kept, not the last one passed in;
                // with previous at 10 and position 14, delta is 4.
                val delta = position - previous.element
                val logic = second as ScrollLogic
                val scope = third as LogicScope
                val offset = logic.toOffset(logic.reverse(delta))
                val target = scope.logic
                val consumed = logic.reverse(logic.axisValue(ScrollLogic.dispatch(target, target.nestedScope, offset, 1)))
                // Advancing by consumed rather than by delta leaves the unconsumed part in the
                // next delta: previous 10, position 14 and consumed 3 leave previous at 13, so a
                // second call at 14 gives delta 1.
                previous.element += consumed
                return Unit
            }
            1 -> {
                val composer = p1 as h0.o_2
                val changed = (p2 as Number).toInt()
                // K gets the low bit of changed and whether the two low bits differ from 2; when
                // it returns false, N runs in place of the call.
                if (composer.K(1 and changed, (changed and 3) != 2)) {
                    T0.o0_2.a(first as T0.y_2, second as T0.c0, third as Function2<*, *, *>, composer, 0)
                } else {
                    composer.N()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as h0.o_2
                (p2 as Number).toInt()
                T0.o0_2.a(first as S0.p0_2, second as T0.c0, third as Function2<*, *, *>, composer, h0.b_2.A(1))
                return Unit
            }
            3 -> {
                val composer = p1 as h0.o_2
                (p2 as Number).toInt()
                V.U_2.h(first as t0.r_2, second as Z.K_2, third as p0.c_2, composer, h0.b_2.A(385))
                return Unit
            }
            4 -> {
                val composer = p1 as h0.o_2
                // The node is skipped only when the two low bits equal 2 and x() returns true.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val sized = androidx.compose.foundation.layout.b_2.j(first as t0.r_2, 0.0f, e0.y0_2.d, 1)
                    val modifier = z2.c_2.L(androidx.compose.foundation.layout.b_2.m(sized), second as J.v0_2)
                    val content = third as p0.c_2
                    val measurePolicy = O.s_2.a(O.j_2.c, t0.c_2.z, composer, 0)
                    // keyHash is read before X(), and the later comparison with H() uses this
                    // earlier value.
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = t0.a_2.c(composer, modifier)
                    val factory = S0.j_2.b
                    composer.X()
                    // Create the layout node when inserting, otherwise reuse the existing one
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                    h0.b_2.x(composer, locals, S0.j_2.e)
                    val setKeyHash = S0.j_2.g
                    // keyHash is written only on insertion or when H() differs, so a reused node
                    // with an unchanged value skips the write.
                    if (composer.O || composer.H() != keyHash) {
                        J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, materialized, S0.j_2.d)
                    content.invoke(O.v_2.a, composer, 6)
                    composer.p(true)
                }
                return Unit
            }
            5 -> {
                val composer = p1 as h0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // Differs from kind 4 in its modifier, which is tagged Container and drawn
                    // with a property reference to first's getValue, and in invoking content with
                    // only the composer and 0.
                    val tagged = androidx.compose.ui.layout.a_2.c(t0.o_2.a, "Container")
                    val valueProperty = T0.r_2(0, 1, h0.W_2::class.java, first as h0.W_2, "value", "getValue()Ljava/lang/Object;")
                    val insets = second as O.c0
                    val drawn = androidx.compose.ui.draw.a_2.c(tagged, V.l(11, valueProperty, insets))
                    val content = third as p0.c_2
                    val measurePolicy = O.o_2.d(t0.c_2.a, true)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = t0.a_2.c(composer, drawn)
                    val factory = S0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                    h0.b_2.x(composer, locals, S0.j_2.e)
                    val setKeyHash = S0.j_2.g
                    if (composer.O || composer.H() != keyHash) {
                        J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, materialized, S0.j_2.d)
                    content.invoke(composer, 0)
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val composer = p1 as h0.o_2
                val changed = (p2 as Number).toInt()
                if (composer.K(1 and changed, (changed and 3) != 2)) {
                    // third must still be an Array for the cast to succeed, but copyOf with length
                    // 0 always yields an empty array.
                    xf.g_2.y(first as String, second as String, composer, Arrays.copyOf(third as Array<Any?>, 0))
                } else {
                    composer.N()
                }
                return Unit
            }
        }
    }
}
