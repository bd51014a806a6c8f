package io.channel.plugin.android.store

import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.State

/**
 * Holds at most one PopupMessage, giving its State a check that compares old and new messages by
 * priority; reset and get follow the usual store pattern.
 */
internal class PopupStore : Store() {
    /**
     * The check returns true whenever either side is null, otherwise only when the new priority is
     * at least the old one: old 2, new 1 gives false; old 2, new 2 gives true.
     */
    val popupMessage = State<PopupMessage?>(null) last@ { old, new ->
        if (old == null || new == null) {
            return@last true
        } else {
            return@last new.priority >= old.priority
        }
    }

    override fun reset() {
        popupMessage.reset()
    }

    companion object {
        @JvmStatic
        fun get(): PopupStore {
            return getInstance(PopupStore::class.java)
        }
    }
}
