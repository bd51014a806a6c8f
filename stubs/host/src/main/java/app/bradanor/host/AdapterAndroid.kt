// Stands in for the phone's side of the car adapter under Robolectric: the adapter showing up as a
// paired Bluetooth device, and the phone joined to the adapter's Wi-Fi network.
@file:Suppress("DEPRECATION") // NetworkInfo: still what ShadowConnectivityManager.addNetwork takes

package app.bradanor.host

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.RouteInfo
import java.net.Inet4Address
import java.net.InetAddress
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

object AdapterAndroid {
    /** Net id of the adapter's Wi-Fi network; apart from Robolectric's own Wi-Fi and mobile ones. */
    const val NET_ID = 4242

    /**
     * Installs [device] (so RFCOMM sockets to its address reach it) and makes Bluetooth know it as
     * paired: permission granted, adapter on, device named and BOND_BONDED, in the bonded set; a
     * bond-state broadcast tells listening code. Returns the BluetoothDevice.
     */
    fun pair(context: Context, device: AdapterDevice): BluetoothDevice {
        AdapterDevice.install(device)
        val app = context.applicationContext as Application
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val shadowAdapter = shadowOf(adapter)
        shadowAdapter.setEnabled(true)
        val btDevice = adapter.getRemoteDevice(device.address)
        shadowOf(btDevice).apply {
            setName(device.name)
            setBondState(BluetoothDevice.BOND_BONDED)
        }
        shadowAdapter.setBondedDevices((adapter.bondedDevices.orEmpty() + btDevice).toSet())
        context.sendBroadcast(
            Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, btDevice)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE)
        )
        return btDevice
    }

    /** Undoes [pair]: no longer bonded, no longer answering; a bond-state broadcast tells listening code. */
    fun unpair(context: Context, device: AdapterDevice) {
        AdapterDevice.uninstall(device.address)
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val btDevice = adapter.getRemoteDevice(device.address)
        shadowOf(btDevice).setBondState(BluetoothDevice.BOND_NONE)
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices.orEmpty().filter { it.address != device.address }.toSet())
        context.sendBroadcast(
            Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, btDevice)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDED)
        )
    }

    /** The address the app looks for (its `bradanor.device.address` property, "10.42.1.1" by default). */
    fun deviceAddress(): String = System.getProperty("bradanor.device.address") ?: "10.42.1.1"

    /**
     * Joins the adapter's Wi-Fi as far as the app can tell: adds a connected Wi-Fi network whose
     * DHCP server is [address] and which has a /24 route to it, so AAWNetworkManager.getNetwork
     * (address) finds it both ways. The network's socket factory is the platform one, whose
     * sockets Robolectric "binds" (ShadowNetwork records them) and which connect normally, so
     * with address 127.0.0.1 they reach AdapterHttp.
     */
    fun connectWifi(context: Context, address: String = deviceAddress()): Network {
        val ip = InetAddress.getByName(address) as Inet4Address
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val shadowCm = shadowOf(cm)
        val network = ShadowNetwork.newInstance(NET_ID)
        val info = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED,
        )
        shadowCm.addNetwork(network, info)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowCm.setNetworkCapabilities(network, caps)
        val phoneIp = InetAddress.getByAddress(ip.address.copyOf().also { it[3] = if (it[3] == 2.toByte()) 3 else 2 })
        val link = LinkProperties().apply {
            interfaceName = "wlan1"
            addLinkAddress(LinkAddress(phoneIp, 24))
            addRoute(RouteInfo(IpPrefix(ip, 24), null as InetAddress?, "wlan1"))
            dhcpServerAddress = ip
        }
        shadowCm.setLinkProperties(network, link)
        return network
    }

    /** Leaves the adapter's Wi-Fi network again. */
    fun disconnectWifi(context: Context, network: Network) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).removeNetwork(network)
    }

    /** Everything a test needs in one go: installed, paired, Wi-Fi joined, HTTP servers up. */
    fun bringUp(context: Context, device: AdapterDevice = AdapterDevice()): AdapterHttp {
        pair(context, device)
        connectWifi(context)
        return AdapterHttp(device).start()
    }
}
