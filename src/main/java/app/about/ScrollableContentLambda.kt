/*
 * Composes a full-width lazy column and remembers a LazyListBuilder that fills it with the given
 * items. Kind 0 builds the modifier with a composed VerticalScrollbarFactory over the remembered
 * list state. Any other kind passes that state to ScrollModifiers.withScrollbar, and the builder's
 * kind collapses to 0 or 1 to match.
 */
package app.about

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.common.ScrollModifiers
import app.scrollbar.VerticalScrollbarFactory

class ScrollableContentLambda(
    val items: List<Any?>,
    val itemContent: Function5<Any?, Any?, () -> Unit, Composer, Int, Unit>,
    val selected: Any?,
    val onSelect: (Any?) -> Unit,
    val state: MutableState<Boolean>,
    val flags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Skips only when bit 2 (slot 0 same) is set and bit 0 is clear.
        if (composer.shouldExecute(changedFlags and 3 != 2, changedFlags and 1)) {
            val listState = rememberLazyListState(composer)
            val modifier = if (kind == 0) {
                Modifier.fillMaxWidth().composed(factory = VerticalScrollbarFactory(listState))
            } else {
                ScrollModifiers.withScrollbar(Modifier.fillMaxWidth(), listState)
            }
            // Items and selection are compared by instance, and the callbacks and state by equals.
            // Any change rebuilds the builder, so the lazy column receives new list content.
            val changed = composer.changedInstance(items) or composer.changed(itemContent) or
                composer.changedInstance(selected) or composer.changed(onSelect) or composer.changed(state)
            var listContent = composer.rememberedValue()
            if (changed || listContent == Composer.Empty) {
                val builder = LazyListBuilder(items, itemContent, selected, onSelect, state, flags, if (kind == 0) 0 else 1)
                composer.updateRememberedValue(builder)
                listContent = builder
            }
            LazyColumn(
                0, 508, null, null, null, null, listState, composer,
                listContent as (LazyListScope) -> Unit, null, modifier, false
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
