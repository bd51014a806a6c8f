/*
 * Builds the troubleshooting entry screen inside TroubleshootingScaffold: a centered prompt, a
 * primary button that navigates to the video route and a secondary button that opens the FAQ
 * address in a browser. The Channel Talk button state is attached last, so anything it emits
 * follows the two buttons in the column.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.theme.defaultTextModifier
import app.bradanor.util.openUrl
import app.bradanor.views.channeltalk.ChannelTalkButtonState
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondaryButton
import app.bradanor.views.shared.stringResource

@Composable
fun StartTroubleshooting(navController: NavController,
                         channelTalkButtonState: ChannelTalkButtonState) {
    // The context is read here, during composition, because the click lambda below runs outside
    // composition, where LocalContext cannot be read.
    val currentContext = LocalContext.current
    TroubleshootingScaffold(R.string.troubleshooting, navController) {
        Text(modifier = defaultTextModifier.fillMaxWidth(),
            text = stringResource(R.string.how_can_we_help),
            textAlign = TextAlign.Center,
        )
        PrimaryButton(text = stringResource(R.string.open_troubleshooting)) {
            navController.navigate(TroubleShootingRoutes.VIDEO_SCREEN)
        }
        // The address is resolved here for the same reason, since the click handler is not a
        // composable.
        val faqAddress = stringResource(R.string.faq_address)
        SecondaryButton(text = stringResource(R.string.see_faq)) {
            currentContext.openUrl(faqAddress)
        }
        channelTalkButtonState.Attach()
    }
}
