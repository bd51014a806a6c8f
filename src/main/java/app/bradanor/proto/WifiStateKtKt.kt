package app.bradanor.proto

/**
 * Protobuf type `WifiState`
 */
@kotlin.jvm.JvmName("-initializewifiState")
public inline fun wifiState(block: app.bradanor.proto.WifiStateKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.WifiState =
    app.bradanor.proto.WifiStateKt.Dsl._create(app.bradanor.proto.BradaNor.WifiState.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `WifiState`
 */
@kotlin.jvm.JvmSynthetic
public inline fun app.bradanor.proto.BradaNor.WifiState.copy(block: app.bradanor.proto.WifiStateKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.WifiState =
    app.bradanor.proto.WifiStateKt.Dsl._create(this.toBuilder()).apply { block() }._build()
