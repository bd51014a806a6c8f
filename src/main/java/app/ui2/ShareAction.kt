/*
 * A callable action that opens the ChannelIO messenger under a Korean default locale. For any
 * other locale it shares a text built from the current back stack's routes and a footer. Type 0
 * then navigates home, and every other type stays on the current screen. The locale is read again
 * on each invocation.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import app.bluetooth.ui.NetworkUtils
import app.util.isKorean
import com.dordavel.channel.plugin.android.ChannelIO
import java.util.Locale

/**
 * Because it implements () -> Unit, an instance can be passed directly as a click callback.
 */
class ShareAction(val context: Context, val controller: NavHostController, val title:String, val subject:String, val footer:String, val type:Int): ()->Unit {
    override fun invoke() {
        when(type) {
            0-> {
                val isKorean = Locale.getDefault().isKorean
                if(isKorean) {
                    // The context must be an Activity here, or the cast throws.
                    ChannelIO.showMessenger(context as Activity)
                } else {
                    // Routes of the current back stack, one per line, followed by the footer
                    val body = controller.currentBackStack.value
                        .mapNotNull { it.destination.route }
                        .joinToString("\n") + "\n\n" + footer + "\n\n"
                    NetworkUtils.shareText(context, title, subject, body)
                }
                // This runs after either branch. launchSingleTop stops a second home entry from
                // being pushed when home is already on top.
                controller.navigate("home") {
                    launchSingleTop = true
                }
            }
            else->{
                val isKorean = Locale.getDefault().isKorean
                if(isKorean) {
                    ChannelIO.showMessenger(context as Activity)
                } else {
                    // The body is built exactly as for type 0.
                    val body = controller.currentBackStack.value
                        .mapNotNull { it.destination.route }
                        .joinToString("\n") + "\n\n" + footer + "\n\n"
                    NetworkUtils.shareText(context, title, subject, body)
                }
            }
        }
    }
}
