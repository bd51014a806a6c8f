/*
 * Lets Kotlin code assemble a button configuration that holds four Action-typed press fields,
 * where each Action holds one of three choices. Each Dsl class here wraps one mutable message
 * builder and forwards every read, write, clear and presence check straight to it, keeping no
 * state of its own. The inline action, enablePairing, nextPhone and selectPhone functions all
 * follow one order: _create a Dsl over a new builder, run the caller's block on it, then _build
 * once. Inner messages are built first and then assigned as values to an outer Dsl's property.
 */
package app.bradanor.proto

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object ButtonConfigKt {
  /**
   * The DSL marker stops a nested block, such as an action { } lambda, from implicitly reaching
   * this outer Dsl, so writing singlePress = ... inside it does not compile unless qualified.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.BradaNor.ButtonConfig.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.BradaNor.ButtonConfig.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.BradaNor.ButtonConfig = _builder.build()

    /**
     * Reading this message field while it is unset yields the Action default instance, not null.
     * Use hasSinglePress or singlePressOrNull to tell an unset field from an empty Action.
     */
    public var singlePress: app.bradanor.proto.BradaNor.ButtonConfig.Action
      @JvmName("getSinglePress")
      get() = _builder.getSinglePress()
      @JvmName("setSinglePress")
      set(value) {
        _builder.setSinglePress(value)
      }
    /**
     * Afterwards hasSinglePress returns false, and the getter again yields the default instance.
     */
    public fun clearSinglePress() {
      _builder.clearSinglePress()
    }
    /**
     * @return Whether the singlePress field is set.
     */
    public fun hasSinglePress(): kotlin.Boolean {
      return _builder.hasSinglePress()
    }
    /**
     * This is a member extension on Dsl, so it can only be called where a Dsl is the receiver,
     * such as inside the block. Its nullable type reports an unset field as null.
     */
    public val app.bradanor.proto.ButtonConfigKt.Dsl.singlePressOrNull: app.bradanor.proto.BradaNor.ButtonConfig.Action?
      get() = _builder.singlePressOrNull

    public var doublePress: app.bradanor.proto.BradaNor.ButtonConfig.Action
      @JvmName("getDoublePress")
      get() = _builder.getDoublePress()
      @JvmName("setDoublePress")
      set(value) {
        _builder.setDoublePress(value)
      }
    public fun clearDoublePress() {
      _builder.clearDoublePress()
    }
    /**
     * @return Whether the doublePress field is set.
     */
    public fun hasDoublePress(): kotlin.Boolean {
      return _builder.hasDoublePress()
    }
    public val app.bradanor.proto.ButtonConfigKt.Dsl.doublePressOrNull: app.bradanor.proto.BradaNor.ButtonConfig.Action?
      get() = _builder.doublePressOrNull

    /**
     * Works like singlePress: the getter gives the default instance when unset, and hasTriplePress
     * or triplePressOrNull report presence.
     */
    public var triplePress: app.bradanor.proto.BradaNor.ButtonConfig.Action
      @JvmName("getTriplePress")
      get() = _builder.getTriplePress()
      @JvmName("setTriplePress")
      set(value) {
        _builder.setTriplePress(value)
      }
    public fun clearTriplePress() {
      _builder.clearTriplePress()
    }
    /**
     * @return Whether the triplePress field is set.
     */
    public fun hasTriplePress(): kotlin.Boolean {
      return _builder.hasTriplePress()
    }
    public val app.bradanor.proto.ButtonConfigKt.Dsl.triplePressOrNull: app.bradanor.proto.BradaNor.ButtonConfig.Action?
      get() = _builder.triplePressOrNull

    public var longPress: app.bradanor.proto.BradaNor.ButtonConfig.Action
      @JvmName("getLongPress")
      get() = _builder.getLongPress()
      @JvmName("setLongPress")
      set(value) {
        _builder.setLongPress(value)
      }
    public fun clearLongPress() {
      _builder.clearLongPress()
    }
    /**
     * @return Whether the longPress field is set.
     */
    public fun hasLongPress(): kotlin.Boolean {
      return _builder.hasLongPress()
    }
    public val app.bradanor.proto.ButtonConfigKt.Dsl.longPressOrNull: app.bradanor.proto.BradaNor.ButtonConfig.Action?
      get() = _builder.longPressOrNull
  }

  /**
   * Builds an Action to assign to one of the press fields, for example singlePress = action { ...
   * }. The block runs against a fresh builder, so if it sets no choice, actionCase stays
   * ACTION_NOT_SET.
   */
  @kotlin.jvm.JvmName("_initializeaction")
  public inline fun action(block: app.bradanor.proto.ButtonConfigKt.ActionKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.ButtonConfig.Action =
    app.bradanor.proto.ButtonConfigKt.ActionKt.Dsl._create(app.bradanor.proto.BradaNor.ButtonConfig.Action.newBuilder()).apply { block() }._build()

  /**
   * Groups the builder functions and Dsl scopes for Action and for the three message types it can
   * hold.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  public object ActionKt {
    // The EnablePairing Dsl exposes no fields, so the block usually stays empty. enablePairing { }
    // just yields an instance that can be assigned to mark this choice.
    @kotlin.jvm.JvmName("_initializeenablePairing")
    public inline fun enablePairing(block: app.bradanor.proto.ButtonConfigKt.ActionKt.EnablePairingKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.ButtonConfig.Action.EnablePairing =
      app.bradanor.proto.ButtonConfigKt.ActionKt.EnablePairingKt.Dsl._create(app.bradanor.proto.BradaNor.ButtonConfig.Action.EnablePairing.newBuilder()).apply { block() }._build()

    @kotlin.jvm.JvmName("_initializenextPhone")
    public inline fun nextPhone(block: app.bradanor.proto.ButtonConfigKt.ActionKt.NextPhoneKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.ButtonConfig.Action.NextPhone =
      app.bradanor.proto.ButtonConfigKt.ActionKt.NextPhoneKt.Dsl._create(app.bradanor.proto.BradaNor.ButtonConfig.Action.NextPhone.newBuilder()).apply { block() }._build()

    // This is the one choice with data: set macAddress inside the block.
    @kotlin.jvm.JvmName("_initializeselectPhone")
    public inline fun selectPhone(block: app.bradanor.proto.ButtonConfigKt.ActionKt.SelectPhoneKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.ButtonConfig.Action.SelectPhone =
      app.bradanor.proto.ButtonConfigKt.ActionKt.SelectPhoneKt.Dsl._create(app.bradanor.proto.BradaNor.ButtonConfig.Action.SelectPhone.newBuilder()).apply { block() }._build()

    // Action's three properties form a oneof. The builder keeps at most one of them, and
    // actionCase reports which one is set.
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: app.bradanor.proto.BradaNor.ButtonConfig.Action.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: app.bradanor.proto.BradaNor.ButtonConfig.Action.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): app.bradanor.proto.BradaNor.ButtonConfig.Action = _builder.build()

      // Assigning this replaces whichever choice was set before. For example, setting nextPhone
      // and then enablePairing leaves actionCase at ENABLE_PAIRING and hasNextPhone false.
      public var enablePairing: app.bradanor.proto.BradaNor.ButtonConfig.Action.EnablePairing
        @JvmName("getEnablePairing")
        get() = _builder.getEnablePairing()
        @JvmName("setEnablePairing")
        set(value) {
          _builder.setEnablePairing(value)
        }
      public fun clearEnablePairing() {
        _builder.clearEnablePairing()
      }
      /**
       * @return Whether the enablePairing field is set.
       */
      public fun hasEnablePairing(): kotlin.Boolean {
        // Returns true only while enablePairing is the active choice. Because the message has no
        // fields, this is the only way to tell it from unset.
        return _builder.hasEnablePairing()
      }

      public var nextPhone: app.bradanor.proto.BradaNor.ButtonConfig.Action.NextPhone
        @JvmName("getNextPhone")
        get() = _builder.getNextPhone()
        @JvmName("setNextPhone")
        set(value) {
          _builder.setNextPhone(value)
        }
      // Clears this choice only if it is the active one; when another choice is set, that choice
      // is kept.
      public fun clearNextPhone() {
        _builder.clearNextPhone()
      }
      /**
       * @return Whether the nextPhone field is set.
       */
      public fun hasNextPhone(): kotlin.Boolean {
        return _builder.hasNextPhone()
      }

      public var selectPhone: app.bradanor.proto.BradaNor.ButtonConfig.Action.SelectPhone
        @JvmName("getSelectPhone")
        get() = _builder.getSelectPhone()
        @JvmName("setSelectPhone")
        set(value) {
          _builder.setSelectPhone(value)
        }
      public fun clearSelectPhone() {
        _builder.clearSelectPhone()
      }
      /**
       * @return Whether the selectPhone field is set.
       */
      public fun hasSelectPhone(): kotlin.Boolean {
        return _builder.hasSelectPhone()
      }

      // This is read-only. Within this Dsl it changes only through the three setters, their clear
      // methods and clearAction.
      public val actionCase: app.bradanor.proto.BradaNor.ButtonConfig.Action.ActionCase
        @JvmName("getActionCase")
        get() = _builder.getActionCase()
      // Empties whichever choice is set, which returns actionCase to ACTION_NOT_SET.
      public fun clearAction() {
        _builder.clearAction()
      }
    }

    // Has no properties: an EnablePairing is a marker whose presence in an Action is its whole
    // meaning.
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public object EnablePairingKt {
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @com.google.protobuf.kotlin.ProtoDslMarker
      public class Dsl private constructor(
        private val _builder: app.bradanor.proto.BradaNor.ButtonConfig.Action.EnablePairing.Builder
      ) {
        public companion object {
          @kotlin.jvm.JvmSynthetic
          @kotlin.PublishedApi
          internal fun _create(builder: app.bradanor.proto.BradaNor.ButtonConfig.Action.EnablePairing.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.BradaNor.ButtonConfig.Action.EnablePairing = _builder.build()
      }
    }

    // Like EnablePairingKt, this Dsl exposes no fields, and nextPhone { } yields an empty
    // NextPhone.
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public object NextPhoneKt {
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @com.google.protobuf.kotlin.ProtoDslMarker
      public class Dsl private constructor(
        private val _builder: app.bradanor.proto.BradaNor.ButtonConfig.Action.NextPhone.Builder
      ) {
        public companion object {
          @kotlin.jvm.JvmSynthetic
          @kotlin.PublishedApi
          internal fun _create(builder: app.bradanor.proto.BradaNor.ButtonConfig.Action.NextPhone.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.BradaNor.ButtonConfig.Action.NextPhone = _builder.build()
      }
    }

    // Wraps SelectPhone, whose Dsl exposes only macAddress.
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public object SelectPhoneKt {
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @com.google.protobuf.kotlin.ProtoDslMarker
      public class Dsl private constructor(
        private val _builder: app.bradanor.proto.BradaNor.ButtonConfig.Action.SelectPhone.Builder
      ) {
        public companion object {
          @kotlin.jvm.JvmSynthetic
          @kotlin.PublishedApi
          internal fun _create(builder: app.bradanor.proto.BradaNor.ButtonConfig.Action.SelectPhone.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.BradaNor.ButtonConfig.Action.SelectPhone = _builder.build()

        /**
         * This string field tracks presence, so a value that was explicitly assigned can be told
         * apart from one left unset, even when both read the same.
         */
        public var macAddress: kotlin.String
          @JvmName("getMacAddress")
          get() = _builder.getMacAddress()
          @JvmName("setMacAddress")
          set(value) {
            _builder.setMacAddress(value)
          }
        /**
         * Afterwards hasMacAddress returns false, and the getter returns the field default.
         */
        public fun clearMacAddress() {
          _builder.clearMacAddress()
        }
        /**
         * @return Whether the macAddress field is set.
         */
        public fun hasMacAddress(): kotlin.Boolean {
          // Check this before relying on macAddress, because reading an unset field does not fail.
          return _builder.hasMacAddress()
        }
      }
    }
  }
}
