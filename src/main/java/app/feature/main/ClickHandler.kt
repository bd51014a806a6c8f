/*
 * Submits the current selection by mode: modes 0 and 1 pass the selected catalog item to sendMeta,
 * and any other mode starts the selected profile in a coroutine on the view model's scope, each
 * with a SettingsAction built on the navigator.
 */
package app.feature.main

import app.model.CatalogItem
import app.model.ProfileItem
import app.nav.AppNavigator
import app.nav.SettingsAction
import app.settings.CarSettingsViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Submits the selected item; the view-model call depends on the mode.
 */
class ClickHandler(
    private val viewModel: CarSettingsViewModel,
    private val selectedItem: MutableState<Any?>,
    private val navigator: AppNavigator,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Here and below, the cast and !! throw if the selection is null or of the other item
            // type; PaddedContent enables its button only when a selection exists.
            0 -> viewModel.sendMeta((selectedItem.value as CatalogItem?)!!, false, SettingsAction(navigator, 19))
            1 -> viewModel.sendMeta((selectedItem.value as CatalogItem?)!!, false, SettingsAction(navigator, 20))
            else -> {
                val value = (selectedItem.value as ProfileItem?)!!
                val onDone = SettingsAction(navigator, 21)
                viewModel.viewModelScope.launch { viewModel.start(value, onDone) }
            }
        }
    }
}
