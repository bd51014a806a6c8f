/*
 * Supplies the database and copy entry points for the Database Dsl, plus an authInfoOrNull read
 * usable on both messages and builders.
 */
package app.bradanor.proto.crowdin

/**
 * Protobuf type `Database`
 */
@kotlin.jvm.JvmName("-initializedatabase")
public inline fun database(block: app.bradanor.proto.crowdin.DatabaseKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.crowdin.Crowdin.Database =
    app.bradanor.proto.crowdin.DatabaseKt.Dsl._create(app.bradanor.proto.crowdin.Crowdin.Database.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `Database`
 */
@kotlin.jvm.JvmSynthetic
public inline fun app.bradanor.proto.crowdin.Crowdin.Database.copy(block: app.bradanor.proto.crowdin.DatabaseKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.crowdin.Crowdin.Database =
    app.bradanor.proto.crowdin.DatabaseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Checks presence first: for a Database with no authInfo set this yields null, while getAuthInfo
 * alone would return a default AuthInfo.
 */
public val app.bradanor.proto.crowdin.Crowdin.DatabaseOrBuilder.authInfoOrNull: app.bradanor.proto.crowdin.Crowdin.AuthInfo?
  get() = if (hasAuthInfo()) getAuthInfo() else null
