/*
 * Reads and writes EnablePairing messages. Decoding sends every tag to the unknown-field buffer,
 * and both encoders and the size calculation deal only in those preserved bytes.
 */
package app.aaw

import kotlin.reflect.KClass
import n3.ProtoWriter
import x9.FieldEncoding
import x9.ProtoAdapter
import x9.ProtoReader
import x9.ReverseProtoWriter
import x9.Syntax

class EnablePairingAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: EnablePairing?
) : ProtoAdapter<EnablePairing> (
        fieldEncoding,
        type,
        syntax,
        identity
    ) {

    override fun decode(reader: ProtoReader): EnablePairing {
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // nextTag gives -1 at the end of the message. Every other tag is stored through
            // readUnknownField, so no field is dropped.
            when (tag) {
                -1 -> break
                else -> reader.readUnknownField(tag)
            }
        }
        return EnablePairing(
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    override fun encode(writer: ProtoWriter, value: EnablePairing) {
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: EnablePairing) {
        writer.writeBytes(value.unknownFields)
    }

    override fun encodedSize(value: EnablePairing): Int {
        // An instance with no unknown fields therefore has size 0 and encodes to nothing.
        return value.unknownFields.size
    }
}
