/*
 * A three-argument lambda taking a modifier, a composer and change flags. It wraps the modifier
 * with a graphics-layer block built from the captured state and emits one layout node whose
 * content is r_2.b called with b, c and d. The layer block is cached in the composer's slot and
 * rebuilt only when the state object changed or the slot holds h0.k.a.
 */
package f0

import I.s0_2
import J.j0_2
import Q0.H_2
import d1.J_2
import h0.J0_2
import h0.h0_2
import kotlin.jvm.internal.Lambda

class o_2(
    state: s0_2,
    @JvmField val b: Long,
    @JvmField val c: J_2,
    @JvmField val d: Function2<Any?, Any?, Any?>
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Assigning the s0_2 parameter here compiles only because s0_2 is a J0_2 subtype.
     */
    @JvmField
    val a: J0_2 = state

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as t0.r_2
        val composer = p2 as h0.o_2
        val changed = (p3 as Number).toInt()
        // Skip when the modifier is unchanged and the composer allows skipping.
        val dirty = if (changed and 6 == 0) changed or (if (composer.g(modifier)) 4 else 2) else changed
        // The mask keeps bits 0, 1 and 4, so dirty 18 can skip when composer.x() allows it, while
        // dirty 20 (masked to 16) never skips.
        if (dirty and 0x13 == 18 && composer.x()) {
            composer.N()
        } else {
            val state = this.a
            val stateChanged = composer.g(state)
            var layerBlock = composer.H()
            if (stateChanged || layerBlock === h0.k.a) {
                layerBlock = Z0.d_2(state, 4)
                composer.e0(layerBlock)
            }
            val layerModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock as Function1<Any?, Any?>)
            val measurePolicy: H_2 = O.o_2.d(t0.c_2.a, false)
            val keyHash = composer.P
            val localMap: h0_2 = composer.m()
            val materialized = t0.a_2.c(composer, layerModifier)
            val factory: S0.i_2 = S0.j_2.b
            // Emit the layout node, then set its measure policy, locals, key hash and modifier.
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, measurePolicy, S0.j_2.f)
            h0.b_2.x(composer, localMap, S0.j_2.e)
            val setKeyHash: S0.h_2 = S0.j_2.g
            // The key hash is written only while inserting or when the slot value differs from
            // composer.P.
            if (composer.O || composer.H() != keyHash) {
                j0_2.m(keyHash, composer, keyHash, setKeyHash)
            }
            h0.b_2.x(composer, materialized, S0.j_2.d)
            r_2.b(this.b, this.c, d, composer, 0)
            composer.p(true)
        }
        return Unit
    }
}
