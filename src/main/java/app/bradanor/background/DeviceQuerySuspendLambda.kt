package app.bradanor.background

import bluetooth.BtDevice
import preferences.AppSettings
import app.device.Device

/** Suspending lambda over a list: picks the selected device (falling back to the first one) or appends a line to the last 99 entries. */
class DeviceQuerySuspendLambda(private val id: Int) {

    /**
     * Ids 0 and 1 fall back to first(), which throws NoSuchElementException on an empty list.
     * Other ids keep the last 99 entries and append one, so 150 entries become 100.
     */
    suspend fun invoke(subject: List<Any?>, receiver: Any?): Any? = when (id) {
        0 -> {
            val settings = receiver as AppSettings
            subject.firstOrNull { (it as BtDevice).address == settings.selectedDevice } as BtDevice?
                ?: subject.first() as BtDevice
        }
        1 -> {
            val settings = receiver as AppSettings
            subject.firstOrNull { (it as Device).address == settings.selectedDevice } as Device?
                ?: subject.first() as Device
        }
        else -> {
            val line = receiver as String
            subject.takeLast(99) + line
        }
    }
}
