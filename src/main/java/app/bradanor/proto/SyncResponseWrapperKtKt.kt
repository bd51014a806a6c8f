/*
 * Entry points for the SyncResponseWrapper DSL. syncResponseWrapper builds from an empty builder.
 * copy starts from this message's values through toBuilder, so untouched fields carry over.
 * deviceInfoOrNull yields null, rather than a default SyncResponse, when deviceInfo was never set.
 */
package app.bradanor.proto

@kotlin.jvm.JvmName("_initializesyncResponseWrapper")
@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public inline fun syncResponseWrapper(block: app.bradanor.proto.SyncResponseWrapperKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.SyncResponseWrapper =
  app.bradanor.proto.SyncResponseWrapperKt.Dsl._create(app.bradanor.proto.Database.SyncResponseWrapper.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public inline fun app.bradanor.proto.Database.SyncResponseWrapper.copy(block: app.bradanor.proto.SyncResponseWrapperKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.SyncResponseWrapper =
  app.bradanor.proto.SyncResponseWrapperKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public val app.bradanor.proto.Database.SyncResponseWrapperOrBuilder.deviceInfoOrNull: app.bradanor.proto.BradaNor.SyncResponse?
  get() = if (hasDeviceInfo()) getDeviceInfo() else null
