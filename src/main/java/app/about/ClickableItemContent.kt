/*
 * Renders one selectable row for an item. It records which of the item, the selection and the
 * click callback changed, skips when none did, and otherwise hands them to one of three row
 * layouts picked by kind.
 */
package app.about

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import app.ui2.MessageLayout

class ClickableItemContent(
    val content: (Any?) -> AnnotatedString,
    val kind: Int,
) : Function5<Any?, Any?, () -> Unit, Composer, Int, Unit> {
    override fun invoke(
        item: Any?,
        selected: Any?,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        var dirty: Int
        // Slots the caller left unknown ask the composer, where bit 8 switches to identity
        // comparison; the answer becomes 4 for changed or 2 for same.
        if (changed and 6 == 0) {
            dirty = (if (changed and 8 == 0) composer.changed(item) else composer.changedInstance(item))
                .let { if (it) 4 else 2 } or changed
        } else {
            dirty = changed
        }
        if (changed and 48 == 0) {
            dirty = dirty or (if (if (changed and 64 == 0) composer.changed(selected) else composer.changedInstance(selected)) 32 else 16)
        }
        if (changed and 384 == 0) {
            dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
        }
        // With item, selection and click all reported same (2|16|128) plus 1024 from the caller,
        // dirty masks to 1170 and the body is skipped unless bit 0 forces it.
        if (composer.shouldExecute(dirty and 1171 != 1170, dirty and 1)) {
            // Item and selection flags stay in place, the click flags move up one slot past the label.
            val forwarded = (dirty and 14) or 24576 or (dirty and 112) or (dirty shl 3 and 7168)
            when (kind) {
                0 -> OptionRowContent.OptionRow(item, selected, content, onClick, composer, forwarded)
                1 -> OptionRowContent.SelectedOptionRow(item, selected, content, onClick, composer, forwarded)
                else -> MessageLayout.showMessageLayout(item, selected, content, onClick, composer, forwarded)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
