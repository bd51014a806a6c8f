// Stands in for Android Auto on the phone, as far as the app sees it under Robolectric: the car
// connection that androidx.car.app's CarConnection reads (a content provider and its update
// broadcast), and the car's Bluetooth paired with the phone. It projects a moment after the phone
// paired with a stand-in adapter that connects by itself, once the app starts Android Auto's
// wireless startup, or when an adapter starts Android Auto; until the adapter stops it. The steps
// "aa:off" and "aa:on" keep it from connecting and let it connect again.
package app.bradanor.host

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.car.app.connection.CarConnection
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object AndroidAutoHost {
    @Volatile private var projecting = false

    class ConnectionProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf("CarConnectionState")).apply {
                addRow(arrayOf(if (projecting) CarConnection.CONNECTION_TYPE_PROJECTION else CarConnection.CONNECTION_TYPE_NOT_CONNECTED))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private lateinit var context: Context

    /** False after the "aa:off" step: Android Auto on the phone does not connect (until "aa:on"). */
    @Volatile private var allowed = true

    private fun project(on: Boolean) {
        projecting = on && allowed
        context.sendBroadcast(Intent("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"))
    }

    /** The car's own Bluetooth (its head unit), paired with the phone as Android Auto needs. */
    const val CAR_ADDRESS = "02:42:CA:00:00:01"

    /** Follows [adapters]' Android Auto and tells the app each change of the connection. */
    fun start(context: Context, adapters: List<AdapterDevice>) {
        this.context = context
        val bluetooth = context.getSystemService(BluetoothManager::class.java)!!.adapter
        val car = bluetooth.getRemoteDevice(CAR_ADDRESS)
        shadowOf(car).apply { setName("Test car"); setBondState(BluetoothDevice.BOND_BONDED) }
        shadowOf(bluetooth).setBondedDevices(setOf(car))
        Robolectric.setupContentProvider(ConnectionProvider::class.java, "androidx.car.app.connection")
        val main = Handler(Looper.getMainLooper())
        for (adapter in adapters) adapter.onAaRunning = { running -> main.post { project(running) } }
    }

    /** The phone paired with [adapter], which is plugged into the car: unless told not to, it connects Android Auto. */
    fun paired(adapter: AdapterDevice) {
        if (!adapter.syncResponse.config.disableAutoConnect) Handler(Looper.getMainLooper()).postDelayed({ project(true) }, 3000)
    }

    /** Lets Android Auto on the phone connect, which it does now ([on]), or stops it and keeps it from connecting. */
    fun allow(on: Boolean) {
        allowed = on
        project(on)
    }

    /** Android Auto gets an activity intent the app started: its wireless startup connects to the adapter. */
    fun activityStarted(intent: Intent) {
        if (intent.component?.className?.endsWith(".WirelessStartupActivity") == true) project(true)
    }
}
