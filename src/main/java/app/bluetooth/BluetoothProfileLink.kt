/*
 * Keeps one RFCOMM connection to the device as a shared StateFlow and serves requests over it.
 * Bond-state changes feed SocketConnectFlow through transformLatest, so each new state cancels the
 * previous attempt. requestFlow then restarts ConfigUpdateFlow for every new holder.
 */
package app.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter

import app.bradanor.util.AppScope
import app.bradanor.util.SuspendStep

import blocks.SuspendBlock

import callbacks.CallbackBlock

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withTimeout

import proto.Config
import proto.MessageType

import transport.FlowOperator
import transport.FlowWrapper

import xe.r_2

class BluetoothProfileLink(
    val device: BluetoothDevice,
    val profileUuid: UUID,
    context: Context,
) : RequestHandler {
    /**
     * Starts as null. Upstream keeps running for 10 seconds after the last subscriber leaves. With
     * a replay expiration of 0, the value resets to null as soon as upstream stops.
     */
    val holderState: StateFlow<SocketHolder?>

    init {
        val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        val bondStates = FlowWrapper(FlowOperator(4, callbackFlow(CallbackBlock(context, filter, null, 16)), device), 2)
        val connections = r_2(SuspendBlock(device, null, 6), bondStates)
            .transformLatest(SocketConnectFlow(this))
        // flowOn moves the blocking socket connect onto the IO dispatcher.
        holderState = r_2(connections, SuspendStep(4, null, 1))
            .flowOn(Dispatchers.IO)
            .stateIn(AppScope, SharingStarted.WhileSubscribed(10_000L, 0L), null)
    }

    override suspend fun updateConfig(config: Config) {
        // Throws TimeoutCancellationException if the update takes longer than 10 seconds.
        withTimeout(10_000L, SuspendBlock(this, config, null))
    }

    /**
     * The four follow-up types are the next four values after startRequestType; for example, value
     * 10 gives 11 to 14. If any of those values has no MessageType, the !! throws
     * NullPointerException.
     */
    override fun requestFlow(startRequestType: MessageType, request: Any?): Flow<Any?> =
        holderState.transformLatest(
            ConfigUpdateFlow(
                startRequestType,
                request,
                MessageType.fromValue(startRequestType.value + 1)!!,
                MessageType.fromValue(startRequestType.value + 2)!!,
                MessageType.fromValue(startRequestType.value + 3)!!,
                MessageType.fromValue(startRequestType.value + 4)!!,
            )
        )

    override suspend fun dispatchRequest(msgType: MessageType, request: Any?): Any =
        withTimeout(10_000L, CallbackBlock(this, msgType, request, null, 29))
}
