package app.bradanor.views.shared

/**
 * Pairs a parse (from) with a format (to) for values held as strings.
 */
interface TextConverter<T> {
    fun from(value: String): T
    fun to(value: T): String
}
