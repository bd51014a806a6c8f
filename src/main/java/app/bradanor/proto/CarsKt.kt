/*
 * Lets Kotlin code fill the repeated cars field of a Cars message, whose entries are CarInfo
 * messages, through a builder-style block. The cars and copy functions in CarsKtKt pass Dsl either
 * a fresh Cars builder or a toBuilder() copy via _create. They then run the block and call _build
 * to get the finished message. Every list edit made in the block goes straight to that one
 * builder.
 */
package app.bradanor.proto

public object CarsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.BradaNor.Cars.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.BradaNor.Cars.Builder): Dsl = Dsl(builder)
    }

    /**
     * The result holds every add, set and clear made on the builder so far. When copy supplied a
     * toBuilder() copy, the source message stays as it was.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.BradaNor.Cars = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class CarsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * A new DslList wrapper is made on each access. Since add, addAll, set and clear are
      * extensions on DslList typed with CarsProxy, they apply only to this list and not to other
      * fields' lists.
      */
     public val cars: com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getCarsList()
      )
    /**
     * @param value The cars to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addCars")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.add(value: app.bradanor.proto.BradaNor.CarInfo) {
      _builder.addCars(value)
    }
    /**
     * @param value The cars to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignCars")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.plusAssign(value: app.bradanor.proto.BradaNor.CarInfo) {
      add(value)
    }
    /**
     * @param values The cars to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllCars")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.addAll(values: kotlin.collections.Iterable<app.bradanor.proto.BradaNor.CarInfo>) {
      _builder.addAllCars(values)
    }
    /**
     * @param values The cars to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllCars")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.plusAssign(values: kotlin.collections.Iterable<app.bradanor.proto.BradaNor.CarInfo>) {
      // When given an Iterable, += picks this overload and appends all values in iteration order.
      // An empty Iterable leaves the list unchanged.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The cars to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setCars")
    public operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.set(index: kotlin.Int, value: app.bradanor.proto.BradaNor.CarInfo) {
      _builder.setCars(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearCars")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.clear() {
      _builder.clearCars()
    }
  }
}
