/*
 * Wraps one text string as a value; toString labels it Value.
 */
package app.resources

internal data class TextValue(val text: String) {
    override fun toString(): String = "Value(text=$text)"
}
