/*
 * Offers a Kotlin builder block for BradaNor.Ack. The ack function wraps a fresh Ack.Builder in a
 * Dsl, runs the caller's block on it, then builds the message. The Dsl's properties read and write
 * that builder directly, so whatever the block sets lands in the returned Ack.
 */
package app.bradanor.proto

@kotlin.jvm.JvmName("-initializeack")
public inline fun ack(block: app.bradanor.proto.AckKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.Ack =
  app.bradanor.proto.AckKt.Dsl._create(app.bradanor.proto.BradaNor.Ack.newBuilder()).apply { block() }._build()
public object AckKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.BradaNor.Ack.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.BradaNor.Ack.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.BradaNor.Ack = _builder.build()

    /**
     * A set goes straight to the builder, and a get returns the builder's current value, which is
     * the proto default if nothing was set.
     */
    public var ack: app.bradanor.proto.BradaNor.Ack.Type
      @JvmName("getAck")
      get() = _builder.getAck()
      @JvmName("setAck")
      set(value) {
        _builder.setAck(value)
      }

    public var errorDesc: kotlin.String
      @JvmName("getErrorDesc")
      get() = _builder.getErrorDesc()
      @JvmName("setErrorDesc")
      set(value) {
        _builder.setErrorDesc(value)
      }
  }
}
