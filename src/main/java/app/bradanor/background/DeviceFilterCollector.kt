package app.bradanor.background

import bluetooth.BtDevice
import filters.DeviceFilter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the selected device and hands it to [settings]; kind 0 emits the
 * result downstream, any other kind emits [Unit] once the call is done.
 */
class DeviceFilterCollector(
    private val collector: FlowCollector<Any?>,
    private val settings: AppSettings,
    private val filter: DeviceFilter,
    private val action: Function0<*>,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null device fails collection before settings is touched.
                val device = value as BtDevice?
                if (device == null) {
                    throw IllegalStateException("No device selected")
                }
                val result = settings.selectDevice(device, filter, action)
                // The result is passed downstream unchanged.
                collector.emit(result)
            }
            else -> {
                val device = value as BtDevice?
                if (device == null) {
                    throw IllegalStateException("No device selected")
                }
                // Unit is emitted only after connectDevice returns; if it throws, nothing is
                // emitted.
                settings.connectDevice(device, filter, action)
                collector.emit(Unit)
            }
        }
    }
}
