/*
 * Stands in for a real Bluetooth link by keeping one SyncResponse in a MutableStateFlow, seeded
 * from a fixed default built from the given BTDevice. Each request waits one second and then
 * branches on the message id. A sync request returns the current snapshot. Change requests rewrite
 * the snapshot through updateAndAck and answer with an OK ack. Start, stop and select-phone
 * requests acknowledge without touching state. Any other id throws, and requestAndDisconnect
 * accepts only a config update and returns nothing.
 */
package app.bradanor.bluetooth

import app.bradanor.model.AAWBTMessage
import app.bradanor.model.BTDevice
import app.bradanor.proto.BradaNor.Ack
import app.bradanor.proto.BradaNor.Config
import app.bradanor.proto.BradaNor.DeletePhone
import app.bradanor.proto.BradaNor.MessageType
import app.bradanor.proto.BradaNor.SyncResponse
import app.bradanor.proto.BradaNor.USBMode
import app.bradanor.proto.BradaNor.UpdatePhone
import app.bradanor.proto.BradaNor.UpdateSSLCertificate
import app.bradanor.proto.ButtonConfigKt
import app.bradanor.proto.ack
import app.bradanor.proto.buttonConfig
import app.bradanor.proto.certificateInfo
import app.bradanor.proto.config
import app.bradanor.proto.copy
import app.bradanor.proto.phoneInfo
import app.bradanor.proto.syncResponse
import app.bradanor.util.FirmwareVersion
import app.bradanor.util.sha1
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class DummyReactiveBluetoothSocket(private val btDevice: BTDevice) : ReactiveBluetoothSocket {

    /**
     * Holds the single snapshot that every request reads or replaces; each change builds a new
     * SyncResponse rather than mutating the old one.
     */
    private val state: MutableStateFlow<SyncResponse>
    /**
     * Built once per instance and kept so that a factory reset can restore it; changes made
     * through requests never alter it.
     */
    private val defaultState: SyncResponse = syncResponse {
        deviceName = btDevice.name
        hardwareModel = "aaw2"
        hardwareRevision = "1.0"
        serial = "123456789"
        wifiChip = "dummy"
        version = "${FirmwareVersion.LATEST}-test"

        // The device address is reused as the reported Wi-Fi MAC, so the fake reports the same
        // device it was created for.
        wifiMacAddress = btDevice.address

        phones += phoneInfo {
            address = "01:00:00:00:00:00"
            name = "Dummy phone 1"
            isSelf = true
            forceConnect = false
            priority = 0
        }

        phones += phoneInfo {
            address = "02:00:00:00:00:00"
            name = "Dummy phone 2"
            isSelf = false
            forceConnect = false
            priority = 1
        }

        phones += phoneInfo {
            address = "03:00:00:00:00:00"
            name = "Dummy phone 3"
            isSelf = false
            forceConnect = false
            priority = 2
        }

        currentAaPhone = "02:00:00:00:00:00"

        config = config {
            usbMode = USBMode.DEFAULT
            passThrough = false
            dongleMode = false
            wifiClient = false
            wifiChannel = 40
            wifiBandwidth = 0
            country = "NL"

            disableAutoConnect = false
            vagCrashFix = false
            gmFix = false

            dpi = 0
            removeTap = false
            disableMediaSink = false
            disableTtsSink = false
            autoVideoFocus = false
            developerMode = false

            btConnectInterval = 0
            btConnectAttempts = 0
            btProfileTimeout = 0
            btProfileAttempts = 0

            audioMaxUnacked = 0

            startupDelay = 0
            debugging = false
            preferLastConnected = true
            logLocation = true

            buttonConfig = buttonConfig {
                singlePress = ButtonConfigKt.action {
                    nextPhone = ButtonConfigKt.ActionKt.nextPhone { }
                }
                longPress = ButtonConfigKt.action {
                    enablePairing = ButtonConfigKt.ActionKt.enablePairing { }
                }
            }
        }

        certificateInfo = certificateInfo {
            hash = "dummy"
            expirationDate = "2024-01-01T00:00:00"
        }
    }

    /**
     * Runs after defaultState is assigned, because property initializers and init blocks execute
     * in declaration order.
     */
    init {
        state = MutableStateFlow(defaultState)
    }

    override suspend fun request(message: AAWBTMessage, responseType: MessageType): AAWBTMessage {
        delay(1000) // simulate delay

        // Payloads are cast to the type each id implies, so a payload of the wrong type throws
        // ClassCastException before any state changes.
        return when (message.id) {
            // Replies with the current state snapshot as the payload, tagged with responseType.
            MessageType.SYNC_REQUEST ->
                AAWBTMessage(
                    responseType, state.value
                )

            // Replaces the whole Config block; all other snapshot fields carry over unchanged.
            MessageType.UPDATE_CONFIG_REQUEST -> updateAndAck(responseType) {
                it.copy {
                    config = message.payload as Config
                }
            }

            // These only acknowledge: currentAaPhone and the phone list stay as they were.
            MessageType.START_AA_REQUEST,
            MessageType.STOP_AA_REQUEST,
            MessageType.SELECT_PHONE_REQUEST -> createAck(responseType)

            // Moves one phone to a new list position and renumbers every priority to match. For
            // example, with A=0, B=1, C=2 and C moved to 0, removal gives [A, B], insertion gives
            // [C, A, B], and renumbering gives C=0, A=1, B=2.
            MessageType.UPDATE_PHONE_REQUEST -> updateAndAck(responseType) {
                val updatePhone = message.payload as UpdatePhone
                it.copy {
                    val phones = phones.toMutableList()
                    val index = phones.indexOfFirst {
                        it.address == updatePhone.address
                    }
                    // An unknown address throws IllegalStateException inside update, so the
                    // snapshot is left as it was.
                    check(index != -1) { "Phone ${updatePhone.address} not found" }
                    val item = phones.removeAt(index)
                    // The target priority must lie in 0..size after removal, or add throws
                    // IndexOutOfBoundsException.
                    phones.add(updatePhone.priority, item)
                    this.phones.clear()
                    this.phones.addAll(
                        phones.mapIndexed { index, phone ->
                            phone.copy {
                                priority = index
                            }
                        },
                    )
                }
            }

            // Drops the phone and closes the gap in priorities. For example, removing B from A=0,
            // B=1, C=2 leaves A=0, C=1. An unknown address removes nothing but is still
            // acknowledged.
            MessageType.DELETE_PHONE_REQUEST -> updateAndAck(responseType) {
                val deletePhone = message.payload as DeletePhone
                it.copy {
                    val phones = phones.filter {
                        it.address != deletePhone.address
                    }.mapIndexed { index, phone ->
                        phone.copy {
                            priority = index
                        }
                    }
                    this.phones.clear()
                    this.phones.addAll(phones)
                }
            }

            // The stored hash is derived from the bytes of the sent certificate chain. The
            // expiration is set to a fixed value regardless of the certificate.
            MessageType.UPDATE_SSL_CERTIFICATE_REQUEST -> updateAndAck(responseType) {
                val cert = message.payload as UpdateSSLCertificate
                it.copy {
                    certificateInfo = certificateInfo.copy {
                        expirationDate = "2025-01-01"
                        hash = cert.certificateChain.toByteArray().sha1()
                    }
                }
            }

            // Discards every earlier change by returning the saved default snapshot.
            MessageType.FACTORY_RESET_REQUEST -> updateAndAck(responseType) {
                defaultState
            }

            else -> error("Invalid message ${message.id.name}")
        }
    }

    /**
     * Applies the change immediately, with no delay and no reply.
     */
    override suspend fun requestAndDisconnect(message: AAWBTMessage) {
        when (message.id) {
            MessageType.UPDATE_CONFIG_REQUEST -> state.update {
                it.copy {
                    config = message.payload as Config
                }
            }

            else -> error("Invalid message ${message.id.name}")
        }
    }

    /**
     * StateFlow.update may call fn more than once under contention, so fn must have no side
     * effects. The ack is created only after the update completes.
     */
    private fun updateAndAck(responseType: MessageType, fn: (SyncResponse) -> SyncResponse): AAWBTMessage {
        state.update(fn)
        return createAck(responseType)
    }

    /**
     * Always reports success with an empty error description.
     */
    private fun createAck(responseType: MessageType): AAWBTMessage {
        return AAWBTMessage(
            responseType,
            ack {
                ack = Ack.Type.OK
                errorDesc = ""
            },
        )
    }

}
