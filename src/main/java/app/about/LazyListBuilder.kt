/*
 * Registers the whole item list on a LazyListScope as unkeyed entries, each composed by a
 * LazyItemContent of the same kind. Kinds 0 and 1 expect a one-argument onSelect. Any other kind
 * expects a two-argument one with an OptionValue selection. The branches differ only in those
 * casts, the content-type helper's first argument and the kind passed on.
 */
package app.about

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.lists.ListItemLambda
import app.model.OptionValue

class LazyListBuilder(
    val items: List<Any?>,
    val itemContent: Function5<Any?, Any?, () -> Unit, Composer, Int, Unit>,
    val selected: Any?,
    val onSelect: Function<*>,
    val state: MutableState<Boolean>,
    val flags: Int,
    val kind: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val onSelect = this.onSelect as Function1<*, *>
                val size = items.size
                val contentType = ListItemLambda(1, items)
                val content = LazyItemContent(items, itemContent, selected, onSelect, state, flags, 0)
                // The entry count is items.size and no key function is given, so entries are
                // identified by position.
                scope.items(size, null, contentType, composableLambdaInstance(-632812321, true, content))
            }
            1 -> {
                val onSelect = this.onSelect as Function1<*, *>
                val size = items.size
                val contentType = ListItemLambda(5, items)
                val content = LazyItemContent(items, itemContent, selected, onSelect, state, flags, 1)
                scope.items(size, null, contentType, composableLambdaInstance(-632812321, true, content))
            }
            else -> {
                // Throws ClassCastException when the selection is not an OptionValue, before any
                // entries are added.
                val option = selected as OptionValue
                val onSelect = this.onSelect as Function2<*, *, *>
                val size = items.size
                val contentType = ListItemLambda(7, items)
                val content = LazyItemContent(items, itemContent, option, onSelect, state, flags, 2)
                scope.items(size, null, contentType, composableLambdaInstance(-632812321, true, content))
            }
        }
    }
}
