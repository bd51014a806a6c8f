/*
 * A single shared function that ignores its argument and always returns null.
 */
package app.bradanor.views.main.settings

object AppLogItemsDefault1 : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
