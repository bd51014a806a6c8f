/*
 * Provides a Kotlin builder scope for UpdatePhone messages: the updatePhone and copy functions
 * wrap a fresh or copied builder in Dsl, run the caller's block against it, then call _build to
 * produce an immutable message. Every property and method on Dsl reads or writes that one wrapped
 * builder, so values must be set inside the block, before _build runs.
 */
package app.bradanor.proto

public object UpdatePhoneKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: app.bradanor.proto.BradaNor.UpdatePhone.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: app.bradanor.proto.BradaNor.UpdatePhone.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.BradaNor.UpdatePhone = _builder.build()

        public var address: kotlin.String
            @JvmName("getAddress")
            get() = _builder.address
            @JvmName("setAddress")
            set(value) {
                _builder.address = value
            }
        public fun clearAddress() {
            _builder.clearAddress()
        }
        /**
         * @return Whether the address field is set.
         */
        public fun hasAddress(): kotlin.Boolean {
            return _builder.hasAddress()
        }

        public var priority: kotlin.Int
            @JvmName("getPriority")
            get() = _builder.priority
            @JvmName("setPriority")
            set(value) {
                _builder.priority = value
            }
        public fun clearPriority() {
            _builder.clearPriority()
        }
        /**
         * @return Whether the priority field is set.
         */
        public fun hasPriority(): kotlin.Boolean {
            return _builder.hasPriority()
        }
    }
}
