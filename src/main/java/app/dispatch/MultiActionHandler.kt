/*
 * Defines one handler class that implements many callback interfaces at once, where the integer
 * kind decides what call_2 does and what toString returns, and every other override ignores it.
 * The companion holds unrelated static helpers: one maps a value through paired lookup tables, one
 * builds Android typefaces, and one encodes a packet into a string. Instance methods trim repeated
 * runs out of stack traces and rebuild registered Firebase components so that each named one is
 * wrapped with its name. No state is shared between calls beyond the immutable kind.
 */
package app.dispatch

import android.graphics.Typeface
import android.os.SystemClock
import cb.i_2
import cb.j_2
import cb.m_2
import cb.o_2
import cb.u_2
import cb.y_2
import com.google.firebase.components.ComponentRegistrar
import com.dordavel.channel.plugin.android.view.video_player.NamedComponentWrapper
import gb.n_2
import h1.r_2
import java.security.MessageDigest
import java.util.Arrays
import java.util.logging.Level
import java.util.logging.Logger

class MultiActionHandler(@JvmField val kind: Int) : c2.c_2, e6.a_2, n_2, o_2, hd.a_2,
    hd.b_2, ma.p_2, n5.e_2, n8.a_2, gb.o_2 {

    companion object {
        @JvmField
        var instance: MultiActionHandler? = null

        /**
         * Maps [value] through the lookup tables by linear interpolation between the nearest entries,
         * keeping the sign of [value].
         */
        @JvmStatic
        fun interpolate(value: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            // The search runs on the magnitude, so sourceValues must be sorted ascending. Both
            // arrays must be non-empty, and targetValues must be at least as long as sourceValues,
            // or the indexing throws.
            val magnitude = Math.abs(value)
            val sign = Math.signum(value)
            val found = Arrays.binarySearch(sourceValues, magnitude)
            if (found >= 0) {
                return sign * targetValues[found]
            }
            // A miss returns -(insertionPoint) - 1, so upper is the first entry above the
            // magnitude. For example, with sources [1, 2, 4] and magnitude 3, found is -3, upper
            // is 2 and lower is 1.
            val upper = -(found + 1)
            val lower = upper - 1
            // Past the last entry the code extrapolates with the ratio of the last pair. It
            // multiplies the signed value, so no separate sign is applied: with a last pair of (4,
            // 8), a value of -6 gives -12.
            if (lower >= sourceValues.size - 1) {
                val lastSource = sourceValues[sourceValues.size - 1]
                val lastTarget = targetValues[sourceValues.size - 1]
                if (lastSource == 0.0f) {
                    return 0.0f
                }
                return lastTarget / lastSource * value
            }
            val startSource: Float
            val endSource: Float
            val startTarget: Float
            val endTarget: Float
            // Below the first entry the code interpolates from the origin (0, 0).
            if (lower == -1) {
                endSource = sourceValues[0]
                endTarget = targetValues[0]
                startSource = 0.0f
                startTarget = 0.0f
            } else {
                startSource = sourceValues[lower]
                endSource = sourceValues[upper]
                startTarget = targetValues[lower]
                endTarget = targetValues[upper]
            }
            // Equal endpoints give a fraction of 0 instead of dividing by zero. With sources [1,
            // 2, 4], targets [10, 20, 40] and value -3, the fraction is 0.5, the result is 20 *
            // 0.5 + 20 = 30, and the sign makes it -30.
            val fraction = if (startSource == endSource) 0.0f else (magnitude - startSource) / (endSource - startSource)
            return ((endTarget - startTarget) * Math.max(0.0f, Math.min(1.0f, fraction)) + startTarget) * sign
        }

        @JvmStatic
        fun createTypeface(familyName: String?, weight: r_2, style: Int): Typeface {
            // The platform default is returned only when all three inputs are at their neutral
            // values.
            if (style == 0 && weight == r_2.e && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            // The platform call reads its third argument as italic, so only style 1 gives italics
            // and any other non-zero style stays upright.
            return Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                weight.a,
                style == 1
            )
        }

        @JvmStatic
        fun encodePacket(packet: lc.d_2): String {
            val builder = StringBuilder("" + packet.a)
            val type = packet.a
            if (5 == type || 6 == type) {
                builder.append(packet.e)
                builder.append("-")
            }
            val path = packet.c
            if (path != null && path.length != 0 && "/" != packet.c) {
                builder.append(packet.c)
                builder.append(",")
            }
            val id = packet.b
            if (id >= 0) {
                builder.append(id)
            }
            val data = packet.d
            if (data != null) {
                builder.append(data)
            }
            val logger: Logger = lc.c_2.a
            // The log message is built only when FINE is enabled.
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("encoded $packet as $builder")
            }
            return builder.toString()
        }
    }

    override fun a(): Boolean = true

    override fun accept(value: Any?) {
        K0.c_2.B(gd.d_2(value as Throwable))
    }

    override fun b(value: Long) {}

    override fun c(bytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * Each cast throws ClassCastException if the value has the wrong type. Kind 7 discards its
     * input and returns a new object, kinds 21, 22 and 24 call f() and pass the value through, and
     * every other kind calls c() instead.
     */
    override fun call_2(value: Any?): Any? = when (kind) {
        7 -> {
            value as i_2
            i_2(null, null, 1)
        }
        21 -> {
            val error = value as Throwable
            ob.e_2.f.f()
            error
        }
        22 -> {
            val result = value as u_2
            ob.e_2.f.f()
            result
        }
        24 -> {
            val result = value as y_2
            ob.e_2.f.f()
            result
        }
        else -> {
            val error = value as Throwable
            ob.e_2.f.c()
            error
        }
    }

    override fun d() {}

    override fun e(value: Long): Int = 0

    /**
     * Both arguments are cast, so the wrong types throw. Only the second argument is returned.
     */
    override fun f(first: Any?, second: Any?): Any? {
        first as m_2
        val result = second as j_2
        ob.e_2.f.c()
        return result
    }

    override fun g(source: L6.C_2, target: W9.b_2, flag: Boolean): Int {
        target.b = 4
        return -4
    }

    /**
     * The clock is monotonic and keeps counting through deep sleep, so it suits measuring
     * intervals.
     */
    override fun h(): Long = SystemClock.elapsedRealtime()

    /**
     * This never returns normally: it rethrows the exception it receives.
     */
    override fun i(exception: c2.b_2): Any? = throw exception

    /**
     * When a frame reappears, the gap since its last index is taken as a candidate cycle, and the
     * cycle counts as a repeat only if the whole span matches and fits in the array. For example,
     * 30 frames alternating A, B keep 10 copies of AB (20 frames), because the first pass counts
     * as one copy.
     */
    override fun j(elements: Array<StackTraceElement>): Array<out StackTraceElement?> {
        val lastIndexes = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var count = 0
        var repeats = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndexes[element]
            var lastHandled = index
            var repeated = false
            if (previousIndex != null) {
                val span = index - previousIndex
                if (index + span <= elements.size) {
                    var offset = 0
                    while (offset < span && elements[previousIndex + offset] == elements[index + offset]) {
                        offset++
                    }
                    if (offset >= span) {
                        // A repeated run of frames is kept at most ten times in a row
                        if (repeats < 10) {
                            System.arraycopy(elements, index, trimmed, count, span)
                            count += span
                            repeats++
                        }
                        // A matched span is skipped whole, whether or not it was copied.
                        lastHandled = index + span - 1
                        repeated = true
                    }
                }
            }
            if (!repeated) {
                trimmed[count] = elements[index]
                count++
                repeats = 1
            }
            lastIndexes[element] = index
            index = lastHandled + 1
        }
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        // The original array is returned when nothing was dropped.
        if (count < elements.size) {
            return result
        }
        return elements
    }

    fun debug(message: String) {
        log(ff.a_2.DEBUG, message)
    }

    fun log(level: ff.a_2, message: String) {
        ff.a_2.NONE.compareTo(level)
    }

    @Suppress("UNCHECKED_CAST")
    fun wrapComponents(registrar: ComponentRegistrar): List<Y7.b_2> {
        val list = ArrayList<Y7.b_2>()
        for (component in registrar.components as List<Y7.b_2>) {
            var current = component
            val name = current.a
            if (name != null) {
                val wrapper = NamedComponentWrapper(name, current)
                current = Y7.b_2(name, current.b, current.c, current.d, current.e, wrapper, current.g)
            }
            list.add(current)
        }
        return list
    }

    override fun run() {}

    /**
     * Only kind 13 has a fixed label.
     */
    override fun toString(): String = when (kind) {
        13 -> "EmptyAction"
        else -> super.toString()
    }
}
