/*
 * Encodes and decodes StartScan as a single int32 at field 1 followed by any preserved unknown
 * bytes, and is reached through StartScan.ADAPTER.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

/**
 * 开始扫描请求的编解码适配器
 */
class StartScanAdapter : ProtoAdapter<StartScan> {
  constructor(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: StartScan?): super(fieldEncoding, type, null, syntax, identity) 

  override fun encodedSize(`value`: StartScan): Int {
    var size = value.unknownFields.size
    // A null timeout adds 0, so a StartScan with no timeout and no unknown bytes encodes to zero
    // bytes.
    size += INT32.encodedSizeWithTag(1, value.timeout) 
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: StartScan) {
    INT32.encodeWithTag(writer, 1, value.timeout) 
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer builds from the end, so the unknown bytes are written first in order to
   * land after field 1.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: StartScan) {
    writer.writeBytes(value.unknownFields)
    INT32.encodeWithTag(writer, 1, value.timeout) 
  }

  /**
   * A missing tag 1 yields a null timeout, and a repeated tag 1 keeps the last value. Every other
   * tag goes to unknownFields.
   */
  override fun decode(reader: ProtoReader): StartScan {
    var timeout: Int? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> timeout = INT32.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return StartScan(
      timeout = timeout,
      unknownFields = unknownFields
    )
  }

  /**
   * Keeps the timeout and drops the unknown bytes.
   */
  override fun redact(value: StartScan): StartScan = StartScan(value.timeout, ByteString.EMPTY)
}
