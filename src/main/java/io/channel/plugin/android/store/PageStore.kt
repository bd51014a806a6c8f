package io.channel.plugin.android.store

import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.BooleanState
import io.channel.plugin.android.store.state.State

/**
 * Holds the current page name, whether it has been applied, and a default activity name for
 * tracking; get resolves the store via getInstance.
 */
internal class PageStore : Store() {
    val page: State<String?> = State(null)
    val isPageApplied = BooleanState(false)
    val defaultTrackActivityName = State<String?>(null)

    /**
     * Empty, so page, isPageApplied and defaultTrackActivityName keep their values across reset.
     */
    override fun reset() {

    }

    companion object {
        @JvmStatic
        fun get(): PageStore {
            return getInstance(PageStore::class.java)
        }
    }
}
