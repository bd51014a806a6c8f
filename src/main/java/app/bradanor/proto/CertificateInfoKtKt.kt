@file:JvmName("CertificateInfoKtKt")

package app.bradanor.proto

/**
 * Builds a new CertificateInfo by applying [block] to a fresh DSL builder.
 */
@kotlin.jvm.JvmName("_initializecertificateInfo")
public inline fun certificateInfo(block: app.bradanor.proto.CertificateInfoKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.CertificateInfo =
  app.bradanor.proto.CertificateInfoKt.Dsl._create(app.bradanor.proto.BradaNor.CertificateInfo.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this CertificateInfo with [block] applied to it.
 */
public inline fun app.bradanor.proto.BradaNor.CertificateInfo.copy(block: app.bradanor.proto.CertificateInfoKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.CertificateInfo =
  app.bradanor.proto.CertificateInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
