/*
 * Holds the current workflow entry, null until it is set, as a single instance that get() fetches
 * from the Store registry.
 */
package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.WorkflowEntry
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.State

/**
 * state is type of [WorkflowEntry]
 * store for current workflow entry
 */
internal class WorkflowEntryStore : Store() {
    val workflowEntry = State<WorkflowEntry?>(null)

    companion object {
        @JvmStatic
        fun get(): WorkflowEntryStore = getInstance(WorkflowEntryStore::class.java)
    }

    public override fun reset() {
        // Store.destroy() calls this through reset(), along with every other created store.
        workflowEntry.reset()
    }
}
