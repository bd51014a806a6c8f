/*
 * Wraps a DeletePhone builder in a Kotlin DSL exposing its single address field. DeletePhone and
 * copy in DeletePhoneKtKt make the Dsl through _create, run the caller's block and call _build to
 * get the message.
 */
package app.bradanor.proto

public object DeletePhoneKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BradaNor.DeletePhone.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BradaNor.DeletePhone.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BradaNor.DeletePhone = _builder.build()

    /**
     * Setting address marks it present, and clearAddress makes hasAddress return false again.
     */
    public var address: kotlin.String
      @JvmName("getAddress")
      get() = _builder.getAddress()
      @JvmName("setAddress")
      set(value) {
        _builder.setAddress(value)
      }
    public fun clearAddress() {
      _builder.clearAddress()
    }
    public fun hasAddress(): kotlin.Boolean {
      return _builder.hasAddress()
    }
  }
}
