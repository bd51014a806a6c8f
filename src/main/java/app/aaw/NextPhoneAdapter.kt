/*
 * Reads and writes NextPhone messages. Because no tags are declared, decoding keeps every field it
 * meets as unknown bytes, and encoding writes those bytes back.
 */
package app.aaw

import kotlin.reflect.KClass
import n3.ProtoWriter
import x9.FieldEncoding
import x9.ProtoAdapter
import x9.ProtoReader
import x9.ReverseProtoWriter
import x9.Syntax

class NextPhoneAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: NextPhone?
) : ProtoAdapter<NextPhone> (
        fieldEncoding,
        type,
        syntax,
        identity
    ) {

    override fun decode(reader: ProtoReader): NextPhone {
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // The loop ends when nextTag returns -1; every other tag goes through
            // readUnknownField.
            when (tag) {
                -1 -> break
                else -> reader.readUnknownField(tag)
            }
        }
        return NextPhone(
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    override fun encode(writer: ProtoWriter, value: NextPhone) {
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: NextPhone) {
        writer.writeBytes(value.unknownFields)
    }

    override fun encodedSize(value: NextPhone): Int {
        // Example: a NextPhone holding one varint field, tag 1 with value 5, has two unknown
        // bytes, so its size is 2.
        return value.unknownFields.size
    }
}
