/*
 * Converts ClientState to and from proto3 wire bytes as four optional nested messages at tags 2 to
 * 5: phone, device, app and user, each handled by its own type's ADAPTER. encodedSize and both
 * encoders treat a null field as absent, so the size matches the written bytes. decode starts all
 * four as null and fills those present. Tag 1 is not among the handled tags, so if it appears it
 * is kept with the other unknown bytes.
 */
package app.device

import app.aaw.DeviceState
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

internal class SessionInfoAdapter: ProtoAdapter<ClientState> {
  public constructor(fieldEncoding: FieldEncoding, type: KClass<*>?, syntax: Syntax,
      identity: ClientState?) : super(fieldEncoding, type, null, syntax, identity)

  public override fun encodedSize(`value`: ClientState): Int {
    var size = value.unknownFields.size
    // Each nested size includes its key and length prefix on top of the nested message's own
    // encoded size.
    if (value.phone != null)
        size += PhoneState.ADAPTER.encodedSizeWithTag(2, value.phone)
    if (value.device != null)
        size += DeviceState.ADAPTER.encodedSizeWithTag(3, value.device)
    if (value.app != null)
        size += AppSettings.ADAPTER.encodedSizeWithTag(4, value.app)
    if (value.user != null)
        size += UserInfo.ADAPTER.encodedSizeWithTag(5, value.user)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: ClientState): Unit {
    var _value = value
    if (_value.phone != null)
        PhoneState.ADAPTER.encodeWithTag(writer, 2, _value.phone)
    if (_value.device != null)
        DeviceState.ADAPTER.encodeWithTag(writer, 3, _value.device)
    if (_value.app != null)
        AppSettings.ADAPTER.encodeWithTag(writer, 4, _value.app)
    if (_value.user != null)
        UserInfo.ADAPTER.encodeWithTag(writer, 5, _value.user)
    // Unknown bytes follow the nested messages, where encodedSize counted them.
    writer.writeBytes(_value.unknownFields)
  }

  // The reverse writer gets the unknown fields first, then the fields from last to first.
  public override fun encode(writer: ReverseProtoWriter, `value`: ClientState): Unit {
    var _value = value
    // Because the reverse writer fills from the end, writing unknowns and then tags 5 down to 2
    // gives the same byte order as the forward encoder.
    writer.writeBytes(_value.unknownFields)
    if (_value.user != null)
        UserInfo.ADAPTER.encodeWithTag(writer, 5, _value.user)
    if (_value.app != null)
        AppSettings.ADAPTER.encodeWithTag(writer, 4, _value.app)
    if (_value.device != null)
        DeviceState.ADAPTER.encodeWithTag(writer, 3, _value.device)
    if (_value.phone != null)
        PhoneState.ADAPTER.encodeWithTag(writer, 2, _value.phone)
  }

  public override fun decode(reader: ProtoReader): ClientState {
    var phone: PhoneState? = null
    var device: DeviceState? = null
    var app: AppSettings? = null
    var user: UserInfo? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // A repeated tag replaces the earlier nested message rather than merging into it.
        2 -> phone = PhoneState.ADAPTER.decode(reader) 
        3 -> device = DeviceState.ADAPTER.decode(reader) 
        4 -> app = AppSettings.ADAPTER.decode(reader) 
        5 -> user = UserInfo.ADAPTER.decode(reader) 
        else -> reader.readUnknownField(tag)
      }
    }
    
    // Fields missing from the stream stay null in the result.
    return ClientState(phone,device,app,user,unknownFields)
  }

  /**
   * Redaction passes the four nested messages through as they are and clears only this message's
   * unknown bytes. The nested messages are not redacted in turn.
   */
  override fun redact(value: ClientState): ClientState = ClientState(value.phone, value.device, value.app, value.user, ByteString.EMPTY)
}
