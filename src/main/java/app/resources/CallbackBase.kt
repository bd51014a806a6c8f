/*
 * Abstract zero-argument callback type returning Any?; ARITY records its zero parameters.
 */
package app.resources

abstract class CallbackBase protected constructor() :
    kotlin.jvm.internal.j_2(0, null, null, null, 0), () -> Any? {

    companion object {
        const val ARITY = 0
    }
}
