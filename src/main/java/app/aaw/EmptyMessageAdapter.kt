/*
 * Reads and writes AndroidAuto as a message with no known fields. Every tag is set aside as
 * unknown bytes, and encoding writes those bytes back, so a decode followed by an encode keeps
 * every field the input had.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class EmptyMessageAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: AndroidAuto?):
    ProtoAdapter<AndroidAuto>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): AndroidAuto {
        val token = reader.beginMessage()
        while (true) {
            var tag: Int = reader.nextTag()
            if (tag == -1) {
                break
            }
            reader.readUnknownField(tag)
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        // The constructor is handed the adapter explicitly along with the buffered bytes.
        return AndroidAuto(AndroidAuto.ADAPTER, unknownFields)
    }

    override fun encode(writer: ProtoWriter, value: AndroidAuto) {
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: AndroidAuto) {
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The size is just the unknown byte count, since nothing else is written.
     */
    override fun encodedSize(value: AndroidAuto): Int {
        return value.unknownFields.size
    }
}
