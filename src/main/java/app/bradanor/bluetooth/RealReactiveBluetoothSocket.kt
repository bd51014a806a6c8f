/*
 * Serializes Bluetooth RFCOMM requests through one actor coroutine on the IO dispatcher. The actor
 * opens a connection lazily on the first write and keeps it open for closeDelay after each
 * exchange. The public request methods only send Message values into the actor, which writes,
 * optionally reads and checks the reply, and completes the request's deferred. The connection and
 * closeJob fields are used only from the actor and from the idle timer it launches, and that timer
 * posts Close back through the channel rather than closing the socket itself.
 */
package app.bradanor.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import app.bradanor.model.AAWBTMessage
import app.bradanor.proto.BradaNor
import app.bradanor.util.applicationScope
import app.bradanor.util.suspendCloseable

import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.util.UUID

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

import okhttp3.internal.closeQuietly

import timber.log.Timber

/**
 *
 * Reactive bluetooth socket:
 *
 * Connects to the device when the first command is queued and connection is not established
 *
 * Commands are serialized and executed one by one
 *
 * After a command expecting a response is invoked, socket is kept open to allow the next command to be invoked
 *
 * If there are no command received, the socket is disconnected after [closeDelay] milliseconds, freeing the channel resources.
 *
 **/
class RealReactiveBluetoothSocket(
    private val bluetoothDevice: BluetoothDevice,
    private val profileUUID: UUID,
    private val connectTimeout: Long = 5_000L,
    private val readTimeout: Long = 15_000L,
    private val writeTimeout: Long = 15_000L,
    private val closeDelay: Long = 10_000L
) : ReactiveBluetoothSocket {

    /**
     * Owns one socket and its data streams; close shuts both streams and then the socket, using
     * closeQuietly for each.
     */
    class Connection(private val socket: BluetoothSocket) : Closeable {

        private val inputStream = DataInputStream(socket.inputStream)
        private val outputStream = DataOutputStream(socket.outputStream)

        suspend fun connect() = socket.suspendCloseable { connect() }

        suspend fun write(msg: AAWBTMessage) {
            outputStream.suspendCloseable {
                write(msg.toByteArray())
                // Flushing pushes the whole message onto the socket before the actor starts
                // waiting for a reply.
                flush()
            }
        }

        suspend fun read(): AAWBTMessage = inputStream.suspendCloseable { AAWBTMessage.fromInputStream(inputStream) }

        override fun close() {
            inputStream.closeQuietly()
            outputStream.closeQuietly()
            socket.closeQuietly()
        }
    }

    private var connection: Connection? = null
    private var closeJob: Job? = null

    sealed class Message {

        data class Request(
            val data: AAWBTMessage,
            val responseType: BradaNor.MessageType? = null,
            val ack: CompletableDeferred<AAWBTMessage> = CompletableDeferred(),
        ) : Message()

        data object Close : Message()
    }


    val actor: SendChannel<Message> = applicationScope.actor<Message>(Dispatchers.IO) {
        try {
            for (m in this.channel) {
                // Every incoming message cancels the pending idle timer, so Close fires only after
                // closeDelay with no traffic.
                closeJob?.cancel()

                Timber.d("$m")

                when (m) {

                    is Message.Close -> closeSocket()

                    is Message.Request -> try {
                        write(m.data)
                        if (m.responseType == null) {
                            // Fire-and-forget requests close straight after writing, and their ack
                            // is never completed, so nothing may await it.
                            closeSocket()
                            closeSocketDelayed()
                        } else {
                            read().also { r ->
                                if (r.id == m.responseType) {
                                    m.ack.complete(r)
                                } else {
                                    m.ack.completeExceptionally(IllegalStateException("Wrong return message ${r.id}"))
                                }
                            }
                            closeSocketDelayed()
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Request failed")
                        // Any write, read or timeout failure reaches the caller and drops the
                        // connection, so the next request reconnects.
                        m.ack.completeExceptionally(e)
                        closeSocket()
                    }
                }
            }
        } finally {
            // Runs when the channel is closed or the application scope is cancelled, releasing any
            // open socket.
            Timber.d("Close actor")
            closeSocket()
        }
    }

    private fun closeSocket() {
        connection?.close()
        connection = null
    }

    private fun ActorScope<Message>.closeSocketDelayed() {
        closeJob?.cancel()
        // The timer is a child of the actor scope and sends Close through the channel, so the
        // close is ordered with queued requests.
        closeJob = launch {
            delay(closeDelay)
            channel.send(Message.Close)
        }
    }

    private suspend fun connect(): Connection {
        // Reuses the open connection, so consecutive requests within closeDelay share one socket.
        connection?.also { return it }
        Timber.d("Connecting")

        val socket = bluetoothDevice.createRfcommSocketToServiceRecord(profileUUID)
        val newConn = Connection(socket)
        try {
            withTimeout(connectTimeout) { newConn.connect() }
            Timber.d("Connected")
            connection = newConn
            return newConn
        } catch (e: Exception) {
            Timber.d(e, "Connect failed")
            // A failed or timed-out connect releases the new socket and rethrows; connection stays
            // null.
            newConn.close()
            throw e
        }
    }

    private suspend fun write(message: AAWBTMessage) {
        val conn = connect()
        try {
            Timber.d("Writing $message")
            withTimeout(writeTimeout) { conn.write(message) }
            return
        } catch (e: Exception) {
            // One retry: the broken connection is dropped, connect builds a fresh socket, and a
            // second failure propagates to the actor's catch.
            Timber.d(e, "Write failed, retrying")
            closeSocket()
        }

        // If fails, try to reconnect and write again
        val newConn = connect()
        Timber.d("Writing $message")
        withTimeout(writeTimeout) { newConn.write(message) }
    }

    private suspend fun read(): AAWBTMessage {
        // Depends on the connection that write just stored; read never connects by itself.
        val conn = connection ?: throw IllegalStateException("No connection")

        return withTimeout(readTimeout) {
            conn.read().also {
                Timber.d("Received $it")
            }
        }
    }

    override suspend fun request(message: AAWBTMessage, responseType: BradaNor.MessageType): AAWBTMessage {
        val req = Message.Request(message, responseType)
        actor.send(req)
        // Suspends until the actor completes the ack; failures from the actor are rethrown here.
        return req.ack.await()
    }

    override suspend fun requestAndDisconnect(message: AAWBTMessage) {
        // Returns once the message is queued, without waiting for the write.
        actor.send(Message.Request(message))
    }
}
