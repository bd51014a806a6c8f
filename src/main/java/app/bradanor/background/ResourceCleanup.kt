package app.bradanor.background

import app.bradanor.util.ResourceHandle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Completion handler that closes the handle when the flow ends.
internal fun <T> closeOnCompletion(handle: ResourceHandle): suspend FlowCollector<T>.(Throwable?) -> Unit = {
 handle.close()
}

// Completion handler that records that the flow has ended.
internal fun <T> markCleanupDone(cleanupDone: Ref.BooleanRef): suspend FlowCollector<T>.(Throwable?) -> Unit = {
 cleanupDone.element = true
}

// Drag-stopped handler that ignores the velocity and runs the given action.
internal fun onDragStopped(action: () -> Unit): suspend CoroutineScope.(Float) -> Unit = {
 action()
}
