package io.channel.plugin.android.store

import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.State

/**
 * Holds a Long timestamp state starting at 0, resolved through getInstance.
 */
internal class TimerStore : Store() {
    val now: State<Long> = State(0)

    /**
     * Empty, so now keeps its last value across reset.
     */
    override fun reset() {

    }

    companion object {
        @JvmStatic
        fun get(): TimerStore {
            return getInstance(TimerStore::class.java)
        }
    }
}
