/*
 * Supplies fixed composable content for the settings screen: section titles, a
 * saving-and-rebooting message, description texts, and icons for reboot, night mode, Android Auto
 * and auto-connect on boot. Each property wraps a parameterless composable in
 * composableLambdaInstance with its own integer key and the tracked flag set to false. It is then
 * cast to the (Composer, Int) function shape that a no-argument composable takes when it is
 * invoked. None of the lambdas capture variables, so one instance per property can be reused
 * wherever it is passed.
 */
package app.bradanor.views.main.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Nightlight
import androidx.compose.material.icons.outlined.PlayCircleOutline
import androidx.compose.material.icons.outlined.RestartAlt
import androidx.compose.material.icons.outlined.Usb
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bradanor.R
import app.bradanor.views.shared.stringResource

// Composable lambdas of the settings screen, created once under a fixed key and reused on every recomposition.
object ComposableSingletonsSettingsKt {
    /**
     * The integer key identifies this lambda's group during composition. Every key in this object
     * differs from the others, so no two lambdas share a group identity.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-429157304, false, @Composable {
        Text(text = stringResource(R.string.wired_settings))
    }) as Function2<Composer, Int, Unit>

    /**
     * The body is empty, so invoking this lambda composes nothing, though it still has its own
     * key.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-2040781955, false, @Composable {
    }) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(2047592953, false, @Composable {
        // Text is read through the shared stringResource helper, as in every Text lambda here, so
        // it follows the app's string resources rather than a hard-coded value.
        Text(text = stringResource(R.string.saving_settings_and_rebooting))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-151538792, false, @Composable {
        Text(text = stringResource(R.string.wifi_settings))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(1797202036, false, @Composable {
        Text(text = stringResource(R.string.bluetooth_adapter))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(-938180488, false, @Composable {
        // The icon lambdas pass a localized contentDescription so accessibility services can
        // announce the icon. Lambdas 6 through 9 all follow this pattern, each with a different
        // Material outlined icon.
        Icon(imageVector = Icons.Outlined.RestartAlt, contentDescription = stringResource(R.string.reboot))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(-1459801233, false, @Composable {
        Icon(imageVector = Icons.Outlined.Nightlight, contentDescription = stringResource(R.string.night_mode))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(1619735923, false, @Composable {
        Icon(imageVector = Icons.Outlined.Usb, contentDescription = stringResource(R.string.android_auto))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(1335040065, false, @Composable {
        Icon(imageVector = Icons.Outlined.PlayCircleOutline, contentDescription = stringResource(R.string.auto_connect_on_boot))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(-499502011, false, @Composable {
        // Shows the carplay_desc string. Lambdas 11 and 12, and 13 and 14, each pair a title
        // string with the matching _desc string.
        Text(text = stringResource(R.string.carplay_desc))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(952407065, false, @Composable {
        Text(text = stringResource(R.string.advanced_settings))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_12: Function2<Composer, Int, Unit> = composableLambdaInstance(728590621, false, @Composable {
        Text(text = stringResource(R.string.advanced_settings_desc))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_13: Function2<Composer, Int, Unit> = composableLambdaInstance(-328996784, false, @Composable {
        // Only the label is composed here; nothing in this object performs the factory reset
        // itself.
        Text(text = stringResource(R.string.factory_reset))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_14: Function2<Composer, Int, Unit> = composableLambdaInstance(-668234668, false, @Composable {
        Text(text = stringResource(R.string.factory_reset_desc))
    }) as Function2<Composer, Int, Unit>

    internal val lambda_15: Function2<Composer, Int, Unit> = composableLambdaInstance(813350801, false, @Composable {
        // This is the last lambda in the object. Adding another needs a new key distinct from all
        // the ones above.
        Text(text = stringResource(R.string.information))
    }) as Function2<Composer, Int, Unit>
}
