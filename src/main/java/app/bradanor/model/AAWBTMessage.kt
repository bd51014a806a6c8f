/*
 * Frames messages for a byte stream: a 4-byte big-endian payload length, a 2-byte message type,
 * then protobuf bytes. Reading parses SYNC_RESPONSE payloads as SyncResponse and every other type
 * as Ack, and throws when the Ack reports an error. Writing emits the same header and serializes
 * the payload only when it is a protobuf message; otherwise it writes a frame with length zero.
 */
package app.bradanor.model

import app.bradanor.proto.BradaNor.Ack
import app.bradanor.proto.BradaNor.MessageType
import app.bradanor.proto.BradaNor.SyncResponse

import com.google.protobuf.MessageLite

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.nio.ByteBuffer

data class AAWBTMessage(
    val id: MessageType,
    val payload: Any? = null,
) {
    companion object {
        fun fromInputStream(inputStream: DataInputStream): AAWBTMessage {
            // The length is read as unsigned, so a value above Int.MAX_VALUE is rejected here
            // instead of becoming a negative size.
            val size = inputStream.readInt().toUInt()

            if (size > Int.MAX_VALUE.toUInt()) {
                throw IOException("Invalid message size: $size")
            }

            val msgType = inputStream.readUnsignedShort()
            val payload = readPayload(inputStream, size.toInt())

            return fromByteArray(msgType, payload)
        }

        private fun readPayload(inputStream: DataInputStream, size: Int): ByteArray {
            // Reads in chunks of at most 8192 bytes, so a large declared size does not allocate
            // its full buffer up front. For example, 20000 bytes takes at least three reads, and a
            // size of zero returns an empty array.
            val chunk = minOf(size, 8192)
            val out = ByteArrayOutputStream(chunk)
            val buffer = ByteArray(chunk)
            var remaining = size
            while (remaining > 0) {
                val read = inputStream.read(buffer, 0, minOf(remaining, buffer.size))
                // If the stream ends before the declared size has been read, this throws
                // EOFException.
                if (read < 0) throw EOFException()
                out.write(buffer, 0, read)
                remaining -= read
            }
            return out.toByteArray()
        }

        private fun fromByteArray(type: Int, payload: ByteArray): AAWBTMessage {
            val msgType = MessageType.forNumber(type)
            val msg = if (msgType == MessageType.SYNC_RESPONSE) {
                SyncResponse.parseFrom(payload)
            } else {
                Ack.parseFrom(payload).also {
                    if (it.ack == Ack.Type.ERROR) {
                        error("Remote error - ${it.errorDesc}")
                    }
                }
            }

            // An unrecognized type number makes forNumber return null, so this assertion throws
            // after the payload has been parsed.
            return AAWBTMessage(msgType!!, msg)
        }
    }

    fun toByteArray(): ByteArray {
        return payload?.let { msg ->
            if (msg is MessageLite) {
                val payloadBytes = msg.toByteArray()

                // A 10-byte payload gives a 16-byte frame: the 4-byte length, the 2-byte type,
                // then the payload.
                ByteBuffer.allocate(6 + payloadBytes.size).apply {
                    putInt(payloadBytes.size)
                    putShort(id.number.toShort())
                    put(payloadBytes)
                }.array()
            } else {
                null
            }
        } ?: ByteBuffer.allocate(6).apply {
            putInt(0)
            putShort(id.number.toShort())
        }.array()
    }

    override fun toString(): String {
        return "${id.name} - ${payload?.let { if (it is MessageLite) it.toString() else "" } }"
    }
}
