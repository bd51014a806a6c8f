package io.channel.plugin.android.store

import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.BooleanState

/**
 * Holds a BooleanState for the temporary input being opened, starting at false; reset delegates to
 * it, and get resolves the store via getInstance.
 */
internal class ChatStore : Store() {
    val temporaryInputOpenedState = BooleanState(false)

    override fun reset() {
        temporaryInputOpenedState.reset()
    }

    companion object {
        @JvmStatic
        fun get(): ChatStore {
            return getInstance(ChatStore::class.java)
        }
    }
}
