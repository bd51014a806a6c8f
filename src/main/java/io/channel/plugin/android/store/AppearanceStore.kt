package io.channel.plugin.android.store

import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.open.model.Appearance
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.State

/**
 * Holds the app-wide Appearance in a State starting at LIGHT, and the companion offers both the
 * store lookup and a shortcut that reads the value.
 */
internal class AppearanceStore : Store() {
    val appearance = State(Appearance.LIGHT)

    /**
     * Empty, so the stored appearance is kept when stores are reset.
     */
    override fun reset() {

    }

    companion object {
        @JvmStatic
        fun get(): AppearanceStore {
            return getInstance(AppearanceStore::class.java)
        }

        /**
         * Reads the appearance state of the store returned by get and passes LIGHT to orElse for
         * the case where that state holds null.
         */
        @JvmStatic
        val currentAppearance: Appearance get() = get().appearance.get().orElse(Appearance.LIGHT)
    }
}
