/*
 * Creates BradaNor.DeletePhone messages from a DSL block. The block starts empty or, through copy,
 * from an existing message that stays unchanged.
 */
@file:JvmName("DeletePhoneKtKt")

package app.bradanor.proto

@kotlin.jvm.JvmName("-initializedeletePhone")
public inline fun DeletePhone(block: DeletePhoneKt.Dsl.() -> Unit): BradaNor.DeletePhone =
  DeletePhoneKt.Dsl._create(BradaNor.DeletePhone.newBuilder()).apply { block() }._build()
public inline fun BradaNor.DeletePhone.copy(block: DeletePhoneKt.Dsl.() -> Unit): BradaNor.DeletePhone =
  DeletePhoneKt.Dsl._create(this.toBuilder()).apply { block() }._build()
