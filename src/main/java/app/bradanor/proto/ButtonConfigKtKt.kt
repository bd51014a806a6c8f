/*
 * Provides Kotlin DSL entry points for ButtonConfig protobuf messages and their nested Action
 * types. buttonConfig starts from an empty builder, while each copy starts from toBuilder() of an
 * existing message, so fields the block leaves alone keep their values. Every function wraps the
 * builder in the matching Dsl, runs the block against it, and then calls _build. The OrNull
 * properties check the has-method before reading, so an unset message field gives null instead of
 * the default instance the plain getter would return.
 */
package app.bradanor.proto

/**
 * Construct a [BradaNor.ButtonConfig] using a DSL type.
 *
 * @param block A lambda to configure the [ButtonConfigKt.Dsl].
 */
@kotlin.jvm.JvmName("-initializebuttonConfig")
public inline fun buttonConfig(block: ButtonConfigKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.ButtonConfig =
  ButtonConfigKt.Dsl._create(app.bradanor.proto.BradaNor.ButtonConfig.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this [BradaNor.ButtonConfig] instance and allows to modify
 * some of its fields.
 *
 * ```
 * val copy: BradaNor.ButtonConfig = original.copy {
 *   field = newValue
 * }
 * ```
 *
 * @param block A lambda to modify some properties of [ButtonConfigKt.Dsl].
 * @return A new instance with some or all fields updated by the `block`.
 */
public inline fun app.bradanor.proto.BradaNor.ButtonConfig.copy(block: ButtonConfigKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.ButtonConfig =
  ButtonConfigKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Same pattern as ButtonConfig.copy, one level down: the receiver is immutable, so the result is a
 * separate Action with the block's changes applied.
 */
public inline fun app.bradanor.proto.BradaNor.ButtonConfig.Action.copy(block: ButtonConfigKt.ActionKt.Dsl.() -> Unit):
    app.bradanor.proto.BradaNor.ButtonConfig.Action =
  ButtonConfigKt.ActionKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Copies an EnablePairing through its own nested Dsl; the two deeper copy functions below follow
 * the same shape.
 */
public inline fun app.bradanor.proto.BradaNor.ButtonConfig.Action.EnablePairing.copy(block:
    ButtonConfigKt.ActionKt.EnablePairingKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.ButtonConfig.Action.EnablePairing =
  ButtonConfigKt.ActionKt.EnablePairingKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public inline fun app.bradanor.proto.BradaNor.ButtonConfig.Action.NextPhone.copy(block:
    ButtonConfigKt.ActionKt.NextPhoneKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.ButtonConfig.Action.NextPhone =
  ButtonConfigKt.ActionKt.NextPhoneKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public inline fun app.bradanor.proto.BradaNor.ButtonConfig.Action.SelectPhone.copy(block:
    ButtonConfigKt.ActionKt.SelectPhoneKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.ButtonConfig.Action.SelectPhone =
  ButtonConfigKt.ActionKt.SelectPhoneKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Declared on ButtonConfigOrBuilder, so it works on a built message and on a builder. For example,
 * a config with only doublePress set gives null here and a value from doublePressOrNull.
 */
public val app.bradanor.proto.BradaNor.ButtonConfigOrBuilder.singlePressOrNull: app.bradanor.proto.BradaNor.ButtonConfig.Action?
  get() = if (hasSinglePress()) {
    getSinglePress()
  } else {
    null
  }

public val app.bradanor.proto.BradaNor.ButtonConfigOrBuilder.doublePressOrNull: app.bradanor.proto.BradaNor.ButtonConfig.Action?
  get() = if (hasDoublePress()) {
    getDoublePress()
  } else {
    null
  }

public val app.bradanor.proto.BradaNor.ButtonConfigOrBuilder.triplePressOrNull: app.bradanor.proto.BradaNor.ButtonConfig.Action?
  get() = if (hasTriplePress()) {
    getTriplePress()
  } else {
    null
  }

public val app.bradanor.proto.BradaNor.ButtonConfigOrBuilder.longPressOrNull: app.bradanor.proto.BradaNor.ButtonConfig.Action?
  get() = if (hasLongPress()) {
    getLongPress()
  } else {
    null
  }

/**
 * These three Action properties use the same has-then-get check. Code can use ?. or let on the
 * result instead of calling the has-method itself.
 */
public val app.bradanor.proto.BradaNor.ButtonConfig.ActionOrBuilder.enablePairingOrNull:
    app.bradanor.proto.BradaNor.ButtonConfig.Action.EnablePairing?
  get() = if (hasEnablePairing()) {
    getEnablePairing()
  } else {
    null
  }

public val app.bradanor.proto.BradaNor.ButtonConfig.ActionOrBuilder.nextPhoneOrNull:
    app.bradanor.proto.BradaNor.ButtonConfig.Action.NextPhone?
  get() = if (hasNextPhone()) {
    getNextPhone()
  } else {
    null
  }

public val app.bradanor.proto.BradaNor.ButtonConfig.ActionOrBuilder.selectPhoneOrNull:
    app.bradanor.proto.BradaNor.ButtonConfig.Action.SelectPhone?
  get() = if (hasSelectPhone()) {
    getSelectPhone()
  } else {
    null
  }
