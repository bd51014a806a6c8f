/*
 * Lays out the screen body inside the scaffold padding and picks its layout by mode: a lazy list
 * for modes 0 and 1, or a scrollable column of profiles for any other mode. Either layout gets a
 * floating scroll-down button, and a submit button is pinned to the bottom. The selection lives in
 * the shared selectedItem state; SelectableOption clicks write it, and ClickHandler reads it when
 * the button is pressed. The caller must pass a LazyListState as scrollableState for modes 0 and 1
 * and a ScrollState otherwise, or the casts below throw.
 */
package app.feature.main

import app.nav.AppNavigator
import app.settings.CarSettingsViewModel
import app.settings.MainState
import app.ui.PrimaryButton
import app.ui.SelectableOption
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scaffold content: the list for the current mode, an optional scroll button and the submit button.
 */
class PaddedContent(
    private val snackbarHostState: SnackbarHostState,
    private val uiState: State<MainState>,
    private val scrollableState: ScrollableState,
    private val scope: CoroutineScope,
    private val actions: CarSettingsViewModel,
    private val navigator: AppNavigator,
    private val selectedItem: MutableState<Any?>,
    private val showScrollButton: State<Boolean>,
    private val mode: Int
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The snackbar held in the state is shown through the given host on every composition.
        uiState.value.snackbar.Show(snackbarHostState)
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            if (mode == 0 || mode == 1) {
                // Throws ClassCastException if the caller passed another kind of ScrollableState
                // for this mode.
                val listState = scrollableState as LazyListState
                // Kept across recompositions and recreated only when the uiState object changes;
                // the builder reads the latest values through that State each time the list
                // content runs.
                val listContent = remember(uiState) { LazyListBuilder(uiState, selectedItem, mode) }
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = listContent
                )
                // The button scrolls via ScrollSuspendLambda, whose target index is three times
                // the energyModels count plus one, so 4 models give index 13. The 100 dp bottom
                // padding keeps the button above the submit button.
                if (showScrollButton.value) {
                    IconButton(
                        onClick = { scope.launch(block = ScrollSuspendLambda(listState, uiState, mode)) },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 16.dp, bottom = 100.dp)
                            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f), CircleShape)
                            .size(40.dp)
                    ) {
                        Icon(Icons.Default.KeyboardArrowDown, contentDescription = null)
                    }
                }
            } else {
                val scrollState = scrollableState as ScrollState
                // The 80 dp bottom padding comes after verticalScroll, so it lengthens the
                // scrolled content and lets the last option scroll clear of the submit button.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(scrollState)
                        .padding(bottom = 80.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(stringResource(2131952522))
                    // There are three cases: loaded true with no items shows an empty message and
                    // a refresh link; no items otherwise, including loaded false or null, shows a
                    // spinner; and any items are listed. For example, loaded null with an empty
                    // list shows the spinner.
                    if (uiState.value.profiles.loaded == true && uiState.value.profiles.items.isEmpty()) {
                        // Loaded, but nothing to choose from
                        Column(modifier = Modifier.fillMaxWidth()) {
                            Spacer(Modifier.height(16.dp))
                            Text(stringResource(2131952505))
                            Spacer(Modifier.height(16.dp))
                            // Tapping the underlined text calls refresh on the view model.
                            Text(
                                text = stringResource(2131952605),
                                modifier = Modifier.clickable(onClick = { actions.refresh() }),
                                color = MaterialTheme.colorScheme.primary,
                                textDecoration = TextDecoration.Underline
                            )
                        }
                    } else if (uiState.value.profiles.items.isEmpty()) {
                        // Still loading
                        Spacer(Modifier.height(16.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CircularProgressIndicator()
                        }
                    } else {
                        // Entries come from profiles, not odbProfiles, and are listed in state
                        // order without sorting; as in the lazy list, selection is matched by
                        // equality.
                        for (profile in uiState.value.profiles.items) {
                            SelectableOption(
                                profile.name ?: "",
                                selectedItem.value == profile,
                                { selectedItem.value = profile }
                            )
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                }
                if (showScrollButton.value) {
                    // Jumps straight to the end of the column with scrollTo, without animation.
                    IconButton(
                        onClick = { scope.launch { scrollState.scrollTo(scrollState.maxValue) } },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 16.dp, bottom = 100.dp)
                            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f), CircleShape)
                            .size(40.dp)
                    ) {
                        Icon(Icons.Default.KeyboardArrowDown, contentDescription = null)
                    }
                }
            }
            // A new ClickHandler is built on each composition. The button is enabled only with
            // canSubmit and a non-null selection, which keeps the handler's non-null assertion
            // from failing on an empty selection.
            PrimaryButton(
                text = stringResource(2131952497),
                onClick = ClickHandler(actions, selectedItem, navigator, mode),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                enabled = uiState.value.canSubmit && selectedItem.value != null
            )
        }
    }
}
