// Stands in for the user at the Android host's screen, under Robolectric: reads the texts the
// app's Compose windows show, taps an element by its text or at a point, types into a field,
// draws the screen and lets the main looper and the app's background work run.
package app.bradanor.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
    /** Every view of every window on screen. */
    fun views(): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }.forEach(::walk)
        return found
    }

    private fun roots(): List<RootForTest> = views().filterIsInstance<RootForTest>()

    /** Every node of every window, merged as accessibility sees them, in screen order, with its root. */
    private fun rootedNodes(): List<Pair<RootForTest, SemanticsNode>> {
        val nodes = mutableListOf<Pair<RootForTest, SemanticsNode>>()
        fun walk(root: RootForTest, node: SemanticsNode) {
            nodes += root to node
            node.children.forEach { walk(root, it) }
        }
        roots().forEach { walk(it, it.semanticsOwner.rootSemanticsNode) }
        return nodes
    }

    private fun nodes(): List<SemanticsNode> = rootedNodes().map { it.second }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .map { it.text }.filter { it.isNotBlank() }

    /** The texts on screen, one per element. */
    fun texts(): List<String> = nodes().map { it.texts().joinToString(" ") }.filter { it.isNotBlank() }

    private fun findRooted(text: String): Pair<RootForTest, SemanticsNode> = rootedNodes().let { nodes ->
        nodes.firstOrNull { (_, node) -> node.texts().any { it == text } }
            ?: nodes.firstOrNull { (_, node) -> node.texts().any { it.contains(text, ignoreCase = true) } }
            ?: error("Nothing on screen shows \"$text\"; the screen shows ${texts()}")
    }

    private fun find(text: String): SemanticsNode = findRooted(text).second

    /**
     * Taps the element showing [text], or the nearest one around it that can be tapped; where none
     * can, touches the text's centre as a finger would. A disabled element is not tapped.
     */
    fun tap(text: String) {
        val (root, shown) = findRooted(text)
        var node: SemanticsNode? = shown
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        when {
            node == null -> shown.boundsInRoot.center.let { touch(root as View, it.x, it.y) }
            node.config.contains(SemanticsProperties.Disabled) -> println("   \"$text\" is disabled: not tapped")
            else -> node.config[SemanticsActions.OnClick].action?.invoke()
        }
    }

    /**
     * The windows on screen, bottom to top, with their places on the screen: placed by their
     * gravity on the first (the activity's), as the window manager would.
     */
    private fun windows(): List<Pair<View, IntArray>> {
        val views = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        val screen = Rect(0, 0, views.first().width, views.first().height)
        return views.map { view ->
            val params = view.layoutParams as WindowManager.LayoutParams
            val place = Rect()
            Gravity.apply(params.gravity, view.width, view.height, screen, params.x, params.y, place)
            view to if (view === views.first()) intArrayOf(0, 0) else intArrayOf(place.left, place.top)
        }
    }

    /** Touches the screen at ([x], [y]) in the screenshot's pixels: the topmost window there takes it. */
    fun tapAt(x: Float, y: Float) {
        val (view, at) = windows().lastOrNull { (view, at) ->
            x >= at[0] && y >= at[1] && x < at[0] + view.width && y < at[1] + view.height
        } ?: error("No window at $x,$y")
        touch(view, x - at[0], y - at[1])
    }

    private fun touch(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The screen as the user sees it: every window drawn at its place, bottom to top. */
    fun draw(): Bitmap {
        val windows = windows()
        val screen = windows.first().first
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for ((view, at) in windows) {
            val params = view.layoutParams as WindowManager.LayoutParams
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    /** Types [value] into the field labelled or showing [field]; with no [field], into the last text field on screen (an open dialog's). */
    fun type(field: String, value: String) {
        var node: SemanticsNode? = if (field.isEmpty()) nodes().lastOrNull { it.config.contains(SemanticsActions.SetText) } else find(field)
        while (node != null && node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        val setText = node?.config?.getOrNull(SemanticsActions.SetText)?.action ?: error("\"$field\" is no text field")
        setText(AnnotatedString(value))
    }

    /** Run after every slice of [settle]: the host's parts that answer what the app did meanwhile. */
    val onSettle = mutableListOf<() -> Unit>()

    /**
     * Lets the app run for [millis]: the main looper's frames and tasks, and its other threads,
     * whose clock is the real one, in step. Each slice ends with the windows' measure and layout,
     * which a device's drawn frame does and Robolectric, drawing no frames, leaves out (a lazy
     * list composes its items there).
     */
    fun settle(millis: Long = 1000) {
        val looper = shadowOf(Looper.getMainLooper())
        val start = System.nanoTime()
        for (slice in 1..(millis / 50).coerceAtLeast(1)) {
            looper.idleFor(Duration.ofMillis(50))
            roots().forEach { it.measureAndLayoutForTest() }
            Thread.sleep((slice * 50 - (System.nanoTime() - start) / 1_000_000).coerceIn(1, 50))
            onSettle.forEach { it() }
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
