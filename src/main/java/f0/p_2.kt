/*
 * Keeps every argument of one r_2.a call so it can be run again with a supplied composer; the
 * incoming int is read but its value is not used.
 */
package f0

import O.c0
import e0.W1_2
import kotlin.jvm.internal.Lambda

// Restart lambda: calls r_2.a again with the captured arguments and updated change flags.
class p_2(
    @JvmField val a: String,
    @JvmField val b: Function2<Any?, Any?, Any?>,
    @JvmField val c: h3.g_2,
    @JvmField val d: Function2<Any?, Any?, Any?>,
    @JvmField val e: Function2<Any?, Any?, Any?>,
    @JvmField val f: Boolean,
    @JvmField val g: Boolean,
    @JvmField val h: Boolean,
    @JvmField val r: M.i_2,
    @JvmField val w: c0,
    @JvmField val x: W1_2,
    @JvmField val y: p0.c_2,
    @JvmField val z: Int,
    @JvmField val A: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h0.o_2
        (p2 as Number).toInt()
        // Setting bit 0 before h0.b_2.A turns z 6 into 7, whereas A goes through the same helper
        // unchanged.
        val changedFlags = h0.b_2.A(z or 1)
        val defaultFlags = h0.b_2.A(A)
        r_2.a(a, b, c, d, e, f, g, h, r, w, x, y, composer, changedFlags, defaultFlags)
        return Unit
    }
}
