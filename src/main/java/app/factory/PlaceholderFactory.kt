package app.factory

import androidx.lifecycle.viewmodel.CreationExtras

import buffer.Buffer
import buffer.ByteChecks
import buffer.ByteString
import bytesupport.HexDigits
import collect.CollectionSupplier
import collect.CustomCollection
import common.FormatHolder
import config.Setting
import decoder.DecoderInputBuffer
import extractor.ExtractorOutput
import extractor.SeekMap
import extractor.TrackOutput
import keyframe.KeyframesWrapper
import keyframevalue.Keyframe
import manager.ManagerOption
import pool.Resetter
import profile.DiagnosticsCallback
import source.SampleStream
import transport.WritableBuffer

import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzqc
import com.google.android.gms.internal.measurement.zzql

import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

class PlaceholderFactory (@JvmField val tag : Int) : ValueSupplier, SampleStream, ManagerOption, DiagnosticsCallback,
    ExtractorOutput, Setting, Resetter, CollectionSupplier, KeyframesWrapper, CreationExtras.Key<Any> {
    companion object {
        @JvmField
        val factory0 = PlaceholderFactory(0)
        @JvmField
        val factory1 = PlaceholderFactory(1)
        @JvmField
        val factory2 = PlaceholderFactory(2)
        @JvmField
        val factory3 = PlaceholderFactory(3)
        @JvmField
        val factory4 = PlaceholderFactory(4)
        @JvmField
        val factory5 = PlaceholderFactory(5)

        @JvmStatic
        fun createBuffer(capacityHint: Int): WritableBuffer {
            // Clamps the hint to between 4096 and 1048576: a hint of 100 becomes 4096, 2000000
            // becomes 1048576, and 8192 stays as is.
            val capacity = minOf(1048576, maxOf(4096, capacityHint))
            return WritableBuffer(Buffer(), capacity)
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteString {
            // Odd lengths are rejected before any decoding, so a three-character string fails.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // Each pair of characters forms one byte with the first digit as the high nibble:
                // "1f" gives 1 shl 4 plus 15, which is 31.
                val d1 = HexDigits.decode(hex[i * 2]) shl 4
                val d2 = HexDigits.decode(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(text: String): ByteString {
            val byteString = ByteString(text.toByteArray(Charsets.UTF_8))
            byteString.utf8 = text // Keep the source string so it need not be decoded again.
            return byteString
        }

        @JvmStatic
        fun ofRange(offset: Int, bytes: ByteArray, byteCount: Int): ByteString {
            var count = byteCount
            // Sentinel standing for the whole length of the array.
            if (count == -1234567890) {
                count = bytes.size
            }
            // The range is checked against the array size before copying: offset 2 and count 3 on
            // a 10-byte array copies indices 2 to 4.
            ByteChecks.checkOffsetAndCount(bytes.size.toLong(), offset.toLong(), count.toLong())
            return ByteString(bytes.copyOfRange(offset, count + offset))
        }

        @JvmStatic
        fun copyOf2(vararg data: Byte): ByteString {
            // Copies the bytes, so the ByteString never shares the array it was given.
            return ByteString(data.copyOf())
        }

        @JvmStatic
        fun wrap(data: ByteArray) = ofRange(0, data, -1234567890)
    }

    override fun isReady(): Boolean = true

    override fun isCachedValueEnabled(progress: Float): Boolean = throw IllegalStateException("not implemented")

    override fun getCurrentKeyframe(): Keyframe = throw IllegalStateException("not implemented")

    override fun maybeThrowError() {}

    override fun skipData(positionUs: Long): Int = 0

    override fun reset(instance: Any?) {}

    override fun readData(formatHolder: FormatHolder, inputBuffer: DecoderInputBuffer, readFlags: Int): Int {
        // Every call sets the buffer's flags to 4 and returns -4, whatever the format holder or
        // read flags.
        inputBuffer.flags = 4
        return -4
    }

    override fun newCollection(): Any {
        // Tag 23 gives a ConcurrentHashMap, 24 a CustomCollection, and every other tag an
        // ArrayDeque.
        return when(tag) {
            23 -> ConcurrentHashMap<Any, Any>()
            24 -> CustomCollection()
            else -> ArrayDeque<Any>()
        }
    }

    override fun onDiagnosticReceived() {}

    /**
     * Together with start delay 0 and end 1, this reports an empty keyframe span.
     */
    override fun isEmpty(): Boolean = true

    override fun onResultReceived(code: Int, data: Any?) {}

    override fun seekMap(seekMap: SeekMap) {
        throw UnsupportedOperationException()
    }

    override fun isValueChanged(progress: Float): Boolean = false

    override fun getEndProgress(): Float = 1f

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    override fun getStartDelayProgress(): Float = 0f

    override fun track(id: Int, type: Int): TrackOutput = throw UnsupportedOperationException()

    /**
     * Only 7 maps to 6; every other code, including 6, maps to 3.
     */
    fun mapCode(code: Int): Int = if (code == 7) 6 else 3

    override fun get(): Any? {
        // Tags 0 to 4 each call one accessor, and tag 4 converts its result to Int; any other tag
        // falls to zzqc.zza().
        when (tag) {
            0 -> {
                // Touches the registry so that it is loaded first.
                val flags = FlagRegistry.flags
                return zzql.zzg()
            }
            1 -> {
                val flags = FlagRegistry.flags
                return zzql.zzi()
            }
            2 -> {
                val flags = FlagRegistry.flags
                return zzql.zzf()
            }
            3 -> {
                val flags = FlagRegistry.flags
                return zzov.zza()
            }
            4 -> {
                val flags = FlagRegistry.flags
                return zzoy.zzan().toInt()
            }
            else -> return zzqc.zza()
        }
    }
}
