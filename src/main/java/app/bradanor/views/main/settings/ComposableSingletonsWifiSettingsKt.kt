/*
 * Supplies three fixed text composables for the Wi-Fi settings screen: the client SSID label, the
 * client password label and a password description. It uses the same keyed, untracked,
 * parameterless pattern as the settings screen's lambdas.
 */
package app.bradanor.views.main.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bradanor.R
import app.bradanor.views.shared.stringResource

// Composable lambdas of the Wi-Fi settings screen, created once under a fixed key and reused on every recomposition.
object ComposableSingletonsWifiSettingsKt {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1490421276, false, @Composable {
        Text(text = stringResource(R.string.wifi_client_ssid))
    }) as Function2<Composer, Int, Unit>

    /**
     * This label is read from the string resources like the others; it composes only text and
     * holds no password value.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-795142445, false, @Composable {
        Text(text = stringResource(R.string.wifi_client_pass))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(761812910, false, @Composable {
        Text(text = stringResource(R.string.wifi_client_pass_desc))
    }) as Function2<Composer, Int, Unit>
}
