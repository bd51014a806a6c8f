/*
 * Holds prebuilt composable text labels for beta, downgrade, install firmware, changelog and
 * close, created once and shared by every use; all but the first need a RowScope receiver, so they
 * can only be passed where that scope is provided.
 */
package app.bradanor.views.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.bradanor.R
import app.bradanor.views.shared.stringResource

internal object ComposableSingletonsFirmwareUpdate {
    /**
     * Unlike the others, this has no receiver, so it fits slots typed as plain () -> Unit.
     */
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(R.string.beta))
    }

    val lambda2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.downgrade))
    }

    val lambda3: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.install_firmware))
    }

    val lambda4: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.changelog))
    }

    val lambda5: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.close))
    }
}
