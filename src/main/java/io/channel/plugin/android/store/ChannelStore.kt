package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.Channel
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.State

/**
 * Holds one nullable Channel, starting at null; reset delegates to the state's reset, and get
 * resolves the store through getInstance.
 */
internal class ChannelStore : Store() {
    val channelState = State<Channel?>(null)

    override fun reset() {
        channelState.reset()
    }

    companion object {
        @JvmStatic
        fun get(): ChannelStore {
            return getInstance(ChannelStore::class.java)
        }
    }
}
