/*
 * Entry points for Config messages. config starts from an empty builder and copy starts from
 * toBuilder of an existing message; both run the block and then build.
 */
@file:JvmName("ConfigKtKt")

package app.bradanor.proto

@kotlin.jvm.JvmName("-initializeconfig")
public inline fun config(block: ConfigKt.Dsl.() -> Unit): BradaNor.Config =
  ConfigKt.Dsl._create(BradaNor.Config.newBuilder()).apply { block() }._build()
public inline fun BradaNor.Config.copy(block: ConfigKt.Dsl.() -> Unit): BradaNor.Config =
  ConfigKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Reads through ConfigOrBuilder, so it works on built messages and on builders.
 */
public val BradaNor.ConfigOrBuilder.carplayConfigOrNull: BradaNor.CarplayConfig?
  get() = if (hasCarplayConfig()) getCarplayConfig() else null

public val BradaNor.ConfigOrBuilder.buttonConfigOrNull: BradaNor.ButtonConfig?
  get() = if (hasButtonConfig()) getButtonConfig() else null
