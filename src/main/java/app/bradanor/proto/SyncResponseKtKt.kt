/*
 * Supplies the entry points of the SyncResponse DSL and null-returning readers for its message
 * fields. syncResponse starts from an empty builder, copy starts from an existing message, and
 * both run the block on a Dsl before building.
 */
package app.bradanor.proto

@kotlin.jvm.JvmName("_initializesyncResponse")
@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public inline fun syncResponse(block: app.bradanor.proto.SyncResponseKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.SyncResponse =
  app.bradanor.proto.SyncResponseKt.Dsl._create(app.bradanor.proto.BradaNor.SyncResponse.newBuilder()).apply { block() }._build()
/**
 * toBuilder starts from this message's values, so fields the block leaves alone carry over, and
 * the receiver message stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public inline fun app.bradanor.proto.BradaNor.SyncResponse.copy(block: app.bradanor.proto.SyncResponseKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.SyncResponse =
  app.bradanor.proto.SyncResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on messages and builders alike. Example: config never set gives null here, where
 * getConfig() gives the default instance.
 */
public val app.bradanor.proto.BradaNor.SyncResponseOrBuilder.configOrNull: app.bradanor.proto.BradaNor.Config?
  get() = if (hasConfig()) getConfig() else null

public val app.bradanor.proto.BradaNor.SyncResponseOrBuilder.wifiStateOrNull: app.bradanor.proto.BradaNor.WifiState?
  get() = if (hasWifiState()) getWifiState() else null

public val app.bradanor.proto.BradaNor.SyncResponseOrBuilder.certificateInfoOrNull: app.bradanor.proto.BradaNor.CertificateInfo?
  get() = if (hasCertificateInfo()) getCertificateInfo() else null
