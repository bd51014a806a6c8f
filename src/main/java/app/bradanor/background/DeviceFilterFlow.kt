/*
 * Acts as a collector that narrows each upstream value to what concerns one address before handing
 * it on. An unchecked cast picks the element type by kind, so a value of another shape throws
 * ClassCastException. Kind 2 emits nothing unless its checks pass, while every other kind emits on
 * each value.
 */
package app.bradanor.background

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import app.device.BugReport
import app.device.Device
import bluetooth.BtDevice
import comparison.DeviceComparator
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [downstream] what matches [address] in each received value; [kind] picks the match rule.
 */
class DeviceFilterFlow(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val address: String?,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Emits null when no device matches. Kinds 0 and 1 behave identically.
            0 -> downstream.emit((value as List<BtDevice>).firstOrNull { it.address == address })

            1 -> downstream.emit((value as List<BtDevice>).firstOrNull { it.address == address })

            2 -> {
                val intent = value as Intent
                val dev = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                } else {
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                }!!
                // The default of -1 never equals BOND_BONDED, so a missing state emits nothing.
                val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
                // Case-sensitive comparison, unlike kinds 5 and 6.
                if (address == dev.address && bondState == BluetoothDevice.BOND_BONDED) {
                    downstream.emit(dev)
                }
            }

            3 -> downstream.emit((value as List<BugReport>).firstOrNull { it.id == address })

            // Emits the device's unsent reports, possibly an empty list.
            4 -> downstream.emit((value as List<BugReport>).filter { it.deviceId == address && !it.sent })

            5 -> downstream.emit((value as List<Device>).firstOrNull { it.address.equals(address, ignoreCase = true) })

            6 -> downstream.emit(
                Vd.l.n0(
                    DeviceComparator(1),
                    (value as List<Device>).filter { dev ->
                        val config = dev.deviceState?.config ?: return@filter false
                        // A null flag counts as off, so a device is kept only when startStop or
                        // autoStandby is explicitly true.
                        if (config.startStop != true && config.autoStandby != true) return@filter false
                        // A blank bootstrapAddress falls back to dev.bootstrapDeviceAddress, and
                        // null stays null. For example, "" with bootstrapDeviceAddress "AA"
                        // matches address "aa".
                        val bootstrapAddress = config.bootstrapAddress?.let {
                            if (it.isBlank()) dev.bootstrapDeviceAddress else it
                        }
                        bootstrapAddress.equals(address, ignoreCase = true)
                    },
                ),
            )

            else -> downstream.emit(
                (value as List<Device>).firstOrNull { it.deviceState?.serial?.equals(address, ignoreCase = true) == true },
            )
        }
    }
}
