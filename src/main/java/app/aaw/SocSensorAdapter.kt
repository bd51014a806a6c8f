/*
 * Maps SocSensor to protobuf, with dummy, aa and obd as nested messages in tags 1, 2 and 3, each
 * handled by that class's ADAPTER. Only non-null sources are written. Decoding feeds the collected
 * sources into the SocSensor constructor, which enforces that at most one is present.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class SocSensorAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: SocSensor?,
) : ProtoAdapter<SocSensor>(fieldEncoding, type, null, syntax, identity) {
  /**
   * A nested message costs one key byte, a length varint and its body. An empty Obd2 in tag 3
   * gives 1 + 1 + 0 = 2 bytes, and a Dummy2 with level 1.0 gives 1 + 1 + 9 = 11.
   */
  override fun encodedSize(`value`: SocSensor): Int {
    var size = `value`.unknownFields.size
    size += Dummy2.ADAPTER.encodedSizeWithTag(1, `value`.dummy)
    size += AndroidAuto.ADAPTER.encodedSizeWithTag(2, `value`.aa)
    size += Obd2.ADAPTER.encodedSizeWithTag(3, `value`.obd)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: SocSensor) {
    Dummy2.ADAPTER.encodeWithTag(writer, 1, `value`.dummy)
    AndroidAuto.ADAPTER.encodeWithTag(writer, 2, `value`.aa)
    Obd2.ADAPTER.encodeWithTag(writer, 3, `value`.obd)
    writer.writeBytes(`value`.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: SocSensor) {
    writer.writeBytes(`value`.unknownFields)
    Obd2.ADAPTER.encodeWithTag(writer, 3, `value`.obd)
    AndroidAuto.ADAPTER.encodeWithTag(writer, 2, `value`.aa)
    Dummy2.ADAPTER.encodeWithTag(writer, 1, `value`.dummy)
  }

  override fun decode(reader: ProtoReader): SocSensor {
    var dummy: Dummy2? = null
    var aa: AndroidAuto? = null
    var obd: Obd2? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> dummy = Dummy2.ADAPTER.decode(reader)
        2 -> aa = AndroidAuto.ADAPTER.decode(reader)
        // If a tag repeats, the later occurrence replaces the earlier one rather than being merged
        // with it.
        3 -> obd = Obd2.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return SocSensor(
      dummy = dummy,
      aa = aa,
      obd = obd,
      unknownFields = unknownFields,
    )
  }

  /**
   * Redacts whichever source is set through that source's own adapter, and clears this message's
   * unknown bytes.
   */
  override fun redact(`value`: SocSensor): SocSensor = SocSensor(
    dummy = `value`.dummy?.let(Dummy2.ADAPTER::redact),
    aa = `value`.aa?.let(AndroidAuto.ADAPTER::redact),
    obd = `value`.obd?.let(Obd2.ADAPTER::redact),
    unknownFields = okio.ByteString.EMPTY
  )
}
