@file:JvmName("CarsKtKt")

package app.bradanor.proto

/**
 * Builds a new Cars message by applying [block] to a fresh DSL builder.
 */
@kotlin.jvm.JvmName("_initializecars")
public inline fun cars(block: app.bradanor.proto.CarsKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.Cars =
  app.bradanor.proto.CarsKt.Dsl._create(app.bradanor.proto.BradaNor.Cars.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this Cars message with [block] applied to it.
 */
public inline fun app.bradanor.proto.BradaNor.Cars.copy(block: app.bradanor.proto.CarsKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.Cars =
  app.bradanor.proto.CarsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
