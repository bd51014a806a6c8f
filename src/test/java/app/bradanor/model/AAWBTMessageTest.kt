/*
 * Round-trips AAWBTMessage through its byte frame. A sync response is written out, its header
 * bytes are checked, and it must read back equal. An ack of type ERROR must throw
 * IllegalStateException on reading, with the adapter's text after "Remote error - ".
 */
package app.bradanor.model

import app.bradanor.proto.BradaNor.Ack
import app.bradanor.proto.BradaNor.MessageType
import app.bradanor.proto.ack
import app.bradanor.proto.config
import app.bradanor.proto.phoneInfo
import app.bradanor.proto.syncResponse
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AAWBTMessageTest {
    /**
     * Reads a single frame from an in-memory stream.
     */
    private fun readBack(bytes: ByteArray) = AAWBTMessage.fromInputStream(DataInputStream(ByteArrayInputStream(bytes)))

    @Test
    fun syncResponseFrameReadsBackAsTheSameMessage() {
        val message = AAWBTMessage(
            MessageType.SYNC_RESPONSE,
            syncResponse {
                serial = "SN1"
                config = config { dpi = 160 }
                phones += phoneInfo { address = "AA:BB:CC:DD:EE:FF"; name = "Phone" }
            },
        )
        val bytes = message.toByteArray()

        // Four bytes of payload size, big-endian, then the two-byte type.
        assertEquals(bytes.size - 6, (bytes[0].toInt() shl 24) or (bytes[1].toInt() shl 16) or
            ((bytes[2].toInt() and 0xff) shl 8) or (bytes[3].toInt() and 0xff))
        // Bytes 4 and 5 hold the type number, high byte first. The low byte is masked, because a
        // byte such as 0x80 would otherwise read as -128.
        assertEquals(MessageType.SYNC_RESPONSE.number, (bytes[4].toInt() shl 8) or (bytes[5].toInt() and 0xff))
        // Reading back the equal message shows that the size in the header covers the whole
        // payload.
        assertEquals(message, readBack(bytes))
    }

    @Test
    fun errorAckFromTheAdapterThrows() {
        val bytes = AAWBTMessage(
            MessageType.UPDATE_CONFIG_RESPONSE,
            ack { ack = Ack.Type.ERROR; errorDesc = "bad config" },
        ).toByteArray()

        // The error is raised while the frame is parsed, so no message object is returned.
        val error = assertThrows(IllegalStateException::class.java) { readBack(bytes) }
        assertEquals("Remote error - bad config", error.message)
    }
}
