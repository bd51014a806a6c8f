/*
 * Lets Kotlin code fill the repeated pairings field of a CarplayPairings message through a
 * builder-style block. Dsl wraps one CarplayPairings.Builder. The inline carplayPairings and copy
 * functions create the Dsl through _create, run the caller's block on it and finish with _build.
 * Each list edit made inside the block is forwarded to that builder straight away, in the order
 * the block makes it.
 */
package app.bradanor.proto

public object CarplayPairingsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.BradaNor.CarplayPairings.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.BradaNor.CarplayPairings.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.BradaNor.CarplayPairings = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class PairingsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list in a new DslList. Changes go through the
      * extension functions below rather than through the list itself. Because those functions take
      * the PairingsProxy type parameter, they resolve only for this field's list.
      */
     public val pairings: com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarplayPairing, PairingsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getPairingsList()
      )
    /**
     * @param value The pairings to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addPairings")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarplayPairing, PairingsProxy>.add(value: app.bradanor.proto.BradaNor.CarplayPairing) {
      _builder.addPairings(value)
    }
    /**
     * @param value The pairings to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignPairings")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarplayPairing, PairingsProxy>.plusAssign(value: app.bradanor.proto.BradaNor.CarplayPairing) {
      add(value)
    }
    /**
     * @param values The pairings to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllPairings")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarplayPairing, PairingsProxy>.addAll(values: kotlin.collections.Iterable<app.bradanor.proto.BradaNor.CarplayPairing>) {
      _builder.addAllPairings(values)
    }
    /**
     * @param values The pairings to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllPairings")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarplayPairing, PairingsProxy>.plusAssign(values: kotlin.collections.Iterable<app.bradanor.proto.BradaNor.CarplayPairing>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The pairings to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setPairings")
    public operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarplayPairing, PairingsProxy>.set(index: kotlin.Int, value: app.bradanor.proto.BradaNor.CarplayPairing) {
      // Replaces an existing entry in the builder. The index must already be in the list, from 0
      // to size minus 1, so set cannot be used to append.
      _builder.setPairings(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearPairings")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarplayPairing, PairingsProxy>.clear() {
      _builder.clearPairings()
    }
  }
}
