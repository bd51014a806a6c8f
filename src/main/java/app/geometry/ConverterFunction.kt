/*
 * Picks a conversion by kind inside one invoke. Kinds 0 to 2 take a field from the input wrapper
 * and build a different wrapper from its parts. Kind 3 calls e_2.o(7, null), kinds 4 and 5 return
 * the constant 0, and any other kind returns F_2.c. The companion keeps one shared instance for
 * each kind from 0 to 6, all with arity 1.
 */
package app.geometry

import A0.G_2
import A0.N_2
import A0.r_2
import B0.d_2
import H.F_2
import I.e_2
import I.n_2
import I.p_2
import kotlin.jvm.internal.Lambda

/** Converts values to and from animation vectors; [kind] selects the conversion. */
class ConverterFunction(arity: Int, val kind: Int) :
    Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // The packed value from r_2.a is read four times, and the four results go to p_2
                // in this order.
                val packed = r_2.a((p1 as r_2).a, d_2.x)
                p_2(r_2.d(packed), r_2.h(packed), r_2.g(packed), r_2.e(packed))
            }
            1 -> {
                val p = (p1 as N_2).a
                n_2(N_2.b(p), N_2.c(p))
            }
            2 -> {
                val i = p1 as n_2
                N_2(G_2.h(i.a, i.b))
            }
            3 -> e_2.o(7, null)
            4 -> 0
            5 -> 0
            else -> F_2.c
        }

    companion object {
        @JvmField val rectConverter = ConverterFunction(1, 0)
        @JvmField val sizeConverter = ConverterFunction(1, 1)
        @JvmField val offsetConverter = ConverterFunction(1, 2)
        @JvmField val colorConverter = ConverterFunction(1, 3)
        @JvmField val pointConverter = ConverterFunction(1, 4)
        @JvmField val floatConverter = ConverterFunction(1, 5)
        /**
         * Kind 6 has no branch of its own, so this instance falls to else and returns F_2.c.
         */
        @JvmField val intConverter = ConverterFunction(1, 6)
    }
}
