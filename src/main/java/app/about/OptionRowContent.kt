/*
 * Draws two single-row option layouts. One is a full-width radio row with a label, and the other
 * is a dropdown menu item tinted when selected. Both treat the row as selected when item equals
 * selectedItem, route clicks to toggleMenu, and resolve four parameter slots before deciding to
 * skip. A restart scope re-runs each function with bit 0 set.
 */
package app.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.menu.MenuItemLambda

object OptionRowContent {

    /**
     * Builds the row node by hand, setting measure policy, composition locals, key hash and
     * modifier on a ComposeUiNode. It then emits the radio button, spacer and label as that node's
     * children.
     */
    fun OptionRow(
        item: Any?,
        selectedItem: Any?,
        itemContent: (Any?) -> AnnotatedString,
        toggleMenu: () -> Unit,
        composer: Composer,
        changedFlags: Int
    ) {
        composer.startRestartGroup(530558905)
        var changed = changedFlags
        // Slot 0 is resolved only when the caller left bits 2 and 4 clear. Bit 8 chooses
        // changedInstance, which compares by identity, over changed, which uses equals.
        if (changedFlags and 6 == 0) {
            changed = (if (changedFlags and 8 == 0) {
                composer.changed(item)
            } else {
                composer.changedInstance(item)
            }).let { if (it) 4 else 2 } or changedFlags
        }
        if (changedFlags and 48 == 0) {
            changed = (if (changedFlags and 64 == 0) {
                composer.changed(selectedItem)
            } else {
                composer.changedInstance(selectedItem)
            }).let { if (it) 32 else 16 } or changed
        }
        if (changedFlags and 384 == 0) {
            changed = changed or (if (composer.changedInstance(itemContent)) 256 else 128)
        }
        if (changedFlags and 3072 == 0) {
            changed = (if (composer.changedInstance(toggleMenu)) 2048 else 1024) or changed
        }
        // 1171 covers bit 0 and the same-bit of slots 0 to 3. Only 1170, where all four are
        // unchanged and recomposition is not forced, skips.
        if (composer.shouldExecute(changed and 1171 != 1170, changed and 1)) {
            val isSelected = item == selectedItem
            val spacing = 24.dp
            // The row is at least 48dp tall and selectable with a radio role. Its 24dp horizontal
            // and 8dp vertical padding sit inside the click area because padding follows
            // selectable.
            val rowModifier = Modifier.fillMaxWidth()
                .heightIn(min = 48.dp)
                .selectable(selected = isSelected, role = Role.RadioButton, onClick = toggleMenu)
                .padding(horizontal = spacing, vertical = 8.dp)
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = materializeModifier(composer, rowModifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insert or when it differs from the remembered value, so a
            // reused node with the same hash is left alone.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The radio button receives no click handler, leaving the row's selectable modifier as
            // the click target.
            RadioButton(isSelected, null, false, null, composer, 48)
            Spacer(composer, Modifier.width(spacing))
            Text(
                itemContent.invoke(item), null, (composer.consume(LocalColorScheme) as ColorScheme).onSurface,
                0L, 0L, 0L, 0, false, 0, 0, null, null,
                (composer.consume(LocalTypography) as Typography).bodyLarge, composer, 0, 131066
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // Re-invokes with bit 0 set, so a restart always runs the body instead of skipping.
        composer.endRestartGroup()?.updateScope { nextComposer, _ ->
            OptionRow(item, selectedItem, itemContent, toggleMenu, nextComposer, changedFlags or 1)
        }
    }

    /**
     * Renders the option as a DropdownMenuItem whose content is a remembered MenuItemLambda built
     * from itemContent and item. Its background is the primary color only when item equals
     * selectedItem.
     */
    fun SelectedOptionRow(
        item: Any?,
        selectedItem: Any?,
        itemContent: (Any?) -> AnnotatedString,
        toggleMenu: () -> Unit,
        composer: Composer,
        changedFlags: Int
    ) {
        composer.startRestartGroup(657849601)
        var changed = changedFlags
        if (changedFlags and 6 == 0) {
            changed = (if (changedFlags and 8 == 0) {
                composer.changed(item)
            } else {
                composer.changedInstance(item)
            }).let { if (it) 4 else 2 } or changedFlags
        }
        if (changedFlags and 48 == 0) {
            changed = (if (changedFlags and 64 == 0) {
                composer.changed(selectedItem)
            } else {
                composer.changedInstance(selectedItem)
            }).let { if (it) 32 else 16 } or changed
        }
        if (changedFlags and 384 == 0) {
            changed = changed or (if (composer.changedInstance(itemContent)) 256 else 128)
        }
        if (changedFlags and 3072 == 0) {
            changed = (if (composer.changedInstance(toggleMenu)) 2048 else 1024) or changed
        }
        if (composer.shouldExecute(changed and 1171 != 1170, changed and 1)) {
            val rowContent = rememberComposableLambda(1744200497, true, MenuItemLambda(6, itemContent, item), composer)
            val tint: Color
            if (item == selectedItem) {
                // Each branch opens its own group key, so a change in selection swaps groups
                // rather than sharing slots across branches.
                composer.startReplaceableGroup(833287539)
                tint = (composer.consume(LocalColorScheme) as ColorScheme).primary
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(833289132)
                composer.endReplaceableGroup()
                tint = Color.Unspecified
            }
            val shape = RectangleShape
            // Shifting right by 6 and masking 112 moves toggleMenu's slot-3 bits into slot 1, the
            // callee's onClick; a changed toggleMenu (2048) becomes 32.
            DropdownMenuItem(
                rowContent, toggleMenu, Modifier.background(tint, shape), false,
                MenuDefaults.itemColors(composer), null, composer, changed shr 6 and 112 or 6
            )
        } else {
            composer.skipToGroupEnd()
        }
        composer.endRestartGroup()?.updateScope { nextComposer, _ ->
            SelectedOptionRow(item, selectedItem, itemContent, toggleMenu, nextComposer, changedFlags or 1)
        }
    }
}
