package app.bradanor.views.channeltalk

import android.app.Activity
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dordavel.channel.plugin.android.ChannelIO

/** Unread message count and alert count of the support chat, as shown on the button's badge. */
class BadgeState(val count: Int, val alert: Int)

@Composable
fun rememberChannelTalkButtonState() = remember { ChannelTalkButtonState() }

/**
 * Floating button that opens the support chat. It is shown only while a screen has attached the
 * state and the chat SDK is initialized.
 */
@Composable
fun ChannelTalkButton(modifier: Modifier, state: ChannelTalkButtonState) {
    val context = LocalContext.current
    if (state.shown && ChannelIO.isInitialized()) {
        FloatingSupportButton(
            modifier = modifier,
            badge = BadgeState(0, 0),
            // showMessenger needs an Activity; this cast throws ClassCastException if
            // LocalContext is a wrapper context rather than the Activity itself.
            onClick = { ChannelIO.showMessenger(context as Activity) }
        )
    }
}

@Composable
fun FloatingSupportButton(
    badge: BadgeState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BadgedBox(
        modifier = modifier,
        badge = {
            if (badge.count > 0) {
                // "+" above nine, the count itself otherwise
                Badge { Text(if (badge.count > 9) "+" else badge.count.toString()) }
            }
        }
    ) {
        FloatingActionButton(onClick = onClick, content = `lambda-1`)
    }
}
