/*
 * Bundles nine two-argument callbacks into one class, where the selector [a] picks the branch and
 * [b] holds the object that branch captured. Each call casts [b] and both arguments to the types
 * its branch expects, so pairing a selector with the wrong capture fails with a
 * ClassCastException. Branches 0 to 4 forward to composables or start a view-model job and return
 * Ud.y_2.a, and branch 5 returns whatever ChatActivity.u returns. Branches 6 and 7 search text for
 * delimiters and return an (index, length) pair or null, and the last branch folds one coroutine
 * context element into a running count.
 */
package F3

import viewmodel.BootstrapJob
import viewmodel.BootstrapViewModel

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.X_2

import com.dordavel.channel.plugin.android.activity.chat.ChatActivity

import e0.b2_2

import io.channel.plugin.android.model.web_view.WamEvent

import ue.u0_2

// Two-argument callbacks; [a] selects which one runs on the captured [b].
class l(
    @Suppress("UNUSED_PARAMETER") unused: Int,
    @JvmField val a: Int,
    @JvmField val b: Any?,
) : je.e_2<Any?, Any?, Any?> {

    /**
     * Reorders the arguments so the selector lands in [a] and the capture in [b]; the leading Int
     * is ignored, so this equals l(0, selector, captured).
     */
    constructor(captured: Any?, selector: Int) : this(0, selector, captured)

    override fun invoke(first: Any?, second: Any?): Any? = when (a) {
        0 -> {
            val owner = b as u_2
            val composer = first as h0.o_2
            io.channel.com.bumptech.glide.c_2.a(owner, composer, h0.b_2.A(1))
            Ud.y_2.a
        }
        1 -> {
            val content = b as I4.a_2
            val composer = first as h0.o_2
            val intValue = second as Int
            // The second argument is read as bit flags: bit 0 goes to K, and the second flag is
            // true unless the low two bits equal 2, so 2 gives (0, false) and 3 gives (1, true);
            // when K returns false, N runs and nothing is emitted.
            if (composer.K(intValue and 1, (intValue and 3) != 2)) {
                e0.x_2.a(
                    androidx.compose.foundation.layout.c_2.j(t0.o_2.a, 18), 0L, 0L,
                    p0.h_2.d(2025306226, De.b_2(content, 2), composer), composer, 3078,
                )
            } else {
                composer.N()
            }
            Ud.y_2.a
        }
        2 -> {
            val content = b as I4.d_2
            val composer = first as h0.o_2
            content.a(h0.b_2.A(1), composer)
            Ud.y_2.a
        }
        3 -> {
            val viewModel = b as BootstrapViewModel
            val booleanValue = first as Boolean
            val device = second as B4.c_2
            val bootstrapAddress = device.a as String
            // Starts BootstrapJob through ue.E_2.A with the view model, the device's [a] field
            // cast to String, and the Boolean argument.
            ue.E_2.A(X_2.h(viewModel), null, null, BootstrapJob(viewModel, bootstrapAddress, booleanValue, null), 3)
            Ud.y_2.a
        }
        4 -> {
            val device = b as BluetoothDevice
            val composer = first as h0.o_2
            val intValue = second as Int
            if (composer.K(intValue and 1, (intValue and 3) != 2)) {
                // BluetoothDevice.getName may return null, and that value is passed to b2_2.b
                // unchanged.
                val name = device.getName()
                b2_2.b(name, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            } else {
                composer.N()
            }
            Ud.y_2.a
        }
        5 -> ChatActivity.u(b as ChatActivity, first as WamEvent, second as String)
        6 -> {
            val delimiterChars = b as CharArray
            val sequence = first as CharSequence
            val intValue = second as Int
            val index = re.j_2.j0(sequence, delimiterChars, intValue, false)
            // A negative index from j0 means no delimiter char was found and yields null;
            // otherwise the pair holds the index and a length of 1, since every delimiter here is
            // a single char.
            if (index < 0) null else Ud.i_2(index, 1)
        }
        7 -> {
            // Finds the first delimiter at or after the start index and returns (index, delimiter length).
            val delimiters = b as List<*>
            val sequence = first as CharSequence
            var intValue = second as Int
            val size = delimiters.size
            var result: Ud.i_2<*, *>? = null
            var match: Ud.i_2<*, *>? = null
            run l1@{
                // With exactly one delimiter the search is a single i0 call from the start index
                // as given, without the clamping used for longer lists.
                if (size == 1) {
                    val singleSize = delimiters.size
                    if (singleSize == 0) throw NoSuchElementException("List is empty.")
                    if (singleSize != 1) throw IllegalArgumentException("List has more than one element.")
                    val delimiter = delimiters.get(0) as String
                    val index = re.j_2.i0(sequence, delimiter, intValue, false, 4)
                    match = if (index >= 0) Ud.i_2(index, delimiter) else null
                } else {
                    // A negative start is clamped to 0 before the position range is built, so a
                    // start of -3 searches from 0.
                    intValue = if (intValue < 0) 0 else intValue
                    val indices: oe.f_2 = oe.h_2(intValue, sequence.length, 1)
                    val isString = sequence is String
                    val step = indices.c
                    val last = indices.b
                    // String and non-String sequences use different per-position checks (q_2.T
                    // versus j_2.o0) but the same loop: at each position the delimiters are tried
                    // in list order, and the first whose check passes ends the search, so an
                    // earlier list entry wins over a later one at the same position.
                    if (isString) {
                        // If the range is empty for its step direction, the loop is skipped and no
                        // match is reported.
                        if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                            while (true) {
                                val iterator = delimiters.iterator()
                                var found: Any? = null
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        found = null
                                        break
                                    }
                                    found = iterator.next()
                                    val candidate = found as String
                                    val text = sequence as String
                                    if (re.q_2.T(0, intValue, candidate.length, candidate, text, false)) {
                                        break
                                    }
                                }
                                val matched = found as String?
                                if (matched != null) {
                                    match = Ud.i_2(intValue, matched)
                                    return@l1
                                }
                                // Comparing with last before stepping stops the walk on the final
                                // position instead of stepping past it.
                                if (intValue == last) break
                                intValue += step
                            }
                            match = null
                        } else match = null
                    } else {
                        if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                            while (true) {
                                val iterator = delimiters.iterator()
                                var found: Any? = null
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        found = null
                                        break
                                    }
                                    found = iterator.next()
                                    val candidate = found as String
                                    if (re.j_2.o0(candidate, false, 0, sequence, intValue, candidate.length)) break
                                }
                                val matched = found as String?
                                if (matched != null) {
                                    match = Ud.i_2(intValue, matched)
                                    return@l1
                                }
                                if (intValue == last) break
                                intValue += step
                            }
                            match = null
                        } else match = null
                    }
                }
            }
            // Converts (index, delimiter) into (index, delimiter length), so a match of "ab" at 5
            // yields (5, 2); with no match, result stays null.
            if (match != null) {
                val start = match!!.a
                val length = (match!!.b as String).length
                result = Ud.i_2(start, length)
            }
            result
        }
        else -> {
            // Counts context elements and rejects emissions coming from another coroutine.
            val collector = b as ye.t_2
            var intValue = first as Int
            val element = second as Yd.f_2
            val key = element.getKey()
            val collectElement = collector.b.get(key)
            // For this key, the emitting element is walked up through ze.u_2 parents until it
            // reaches the collector's element, a non-ze.u_2 element or null; ending anywhere but
            // the collector's element throws.
            if (key === ue.i0_2.a) {
                val collectJob = collectElement as ue.j0_2?
                var emissionParent = element as ue.j0_2?
                while (true) {
                    if (emissionParent == null) {
                        emissionParent = null
                        break
                    }
                    if (emissionParent === collectJob) break
                    if (emissionParent !is ze.u_2) break
                    val scope = emissionParent as ze.u_2
                    // The parent comes from the handle read for this scope through u0_2.b; a
                    // missing handle ends the walk with null.
                    val parentHandle = u0_2.b.get(scope) as ue.p_2?
                    emissionParent = if (parentHandle != null) parentHandle.getParent() else null
                }
                if (emissionParent !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // This key adds one only when the collector has a non-null element for it.
                if (collectJob != null) intValue++
            } else if (element !== collectElement) {
                // Any other key whose element differs forces the count to Int.MIN_VALUE, so later
                // increments leave it far below any real count; for example, MIN_VALUE plus 3 is
                // still negative.
                intValue = Int.MIN_VALUE
            } else {
                // A key whose element is the same instance as the collector's adds one.
                intValue++
            }
            intValue
        }
    }
}
