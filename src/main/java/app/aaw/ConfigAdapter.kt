/*
 * Serializes and parses CarPlayConfig through eleven numbered fields. These mix booleans and
 * 32-bit integers with the CarplayMode adapter at 5 and the TimeWindow adapter at 2 and 7.
 * encodedSize, the two encode methods and decode share one fixed number-to-field mapping and must
 * be changed together. decode fills nullable locals tag by tag, then hands them and the collected
 * unknown bytes to the CarPlayConfig constructor, so tags it does not know are kept rather than
 * dropped.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * CarPlayConfig 的编解码适配器
 */
class ConfigAdapter : ProtoAdapter<CarPlayConfig> {
  constructor(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: CarPlayConfig?): super(fieldEncoding, type, null, syntax, identity) 

  /**
   * Sum of the unknown byte count and each field's tagged size; null fields add nothing, so only
   * fields that are set take up space.
   */
  override fun encodedSize(`value`: CarPlayConfig): Int {
    var size = value.unknownFields.size
    size += BOOL.encodedSizeWithTag(1, value.enabled) 
    size += TimeWindow.ADAPTER.encodedSizeWithTag(2, value.startWindow) 
    // INT32 writes a negative number as a ten-byte varint, so a negative retryCount, pollInterval
    // or timeoutMs costs more than a small positive one.
    size += INT32.encodedSizeWithTag(3, value.retryCount) 
    size += BOOL.encodedSizeWithTag(4, value.autoConnect) 
    size += CarplayMode.ADAPTER.encodedSizeWithTag(5, value.mode) 
    size += BOOL.encodedSizeWithTag(6, value.nightMode) 
    size += TimeWindow.ADAPTER.encodedSizeWithTag(7, value.endWindow) 
    size += BOOL.encodedSizeWithTag(8, value.verbose) 
    size += INT32.encodedSizeWithTag(9, value.pollInterval) 
    size += INT32.encodedSizeWithTag(10, value.timeoutMs) 
    size += BOOL.encodedSizeWithTag(11, value.saveSettings) 
    return size
  }

  /**
   * Fields go out in ascending number order, followed by the unknown bytes.
   */
  override fun encode(writer: ProtoWriter, `value`: CarPlayConfig) {
    BOOL.encodeWithTag(writer, 1, value.enabled) 
    TimeWindow.ADAPTER.encodeWithTag(writer, 2, value.startWindow) 
    INT32.encodeWithTag(writer, 3, value.retryCount) 
    BOOL.encodeWithTag(writer, 4, value.autoConnect) 
    CarplayMode.ADAPTER.encodeWithTag(writer, 5, value.mode) 
    BOOL.encodeWithTag(writer, 6, value.nightMode) 
    TimeWindow.ADAPTER.encodeWithTag(writer, 7, value.endWindow) 
    BOOL.encodeWithTag(writer, 8, value.verbose) 
    INT32.encodeWithTag(writer, 9, value.pollInterval) 
    INT32.encodeWithTag(writer, 10, value.timeoutMs) 
    BOOL.encodeWithTag(writer, 11, value.saveSettings) 
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Mirror of the forward encode for a writer that prepends: unknown bytes first, then field 11
   * down to field 1, which yields the same final byte order.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: CarPlayConfig) {
    writer.writeBytes(value.unknownFields)
    BOOL.encodeWithTag(writer, 11, value.saveSettings) 
    INT32.encodeWithTag(writer, 10, value.timeoutMs) 
    INT32.encodeWithTag(writer, 9, value.pollInterval) 
    BOOL.encodeWithTag(writer, 8, value.verbose) 
    TimeWindow.ADAPTER.encodeWithTag(writer, 7, value.endWindow) 
    BOOL.encodeWithTag(writer, 6, value.nightMode) 
    CarplayMode.ADAPTER.encodeWithTag(writer, 5, value.mode) 
    BOOL.encodeWithTag(writer, 4, value.autoConnect) 
    INT32.encodeWithTag(writer, 3, value.retryCount) 
    TimeWindow.ADAPTER.encodeWithTag(writer, 2, value.startWindow) 
    BOOL.encodeWithTag(writer, 1, value.enabled) 
  }

  /**
   * Missing tags leave their field null, and a repeated tag keeps the last value read; retryCount
   * sent as 3 then 5 ends up as 5.
   */
  override fun decode(reader: ProtoReader): CarPlayConfig {
    var enabled: Boolean? = null
    var startWindow: TimeWindow? = null
    var retryCount: Int? = null
    var autoConnect: Boolean? = null
    var mode: CarplayMode? = null
    var nightMode: Boolean? = null
    var endWindow: TimeWindow? = null
    var verbose: Boolean? = null
    var pollInterval: Int? = null
    var timeoutMs: Int? = null
    var saveSettings: Boolean? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> enabled = BOOL.decode(reader)
        // If TimeWindow.ADAPTER throws EnumConstantNotFoundException, the number it reports is
        // saved as a varint unknown field under tag 2 and startWindow stays null. Tags 5 and 7
        // handle the same failure in the same way.
        2 -> try {
          startWindow = TimeWindow.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        3 -> retryCount = INT32.decode(reader)
        4 -> autoConnect = BOOL.decode(reader)
        5 -> try {
          mode = CarplayMode.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        6 -> nightMode = BOOL.decode(reader)
        7 -> try {
          endWindow = TimeWindow.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        8 -> verbose = BOOL.decode(reader)
        9 -> pollInterval = INT32.decode(reader)
        10 -> timeoutMs = INT32.decode(reader)
        11 -> saveSettings = BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // unknownFields holds every tag outside 1 to 11, plus any value rejected by the enum fallbacks
    // above.
    return CarPlayConfig(
      enabled = enabled,
      startWindow = startWindow,
      retryCount = retryCount,
      autoConnect = autoConnect,
      mode = mode,
      nightMode = nightMode,
      endWindow = endWindow,
      verbose = verbose,
      pollInterval = pollInterval,
      timeoutMs = timeoutMs,
      saveSettings = saveSettings,
      unknownFields = unknownFields
    )
  }
}
