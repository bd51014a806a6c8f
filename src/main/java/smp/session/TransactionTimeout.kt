/*
 * Defines work run on behalf of a pending transaction or list, behind one sealed interface taking
 * an input. TimeoutCoroutine is the main path: it sleeps for the request's timeout, then takes the
 * transaction out of the session by sequence number and fails it with a
 * TransactionTimeoutException if it was still there. The other two implementations scroll a list
 * and report device status.
 */
package smp.session

import animation.ScrollAnimations
import bluetooth.BtDevice
import device.DeviceStatus
import gestures.ItemScrollScope
import gestures.ScrollContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import pager.ListState
import protocol.ProtocolSession
import update.DeviceController

sealed interface TransactionTimeout<T> {
    suspend fun timeoutTransaction(input: T)
}

class TimeoutCoroutine(private val outgoing: OutgoingRequest, private val session: ProtocolSession, private val seqNum: Int) : TransactionTimeout<CoroutineScope> {
    override suspend fun timeoutTransaction(input: CoroutineScope) {
        // A timeout of 5000 fails a still-pending transaction about 5 s after this coroutine
        // starts; a non-positive timeout does not wait at all.
        delay(outgoing.timeout)
        val request = session.takeTransaction(seqNum, null)
        // A null result means no transaction was left under seqNum, so nothing is reported.
        if (request != null) {
            val transaction = request.first
            if (transaction != null) {
                val handler = session.handler
                val exception = TransactionTimeoutException("Transaction $seqNum timed out without receiving a response")
                // Without a handler the failure callback runs directly in this coroutine;
                // otherwise it is posted to the handler's thread.
                if (handler == null) {
                    transaction.onFailure(exception)
                } else {
                    handler.post { transaction.onFailure(exception) }
                }
            }
        }
    }
}

class TimeoutHandler(private val state: ListState, private val seqNum: Int) : TransactionTimeout<ScrollContext> {
    override suspend fun timeoutTransaction(input: ScrollContext) {
        val scrollScope = ItemScrollScope(1, input, state)
        val density = state.layoutInfoState.value.density
        // seqNum is used here as the target item index.
        ScrollAnimations.scrollToItem(scrollScope, seqNum, 100, density)
    }
}

class UpdateOSRunner(private val updateManager: DeviceController, private val device: BtDevice, private val progress: Int) : TransactionTimeout<CoroutineScope> {
    override suspend fun timeoutTransaction(input: CoroutineScope) {
        updateManager.updateStatus(DeviceStatus.UPDATING, device.name, R.string.error, progress)
    }
}
