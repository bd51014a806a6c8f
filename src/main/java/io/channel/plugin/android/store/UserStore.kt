package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.model.rest.User
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.State

/**
 * state is type of [User]
 */
internal class UserStore : Store() {
    // updates only when the incoming user has a newer version, or when either side is missing
    val user = State<User?>(null) { user1, user2 ->
        if (user1 != null && user2 != null) {
            // Equal versions give false, the same result as an older incoming version.
            user1.version < user2.version
        } else {
            // A null on either side skips the version check.
            true
        }
    }

    companion object {
        @JvmStatic
        fun get(): UserStore = getInstance(UserStore::class.java)
    }

    public override fun reset() {
        user.reset()
    }
}
