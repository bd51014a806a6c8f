/*
 * Shows a settings screen where the user picks what the device does for each of four button
 * presses, backed by SettingsViewModel. ButtonSettings collects the model's state, asks for a
 * reload when first shown, draws a thin progress bar while loading and shows snackbars on load or
 * save errors. It then hands the state to ButtonSettingsPreferenceContent, which builds one
 * ButtonActionPreference per press kind. Each is given a lambda that writes the chosen action into
 * its own field of the button config, and a selection reaches saveSettings only through the
 * model's version and compatibility check.
 */
package app.bradanor.views.main.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.proto.BradaNor
import app.bradanor.proto.ButtonConfigKt
import app.bradanor.views.main.settings.SettingsViewModel.Setting
import app.bradanor.views.shared.ValueListPreference
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource
import me.zhanghai.compose.preference.ProvidePreferenceTheme

@Composable
fun ButtonSettings(navController: NavController, model: SettingsViewModel = hiltViewModel()) {
    // remember keeps one SnackbarHostState across recompositions, so the scaffold and the error
    // effects below share the same host.
    val snackbarHostState = remember { SnackbarHostState() }

    ScreenScaffold(
        title = R.string.button_config,
        snackbarHostState = snackbarHostState,
        navController = navController
    ) { padding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(padding)
                .fillMaxSize()
        ) {
            // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED,
            // so the screen stops taking updates while it is in the background.
            val state = model.state.collectAsStateWithLifecycle()

            // Keyed on Unit, this runs once when the screen enters composition, not on every
            // recomposition, so settings load once per visit.
            LaunchedEffect(Unit) { model.reloadSettings() }

            // The box stays 2 dp high whether or not the bar is drawn, so the preferences below do
            // not shift when loading starts or stops.
            Column(modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)) {
                if (state.value.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxSize())
                }
            }

            when (state.value) {
                is SettingsViewModel.State.LoadError -> {
                    val errorText = stringResource(R.string.could_not_find_device)
                    val retryText = stringResource(R.string.retry)
                    // An Indefinite snackbar suspends until it is dismissed or its retry action is
                    // tapped, and the result is ignored, so either way a reload follows; the
                    // effect runs once each time this branch enters composition.
                    LaunchedEffect(Unit) {
                        snackbarHostState
                            .showSnackbar(
                                errorText,
                                retryText,
                                duration = SnackbarDuration.Indefinite
                            )
                        model.reloadSettings()
                    }
                }
                is SettingsViewModel.State.SaveError -> {
                    val errorText = stringResource(R.string.could_not_save_settings)
                    // showSnackbar suspends until the snackbar times out or is dismissed, so
                    // setLoaded is only called after the user has had the chance to see the error.
                    LaunchedEffect(Unit) {
                        snackbarHostState.showSnackbar(errorText)
                        model.setLoaded()
                    }
                }
                else -> { }
            }

            ProvidePreferenceTheme {
                ButtonSettingsPreferenceContent(state, model)
            }
        }
    }
}

/**
 * One choice per way of pressing the device button: no action, enable pairing, switch to the next
 * phone, or select one of the paired phones.
 */
@Composable
private fun ButtonSettingsPreferenceContent(
    state: State<SettingsViewModel.State>,
    model: SettingsViewModel
) {
    val context = state.value.context
    val buttonConfig = context.config.buttonConfig
    // The lambda has Context as its receiver and returns a Context; it runs only when a value is
    // picked, against the context of that moment.
    ButtonActionPreference(state, model, R.string.button_single_press, buttonConfig.singlePress) {
        updateButtonConfig { singlePress = it }
    }
    ButtonActionPreference(state, model, R.string.button_double_press, buttonConfig.doublePress) {
        updateButtonConfig { doublePress = it }
    }
    ButtonActionPreference(state, model, R.string.button_triple_press, buttonConfig.triplePress) {
        updateButtonConfig { triplePress = it }
    }
    ButtonActionPreference(state, model, R.string.button_long_press, buttonConfig.longPress) {
        updateButtonConfig { longPress = it }
    }
}

@Composable
private fun ButtonActionPreference(
    state: State<SettingsViewModel.State>,
    model: SettingsViewModel,
    @StringRes title: Int,
    action: BradaNor.ButtonConfig.Action,
    change: SettingsViewModel.Context.(BradaNor.ButtonConfig.Action) -> SettingsViewModel.Context
) {
    val context = state.value.context
    // Options are no action (the default instance, with no case set), enable pairing, next phone,
    // then one selectPhone per paired phone in pairedPhones order; with two paired phones there
    // are five options.
    val actions = listOf(
        BradaNor.ButtonConfig.Action.getDefaultInstance(),
        ButtonConfigKt.action { enablePairing = ButtonConfigKt.ActionKt.enablePairing {} },
        ButtonConfigKt.action { nextPhone = ButtonConfigKt.ActionKt.nextPhone {} }
    ) + context.pairedPhones.map { phone ->
        ButtonConfigKt.action {
            selectPhone = ButtonConfigKt.ActionKt.selectPhone { macAddress = phone.address }
        }
    }
    // Resolved here because valueToText is not composable.
    val noneText = stringResource(R.string.button_action_none)
    val enablePairingText = stringResource(R.string.button_action_enable_pairing)
    val nextPhoneText = stringResource(R.string.button_action_next_phone)
    ValueListPreference(
        value = action,
        onValueChange = { selected ->
            model.versionAndCompatibilityCheck(Setting.BUTTON_CONFIG) {
                // change applies this press kind's lambda, so picking next phone for a double
                // press rewrites only doublePress before the result goes to saveSettings.
                model.saveSettings(context.change(selected))
            }
        },
        values = actions,
        title = title,
        enabled = state.value.enabled,
        valueToText = {
            AnnotatedString(
                when (it.actionCase) {
                    // Any case not matched here, including the default instance's unset case,
                    // falls to the none text.
                    BradaNor.ButtonConfig.Action.ActionCase.ENABLE_PAIRING -> enablePairingText
                    BradaNor.ButtonConfig.Action.ActionCase.NEXT_PHONE -> nextPhoneText
                    // A phone that is no longer paired is shown by its address.
                    BradaNor.ButtonConfig.Action.ActionCase.SELECT_PHONE ->
                        context.pairedPhones.firstOrNull { phone -> phone.address == it.selectPhone.macAddress }?.name
                            ?: it.selectPhone.macAddress
                    else -> noneText
                }
            )
        }
    )
}
