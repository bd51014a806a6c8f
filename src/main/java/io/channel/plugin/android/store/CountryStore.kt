package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.model.rest.Country
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.State

/**
 * Holds a nullable list of Country values that starts at null until set; reset delegates to the
 * state, and get resolves the store via getInstance.
 */
internal class CountryStore : Store() {
    val countries: State<List<Country>?> = State(null)

    override fun reset() {
        countries.reset()
    }

    companion object {
        @JvmStatic
        fun get(): CountryStore {
            return getInstance(CountryStore::class.java)
        }
    }
}
