package io.channel.plugin.android.store

import io.channel.plugin.android.model.api.FooterCategory
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.KeyMapState

/**
 * Keeps FooterCategory values keyed by String in a KeyMapState, with an emptiness check, a reset
 * and the usual getInstance lookup.
 */
internal class FooterCategoryStore : Store() {
    val footerCategoryMap = KeyMapState<String, FooterCategory>()

    /**
     * True when the map read from footerCategoryMap.get() has no entries, for example right after
     * a reset that empties it.
     */
    fun isEmpty() = footerCategoryMap.get().isEmpty()

    override fun reset() {
        footerCategoryMap.reset()
    }

    companion object {
        @JvmStatic
        fun get(): FooterCategoryStore {
            return getInstance(FooterCategoryStore::class.java)
        }
    }
}
