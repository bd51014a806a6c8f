/*
 * Turns each bond state into at most one connected SocketHolder, emitting null for any state other
 * than bonded. After emitting a holder, it stays suspended until HolderJob finishes and then
 * closes the holder.
 */
package app.bluetooth

import Ef.d_2

import android.bluetooth.BluetoothDevice

import jobs.HolderJob

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SocketConnectFlow(private val link: BluetoothProfileLink) : suspend (FlowCollector<SocketHolder?>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SocketHolder?>, bondState: Int) {
        // Only a bonded device gets a socket; any other state clears the connection.
        if (bondState != BluetoothDevice.BOND_BONDED) {
            collector.emit(null)
            return
        }
        val socket = link.device.createRfcommSocketToServiceRecord(link.profileUuid)
        val holder = try {
            d_2.a.a("Connecting")
            socket.connect()
            SocketHolder(socket)
        } catch (e: Throwable) {
            // Closing before rethrowing keeps a failed connect from leaking the socket.
            socket.close()
            throw e
        }
        holder.use {
            collector.emit(it)
            // If transformLatest cancels this block, join throws and use closes the holder. The
            // launched job belongs to its own scope and is not cancelled along with it.
            CoroutineScope(Dispatchers.IO).launch(block = HolderJob(it, null, 17)).join()
        }
    }
}
