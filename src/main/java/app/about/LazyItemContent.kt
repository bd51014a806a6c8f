/*
 * Composes one lazy-list entry per index. It looks up the item, remembers a click action bound to
 * that item, and calls the shared row content with the item, the selection and that action. Kind
 * picks the group key, the selection cast and the action type.
 */
package app.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.lists.ItemClickAction
import app.model.OptionValue

class LazyItemContent(
    val items: List<Any?>,
    val itemContent: Function5<Any?, Any?, () -> Unit, Composer, Int, Unit>,
    val selected: Any?,
    val onSelect: Function<*>,
    val state: MutableState<Boolean>,
    val flags: Int,
    val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, changedFlags: Int) {
        var changed: Int
        if (changedFlags and 6 == 0) {
            changed = (if (composer.changed(lazyItem)) 4 else 2) or changedFlags
        } else {
            changed = changedFlags
        }
        if (changedFlags and 48 == 0) {
            changed = changed or (if (composer.changed(index)) 32 else 16)
        }
        // Masks the same-bits of scope (2) and index (16), 128 from the caller and bit 0, so the
        // entry is skipped only when all read same and no recomposition is forced.
        if (composer.shouldExecute(changed and 147 != 146, changed and 1)) {
            val item = items[index]
            composer.startReplaceableGroup(
                when (kind) {
                    0 -> 1473452245
                    1 -> 490472445
                    else -> 1433786843
                }
            )
            val itemSelected: Any? = when (kind) {
                0, 1 -> selected
                else -> selected as OptionValue
            }
            val onSelect = this.onSelect
            // The action is rebuilt only when the callback, the item instance or the state holder
            // changes, so otherwise the row receives the same lambda.
            val changedAny = composer.changed(onSelect) or composer.changedInstance(item) or composer.changed(state)
            var onSelectLambda = composer.rememberedValue()
            if (changedAny || onSelectLambda == Composer.Empty) {
                onSelectLambda = when (kind) {
                    0 -> SelectOptionAction(onSelect as (Any?) -> Unit, item, state, 0)
                    1 -> SelectOptionAction(onSelect as (Any?) -> Unit, item, state, 1)
                    else -> ItemClickAction(onSelect as Function2<*, *, *>, item, state)
                }
                composer.updateRememberedValue(onSelectLambda)
            }
            // Bit 8 of flags is copied into slot 0 as 8 and slot 1 as 64. Flags 8 thus yields 72,
            // and the callee compares both item and selection by instance.
            val selectionFlags = flags and 8
            itemContent.invoke(item, itemSelected, onSelectLambda as () -> Unit, composer, selectionFlags or (selectionFlags shl 3))
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
