package app.bradanor.views.channeltalk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Tracks whether a composable that calls [Attach] is currently in the composition. */
class ChannelTalkButtonState {
    /**
     * Compose state, so readers recompose when an Attach call site enters or leaves composition.
     */
    var shown by mutableStateOf(false)

    // Sets [shown] while this call site is composed and clears it when it leaves the composition.
    @Composable
    fun Attach() {
        // The Unit key runs the effect once per entry, not on each recomposition.
        DisposableEffect(Unit) {
            shown = true
            onDispose { shown = false }
        }
    }
}
