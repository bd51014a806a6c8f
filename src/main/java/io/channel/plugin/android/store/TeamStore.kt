package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.Team
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.EntityMapState

/**
 * Keeps Team entities in an EntityMapState and resolves the store through getInstance keyed by its
 * class.
 */
internal class TeamStore : Store() {
    val teams = EntityMapState<Team>()

    override fun reset() {
        // Uses clear on the map instead of its reset.
        teams.clear()
    }

    companion object {
        @JvmStatic
        fun get(): TeamStore {
            return getInstance(TeamStore::class.java)
        }
    }
}
