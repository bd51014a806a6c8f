package app.bradanor.background

import kotlinx.coroutines.flow.FlowCollector

class DeviceFlowProducer(
    val kind: Int,
    val source: BluetoothDeviceManager,
) {
    // Kind 0 emits the bonded devices, any other kind whether the adapter is enabled.
    suspend fun FlowCollector<Any?>.produce() {
        // One value is emitted, then the producer returns, so the flow completes after a single
        // item.
        when (kind) {
            0 -> emit(
                source.getBondedDevices2(),
            )

            else -> emit(
                source.bluetoothManager.adapter.isEnabled,
            )
        }
    }
}
