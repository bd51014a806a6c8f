/*
 * Unbonds the device by calling its removeBond method via reflection.
 */
package app.bradanor.util

import android.bluetooth.BluetoothDevice

fun BluetoothDevice.removeBond() = javaClass.getMethod("removeBond").invoke(this)
