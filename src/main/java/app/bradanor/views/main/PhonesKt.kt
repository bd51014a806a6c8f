package app.bradanor.views.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.OKDialog
import me.zhanghai.compose.preference.ProvidePreferenceLocals

/**
 * Screen state lives in one PhonesState whose context carries the phone list and the disclaimer
 * flag.
 */
@Composable
fun Phones(navController: NavController, deviceManager: AAWDeviceManager) {
    val snackbarHostState = remember { SnackbarHostState() }

    ScreenScaffold(R.string.paired_phones, snackbarHostState, navController) {
        Column(modifier = Modifier.padding(it)) {
            val state = remember {
                // Starts in Loading with showDisclaimer set, so the first composition triggers the
                // load.
                mutableStateOf<PhonesState>(PhonesState.Loading(PhonesState.Context(showDisclaimer = true)))
            }

            // Each branch's LaunchedEffect(Unit) starts when the state enters that branch and is
            // cancelled when it leaves, so coming back to Loading runs loadPhones again.
            when (state.value) {
                is PhonesState.Loading -> {
                    LaunchedEffect(Unit) {
                        loadPhones(deviceManager, state)
                    }
                }

                is PhonesState.LoadError -> {
                    // Strings are resolved during composition, before the effect's coroutine
                    // starts.
                    val couldNotFindDevice = stringResource(R.string.could_not_find_device)
                    val retry = stringResource(R.string.retry)
                    LaunchedEffect(Unit) {
                        showLoadError(snackbarHostState, couldNotFindDevice, retry, state)
                    }
                }

                is PhonesState.Saving -> {
                    LaunchedEffect(Unit) {
                        saving(state)
                    }
                }

                is PhonesState.SaveError -> {
                    val couldNotSaveSettings = stringResource(R.string.could_not_save_settings)
                    LaunchedEffect(Unit) {
                        saveError(snackbarHostState, couldNotSaveSettings, state)
                    }
                }

                is PhonesState.Disclaimer -> {
                    OKDialog(R.string.warning, R.string.paired_phones_non_functional_warning) {
                        // Dismissing the dialog moves to Loaded and clears only showDisclaimer,
                        // keeping the rest of the context.
                        state.value = PhonesState.Loaded(state.value.context.copy(showDisclaimer = false))
                    }
                }

                else -> {}
            }

            // The fixed 2dp slot keeps the content below from shifting when the progress bar
            // appears or disappears.
            Column(modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)) {
                if (state.value.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxSize())
                }
            }

            ProvidePreferenceLocals {
                PreferenceContent(state, deviceManager)
            }


            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each phone is passed together with its position in the list.
                state.value.context.pairedPhones.forEachIndexed { i, phone ->
                    item {
                        PhoneRow(phone, i, state, deviceManager)
                    }
                }
            }
        }
    }
}
