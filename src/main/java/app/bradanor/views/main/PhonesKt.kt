/*
 * Shows the paired phones screen as a small state machine kept in one MutableState of PhonesState.
 * Loading runs a sync and moves to Disclaimer, Loaded or LoadError. Each change from the switch or
 * a row button becomes Saving with a deferred action, which then moves to Loading again or to
 * SaveError. Each working state starts its helper in a LaunchedEffect keyed on Unit, and the
 * helper writes the next state when it finishes. The context inside each state carries the phone
 * list, the flag and the disclaimer choice from one state to the next.
 */
package app.bradanor.views.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.BradaNor
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.OKDialog
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import me.zhanghai.compose.preference.SwitchPreference
import timber.log.Timber

@Composable
fun Phones(navController: NavController, deviceManager: AAWDeviceManager) {
    val snackbarHostState = remember { SnackbarHostState() }

    ScreenScaffold(R.string.paired_phones, snackbarHostState, navController) {
        Column(modifier = Modifier.padding(it)) {
            // The first state asks for the disclaimer, so the first successful load shows it; once
            // it is dismissed, the flag stays false in the context and later reloads skip it.
            val state = remember {
                mutableStateOf<PhonesState>(PhonesState.Loading(PhonesState.Context(showDisclaimer = true)))
            }

            // A LaunchedEffect keyed on Unit starts when its branch enters the composition and is
            // cancelled when the state moves to another branch, so each helper runs once per visit
            // to its state.
            when (state.value) {
                is PhonesState.Loading -> {
                    LaunchedEffect(Unit) {
                        loadPhones(deviceManager, state)
                    }
                }

                is PhonesState.LoadError -> {
                    // The messages are resolved here during composition and handed to the
                    // coroutine as plain strings.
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
                        // Dismissing the dialog goes straight to Loaded with the data already
                        // fetched, so no second sync is needed.
                        state.value = PhonesState.Loaded(state.value.context.copy(showDisclaimer = false))
                    }
                }

                else -> {}
            }

            // The bar sits in a fixed two-dp strip, so the content below keeps its place whether
            // or not the bar is shown.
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
                // The index is passed so each row can turn off moving up for the first phone and
                // moving down for the last.
                state.value.context.pairedPhones.forEachIndexed { i, phone ->
                    item {
                        PhoneRow(phone, i, state, deviceManager)
                    }
                }
            }
        }
    }
}

/**
 * Reads the paired phones and the prefer-last-connected flag from a fresh sync. The disclaimer is
 * shown first while the context still asks for it.
 */
private suspend fun loadPhones(deviceManager: AAWDeviceManager, state: MutableState<PhonesState>) {
    // The value of the try block becomes the next state, so both success and failure end the
    // Loading state.
    state.value = try {
        val deviceInfo = deviceManager.sync().data.currentDeviceInfo
        // Only the flag and the list are replaced; showDisclaimer is carried over from the current
        // context.
        val context = state.value.context.copy(
            preferLastConnected = deviceInfo.config.preferLastConnected,
            pairedPhones = deviceInfo.phonesList
        )
        if (context.showDisclaimer) PhonesState.Disclaimer(context) else PhonesState.Loaded(context)
    } catch (e: Exception) {
        Timber.e(e, "Could not load phones")
        PhonesState.LoadError
    }
}

/**
 * The snackbar waits for retry with no time-out; once it goes, the phones are loaded again.
 */
private suspend fun showLoadError(
    snackbarHostState: SnackbarHostState,
    errorStr: String,
    retryStr: String,
    state: MutableState<PhonesState>
) {
    snackbarHostState.showSnackbar(errorStr, retryStr, duration = SnackbarDuration.Indefinite)
    // The snackbar call returns whether retry is pressed or the snackbar is dismissed, and either
    // way a new Loading state triggers another sync.
    state.value = PhonesState.Loading(state.value.context)
}

/**
 * Runs the pending change, then reloads so the list shows what the device now holds.
 */
private suspend fun saving(state: MutableState<PhonesState>) {
    // The cast holds because this helper is only launched from the Saving branch and reads the
    // state before anything else changes it.
    val saving = state.value as PhonesState.Saving
    state.value = try {
        saving.action()
        // The pre-save context is kept until the sync finishes, so the old list stays on screen
        // while it reloads.
        PhonesState.Loading(saving.context)
    } catch (e: Exception) {
        Timber.e(e, "Could not save phone settings")
        PhonesState.SaveError(saving.context)
    }
}

/**
 * Set to Loaded only after the snackbar finishes, keeping the context from before the save.
 */
private suspend fun saveError(
    snackbarHostState: SnackbarHostState,
    errorStr: String,
    state: MutableState<PhonesState>
) {
    snackbarHostState.showSnackbar(errorStr)
    state.value = PhonesState.Loaded(state.value.context)
}

@Composable
private fun PreferenceContent(state: MutableState<PhonesState>, deviceManager: AAWDeviceManager) {
    // The context is read during composition, so a click hands Saving the values shown at that
    // moment.
    val context = state.value.context
    SwitchPreference(
        value = context.preferLastConnected,
        onValueChange = { preferLastConnected ->
            state.value = PhonesState.Saving(context) {
                setPreferLastConnected(deviceManager, preferLastConnected)
            }
        },
        title = ComposableSingletonsPhones.lambda1,
        enabled = !state.value.loading
    )
}

/**
 * One paired phone with buttons to move it up or down in priority and to unpair it. The first
 * phone cannot move up and the last cannot move down.
 */
@Composable
private fun PhoneRow(
    phone: BradaNor.PhoneInfo,
    index: Int,
    state: MutableState<PhonesState>,
    deviceManager: AAWDeviceManager
) {
    val context = state.value.context
    // Every control is disabled while a state reports loading, so a second change cannot be queued
    // while one is still running.
    val enabled = !state.value.loading
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(phone.name, Modifier.weight(1f))
        // With three phones, index 0 has this button disabled while indexes 1 and 2 have it
        // enabled; the next button is the reverse, disabled only at index 2.
        IconButton(
            onClick = { state.value = PhonesState.Saving(context) { increasePhonePriority(deviceManager, phone) } },
            enabled = enabled && index > 0,
            content = ComposableSingletonsPhones.lambda2
        )
        IconButton(
            onClick = { state.value = PhonesState.Saving(context) { decreasePhonePriority(deviceManager, phone) } },
            enabled = enabled && index < context.pairedPhones.size - 1,
            content = ComposableSingletonsPhones.lambda3
        )
        // Unpairing has no position rule, so it is offered on every row whenever the screen is not
        // loading.
        IconButton(
            onClick = { state.value = PhonesState.Saving(context) { deletePhone(deviceManager, phone) } },
            enabled = enabled,
            content = ComposableSingletonsPhones.lambda4
        )
    }
}
