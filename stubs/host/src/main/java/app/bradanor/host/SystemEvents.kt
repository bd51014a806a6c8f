// Stands in for what reaches the app from outside without a screen, under Robolectric: the
// Bluetooth broadcasts that Android sends when the stand-in adapter's connection comes up or the
// car's hands-free profile connects or disconnects, and a Firebase Cloud Messaging push message as
// Google Play services delivers it (a high-priority broadcast to Firebase's receiver in the app).
package app.bradanor.host

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import org.robolectric.Shadows.shadowOf

object SystemEvents {
    private var messageId = 0

    /**
     * The Bluetooth event [event]: "acl" ([adapter]'s connection comes up), "hfp-connected" or
     * "hfp-disconnected" (the car's hands-free profile connects or disconnects).
     */
    fun bluetooth(context: Context, adapter: AdapterDevice, event: String) {
        val address = if (event == "acl") adapter.address else AndroidAutoHost.CAR_ADDRESS
        val device = context.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(address)
        val intent = when (event) {
            "acl" -> Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
            "hfp-connected", "hfp-disconnected" -> {
                val connected = event == "hfp-connected"
                Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                    .putExtra(BluetoothProfile.EXTRA_STATE, if (connected) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED)
                    .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, if (connected) BluetoothProfile.STATE_CONNECTING else BluetoothProfile.STATE_DISCONNECTING)
            }
            else -> error("No Bluetooth event \"$event\": use acl, hfp-connected or hfp-disconnected")
        }
        bluetoothBroadcast(context, device, intent)
        Screen.settle(3000)
    }

    /** Sends Android's Bluetooth broadcast [intent] about [device], and prints it. */
    fun bluetoothBroadcast(context: Context, device: BluetoothDevice, intent: Intent) {
        println("   ${device.name}: ${intent.action}")
        context.sendBroadcast(intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device))
    }

    /** Delivers a push message with the data [data] ("KEY=VALUE,...") to the app. */
    fun push(context: Context, data: String) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("from", "1000000000")
            .putExtra("google.message_id", "0:${++messageId}")
            .putExtra("google.delivered_priority", "high")
            .putExtra("google.original_priority", "high")
        for (pair in data.split(",").filter { it.isNotBlank() }) {
            val (key, value) = pair.split("=", limit = 2).let { it[0].trim() to it.getOrElse(1) { "" }.trim() }
            intent.putExtra(key, value)
        }
        println("   push message ${intent.getStringExtra("google.message_id")}: $data")
        val work = WorkManager.getInstance(context)
        val query = WorkQuery.fromStates(WorkInfo.State.entries)
        val before = work.getWorkInfos(query).get().map { it.id }.toSet()
        context.sendBroadcast(intent)
        Screen.settle(5000)
        // The work the app enqueued for the message, by its worker.
        for (info in work.getWorkInfos(query).get().filter { it.id !in before }) {
            println("   work ${info.tags.firstOrNull { it.endsWith("Worker") }?.substringAfterLast('.')}: ${info.state}")
        }
    }
}
