/*
 * Supplies a column body in one of two forms fixed at construction. The list constructor sets kind
 * 0, and invoke then composes the shared row content once per item with a remembered
 * MenuSelectAction. The other constructor sets kind 1 and wraps a TroubleshootingContent in a
 * Sections.section. The untyped fields hold different types per kind and are cast back in invoke,
 * so each constructor pairs only with the branch that reads it.
 */
package app.about

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import app.actions.MenuSelectAction
import app.common.Sections
import app.options.OptionSelection
import app.options.OptionSet
import app.state.ScreenState

class MenuContentLambda : Function3<ColumnScope, Composer, Int, Unit> {
    val kind: Int
    val flags: Int
    /**
     * Holds the item list in kind 0 and the ScreenState in kind 1. Likewise, itemContent holds the
     * row content or an OptionSet, and selected holds the selection value or an OptionSelection.
     */
    val items: Any?
    val itemContent: Any?
    val onSelect: (Any?) -> Unit
    val selected: Any?
    val state: MutableState<Boolean>

    constructor(
        flags: Int,
        screenState: ScreenState,
        optionSet: OptionSet,
        onSelect: (Any?) -> Unit,
        selection: OptionSelection,
        state: MutableState<Boolean>,
    ) {
        kind = 1
        this.flags = flags
        items = screenState
        itemContent = optionSet
        this.onSelect = onSelect
        selected = selection
        this.state = state
    }

    constructor(
        items: List<Any?>,
        itemContent: Function5<Any?, Any?, () -> Unit, Composer, Int, Unit>,
        selected: Any?,
        onSelect: (Any?) -> Unit,
        state: MutableState<Boolean>,
        flags: Int,
    ) {
        kind = 0
        this.items = items
        this.itemContent = itemContent
        this.selected = selected
        this.onSelect = onSelect
        this.state = state
        this.flags = flags
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                val list = items as List<*>
                val content = itemContent as Function5<Any?, Any?, () -> Unit, Composer, Int, Unit>
                // Masks bit 16 (slot 1 same) and bit 0, so the body is skipped only when
                // changedFlags carries 16 and recomposition is not forced.
                if (composer.shouldExecute(changedFlags and 17 != 16, changedFlags and 1)) {
                    for (item in list) {
                        val onSelect = this.onSelect
                        val changed = composer.changed(onSelect) or composer.changedInstance(item) or composer.changed(state)
                        // Each iteration reads and writes the next remembered slot in order, so a
                        // cached action belongs to its item's position in the list.
                        var itemAction = composer.rememberedValue()
                        if (changed || itemAction == Composer.Empty) {
                            itemAction = MenuSelectAction(onSelect, item, state, 2)
                            composer.updateRememberedValue(itemAction)
                        }
                        // Same bit-8 forwarding as the lazy list rows: 8 for the item slot and 64
                        // for the selection slot.
                        val selectionFlags = flags and 8
                        content.invoke(item, selected, itemAction as () -> Unit, composer, selectionFlags or (selectionFlags shl 3))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val screenState = items as ScreenState
                val optionSet = itemContent as OptionSet
                val selection = selected as OptionSelection
                if (composer.shouldExecute(changedFlags and 17 != 16, changedFlags and 1)) {
                    Sections.section(
                        null,
                        rememberComposableLambda(
                            2094934521, true,
                            TroubleshootingContent(flags, screenState, optionSet, onSelect, selection, state), composer
                        ),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
