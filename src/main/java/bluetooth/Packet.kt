/*
 * Combines a message type and an optional payload, and serializes them into a length-prefixed byte
 * frame. body builds the frame each time it is read, and toString gives a short text form of type
 * and payload.
 */
package bluetooth

import model.RequestModel
import app.aaw.ConfigHolder
import stream.EmptyComposeBlock
import java.nio.ByteBuffer

data class Packet(
    val type: ConfigHolder,
    val payload: Any?
) {

    /**
     * The frame is built fresh on every read: a 4-byte payload length, then the type code cut down
     * to 2 bytes, then the encoded payload. ByteBuffer writes big-endian by default, so a 10-byte
     * encoding gives 16 bytes that begin 00 00 00 0A.
     */
    val body: ByteArray
        get() {
            // A null payload, or one that is not a RequestModel, gives a 6-byte header with length
            // 0 and nothing after it.
            if (payload == null || payload !is RequestModel) {
                val buffer = ByteBuffer.allocate(6)
                buffer.putInt(0)
                buffer.putShort(type.code.toShort())
                return buffer.array()
            }

            // The payload is encoded by its own adapter into a new sink, and the sink's full size
            // is then read back out as the message bytes.
            val sink = EmptyComposeBlock()
            payload.adapter.encode(sink, payload)
            val encodedMessage = sink.readBytes(sink.size)
            val buffer = ByteBuffer.allocate(6 + encodedMessage.size)
            buffer.putInt(encodedMessage.size)
            buffer.putShort(type.code.toShort())
            buffer.put(encodedMessage)
            return buffer.array()
        }

    override fun toString(): String {

        // A null payload prints as "null", and any payload that is not a RequestModel prints as an
        // empty string after the dash.
        val content: String? = when (payload) {
            is RequestModel -> payload.toString()
            null -> null
            else -> ""
        }

        val typeStr = type.name.substring(0, type.name.length)

        return "$typeStr - $content"
    }
}
