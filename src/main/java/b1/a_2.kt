/*
 * A zero-argument lambda whose field a picks one of the invoke branches, with b as the captured
 * object that each branch casts to the type it needs. Values 0 to 18 have their own branches, and
 * any other value calls G0 on b. The branches include a traced dispatch, a locked removal from a
 * shared map, a boolean toggle, grouping entries by key, resuming a frame-clock awaiter under a
 * lock, and a loop that passes invalidated elements to callbacks.
 */
package b1

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow

/**
 * A mismatched pair of b and a fails with ClassCastException when invoke casts b.
 */
class a_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * The size argument is not stored, and this constructor always selects branch 13.
     */
    constructor(node: A0.n_2, size: Long) : this(node, 13)

    /**
     * The state argument is not stored, and this constructor always selects branch 8, which throws
     * when invoked.
     */
    constructor(source: h0.o_2, state: h0.V_2) : this(source, 8)

    override fun invoke(): Any? = when (a) {

        0 -> {
            val dispatcher = b as b_2
            // g is cleared before a() runs, and the finally block closes the trace section even
            // when a() throws.
            dispatcher.g = null
            Trace.beginSection("OnPositionedDispatch")
            try {
                dispatcher.a()
            } finally {
                Trace.endSection()
            }
            Unit
        }

        1 -> ((b as b5.f_2).value as Number).toFloat()
        2 -> {
            val lock = c2.C_2.d
            val file = b as File
            // The entry keyed by the file's absolute path is removed while holding the lock object
            // d.
            synchronized(lock) {
                c2.C_2.c.remove(file.absolutePath)
            }
            Unit
        }

        3 -> {
            val toggle = (b as d0.a_2).w
            toggle.value = !(toggle.value as Boolean)
            Unit
        }

        4 -> {
            S0.f_2.m(b as d0.b_2)
            Unit
        }

        5 -> {
            val handle = b as e.d_2
            // The flag a is set before the optional callback in c runs, so the callback already
            // sees it as true.
            handle.a = true
            val callback = handle.c
            if (callback != null) {
                (callback as Function0<*>).invoke()
            }
            Unit
        }

        6 -> p4.f_2.h((b as () -> Number).invoke().toFloat(), 0.0f, 1.0f)
        7 -> {
            val backHandlerState = b as e0.B1_2
            // The callback a runs only while the boolean in j is false.
            if (!(backHandlerState.j.value as Boolean)) {
                backHandlerState.a?.invoke()
            }
            Unit
        }

        8 -> throw NullPointerException()
        9 -> {
            // groups the entries by key; a repeated key collects its entries into a list
            val entries = (b as h0.g0_2).a
            val map = F.K_2(entries.size)
            for (i in 0 until entries.size) {
                val entry = entries[i] as h0.O_2
                var value: Any = entry
                // The key is a pair only when b is non-null, so entries (x, null) and (x, y) fall
                // into different groups.
                val key: Any = if (entry.b != null) h0.N_2(entry.a, entry.b) else entry.a
                // A negative index means the key is absent, and index.inv() gives the slot for
                // inserting it; for example, -4 gives slot 3.
                val index = map.f(key)
                val inserting = index < 0
                val existing = if (inserting) null else map.c[index]
                // The second entry for a key turns the single stored entry into a list of two, and
                // a third entry is appended to that list, giving [e1, e2, e3].
                if (existing != null) {
                    if (existing is F.F_2) {
                        existing.a(value)
                        value = existing
                    } else {
                        F.Q_2.a
                        val list = F.F_2(2)
                        list.a(existing)
                        list.a(value)
                        value = list
                    }
                }
                if (inserting) {
                    val slot = index.inv()
                    map.b[slot] = key
                    map.c[slot] = value
                } else {
                    map.c[index] = value
                }
            }
            j0.a_2(map)
        }

        10 -> {
            val recomposer = b as h0.q0_2
            // The continuation and the state are read under lock b; at or before ShuttingDown, the
            // branch throws with d as the cause.
            val toResume = synchronized(recomposer.b) {
                val continuation = recomposer.u()
                val state = recomposer.t.value as h0.n0_2
                if (state.compareTo(h0.n0_2.ShuttingDown) <= 0) {
                    val stopException =
                        CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                    stopException.initCause(recomposer.d)
                    throw stopException
                }
                continuation
            }
            // Resuming happens after the lock is released, and a null continuation is skipped.
            toResume?.resumeWith(Result.success(Unit))
            Unit
        }

        11 -> ((b as S0.C0_2).b as View).context.getSystemService("input_method") as InputMethodManager

        12 -> BaseInputConnection((b as i1.y_2).a, false)

        13 -> (b as A0.o_2).c
        14 -> arrayOfNulls<l4.c_2>((b as Array<Flow<*>>).size)
        15 -> {
            val holder = b as n1.b_2
            // The branch yields null when the value in c equals this constant or e reports it;
            // otherwise it yields a.c.
            if ((holder.c.value as z0.e_2).a == 9205357640488583168L ||
                z0.e_2.e((holder.c.value as z0.e_2).a)
            ) null else holder.a.c
        }

        16 -> {
            val holder = b as q0.b_2
            val value = holder.d
            if (value == null) {
                throw IllegalArgumentException("Value should be initialized")
            }
            holder.a.q(holder, value)
        }

        17 -> {
            // The pass repeats while r0.u_2.a(b) is true; flag c is set under lock g and reset in
            // finally, so a pass that finds it already set skips the work.
            do {
                val observer = b as r0.u_2
                synchronized(observer.g) {
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val scopeMaps = observer.f
                            val content = scopeMaps.a
                            val size = scopeMaps.c
                            for (i in 0 until size) {
                                val scopeMap = content[i] as r0.t_2
                                val invalidated = scopeMap.g
                                val onChanged = scopeMap.a
                                val elements = invalidated.b
                                val metadata = invalidated.a
                                // The final metadata word is never visited; with 3 words, only
                                // words 0 and 1 are scanned.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var groupIndex = 0
                                    while (true) {
                                        var word = metadata[groupIndex]
                                        // each metadata word describes 8 slots; skip words without any used slot
                                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                            // Every word before the last covers 8 slots; when
                                            // groupIndex equals lastIndex, inv() gives -1, which
                                            // shifts to 1, so 7 slots are covered and the loop
                                            // stops.
                                            val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                            for (slot in 0 until slotCount) {
                                                // A low byte under 128 marks a used slot, whose
                                                // element index is groupIndex * 8 + slot; word 2,
                                                // slot 3 gives 19.
                                                if ((word and 0xffL) < 128L) {
                                                    onChanged.invoke(elements[(groupIndex shl 3) + slot])
                                                }
                                                word = word shr 8
                                            }
                                            if (slotCount != 8) {
                                                break
                                            }
                                        }
                                        if (groupIndex == lastIndex) {
                                            break
                                        }
                                        groupIndex++
                                    }
                                }
                                // b() runs on each scope map's set after its elements have been
                                // passed to onChanged.
                                invalidated.b()
                            }
                        } finally {
                            observer.c = false
                        }
                    }
                }
            } while (r0.u_2.a(b as r0.u_2))
            Unit
        }

        18 -> {
            val state = b as u1.p_2
            val verticalPopupPositioner = u1.p_2.h(state)
            // The result is true only when h returns a positioner whose k() is true and
            // popupContentSize is set.
            verticalPopupPositioner != null && verticalPopupPositioner.k() && state.popupContentSize != null
        }

        else -> {
            (b as y0.t_2).G0()
            Unit
        }
    }
}
