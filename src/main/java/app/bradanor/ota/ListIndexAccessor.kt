package app.bradanor.ota

internal class ListIndexAccessor(private val kind: Int, private val items: List<*>) {
    // Only reads the item; no value is given back.
    operator fun invoke(index: Int): Any? {
        // An index outside the list still throws IndexOutOfBoundsException.
        items[index]
        return null
    }
}
