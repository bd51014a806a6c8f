@file:JvmName("CarplayPairingsKtKt")

package app.bradanor.proto

/**
 * Builds a new CarplayPairings by applying [block] to a fresh DSL builder.
 */
@kotlin.jvm.JvmName("_initializecarplayPairings")
public inline fun carplayPairings(block: app.bradanor.proto.CarplayPairingsKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.CarplayPairings =
  app.bradanor.proto.CarplayPairingsKt.Dsl._create(app.bradanor.proto.BradaNor.CarplayPairings.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this CarplayPairings with [block] applied to it.
 */
public inline fun app.bradanor.proto.BradaNor.CarplayPairings.copy(block: app.bradanor.proto.CarplayPairingsKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.CarplayPairings =
  app.bradanor.proto.CarplayPairingsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
