/*
 * Builds and copies the Statistics message, which holds two Int counters, through a Dsl block that
 * edits one builder and builds it once at the end. Reads and writes go to the same builder, so a
 * block can update a counter from its own current value.
 */
package app.bradanor.proto

@kotlin.jvm.JvmName("-initializestatistics")
inline fun statistics(block: app.bradanor.proto.StatisticsKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.Statistics =
    app.bradanor
        .proto.StatisticsKt.Dsl._create(app.bradanor.proto.Database.Statistics.newBuilder())
        .apply { block() }
        ._build()
object StatisticsKt {

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private
    constructor(
            private val _builder: app.bradanor.proto.Database.Statistics.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: app.bradanor.proto.Database.Statistics.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.Database.Statistics = _builder.build()

        // Example: stats.copy { successfulAAStarts += 1 } reads 4 from the copied builder and
        // writes 5, while the original message still holds 4.
        var successfulAAStarts: kotlin.Int
        @JvmName("getSuccessfulAAStarts")
        get() = _builder.getSuccessfulAAStarts()
        @JvmName("setSuccessfulAAStarts")
        set(value) {
            // No bound is checked, so incrementing Int.MAX_VALUE wraps to Int.MIN_VALUE under
            // Kotlin Int arithmetic.
            _builder.setSuccessfulAAStarts(value)
        }
        fun clearSuccessfulAAStarts() {
            _builder.clearSuccessfulAAStarts()
        }

        var startedTroubleshooting: kotlin.Int
        @JvmName("getStartedTroubleshooting")
        get() = _builder.getStartedTroubleshooting()
        @JvmName("setStartedTroubleshooting")
        set(value) {
            _builder.setStartedTroubleshooting(value)
        }
        // Clearing sets the count back to zero in the built message.
        fun clearStartedTroubleshooting() {
            _builder.clearStartedTroubleshooting()
        }
    }
}
@kotlin.jvm.JvmSynthetic
inline fun app.bradanor.proto.Database.Statistics.copy(block: app.bradanor.proto.StatisticsKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.Statistics =
    app.bradanor
        .proto.StatisticsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
