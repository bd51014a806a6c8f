/*
 * Builds a modifier chain: one i_2, created when composer.H() yields k.a and handed to
 * composer.e0, goes both to c_2.a with a and into a ClickableElement with b, c, d and e.
 */
package androidx.compose.foundation

import J.V_2
import M.i_2
import a1.g_2
import h0.k
import h0.o_2
import kotlin.jvm.internal.Lambda
import t0.r_2

class b_2(val a: V_2, val b: Boolean, val c: String?, val d: g_2?, val e: () -> Unit) : Lambda<r_2>(3), (r_2, o_2, Int) -> r_2 {
    override fun invoke(modifier: r_2, composer: o_2, flags: Int): r_2 {
        composer.T(-1525724089)
        var rememberedValue = composer.H()
        if (rememberedValue == k.a) {
            rememberedValue = i_2()
            composer.e0(rememberedValue)
        }
        val source = rememberedValue as i_2
        val then = c_2.a(t0.o_2.a, source, a).e(ClickableElement(source, null, b, c, d, e))
        composer.p(false)
        return then
    }
}
