/*
 * Shows the lines of app.log from the app's "logs" directory in a scrolling list. A callbackFlow
 * reads the file on the IO dispatcher and sends each line it gets. A scan folds those lines into a
 * list held as lifecycle-aware state. The LazyColumn renders that list, and a LaunchedEffect
 * scrolls it toward the end.
 */
package app.bradanor.views.main.settings

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.scan
import java.io.File

@Suppress("unused")
object ComposableSingletonsAppLogKt {
    internal val `lambda-1`: @Composable (PaddingValues) -> Unit =     @Composable { padding ->
        val context = LocalContext.current
        // Tails the app log file, keeping only the most recent 100 lines.
        val logLines = remember {
            // Downstream, scan starts from an empty list and appends each line to the last 99 of
            // the previous list, so at 100 lines the oldest drops and the count stays 100.
            callbackFlow {
                val logFile = File(context.filesDir, "logs").resolve("app.log")
                val reader = logFile.bufferedReader()
                try {
                    withContext(Dispatchers.IO) {
                        while (isActive) {
                            // At the current end of file readLine returns null, so nothing is sent
                            // and the loop reads again while the coroutine is active.
                            reader.readLine()?.let { line ->
                                trySendBlocking(line)
                            }
                        }
                    }
                } finally {
                    // The reader is closed whether the loop ends by cancellation or by an
                    // exception.
                    reader.close()
                }
                awaitClose()
            }.scan(emptyList<String>()) { previous, new ->
                previous.takeLast(99) + new
            }
        }.collectAsStateWithLifecycle(initialValue = emptyList())
        val listState = rememberLazyListState()

        // Keyed on the size, the effect restarts only when the line count changes; once it holds
        // at 100, new lines do not restart it.
        LaunchedEffect(logLines.value.size) {
            // Float.MAX_VALUE scrolls as far as the list allows, which lands on the last item.
            listState.animateScrollBy(Float.MAX_VALUE)
        }

        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .padding(10.dp),
            state = listState,
        ) {
            items(logLines.value) { logLine ->
                Text(
                    text = logLine,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
