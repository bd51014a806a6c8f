package app.bradanor.proto.crowdin

/**
 * Protobuf type `AuthInfo`
 */
@kotlin.jvm.JvmName("-initializeauthInfo")
public inline fun authInfo(block: app.bradanor.proto.crowdin.AuthInfoKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.crowdin.Crowdin.AuthInfo =
    app.bradanor.proto.crowdin.AuthInfoKt.Dsl._create(app.bradanor.proto.crowdin.Crowdin.AuthInfo.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `AuthInfo`
 */
@kotlin.jvm.JvmSynthetic
public inline fun app.bradanor.proto.crowdin.Crowdin.AuthInfo.copy(block: app.bradanor.proto.crowdin.AuthInfoKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.crowdin.Crowdin.AuthInfo =
    app.bradanor.proto.crowdin.AuthInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
