/*
 * Renders the country step of setup: a country dropdown prefilled with the default locale's
 * region, and a finish button. Pressing the button sets a saving flag, which disables both inputs
 * and relabels the button. A coroutine tied to the composition then writes the chosen country into
 * the device config through updateConfigAndSync. On success the setup graph is replaced with home;
 * on failure the error is logged, the form is enabled again and a snackbar appears.
 */
package app.bradanor.views.setup.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.Database
import app.bradanor.proto.copy
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SetupScaffold
import app.bradanor.views.shared.SimpleDropdownField
import app.bradanor.views.shared.form.rememberFormControl
import app.bradanor.views.shared.rememberCountries
import app.bradanor.views.shared.stringResource
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Last setup step: the country chosen here is written to the device config, then setup closes and
 * home opens.
 */
@Composable
fun CountrySetup(
    navController: NavController,
    deviceManager: AAWDeviceManager
) {
    // Passed to the scaffold so the failure snackbar has a host.
    val snackbarHostState = remember { SnackbarHostState() }

    SetupScaffold(navController, snackbarHostState) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val countries = rememberCountries()
            // Starts at the phone's region, so most users only confirm.
            val countryControl = rememberFormControl(Locale.getDefault().country)
            // Guards against a second press: while it is true, both the dropdown and the button
            // are disabled.
            var saving by remember { mutableStateOf(false) }
            // The scope ends with the composition, so a save still in progress is cancelled if the
            // screen leaves.
            val coroutineScope = rememberCoroutineScope()
            // Resolved during composition because the coroutine below cannot call stringResource.
            val error = stringResource(R.string.could_not_save_settings)

            Text(
                text = stringResource(R.string.country),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )

            Text(
                text = stringResource(R.string.country_setting_desc),
                modifier = Modifier.padding(10.dp),
                textAlign = TextAlign.Center
            )

            SimpleDropdownField(
                label = stringResource(R.string.country),
                placeholder = stringResource(R.string.country_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                formControl = countryControl,
                enabled = !saving,
                options = countries
            )

            PrimaryButton(
                text = stringResource(if (saving) R.string.saving else R.string.finish),
                enabled = !saving
            ) {
                // Set before the coroutine starts, so the next recomposition already disables the
                // button while the save is pending.
                saving = true
                coroutineScope.launch {
                    try {
                        // The update is tagged with the SETUP creator and copies the existing
                        // config, changing only country.
                        deviceManager.updateConfigAndSync(Database.ConfigCreator.SETUP) {
                            it.copy { country = countryControl.value.value }
                        }
                        // popUpTo with inclusive removes the setup route and everything above it,
                        // so Back from home does not return to setup.
                        navController.navigate("home") { popUpTo("setup") { inclusive = true } }
                    } catch (e: Exception) {
                        Timber.e(e, "Could not save country")
                        // Reset before the snackbar is shown, because showSnackbar suspends until
                        // the snackbar is dismissed.
                        saving = false
                        snackbarHostState.showSnackbar(error)
                    }
                }
            }
        }
    }
}
