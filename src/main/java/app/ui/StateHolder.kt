/*
 * Implements ScrollController over a float function and three observable flags that start false:
 * scroll starts an A4.z_2 block through ue.E_2.k, getEnabled reads enabled, and setFraction
 * applies the function.
 */
package app.ui

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Lambda

class StateHolder(factory: Function1<Float, Float>) : ScrollController {
    @JvmField
    val factory: Lambda<*> = factory as Lambda<*>
    @JvmField
    val controller = InputSource(this)
    @JvmField
    val adapter = J.i0_2()
    @JvmField
    val loading: h0.e0_2 = h0.b_2.t(false)
    @JvmField
    val enabled: h0.e0_2 = h0.b_2.t(false)
    @JvmField
    val visible: h0.e0_2 = h0.b_2.t(false)

    override fun scroll(priority: J.f0_2, block: Function2<*, *, *>, completion: ae.c_2): Any? {
        val outcome = ue.E_2.k(A4.z_2(this, priority, block, null, 16), completion)
        // Only COROUTINE_SUSPENDED is passed through; any other outcome becomes Unit.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Unit
    }

    override fun getEnabled(): Boolean = enabled.getValue() as Boolean

    override fun setFraction(fraction: Float): Float = ((factory as Function1<Any?, Any?>).invoke(fraction) as Number).toFloat()
}
