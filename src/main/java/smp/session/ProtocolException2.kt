/*
 * Exception that carries an integer case code alongside the usual message and cause.
 */
package smp.session

class ProtocolException2 : Exception {
    val case: Int

    constructor(message: String?, case: Int) : super(message) {
        this.case = case
    }

    constructor(case: Int, message: String?, cause: Throwable?) : super(message, cause) {
        this.case = case
    }

    override fun toString(): String {
        // Case 0 prints the bare message, which must be non-null; others keep the default form.
        return when (case) {
            0 -> {
                message!!
            }
            else -> {
                super.toString()
            }
        }
    }
}
