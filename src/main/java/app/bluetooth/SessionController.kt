/*
 * Answers requests from an in-memory DeviceState held in configState, with no socket.
 * dispatchRequest waits 100 ms, then reads the state, updates it, or returns an OK Response,
 * chosen by MessageType ordinal. requestFlow likewise picks a fixed flow by ordinal. All changes
 * go through MutableStateFlow.update, so concurrent requests do not lose each other's writes.
 */
package app.bluetooth

import app.bradanor.util.AppConstants

import blocks.SuspendBlock

import bluetooth.BtDevice

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import okio.ByteString

import proto.BuildInfo
import proto.BytesOption
import proto.Config
import proto.DetailsEntry
import app.aaw.DeviceState
import proto.EmptyOption
import proto.GeneralConfig
import proto.LevelConfig
import proto.LinkConfig
import proto.LinkOption
import proto.MessageType
import proto.PairedPhone
import proto.PeerConfig
import proto.PeerInfo
import proto.Response
import proto.ResponseStatus
import proto.ToggleConfig
import proto.ToggleDetails

import replies.ReplyBlock

import transport.FlowWrapper
import transport.TypedBlock

import updates.StateUpdate

// Stand-in handler that answers every request from a fixed dummy state.
class SessionController(btDevice: BtDevice) : RequestHandler {
    /**
     * This initial state is never changed itself; ordinal 13 restores configState to it.
     */
    val config = DeviceState(
        AppConstants.DEFAULT_ID.toString(),
        Config(
            GeneralConfig(),
            LinkConfig(
                LinkOption(null, EmptyOption(), null, null),
                LinkOption(BytesOption(ByteString.EMPTY), null, null, null),
            ),
            LevelConfig(50, ByteString.EMPTY),
            ToggleConfig(false, ToggleDetails(DetailsEntry()), null, ByteString.EMPTY),
            PeerConfig(false, PeerInfo("10:00:00:00:00:00", 4, "Dummy"), 10000, ByteString.EMPTY),
        ),
        btDevice.address,
        listOf(149, 1, 40),
        listOf(
            PairedPhone(true, "01:00:00:00:00:00", 0, "Dummy phone 1"),
            PairedPhone(false, "02:00:00:00:00:00", 1, "Dummy phone 2"),
            PairedPhone(false, "03:00:00:00:00:00", 2, "Dummy phone 3"),
        ),
        BuildInfo("dummy", "2024-01-01T00:00:00", ByteString.EMPTY),
        btDevice.name,
    )
    val configState = MutableStateFlow(config)

    /**
     * The parameter shadows the config property, so only the Config inside the current state is
     * replaced.
     */
    override suspend fun updateConfig(config: Config) {
        configState.update { c -> c.copy(config = config) }
    }

    // Branches are keyed by the MessageType ordinal.
    override fun requestFlow(startRequestType: MessageType, request: Any?): Flow<*> = when (startRequestType.ordinal) {
        25 -> FlowWrapper(SuspendBlock(2, null))
        32 -> FlowWrapper(ReplyBlock(2, null))
        else -> FlowWrapper(TypedBlock(startRequestType, null, 17))
    }

    // Branches are keyed by the MessageType ordinal; ordinal 3 is UPDATE_CONFIG_REQUEST.
    override suspend fun dispatchRequest(msgType: MessageType, request: Any?): Any {
        delay(100)
        // Because branches match ordinals, adding or reordering MessageType constants changes
        // which branch each type takes.
        return when (msgType.ordinal) {
            1 -> configState.value

            3 -> {
                // Any request that is not a Config, including null, makes this cast throw.
                configState.update { c -> c.copy(config = request as Config) }
                Response(ResponseStatus.OK, message = "")
            }

            5, 7, 15, 17, 19, 21, 30, 37 -> Response(ResponseStatus.OK, message = "")

            9 -> setSeenAndIgnore(StateUpdate(request, 6))
            11 -> setSeenAndIgnore(StateUpdate(request, 5))

            13 -> {
                // The lambda ignores the current value and returns the config property, so every
                // field, including the phones and build info, goes back to its initial value.
                configState.update { config }
                Response(ResponseStatus.OK, message = "")
            }

            23 -> setSeenAndIgnore(StateUpdate(request, 7))
            else -> error("Invalid message ${msgType.name}")
        }
    }

    /**
     * Applies the transform atomically and answers with an OK Response, whatever the transform
     * changed.
     */
    fun setSeenAndIgnore(transform: (DeviceState) -> DeviceState): Response {
        configState.update(transform)

        return Response(ResponseStatus.OK, message = "")
    }
}
