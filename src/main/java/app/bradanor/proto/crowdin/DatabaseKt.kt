/*
 * Builds Database messages that pair a map of eTag strings with an optional nested AuthInfo
 * message. Reads of eTag go through a DslMap view of the builder's map, while changes go through
 * the put, set, remove, putAll and clear extensions, each ending in a call on the builder. The
 * authInfo field has both a plain getter and an authInfoOrNull form built on the has check.
 */
package app.bradanor.proto.crowdin

public object DatabaseKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: app.bradanor.proto.crowdin.Crowdin.Database.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: app.bradanor.proto.crowdin.Crowdin.Database.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.crowdin.Crowdin.Database = _builder.build()

        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        public class ETagProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
         /**
          * Each read wraps the builder's current map in a new DslMap; ETagProxy serves only as the
          * third type argument, so these extension functions apply to this field's map and not to
          * any other map of String to String.
          */
         public val eTag: com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, ETagProxy>
            @JvmName("getETagMap")
            get() = com.google.protobuf.kotlin.DslMap(
                _builder.getETagMap()
            )
        @JvmName("putETag")
        public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, ETagProxy>
                .put(key: kotlin.String, value: kotlin.String) {
            // Putting a key already present replaces its value, so after put("a", "1") and
            // put("a", "2") the map holds the single entry a to 2.
            _builder.putETag(key, value)
         }
        @kotlin.jvm.JvmSynthetic
        @kotlin.Suppress("NOTHING_TO_INLINE")
        @JvmName("setETag")
        public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, ETagProxy>
                .set(key: kotlin.String, value: kotlin.String) {
            put(key, value)
         }

        @JvmName("removeETag")
        @Suppress("UNUSED_PARAMETER")
        public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, ETagProxy>
                .remove(key: kotlin.String) {
            _builder.removeETag(key)
        }

        @JvmName("putAllETag")
        public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, ETagProxy>
                .putAll(map: kotlin.collections.Map<kotlin.String, kotlin.String>) {
            _builder.putAllETag(map)
        }

        @JvmName("clearETag")
        public fun com.google.protobuf.kotlin.DslMap<kotlin.String, kotlin.String, ETagProxy>
                .clear() {
            _builder.clearETag()
        }


        public var authInfo: app.bradanor.proto.crowdin.Crowdin.AuthInfo
            @JvmName("getAuthInfo")
            get() = _builder.authInfo
            @JvmName("setAuthInfo")
            set(value) {
                _builder.authInfo = value
            }
        public fun clearAuthInfo() {
            _builder.clearAuthInfo()
        }
        /**
         * @return Whether the authInfo field is set.
         */
        public fun hasAuthInfo(): kotlin.Boolean {
            return _builder.hasAuthInfo()
        }
        /**
         * Returns null when authInfo is unset by delegating to the authInfoOrNull read on
         * DatabaseOrBuilder, whereas the authInfo getter would return a default AuthInfo.
         */
        public val app.bradanor.proto.crowdin.DatabaseKt.Dsl.authInfoOrNull: app.bradanor.proto.crowdin.Crowdin.AuthInfo?
            @JvmName("getAuthInfoOrNull")
            get() = this._builder.authInfoOrNull
    }
}
