/*
 * Setup screen that asks whether the car is a Toyota or Lexus. The caller's setHasToyota callback
 * records the answer, and the screen then moves on through the NavController. Toyota or Lexus
 * leads to the "y_cable_check" route, and any other car leads to "plug_in_aaw".
 */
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
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SetupScaffold
import app.bradanor.views.shared.stringResource

@Composable
fun ToyotaLexusCheck(
    navController: NavController,
    setHasToyota: (Boolean) -> Unit
) {
    // The padding given by SetupScaffold is applied to the Column, so its content does not sit
    // under the scaffold's own parts.
    SetupScaffold(navController = navController) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // SpaceBetween keeps this heading at the top and the buttons at the bottom.
            Text(
                text = stringResource(R.string.select_car_brand),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            // weight(1f) gives the logo all the height left between heading and buttons. A null
            // contentDescription marks it as decorative.
            Image(
                painter = painterResource(R.drawable.logo_fill),
                contentDescription = null,
                modifier = Modifier
                    .padding(20.dp)
                    .weight(1f),
                contentScale = ContentScale.Fit
            )
            // The flag is set before navigate runs, so the choice is recorded before the route
            // changes.
            PrimaryButton(text = stringResource(R.string.toyota_lexus), onClick = {
                setHasToyota(true)
                navController.navigate("y_cable_check")
            })
            // This button differs from the one above only in the false flag and its route.
            PrimaryButton(text = stringResource(R.string.other_car), onClick = {
                setHasToyota(false)
                navController.navigate("plug_in_aaw")
            })
        }
    }
}
