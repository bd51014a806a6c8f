/*
 * Pairs a key of any type with a label, and toString returns only the label, so the key never
 * appears in its text.
 */
package bluetooth

data class Labeled<T>(val key: T, val label: String) {
    override fun toString(): String {
        return label
    }
}
