/*
 * Defines the content for a changelog text button, showing the localized changelog label as text.
 */
package app.bradanor.views.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.bradanor.R
import app.bradanor.views.shared.stringResource

/**
 * Typed as a RowScope extension lambda so it can fill a button's row-scoped content slot.
 */
private val ChangelogTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.changelog))
}
