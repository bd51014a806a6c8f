@file:JvmName("CarplayPairingKtKt")

package app.bradanor.proto

/**
 * Builds a new CarplayPairing by applying [block] to a fresh DSL builder.
 */
@kotlin.jvm.JvmName("_initializecarplayPairing")
public inline fun carplayPairing(block: app.bradanor.proto.CarplayPairingKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.CarplayPairing =
  app.bradanor.proto.CarplayPairingKt.Dsl._create(app.bradanor.proto.BradaNor.CarplayPairing.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this CarplayPairing with [block] applied to it.
 */
public inline fun app.bradanor.proto.BradaNor.CarplayPairing.copy(block: app.bradanor.proto.CarplayPairingKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.CarplayPairing =
  app.bradanor.proto.CarplayPairingKt.Dsl._create(this.toBuilder()).apply { block() }._build()
