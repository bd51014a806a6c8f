package io.channel.plugin.android.store

import io.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.BooleanState
import io.channel.plugin.android.store.state.State

/**
 * Holds session-wide flags and strings: boot and messenger flags starting at false, plus jwt,
 * veilId, socket URL and namespace starting at null; get resolves the store via getInstance.
 */
internal class GlobalStore : Store() {
    val bootState = BooleanState(false)
    val messengerState = BooleanState(false)
    val jwt: State<String?> = State(null)
    val veilId: State<String?> = State(null)
    val socketUrl: State<String?> = State(null)
    val namespace: State<String?> = State(null)

    /**
     * bootState is not reset here, so it keeps its value while jwt, veilId, messengerState,
     * socketUrl and namespace each go back through their own reset.
     */
    override fun reset() {
        jwt.reset()
        veilId.reset()
        messengerState.reset()
        socketUrl.reset()
        namespace.reset()
    }

    companion object {
        @JvmStatic
        fun get(): GlobalStore {
            return getInstance(GlobalStore::class.java)
        }
    }
}
