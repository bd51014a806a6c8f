/*
 * Entry points for the BackendInfo DSL: backendInfo starts from an empty builder, copy from this
 * message's builder, and each runs the block and then builds.
 */
@file:JvmName("BackendInfoKtKt")

package app.bradanor.proto

@JvmName("-initializebackendInfo")
inline fun backendInfo(block: BackendInfoKt.Dsl.() -> Unit): Database.BackendInfo =
    BackendInfoKt.Dsl._create(Database.BackendInfo.newBuilder()).apply { block() }._build()

inline fun Database.BackendInfo.copy(block: BackendInfoKt.Dsl.() -> Unit): Database.BackendInfo =
    BackendInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * These readers work on messages and builders alike and return null whenever the matching has
 * method is false.
 */
val Database.BackendInfoOrBuilder.preparedConfigOrNull: BradaNor.Config?
    get() = if (hasPreparedConfig()) preparedConfig else null

val Database.BackendInfoOrBuilder.currentFirmwareOrNull: Database.FirmwareInfo?
    get() = if (hasCurrentFirmware()) currentFirmware else null

val Database.BackendInfoOrBuilder.latestFirmwareOrNull: Database.FirmwareInfo?
    get() = if (hasLatestFirmware()) latestFirmware else null
