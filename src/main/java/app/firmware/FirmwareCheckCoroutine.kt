/*
 * Suspending press handler shared by two node types, where kind says which one owner is. It reads
 * the packed timestamp, then acts only if the node is enabled and has an interaction source. In
 * that case it runs ProtoMessageAdapter inside a coroutineScope.
 */
package app.firmware

import app.ui.ScreenInput
import geometry.Timed
import kotlinx.coroutines.coroutineScope

// Press handler shared by two node types; kind selects which node type owner is.
class FirmwareCheckCoroutine(
    private val owner: PressableNode,
    private val kind: Int
) : suspend (ScreenInput, Timed) -> Unit {

    override suspend fun invoke(screenInput: ScreenInput, timed: Timed) {
        // The timestamp is read once, before branching, so both branches pass the same value.
        val timestamp = timed.packedValue
        when (kind) {
            0 -> {
                val item = owner as ClickNode
                if (item.enabled) {
                    val source = item.interactionSource
                    // A node with no interaction source ignores the press.
                    if (source != null) {
                        // coroutineScope does not return until the block and every child it starts
                        // have finished, so invoke suspends for the whole press handling.
                        coroutineScope(ProtoMessageAdapter(screenInput, timestamp, source, item, null))
                    }
                }
            }
            else -> {
                val item = owner as CombinedClickNode
                if (item.enabled) {
                    val source = item.interactionSource
                    if (source != null) {
                        coroutineScope(ProtoMessageAdapter(screenInput, timestamp, source, item, null))
                    }
                }
            }
        }
    }
}
