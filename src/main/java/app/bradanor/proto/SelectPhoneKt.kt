/*
 * Builds and copies SelectPhone messages, whose only field is address. It runs a block on a
 * wrapped builder and builds that builder once. hasAddress lets a caller tell an unset address
 * from one set to its default.
 */
package app.bradanor.proto

@kotlin.jvm.JvmName("-initializeselectPhone")
inline fun selectPhone(block: app.bradanor.proto.SelectPhoneKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.SelectPhone =
    app.bradanor
        .proto.SelectPhoneKt.Dsl._create(app.bradanor.proto.BradaNor.SelectPhone.newBuilder())
        .apply { block() }
        ._build()
object SelectPhoneKt {

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private
    constructor(
            private val _builder: app.bradanor.proto.BradaNor.SelectPhone.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: app.bradanor.proto.BradaNor.SelectPhone.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.BradaNor.SelectPhone = _builder.build()

        var address: kotlin.String
        @JvmName("getAddress")
        get() = _builder.getAddress()
        @JvmName("setAddress")
        set(value) {
            // The parameter type is a non-null String, so Kotlin callers cannot pass null here.
            _builder.setAddress(value)
        }
        fun clearAddress() {
            _builder.clearAddress()
        }
        /**
         * @return Whether the address field is set.
         */
        fun hasAddress(): kotlin.Boolean {
            return _builder.hasAddress()
        }
    }
}
/**
 * selectPhone starts from an empty builder, while copy starts from this message's values. The
 * address keeps both its value and its presence unless the block assigns or clears it.
 */
@kotlin.jvm.JvmSynthetic
inline fun app.bradanor.proto.BradaNor.SelectPhone.copy(block: app.bradanor.proto.SelectPhoneKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.SelectPhone =
    app.bradanor
        .proto.SelectPhoneKt.Dsl._create(this.toBuilder()).apply { block() }._build()
