package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Content of a Button that only shows the given text.
fun buttonLabel(label: String): @Composable RowScope.() -> Unit = { Text(label) }

// Content of a TextButton that only shows the given text.
fun textButtonLabel(label: String): @Composable RowScope.() -> Unit = { Text(label) }
