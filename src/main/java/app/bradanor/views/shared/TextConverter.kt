package app.bradanor.views.shared

import app.bradanor.util.toIntOr0

/**
 * Pairs a parse (from) with a format (to) for values held as strings.
 */
interface TextConverter<T> {
    fun from(value: String): T
    fun to(value: T): String
}

/**
 * Passes the text through unchanged.
 */
object NoopConverter : TextConverter<String> {
    override fun from(value: String): String = value
    override fun to(value: String): String = value
}

/**
 * Text that is not a whole number reads as 0.
 */
object NumberConverter : TextConverter<Int> {
    override fun from(value: String): Int = value.toIntOr0()
    override fun to(value: Int): String = value.toString()
}
