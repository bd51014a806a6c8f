/*
 * Turns a per-item key function into an index-based one by passing items[index] to key, and an
 * index outside items throws.
 */
package app.bradanor.views.main.settings

class AppLogItemsDefault2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
