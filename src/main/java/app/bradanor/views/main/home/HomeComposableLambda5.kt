package app.bradanor.views.main.home

import androidx.compose.runtime.Composable

// Composable content that renders nothing.
internal val HomeComposableLambda5: @Composable () -> Unit = {}
