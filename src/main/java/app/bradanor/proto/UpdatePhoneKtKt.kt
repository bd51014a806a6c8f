package app.bradanor.proto

/**
 * Protobuf type `UpdatePhone`
 */
@kotlin.jvm.JvmName("-initializeupdatePhone")
public inline fun updatePhone(block: app.bradanor.proto.UpdatePhoneKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.UpdatePhone =
    app.bradanor.proto.UpdatePhoneKt.Dsl._create(app.bradanor.proto.BradaNor.UpdatePhone.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `UpdatePhone`
 */
@kotlin.jvm.JvmSynthetic
public inline fun app.bradanor.proto.BradaNor.UpdatePhone.copy(block: app.bradanor.proto.UpdatePhoneKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.BradaNor.UpdatePhone =
    app.bradanor.proto.UpdatePhoneKt.Dsl._create(this.toBuilder()).apply { block() }._build()
