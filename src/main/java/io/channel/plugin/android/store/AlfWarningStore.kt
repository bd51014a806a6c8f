/*
 * Holds the current AlfWarningType in a nullable State that starts at Auto; reset hands it back to
 * that state's own reset, and get looks the store up through getInstance.
 */
package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.enumerate.AlfWarningType
import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.State

internal class AlfWarningStore : Store() {
    val alfWarningTypeState: State<AlfWarningType?> = State(AlfWarningType.Auto)

    override fun reset() {
        alfWarningTypeState.reset()
    }

    companion object {
        @JvmStatic
        fun get(): AlfWarningStore {
            return getInstance(AlfWarningStore::class.java)
        }
    }
}
