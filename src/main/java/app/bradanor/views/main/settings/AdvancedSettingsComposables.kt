/*
 * Holds composable content blocks as fields of one singleton object, so each block is built once,
 * on the object's first use, and then shared by every caller. Most fields wrap an
 * AdvancedSettingsLambda instance through composableLambdaInstance with a fixed integer key and
 * false as the tracked flag. The others are plain composable lambdas that each show one string
 * resource in a Text.
 */
package app.bradanor.views.main.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bradanor.R
import app.bradanor.views.shared.stringResource

internal object AdvancedSettingsComposables {
    /**
     * The first argument is the group key handed to the Compose runtime, and every wrapper in this
     * object passes false for the second, tracked flag.
     */
    val lambda1 = composableLambdaInstance(
        -938312518,
        false,
        AdvancedSettingsLambda1()
    )

    /**
     * Wrapped class numbers do not follow field numbers: lambda2 wraps AdvancedSettingsLambda12
     * and lambda10 wraps AdvancedSettingsLambda2, so find a block by its constructor call, not by
     * its field name.
     */
    val lambda2 = composableLambdaInstance(1040428034, false, AdvancedSettingsLambda12())


    val lambda3 = composableLambdaInstance(
        -886011778,
        false,
        AdvancedSettingsLambda21()
    )

    val lambda4 = composableLambdaInstance(1123690667, false, AdvancedSettingsLambda22())

    val lambda5 = composableLambdaInstance(
        945935911,
        false,
        AdvancedSettingsLambda23()
    )

    val lambda6 = composableLambdaInstance(
        -1494253302,
        false,
        AdvancedSettingsLambda24()
    )


    val lambda7 = composableLambdaInstance(
        -1672008058,
        false,
        AdvancedSettingsLambda25()
    )

    val lambda8 = composableLambdaInstance(
        182770025,
        false,
        AdvancedSettingsLambda26()
    )


    /**
     * Plain lambdas skip the keyed wrapper, and stringResource runs each time the block composes,
     * not when the object is initialised.
     */
    val lambda9: @Composable () -> Unit = {
        Text(stringResource(R.string.remove_tap_desc))
    }
    val lambda10 = composableLambdaInstance(
        1859793352,
        false,
        AdvancedSettingsLambda2()
    )


    val lambda11: @Composable () -> Unit = {
        Text(stringResource(R.string.vag_crash_fix_desc))
    }


    /**
     * lambda12 and lambda13 show start_fix and its start_fix_desc text, and lambda14 to lambda17
     * repeat this name and _desc pairing.
     */
    val lambda12: @Composable () -> Unit = {
        Text(stringResource(R.string.start_fix))
    }


    val lambda13: @Composable () -> Unit = {
        Text(stringResource(R.string.start_fix_desc))
    }


    val lambda14: @Composable () -> Unit = {
        Text(stringResource(R.string.developerMode))
    }

    val lambda15: @Composable () -> Unit = {
        Text(stringResource(R.string.developerMode_desc))
    }

    val lambda16: @Composable () -> Unit = {
        Text(stringResource(R.string.auto_video_focus))
    }

    val lambda17: @Composable () -> Unit = {
        Text(stringResource(R.string.auto_video_focus_desc))
    }

    val lambda18 = composableLambdaInstance(
        -1414128744,
        false,
        AdvancedSettingsLambda10()
    )

    val lambda19 = composableLambdaInstance(
        -1600240705,
        false,
        AdvancedSettingsLambda11()
    )
    val lambda20 = composableLambdaInstance(
        -93128441,
        false,
        AdvancedSettingsLambda13()
    )

    val lambda21 = composableLambdaInstance(
        -1459393917,
        false,
        AdvancedSettingsLambda14()
    )

    val lambda22 = composableLambdaInstance(
        -713525648,
        false,
        AdvancedSettingsLambda15()
    )

    val lambda23 = composableLambdaInstance(
        565344492,
        false,
        AdvancedSettingsLambda16()
    )

    val lambda24 = composableLambdaInstance(
        1769874447,
        false,
        AdvancedSettingsLambda17()
    )

    val lambda25 = composableLambdaInstance(
        -1246222709,
        false,
        AdvancedSettingsLambda18()
    )

    val lambda26 = composableLambdaInstance(
        -41692754,
        false,
        AdvancedSettingsLambda19()
    )

    val lambda27 = composableLambdaInstance(
        1237177386,
        false,
        AdvancedSettingsLambda20()
    )


}
