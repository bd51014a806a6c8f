/*
 * Shows a settings row whose value text comes from labelProvider. Its dialog content is a
 * FilterDropdownContent built from the same items, filter, change callback, label function and
 * selection.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.ValueContent
import app.settings.SettingsEntry

/**
 * The two null arguments and the enabled flag go to DialogSettingItem unchanged, and
 * supportingText may be null.
 */
@Composable
fun FilterDropdown(
    label: SettingsEntry, onValueChange: (Any?) -> Unit, items: List<Any?>, modifier: Modifier = Modifier,
    selectedValue: Any?, enabled: Boolean = true, supportingText: Int?, labelProvider: (Any?) -> String,
    filterValues: (Any?, String) -> Boolean
) {
    // The item is laid out with the modifier argument
    DialogSettingItem(
        StaticContent(8),
        modifier,
        ValueContent(supportingText, label, labelProvider, 14),
        enabled,
        null,
        null,
        FilterDropdownContent(items, filterValues, onValueChange, labelProvider, selectedValue)
    )
}
