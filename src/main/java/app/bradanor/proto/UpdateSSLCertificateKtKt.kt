package app.bradanor.proto

/**
 * Protobuf type `UpdateSSLCertificate`
 */
@kotlin.jvm.JvmName("-initializeupdateSSLCertificate")
public inline fun updateSSLCertificate(block: app.bradanor.proto.UpdateSSLCertificateKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.UpdateSSLCertificate =
    app.bradanor.proto.UpdateSSLCertificateKt.Dsl._create(app.bradanor.proto.BradaNor.UpdateSSLCertificate.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `UpdateSSLCertificate`
 */
@kotlin.jvm.JvmSynthetic
public inline fun app.bradanor.proto.BradaNor.UpdateSSLCertificate.copy(block: app.bradanor.proto.UpdateSSLCertificateKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.UpdateSSLCertificate =
    app.bradanor.proto.UpdateSSLCertificateKt.Dsl._create(this.toBuilder()).apply { block() }._build()
