/*
 * Offers a builder scope for AuthInfo messages holding two token strings and a Long expiresAt;
 * authInfo and copy wrap a builder in Dsl, run the block and build the result. No has method is
 * offered for these fields, so a value left unset and one set to its default read the same through
 * the getters.
 */
package app.bradanor.proto.crowdin

public object AuthInfoKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: app.bradanor.proto.crowdin.Crowdin.AuthInfo.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: app.bradanor.proto.crowdin.Crowdin.AuthInfo.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.crowdin.Crowdin.AuthInfo = _builder.build()

        public var accessToken: kotlin.String
            @JvmName("getAccessToken")
            get() = _builder.accessToken
            @JvmName("setAccessToken")
            set(value) {
                _builder.accessToken = value
            }
        public fun clearAccessToken() {
            _builder.clearAccessToken()
        }

        public var refreshToken: kotlin.String
            @JvmName("getRefreshToken")
            get() = _builder.refreshToken
            @JvmName("setRefreshToken")
            set(value) {
                _builder.refreshToken = value
            }
        public fun clearRefreshToken() {
            _builder.clearRefreshToken()
        }

        public var expiresAt: kotlin.Long
            @JvmName("getExpiresAt")
            get() = _builder.expiresAt
            @JvmName("setExpiresAt")
            set(value) {
                _builder.expiresAt = value
            }
        /**
         * Resets expiresAt to 0, the protobuf default for a Long field, which a reader cannot tell
         * apart from an explicit 0.
         */
        public fun clearExpiresAt() {
            _builder.clearExpiresAt()
        }
    }
}
