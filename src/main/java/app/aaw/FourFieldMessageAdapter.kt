/*
 * Converts Action2 messages to and from protobuf, where each of four optional nested messages has
 * its own tag: 1 EnablePairing, 2 NextPhone, 3 SelectPhone, 4 ToggleStandby. Decoding gathers
 * fields into local variables until the end tag and then builds one Action2. The forward encoder,
 * the reverse encoder and encodedSize each walk the same tag-to-adapter mapping, so a change to
 * one must be made in all four methods.
 */
package app.aaw

import kotlin.reflect.KClass
import n3.ProtoWriter
import x9.FieldEncoding
import x9.ProtoAdapter
import x9.ProtoReader
import x9.ReverseProtoWriter
import x9.Syntax

class FourFieldMessageAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: Action2?
) : ProtoAdapter<Action2> (
        fieldEncoding,
        type,
        syntax,
        identity
    ) {

    override fun decode(reader: ProtoReader): Action2 {
        var enablePairing: EnablePairing? = null
        var nextPhone: NextPhone? = null
        var selectPhone: SelectPhone? = null
        var toggleStandby: ToggleStandby? = null

        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // A tag seen twice keeps only its last nested message, because each branch simply
            // reassigns. Unmatched tags go to the unknown-field buffer.
            when (tag) {
                -1 -> break
                1 -> enablePairing = EnablePairing.ADAPTER.decode(reader)
                2 -> nextPhone = NextPhone.ADAPTER.decode(reader)
                3 -> selectPhone = SelectPhone.ADAPTER.decode(reader)
                4 -> toggleStandby = ToggleStandby.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return Action2(
            enablePairing = enablePairing,
            nextPhone = nextPhone,
            selectPhone = selectPhone,
            toggleStandby = toggleStandby,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    override fun encode(writer: ProtoWriter, value: Action2) {
        EnablePairing.ADAPTER.encodeWithTag(writer, 1, value.enablePairing)
        NextPhone.ADAPTER.encodeWithTag(writer, 2, value.nextPhone)
        SelectPhone.ADAPTER.encodeWithTag(writer, 3, value.selectPhone)
        ToggleStandby.ADAPTER.encodeWithTag(writer, 4, value.toggleStandby)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: Action2) {
        // The reverse writer receives calls in the opposite order to the forward encoder: unknown
        // bytes first, then tag 4 down to tag 1.
        writer.writeBytes(value.unknownFields)
        ToggleStandby.ADAPTER.encodeWithTag(writer, 4, value.toggleStandby)
        SelectPhone.ADAPTER.encodeWithTag(writer, 3, value.selectPhone)
        NextPhone.ADAPTER.encodeWithTag(writer, 2, value.nextPhone)
        EnablePairing.ADAPTER.encodeWithTag(writer, 1, value.enablePairing)
    }

    override fun encodedSize(value: Action2): Int {
        // Each term must use the same tag and adapter as the encoders.
        return value.unknownFields.size +
            EnablePairing.ADAPTER.encodedSizeWithTag(1, value.enablePairing) +
            NextPhone.ADAPTER.encodedSizeWithTag(2, value.nextPhone) +
            SelectPhone.ADAPTER.encodedSizeWithTag(3, value.selectPhone) +
            ToggleStandby.ADAPTER.encodedSizeWithTag(4, value.toggleStandby)
    }
}
