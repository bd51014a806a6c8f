/*
 * Lets callers build or copy an UpdateSSLCertificate message through a Dsl scope that wraps one
 * builder. updateSSLCertificate starts from an empty builder and copy starts from the receiver's
 * toBuilder, so copy returns a new message and leaves the original unchanged.
 */
package app.bradanor.proto

public object UpdateSSLCertificateKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: app.bradanor.proto.BradaNor.UpdateSSLCertificate.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: app.bradanor.proto.BradaNor.UpdateSSLCertificate.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.BradaNor.UpdateSSLCertificate = _builder.build()

        /**
         * Holds raw bytes; the getter returns whatever ByteString the builder holds, and
         * clearCertificateChain puts the field back to its unset state, after which
         * hasCertificateChain reports false.
         */
        public var certificateChain: com.google.protobuf.ByteString
            @JvmName("getCertificateChain")
            get() = _builder.certificateChain
            @JvmName("setCertificateChain")
            set(value) {
                _builder.certificateChain = value
            }
        public fun clearCertificateChain() {
            _builder.clearCertificateChain()
        }
        /**
         * @return Whether the certificateChain field is set.
         */
        public fun hasCertificateChain(): kotlin.Boolean {
            return _builder.hasCertificateChain()
        }
    }
}
