/*
 * An update function that copies the context's bootstrap and wifi settings onto a config through
 * its builder; fields it does not set keep their values.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState
import app.bradanor.proto.BradaNor

class SyncResponseUpdate(
    private val state: MutableState<WifiSettingsState>
) : (BradaNor.Config) -> BradaNor.Config {
    override fun invoke(it: BradaNor.Config): BradaNor.Config {
        return it.toBuilder()
            .setBootstrapAddress(state.value.context.bootstrapDevice ?: "")
            // Auto-connect stays disabled once set; wifi client mode disables it as well
            .setDisableAutoConnect(if (!it.disableAutoConnect) state.value.context.wifiClientMode else true)
            .setWifiClient(state.value.context.wifiClientMode)
            .setWifiClientSsid(state.value.context.wifiClientSsid)
            .setWifiClientPass(state.value.context.wifiClientPass)
            .setWifiChannel(state.value.context.wifiChannel)
            .setForce24(state.value.context.wifi24Mode)
            .setCountry(state.value.context.country)
            .build()
    }
}
