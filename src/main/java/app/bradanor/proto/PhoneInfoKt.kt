/*
 * Builds and copies PhoneInfo messages with a Kotlin block that edits one wrapped builder, then
 * builds it once. Each of the five fields has a has method, so code can tell a field that was
 * never set from one set explicitly to its default, such as priority 0 or isSelf false. Calling a
 * clear method removes that presence again.
 */
package app.bradanor.proto

@kotlin.jvm.JvmName("-initializephoneInfo")
inline fun phoneInfo(block: app.bradanor.proto.PhoneInfoKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.PhoneInfo =
    app.bradanor
        .proto.PhoneInfoKt.Dsl._create(app.bradanor.proto.BradaNor.PhoneInfo.newBuilder())
        .apply { block() }
        ._build()
object PhoneInfoKt {

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private
    // The constructor is private, so instances come only from _create. The public inline builders
    // can call _create because it is marked PublishedApi.
    constructor(
            private val _builder: app.bradanor.proto.BradaNor.PhoneInfo.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: app.bradanor.proto.BradaNor.PhoneInfo.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.BradaNor.PhoneInfo = _builder.build()

        var address: kotlin.String
        @JvmName("getAddress")
        get() = _builder.getAddress()
        @JvmName("setAddress")
        set(value) {
            _builder.setAddress(value)
        }
        fun clearAddress() {
            _builder.clearAddress()
        }
        /**
         * @return Whether the address field is set.
         */
        fun hasAddress(): kotlin.Boolean {
            // This reports presence on the builder, not the value: setting address to the field's
            // default still counts as set.
            return _builder.hasAddress()
        }

        var name: kotlin.String
        @JvmName("getName")
        get() = _builder.getName()
        @JvmName("setName")
        set(value) {
            _builder.setName(value)
        }
        fun clearName() {
            _builder.clearName()
        }
        /**
         * @return Whether the name field is set.
         */
        fun hasName(): kotlin.Boolean {
            return _builder.hasName()
        }

        var priority: kotlin.Int
        @JvmName("getPriority")
        get() = _builder.getPriority()
        @JvmName("setPriority")
        set(value) {
            // Any Int is stored, negative numbers included, because no range is enforced here.
            _builder.setPriority(value)
        }
        fun clearPriority() {
            _builder.clearPriority()
        }
        /**
         * @return Whether the priority field is set.
         */
        fun hasPriority(): kotlin.Boolean {
            // Example: after priority = 0 this returns true, even though the getter reads 0 either
            // way. After clearPriority it returns false.
            return _builder.hasPriority()
        }

        var isSelf: kotlin.Boolean
        @JvmName("getIsSelf")
        get() = _builder.getIsSelf()
        @JvmName("setIsSelf")
        set(value) {
            _builder.setIsSelf(value)
        }
        fun clearIsSelf() {
            _builder.clearIsSelf()
        }
        /**
         * @return Whether the isSelf field is set.
         */
        fun hasIsSelf(): kotlin.Boolean {
            return _builder.hasIsSelf()
        }

        var forceConnect: kotlin.Boolean
        @JvmName("getForceConnect")
        get() = _builder.getForceConnect()
        @JvmName("setForceConnect")
        set(value) {
            _builder.setForceConnect(value)
        }
        fun clearForceConnect() {
            _builder.clearForceConnect()
        }
        /**
         * @return Whether the forceConnect field is set.
         */
        fun hasForceConnect(): kotlin.Boolean {
            return _builder.hasForceConnect()
        }
    }
}
/**
 * Presence flags carry over from the receiver, so hasName stays true in the copy unless the block
 * calls clearName.
 */
@kotlin.jvm.JvmSynthetic
inline fun app.bradanor.proto.BradaNor.PhoneInfo.copy(block: app.bradanor.proto.PhoneInfoKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.PhoneInfo =
    app.bradanor
        .proto.PhoneInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
