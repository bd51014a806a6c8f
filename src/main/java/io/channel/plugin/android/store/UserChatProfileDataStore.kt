/*
 * Keeps one profile-data state for the user chat, shared as a single instance that get() fetches
 * from the Store registry.
 */
package io.channel.plugin.android.store

import Vd.r_2
import com.dordavel.channel.plugin.android.open.model.UserChatProfileData
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.State

/**
 * user chat 에 대한 profile data store
 */
internal class UserChatProfileDataStore : Store() {
    val userChatProfile = State(initialValue = UserChatProfileData(r_2.a))

    companion object {
        @JvmStatic
        fun get(): UserChatProfileDataStore =
            getInstance(UserChatProfileDataStore::class.java)
    }

    /**
     * Empty, so Store.destroy() does not change userChatProfile.
     */
    public override fun reset() {
    }
}
