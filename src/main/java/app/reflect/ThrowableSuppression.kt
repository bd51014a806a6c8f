package app.reflect

import java.lang.reflect.Method

/**
 * Reflective lookup of the suppressed-exception methods of [Throwable].
 */
abstract class ThrowableSuppression {
    /**
     * Both lookups run once, when the companion is initialised.
     */
    companion object {
        /**
         * `Throwable::addSuppressed` method, or null if not available.
         */
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .firstNotNullOfOrNull { method ->
                method.takeIf {
                    // Only the overload taking a single Throwable matches. The value is null if
                    // there is none.
                    it.name == "addSuppressed" &&
                            it.parameterTypes.singleOrNull() == Throwable::class.java
                }
            }

        init {
            // `Throwable::getSuppressed` is looked up, but the result is not kept
            for (method in Throwable::class.java.methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
