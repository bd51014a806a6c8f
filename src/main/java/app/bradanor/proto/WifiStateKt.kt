/*
 * Gives WifiState messages a Kotlin builder scope: wifiState and copy hand a builder to Dsl, run
 * the block, and call _build once the block returns. The string fields ssid, bssid and ipAddr
 * follow the same pattern of get, set, clear and has, each passing straight through to the wrapped
 * builder, so the Dsl keeps no state of its own.
 */
package app.bradanor.proto

public object WifiStateKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: app.bradanor.proto.BradaNor.WifiState.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: app.bradanor.proto.BradaNor.WifiState.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.BradaNor.WifiState = _builder.build()

        public var ssid: kotlin.String
            @JvmName("getSsid")
            get() = _builder.ssid
            @JvmName("setSsid")
            set(value) {
                _builder.ssid = value
            }
        public fun clearSsid() {
            _builder.clearSsid()
        }
        /**
         * @return Whether the ssid field is set.
         */
        public fun hasSsid(): kotlin.Boolean {
            // Presence is tracked by the builder, so an ssid set to an empty string reports true
            // here while one never set reports false.
            return _builder.hasSsid()
        }

        public var bssid: kotlin.String
            @JvmName("getBssid")
            get() = _builder.bssid
            @JvmName("setBssid")
            set(value) {
                _builder.bssid = value
            }
        public fun clearBssid() {
            _builder.clearBssid()
        }
        /**
         * @return Whether the bssid field is set.
         */
        public fun hasBssid(): kotlin.Boolean {
            return _builder.hasBssid()
        }

        public var ipAddr: kotlin.String
            @JvmName("getIpAddr")
            get() = _builder.ipAddr
            @JvmName("setIpAddr")
            set(value) {
                _builder.ipAddr = value
            }
        public fun clearIpAddr() {
            _builder.clearIpAddr()
        }
        /**
         * @return Whether the ipAddr field is set.
         */
        public fun hasIpAddr(): kotlin.Boolean {
            return _builder.hasIpAddr()
        }
    }
}
