@file:JvmName("CarplayConfigKtKt")

package app.bradanor.proto

/**
 * Builds a new CarplayConfig by applying [block] to a fresh DSL builder.
 */
@kotlin.jvm.JvmName("_initializecarplayConfig")
public inline fun carplayConfig(block: app.bradanor.proto.CarplayConfigKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.CarplayConfig =
  app.bradanor.proto.CarplayConfigKt.Dsl._create(app.bradanor.proto.BradaNor.CarplayConfig.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this CarplayConfig with [block] applied to it.
 */
public inline fun app.bradanor.proto.BradaNor.CarplayConfig.copy(block: app.bradanor.proto.CarplayConfigKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.CarplayConfig =
  app.bradanor.proto.CarplayConfigKt.Dsl._create(this.toBuilder()).apply { block() }._build()
