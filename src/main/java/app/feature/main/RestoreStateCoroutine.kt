package app.feature.main

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

// Suspend block that scrolls the given state to its end.
internal fun RestoreStateCoroutine(stateHolder: ScrollState): suspend CoroutineScope.() -> Unit = {
    stateHolder.animateScrollTo(stateHolder.maxValue)
}
