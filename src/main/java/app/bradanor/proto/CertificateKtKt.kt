/*
 * Creates Database.Certificate messages from a DSL block. The block starts from a fresh builder
 * or, through copy, from an existing message, which itself stays unchanged.
 */
@file:JvmName("CertificateKtKt")

package app.bradanor.proto

@kotlin.jvm.JvmName("-initializecertificate")
public inline fun Certificate(block: CertificateKt.Dsl.() -> Unit): Database.Certificate =
  CertificateKt.Dsl._create(Database.Certificate.newBuilder()).apply { block() }._build()
public inline fun Database.Certificate.copy(block: CertificateKt.Dsl.() -> Unit): Database.Certificate =
  CertificateKt.Dsl._create(this.toBuilder()).apply { block() }._build()
