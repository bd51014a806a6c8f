/*
 * Plays a looping video from a raw resource inside the troubleshooting scaffold, then asks a
 * yes/no question under it. "Yes" continues to the LED colour step and "no" goes to contact
 * support. The player is built once in the AndroidView factory and released in onRelease, so its
 * lifetime follows the view's.
 */
package app.bradanor.views.troubleshooting

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.theme.defaultTextModifier
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.stringResource

@Composable
fun WiredAACheck(
    @RawRes videoRes: Int,
    navController: NavController,
) {
    TroubleshootingScaffold(title = R.string.wired_aa_title, navController = navController) {
        val context = LocalContext.current

        AndroidView(
            modifier = Modifier
                .height(250.dp)
                .fillMaxWidth(),
            factory = {
                PlayerView(context).apply {
                    // The player is created inside the factory, so it runs once per view instance
                    // rather than on every recomposition; onRelease must release it to free its
                    // decoder and resources.
                    player = ExoPlayer.Builder(context).build().apply {
                        setMediaItem(
                            MediaItem.Builder().setUri(
                                RawResourceDataSource.buildRawResourceUri(videoRes)
                            ).build()
                        )

                        // The player has no such property, so this resolves to the enclosing
                        // PlayerView receiver and hides its playback controls.
                        useController = false
                        // With playWhenReady set and REPEAT_MODE_ONE, the clip starts on its own
                        // once buffered and loops the single item endlessly.
                        playWhenReady = true
                        repeatMode = Player.REPEAT_MODE_ONE

                        // Starts loading the media item; without this call the player stays idle
                        // and nothing is shown.
                        prepare()
                    }
                }
            },
            onRelease = {
                it.player?.release()
            }
        )

        Text(
            modifier = defaultTextModifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            text = stringResource(id = R.string.wired_aa_desc)
        )

        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.yes)
        ) {
            navController.navigate("troubleshooting/led-color")
        }

        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.no),
        ) {
            navController.navigate("troubleshooting/contact-support")
        }
    }
}
