/*
 * Builds EmptyRequest messages through the same builder-block pattern. Its Dsl exposes no fields,
 * so a block can't set anything and the result carries no set fields.
 */
package app.bradanor.proto

/**
 * Usually called with an empty block, as emptyRequest {}, since there is nothing for the block to
 * set.
 */
@kotlin.jvm.JvmName("-initializeemptyRequest")
public inline fun emptyRequest(block: app.bradanor.proto.EmptyRequestKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.EmptyRequest =
  app.bradanor.proto.EmptyRequestKt.Dsl._create(app.bradanor.proto.BradaNor.EmptyRequest.newBuilder()).apply { block() }._build()
public object EmptyRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.BradaNor.EmptyRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.BradaNor.EmptyRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.BradaNor.EmptyRequest = _builder.build()
  }
}
/**
 * Carries over whatever the receiver holds through toBuilder. With no settable fields, the block
 * can't change it.
 */
@kotlin.jvm.JvmSynthetic
public inline fun app.bradanor.proto.BradaNor.EmptyRequest.copy(block: app.bradanor.proto.EmptyRequestKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.EmptyRequest =
  app.bradanor.proto.EmptyRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
