/*
 * Store singleton that holds one State of ChannelOperation, fetched through get(); reset clears
 * that state.
 */
package com.dordavel.channel.plugin.android.store

import com.dordavel.channel.plugin.android.store.base.Store
import com.dordavel.channel.plugin.android.store.state.State
import io.channel.plugin.android.model.api.ChannelOperation

internal class ChannelOperationStore: Store() {
    val channelOperationState = State<ChannelOperation>()

    override fun reset() {
        channelOperationState.reset()
    }

    companion object {
        /**
         * Lets Java callers write ChannelOperationStore.get(); the instance comes from Store's
         * getInstance for this class.
         */
        @JvmStatic
        fun get(): ChannelOperationStore =
            getInstance(ChannelOperationStore::class.java) as ChannelOperationStore
    }
}
