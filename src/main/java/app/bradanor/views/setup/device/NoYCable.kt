package app.bradanor.views.setup.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondarySupportButton
import app.bradanor.views.shared.SetupScaffold
import app.bradanor.views.shared.stringResource

/**
 * Explains that Toyota and Lexus cars need a Y-cable. Next continues setup once the user has one.
 */
@Composable
fun NoYCable(
    navController: NavController,
    deviceManager: AAWDeviceManager
) {
    SetupScaffold(navController = navController) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.no_y_cable_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            Image(
                painter = painterResource(R.drawable.y_cable),
                contentDescription = null,
                modifier = Modifier
                    .padding(20.dp)
                    .weight(1f),
                contentScale = ContentScale.Fit
            )
            Text(
                text = stringResource(R.string.no_y_cable_desc),
                modifier = Modifier.padding(10.dp),
                textAlign = TextAlign.Center
            )
            PrimaryButton(text = stringResource(R.string.next), onClick = {
                navController.navigate("plug_in_aaw")
            })
            SecondarySupportButton(
                modifier = Modifier,
                text = stringResource(R.string.contact_support),
                deviceManager = deviceManager,
                navController = navController
            )
        }
    }
}
