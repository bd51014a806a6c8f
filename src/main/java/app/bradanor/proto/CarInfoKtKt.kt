package app.bradanor.proto

/**
 * Construct a [BradaNor.CarInfo] using a DSL type.
 *
 * @param block A lambda to configure the [CarInfoKt.Dsl].
 */
@kotlin.jvm.JvmName("-initializecarInfo")
public inline fun carInfo(block: CarInfoKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.CarInfo =
  CarInfoKt.Dsl._create(app.bradanor.proto.BradaNor.CarInfo.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this [BradaNor.CarInfo] instance and allows to modify
 * some of its fields.
 *
 * ```
 * val copy: BradaNor.CarInfo = original.copy {
 *   field = newValue
 * }
 * ```
 *
 * @param block A lambda to modify some properties of [CarInfoKt.Dsl].
 * @return A new instance with some or all fields updated by the `block`.
 */
public inline fun app.bradanor.proto.BradaNor.CarInfo.copy(block: CarInfoKt.Dsl.() -> Unit): app.bradanor.proto.BradaNor.CarInfo =
  CarInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
