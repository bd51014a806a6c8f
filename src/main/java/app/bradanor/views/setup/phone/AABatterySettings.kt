/*
 * Presents a scrollable setup step that asks the user to review battery settings. It shows an
 * illustration chosen by Android API level, a button that opens the AA app details screen, and a
 * button that records the step as done and moves on. Both buttons run their work in a coroutine
 * scope tied to the composition. A failed open is logged and reported through the scaffold's
 * snackbar. BatteryManagementImage loads the illustration from a drawable resource through Coil at
 * its original size.
 */
package app.bradanor.views.setup.phone

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bradanor.R
import app.bradanor.proto.copy
import app.bradanor.repository.SettingsRepository
import app.bradanor.util.openAAAppDetails
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondaryButton
import app.bradanor.views.shared.stringResource
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun AABatterySettings(nextRoute: () -> Unit, settingsRepository: SettingsRepository) {
    val context = LocalContext.current

    // remember keeps a single SnackbarHostState across recompositions, so a snackbar started from
    // the click coroutine stays bound to the host drawn by the Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        }
    ) { innerPadding ->
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The message is resolved here during composition, so the catch block below only needs
            // the finished text.
            val errorOpenSettings = stringResource(id = R.string.could_not_open_aa_settings)
            Text(
                stringResource(id = R.string.check_battery_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                stringResource(id = R.string.check_battery_description),
                modifier = Modifier
                    .padding(10.dp),
                textAlign = TextAlign.Center
            )

            // SDK_INT above 30 means API 31 or later. For example, a device on API 30 falls to the
            // else branch and gets the one_ui_25 illustration.
            if (Build.VERSION.SDK_INT > 30) {
                BatteryManagementImage(drawableRes = R.drawable.ic_samsung_one_ui_41)
            } else {
                BatteryManagementImage(drawableRes = R.drawable.ic_samsung_one_ui_25)
            }

            SecondaryButton(
                text = stringResource(id = R.string.open_aa_settings),
                onClick = {
                    coroutineScope.launch {
                        // Any exception thrown while opening the details screen is caught, so the
                        // tap does not end the screen. showSnackbar suspends until the snackbar is
                        // dismissed, which is why this runs inside the launched coroutine.
                        try {
                            context.openAAAppDetails()
                        } catch (e: Exception) {
                            Timber.e(e, "Could not open AA settings")
                            snackbarHostState.showSnackbar(errorOpenSettings)
                        }
                    }
                }
            )
            PrimaryButton(
                text = stringResource(id = R.string.next),
                onClick = {
                    coroutineScope.launch {
                        // Inside the coroutine these calls run in order, so nextRoute is called
                        // only after save returns. The copy block returns the current settings
                        // with batterySettingsChecked set to true.
                        settingsRepository.save { it.copy { batterySettingsChecked = true } }
                        nextRoute()
                    }
                }
            )
        }
    }
}

@Composable
fun BatteryManagementImage(@DrawableRes drawableRes: Int) {
    // Size.ORIGINAL makes Coil decode the drawable at its own full size instead of the layout
    // size. ContentScale.FillWidth below then scales it to the column width.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(drawableRes)
        .size(Size.ORIGINAL)
        .build()
    // Registers ImageDecoderDecoder, Coil's decoder built on the platform ImageDecoder, which can
    // decode animated images as well as still ones.
    val imageLoader = ImageLoader.Builder(LocalContext.current)
        .components(
            ComponentRegistry.Builder()
                .add(ImageDecoderDecoder.Factory())
                .build()
        )
        .build()

    // A null contentDescription marks the image as decorative for accessibility services. The
    // border comes after padding and fillMaxWidth in the chain, so it is drawn inside the 15dp
    // inset.
    Image(
        painter = rememberAsyncImagePainter(imageRequest, imageLoader),
        contentDescription = null,
        modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth()
            .border(border = BorderStroke(1.dp, Color.LightGray)),
        contentScale = ContentScale.FillWidth
    )
}
