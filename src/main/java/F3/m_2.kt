/*
 * Holds two one-argument callbacks chosen by [a], with [c] and [d] as captured objects and [b] a
 * flag passed on to the work each one starts. Branch 0 builds an observer from the flag, list and
 * entry, registers it on the entry, and returns an s_2 built from both; any other selector starts
 * a DevicesJob.
 */
package F3

import viewmodel.DevicesJob

import devices.DevicesViewModel

import androidx.lifecycle.X_2

import h0.J0_2
import h0.W_2

// One-argument callbacks; [a] selects which one runs.
class m_2(
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val b: Boolean,
) : je.c_2<Any?, Any?> {

    override fun invoke(argument: Any?): Any? = when (a) {
        0 -> {
            val entry = c as E3.e_2
            @Suppress("UNCHECKED_CAST")
            val entries = d as List<Nothing>
            val observer = k(b, entries, entry)
            entry.h.j.a(observer)
            s_2(0, entry, observer)
        }
        else -> {
            val viewModel = c as DevicesViewModel
            val devicesState: J0_2<*> = d as W_2<*>
            @Suppress("UNCHECKED_CAST")
            val value = devicesState.getValue() as List<Nothing>
            ue.E_2.A(X_2.h(viewModel), null, null, DevicesJob(viewModel, b, value, null, 1), 3)
            Ud.y_2.a
        }
    }
}
