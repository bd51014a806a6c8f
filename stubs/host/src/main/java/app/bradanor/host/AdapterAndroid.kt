// Stands in for the phone's side of the car adapter under Robolectric: the adapter showing up as a
// paired Bluetooth device that connects (its link dropping while it restarts), the phone joined to
// the adapter's Wi-Fi network, and the phone's mobile data (or a VPN over it) as its default
// network with internet beside it.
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
import android.os.Handler
import android.os.Looper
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
        bondChanged(context, btDevice, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_NONE)
        device.onRestart = { restartLink(context, btDevice) }
        return btDevice
    }

    /** Milliseconds that a restarting adapter's Bluetooth link stays down. */
    private const val RESTART_MS = 10_000L

    /** The adapter restarts: its Bluetooth link drops, and comes back once it has booted, as Android broadcasts. */
    private fun restartLink(context: Context, device: BluetoothDevice) {
        fun acl(action: String) = SystemEvents.bluetoothBroadcast(context, device, Intent(action))
        val main = Handler(Looper.getMainLooper())
        main.post { acl(BluetoothDevice.ACTION_ACL_DISCONNECTED) }
        main.postDelayed({ acl(BluetoothDevice.ACTION_ACL_CONNECTED) }, RESTART_MS)
    }

    /** Undoes [pair]: no longer bonded, no longer answering; a bond-state broadcast tells listening code. */
    fun unpair(context: Context, device: AdapterDevice) {
        AdapterDevice.uninstall(device.address)
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val btDevice = adapter.getRemoteDevice(device.address)
        shadowOf(btDevice).setBondState(BluetoothDevice.BOND_NONE)
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices.orEmpty().filter { it.address != device.address }.toSet())
        bondChanged(context, btDevice, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED)
    }

    /** The bond-state broadcast that Android sends when [device]'s bond changes. */
    private fun bondChanged(context: Context, device: BluetoothDevice, state: Int, previous: Int) = context.sendBroadcast(
        Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
            .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous)
    )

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

    /**
     * Gives the phone its mobile data as the default network, as on a phone beside the adapter's
     * Wi-Fi (which has no internet): Robolectric's mobile network, connected and the active one,
     * gets the capabilities of a cellular network with validated internet, so that WorkManager's
     * network constraints hold. Robolectric tells the callbacks registered so far.
     */
    fun connectMobileData(context: Context): Network {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: error("Robolectric's mobile network is not the active one")
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
            NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
            NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
        ).forEach { shadowOf(caps).addCapability(it) }
        shadowOf(cm).setNetworkCapabilities(network, caps)
        return network
    }

    /**
     * The user turns a VPN on: it becomes the phone's default network, with internet, over the
     * mobile data. Robolectric finds the active network by the active NetworkInfo's type, so the
     * VPN's net id is TYPE_VPN.
     */
    fun connectVpn(context: Context): Network {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = ShadowNetwork.newInstance(ConnectivityManager.TYPE_VPN)
        val info = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED,
        )
        shadowOf(cm).addNetwork(network, info)
        shadowOf(cm).setActiveNetworkInfo(info)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(caps).removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
        ).forEach { shadowOf(caps).addCapability(it) }
        shadowOf(cm).setNetworkCapabilities(network, caps)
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
