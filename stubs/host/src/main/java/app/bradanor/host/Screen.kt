// Stands in for the user at the Android host's screen, under Robolectric: reads the texts the
// app's Compose windows show, taps an element by its text, types into a field and lets the
// main looper and the app's background work run.
package app.bradanor.host

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

object Screen {
    private fun roots(): List<RootForTest> {
        val found = mutableListOf<RootForTest>()
        fun walk(view: View) {
            if (view is RootForTest) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.forEach(::walk)
        return found
    }

    /** Every node of every window, merged as accessibility sees them, in screen order. */
    private fun nodes(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::walk)
        }
        roots().forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return nodes
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .map { it.text }.filter { it.isNotBlank() }

    /** The texts on screen, one per element. */
    fun texts(): List<String> = nodes().map { it.texts().joinToString(" ") }.filter { it.isNotBlank() }

    private fun find(text: String): SemanticsNode = nodes().firstOrNull { node -> node.texts().any { it == text } }
        ?: nodes().firstOrNull { node -> node.texts().any { it.contains(text, ignoreCase = true) } }
        ?: error("Nothing on screen shows \"$text\"; the screen shows ${texts()}")

    /** Taps the element showing [text], or the nearest one around it that can be tapped. */
    fun tap(text: String) {
        var node: SemanticsNode? = find(text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        val onClick = node?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: error("\"$text\" can't be tapped")
        onClick()
    }

    /** Types [value] into the field labelled or showing [field]. */
    fun type(field: String, value: String) {
        var node: SemanticsNode? = find(field)
        while (node != null && node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        val setText = node?.config?.getOrNull(SemanticsActions.SetText)?.action ?: error("\"$field\" is no text field")
        setText(AnnotatedString(value))
    }

    /** Lets the app run for [millis]: the main looper's frames and tasks, and its other threads. */
    fun settle(millis: Long = 1000) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((millis / 50).toInt().coerceAtLeast(1)) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Settles until [text] shows, for at most [millis]. */
    fun waitFor(text: String, millis: Long = 10_000): Boolean {
        repeat((millis / 200).toInt()) {
            if (texts().any { it.contains(text, ignoreCase = true) }) return true
            settle(200)
        }
        return texts().any { it.contains(text, ignoreCase = true) }
    }
}
