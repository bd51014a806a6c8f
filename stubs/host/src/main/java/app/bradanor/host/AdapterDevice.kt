// Stands in for the car adapter (the device the app pairs with): its state, its answers to the
// app's Bluetooth (RFCOMM) requests, and the log it keeps. The Wi-Fi side is AdapterHttp, the
// Robolectric wiring is ShadowAdapterBluetoothDevice and AdapterAndroid.
package app.bradanor.host

import app.bradanor.model.AAWBTMessage
import app.bradanor.proto.BradaNor.Ack
import app.bradanor.proto.BradaNor.CarInfo
import app.bradanor.proto.BradaNor.CertificateInfo
import app.bradanor.proto.BradaNor.Config
import app.bradanor.proto.BradaNor.DeletePhone
import app.bradanor.proto.BradaNor.MessageType
import app.bradanor.proto.BradaNor.PhoneInfo
import app.bradanor.proto.BradaNor.Protocol
import app.bradanor.proto.BradaNor.SelectPhone
import app.bradanor.proto.BradaNor.SyncResponse
import app.bradanor.proto.BradaNor.USBMode
import app.bradanor.proto.BradaNor.UpdatePhone
import app.bradanor.proto.BradaNor.UpdateSSLCertificate
import app.bradanor.proto.BradaNor.WifiState
import app.bradanor.util.sha256
import com.google.protobuf.InvalidProtocolBufferException
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.time.Instant
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One adapter. Everything it answers comes from [state]; requests change it, and the next SYNC
 * shows the change. All access goes through one lock, so the RFCOMM and HTTP threads can share it.
 *
 * @param address Bluetooth address, also the Wi-Fi MAC and access point BSSID.
 * @param name Bluetooth name, matches the app's DEVICE_REGEX by default ("BradaNor-1A2B").
 * @param ipAddress the address the device reports in wifi_state (the app's `bradanor.device.address`).
 */
class AdapterDevice(
    val address: String = "02:42:AC:11:1A:2B",
    val name: String = "BradaNor-" + address.takeLast(5).replace(":", ""),
    version: String = "3.3.0",
    val ipAddress: String = System.getProperty("bradanor.device.address") ?: "10.42.1.1",
) {
    private val lock = Any()
    private val serial = "BN" + address.replace(":", "")
    /** Chain the device ships with; a factory reset goes back to it. */
    private val factoryChain = "factory certificate of $serial".toByteArray()

    private var state: SyncResponse = defaults(version, withPhones = true)

    /** The SSL certificate chain last stored with UPDATE_SSL_CERTIFICATE (or the factory one). */
    var certificateChain: ByteArray = factoryChain
        get() = synchronized(lock) { field }
        private set

    /** Set by START_AA, cleared by STOP_AA and by a restart. */
    @Volatile var aaRunning: Boolean = false
        private set(value) {
            field = value
            onAaRunning(value)
        }

    /** Told each change of [aaRunning], as the phone's Android Auto sees the projection start and end. */
    @Volatile var onAaRunning: (Boolean) -> Unit = {}

    /** Told each restart, after it, as the phone sees the adapter's Bluetooth link drop. */
    @Volatile var onRestart: () -> Unit = {}

    /** Bytes and file name of the last firmware image uploaded over Wi-Fi. */
    @Volatile var firmware: ByteArray? = null
        private set
    @Volatile var firmwareName: String? = null
        private set

    /** Version the installed image brings; it becomes current on the next restart. */
    @Volatile var pendingVersion: String? = null
        private set

    /**
     * Version the next uploaded image installs. When null, it is taken from the uploaded file
     * name without its extension (the first `N.N.N`, with a pre-release if one follows: e.g.
     * "update-3.4.0.swu" gives "3.4.0", "fw-3.4.0-beta.1.swu" "3.4.0-beta.1"); an image with
     * neither, or an empty one, fails to install. Used by one upload, then cleared.
     */
    @Volatile var nextVersion: String? = null

    /** One line per thing the device handled; served as the syslog. */
    val log: MutableList<String> = CopyOnWriteArrayList()
    private val logListeners = CopyOnWriteArrayList<(String) -> Unit>()

    /** The state the app gets on its next SYNC. */
    val syncResponse: SyncResponse get() = synchronized(lock) { state }

    /** Changes the state directly (e.g. to add a car) as if the device had changed on its own. */
    fun update(fn: (SyncResponse.Builder) -> Unit) = synchronized(lock) {
        state = state.toBuilder().also(fn).build()
    }

    /** The paired phone named [name] takes the adapter's Android Auto connection, as when it gets in the car. */
    fun phoneConnects(name: String) {
        val phone = synchronized(lock) {
            state.phonesList.firstOrNull { it.name == name }?.also { state = state.toBuilder().setCurrentAaPhone(it.address).build() }
        }
        log(if (phone == null) "no paired phone $name" else "phone $name connected")
    }

    fun log(line: String) {
        val entry = "${Instant.now()} $name: $line"
        synchronized(log) {
            log += entry
            logListeners.forEach { it(entry) }
        }
    }

    /**
     * Calls [listener] with every line logged so far, then with each new one, until the returned
     * handle is run.
     */
    fun followLog(listener: (String) -> Unit): () -> Unit {
        synchronized(log) {
            log.forEach(listener)
            logListeners += listener
        }
        return { logListeners -= listener }
    }

    private fun defaults(version: String, withPhones: Boolean): SyncResponse =
        SyncResponse.newBuilder().apply {
            serial = this@AdapterDevice.serial
            this.version = version
            hardwareModel = "bn2"
            hardwareRevision = "1.0"
            deviceName = name
            wifiMacAddress = address
            wifiPassword = "pw-$serial"
            wifiChip = "stand-in"
            addAllWifiChannels(listOf(1, 6, 11, 36, 40, 44, 48, 149))
            config = defaultConfig()
            wifiState = WifiState.newBuilder().setSsid(name).setBssid(address).setIpAddr(ipAddress).build()
            certificateInfo = certificateInfo(factoryChain)
            addCars(
                CarInfo.newBuilder().setCarModel("Test car").setCarYear("2022").setHeadUnitName("Head unit")
                    .setHeadUnitManufacturer("Test maker").setProtocol(Protocol.ANDROID_AUTO).build()
            )
            if (withPhones) {
                addPhones(phone("3C:00:00:00:00:01", "Phone 1", 1, isSelf = true))
                addPhones(phone("3C:00:00:00:00:02", "Phone 2", 0, isSelf = false))
                currentAaPhone = "3C:00:00:00:00:01"
            }
        }.build()

    private fun defaultConfig(): Config = Config.newBuilder()
        .setUsbMode(USBMode.DEFAULT)
        .setDebugging(false)
        .setPassThrough(false)
        .setWifiClient(false)
        .setWifiChannel(40)
        .setWifiBandwidth(0)
        .setCountry("US")
        .setDisableAutoConnect(false)
        .setPreferLastConnected(true)
        .build()

    private fun phone(address: String, name: String, priority: Int, isSelf: Boolean) = PhoneInfo.newBuilder()
        .setAddress(address).setName(name).setPriority(priority).setIsSelf(isSelf).setForceConnect(false).build()

    private fun certificateInfo(chain: ByteArray) = CertificateInfo.newBuilder()
        .setHash(chain.sha256())
        .setExpirationDate(LocalDate.now().plusYears(1).toString())
        .build()

    // ---- Bluetooth requests ----

    /**
     * Answers one request frame. Known requests answer with their *_RESPONSE type; anything else
     * gets an ERROR Ack typed MESSAGE_TYPE_UNKNOWN. A payload that does not parse gets an ERROR Ack.
     */
    fun handle(type: MessageType, payload: ByteArray): AAWBTMessage? {
        val answer = try {
            synchronized(lock) { answer(type, payload) }
        } catch (e: InvalidProtocolBufferException) {
            AAWBTMessage(responseTypeOf(type), errorAck("Bad payload for ${type.name}: ${e.message}"))
        }
        val ack = answer.payload as? Ack
        log("bt ${type.name} -> ${answer.id.name}" + if (ack?.ack == Ack.Type.ERROR) " ERROR ${ack.errorDesc}" else "")
        return answer
    }

    private fun responseTypeOf(type: MessageType): MessageType = when (type) {
        MessageType.SYNC_REQUEST, MessageType.UPDATE_CONFIG_REQUEST, MessageType.START_AA_REQUEST,
        MessageType.STOP_AA_REQUEST, MessageType.UPDATE_PHONE_REQUEST, MessageType.DELETE_PHONE_REQUEST,
        MessageType.FACTORY_RESET_REQUEST, MessageType.SELECT_PHONE_REQUEST,
        MessageType.UPDATE_SSL_CERTIFICATE_REQUEST -> MessageType.forNumber(type.number + 1)
        else -> MessageType.MESSAGE_TYPE_UNKNOWN
    }

    private fun answer(type: MessageType, payload: ByteArray): AAWBTMessage {
        val responseType = responseTypeOf(type)
        fun ok() = AAWBTMessage(responseType, Ack.newBuilder().setAck(Ack.Type.OK).build())
        fun error(desc: String) = AAWBTMessage(responseType, errorAck(desc))
        val phones = state.phonesList

        return when (type) {
            MessageType.SYNC_REQUEST -> AAWBTMessage(responseType, state)

            MessageType.UPDATE_CONFIG_REQUEST -> {
                state = state.toBuilder().setConfig(Config.parseFrom(payload)).build()
                ok()
            }

            MessageType.UPDATE_PHONE_REQUEST -> {
                // Moves the phone to the asked priority (0 the lowest, n-1 the highest); the others
                // keep their order and all are renumbered, highest first (see setPhones).
                val req = UpdatePhone.parseFrom(payload)
                val phone = phones.firstOrNull { it.address == req.address }
                    ?: return error("Phone ${req.address} not found")
                if (req.priority !in phones.indices) return error("Invalid priority ${req.priority}")
                val reordered = (phones - phone).toMutableList().apply { add(phones.size - 1 - req.priority, phone) }
                setPhones(reordered, state.currentAaPhone)
                ok()
            }

            MessageType.DELETE_PHONE_REQUEST -> {
                val req = DeletePhone.parseFrom(payload)
                if (phones.none { it.address == req.address }) return error("Phone ${req.address} not found")
                val current = state.currentAaPhone.takeUnless { it == req.address }
                setPhones(phones.filter { it.address != req.address }, current)
                ok()
            }

            MessageType.SELECT_PHONE_REQUEST -> {
                val req = SelectPhone.parseFrom(payload)
                if (phones.none { it.address == req.address }) return error("Phone ${req.address} not found")
                state = state.toBuilder().setCurrentAaPhone(req.address).build()
                ok()
            }

            MessageType.FACTORY_RESET_REQUEST -> {
                state = defaults(state.version, withPhones = false)
                certificateChain = factoryChain
                aaRunning = false
                ok()
            }

            MessageType.UPDATE_SSL_CERTIFICATE_REQUEST -> {
                val chain = UpdateSSLCertificate.parseFrom(payload).certificateChain.toByteArray()
                if (chain.isEmpty()) return error("Empty certificate chain")
                certificateChain = chain
                state = state.toBuilder().setCertificateInfo(certificateInfo(chain)).build()
                ok()
            }

            MessageType.START_AA_REQUEST -> { aaRunning = true; ok() }
            MessageType.STOP_AA_REQUEST -> { aaRunning = false; ok() }

            else -> error("Unsupported message ${type.name}")
        }
    }

    private fun errorAck(desc: String) = Ack.newBuilder().setAck(Ack.Type.ERROR).setErrorDesc(desc).build()

    /** Keeps [phones] in this order, the first with the highest priority (n-1), the last with 0. */
    private fun setPhones(phones: List<PhoneInfo>, current: String?) {
        state = state.toBuilder().clearPhones()
            .addAllPhones(phones.mapIndexed { i, p -> p.toBuilder().setPriority(phones.size - 1 - i).build() })
            .apply { if (current == null) clearCurrentAaPhone() else currentAaPhone = current }
            .build()
    }

    // ---- firmware update (driven by AdapterHttp) ----

    /**
     * Stores an uploaded image and works out the version it installs.
     * Returns the version, or null when the image can't be installed (empty, no version).
     */
    internal fun storeFirmware(fileName: String, bytes: ByteArray): String? {
        firmware = bytes
        firmwareName = fileName
        val version = nextVersion ?: VERSION_IN_NAME.find(fileName.substringBeforeLast('.'))?.value
        nextVersion = null
        log("upload $fileName (${bytes.size} bytes) version ${version ?: "unknown"}")
        return version?.takeIf { bytes.isNotEmpty() }
    }

    internal fun installed(version: String) {
        pendingVersion = version
        log("installed $version, active after restart")
    }

    /** Reboot: AA stops and an installed version becomes current. */
    fun restart() {
        synchronized(lock) {
            aaRunning = false
            pendingVersion?.let { state = state.toBuilder().setVersion(it).build() }
            pendingVersion = null
        }
        log("restart, version ${syncResponse.version}")
        onRestart()
    }

    // ---- RFCOMM serving ----

    /**
     * Serves frames on its own daemon thread: reads a request from [fromApp] (size, type,
     * payload), answers through [handle] and writes the answer to [toApp]. Ends at end of stream,
     * when a pipe is closed, and (while waiting on a pipe whose other thread ended) once [isOpen]
     * is false or this device is no longer installed.
     */
    fun serve(
        fromApp: InputStream,
        toApp: OutputStream,
        label: String = "rfcomm",
        isOpen: () -> Boolean = { true },
    ): Thread {
        // Also stops once this device is uninstalled or the link reports closed.
        val isLive = { isOpen() && find(address) === this }
        return Thread({
            try {
                while (true) {
                    val header = readFully(fromApp, 6, isLive) ?: break
                    val buf = ByteBuffer.wrap(header)
                    val size = buf.int
                    val typeNumber = buf.short.toInt() and 0xffff
                    if (size < 0) throw IOException("Invalid size $size")
                    val payload = readFully(fromApp, size, isLive) ?: throw EOFException("Frame cut short")
                    val type = MessageType.forNumber(typeNumber) ?: MessageType.MESSAGE_TYPE_UNKNOWN
                    val answer = handle(type, payload) ?: continue
                    writeAnswer(toApp, answer.toByteArray(), isLive)
                }
                log("$label closed by the app")
            } catch (e: IOException) {
                log("$label closed: ${e.message}")
            } finally {
                runCatching { fromApp.close() }
                runCatching { toApp.close() }
            }
        }, "$name-$label").apply { isDaemon = true; start() }
    }

    companion object {
        /** N.N.N with an optional pre-release that starts with a letter ("3.4.0", "3.4.0-beta.1"). */
        private val VERSION_IN_NAME = Regex("""\d+\.\d+\.\d+(?:-[A-Za-z][0-9A-Za-z.]*)?""")

        private val registry = ConcurrentHashMap<String, AdapterDevice>()

        /** Makes [device] answer RFCOMM connections to its address (see ShadowAdapterBluetoothDevice). */
        fun install(device: AdapterDevice): AdapterDevice = device.also { registry[it.address.uppercase()] = it }
        fun uninstall(address: String) { registry.remove(address.uppercase()) }
        fun uninstallAll() = registry.clear()
        fun find(address: String): AdapterDevice? = registry[address.uppercase()]

        /**
         * Reads exactly [n] bytes; null at a clean end of stream before the first byte.
         * A PipedInputStream throws "Write end dead"/"Pipe broken" when the last thread that wrote
         * to it has ended (the app writes from pooled threads) although the writer may write again
         * from another thread; that is taken as "no data yet". A closed pipe ends in -1 instead.
         */
        private fun readFully(input: InputStream, n: Int, isLive: () -> Boolean): ByteArray? {
            val out = ByteArray(n)
            var got = 0
            while (got < n) {
                val r = try {
                    input.read(out, got, n - got)
                } catch (e: IOException) {
                    if ((e.message == "Write end dead" || e.message == "Pipe broken") && isLive()) {
                        Thread.sleep(20); continue
                    }
                    throw e
                }
                if (r < 0) { if (got == 0) return null else throw EOFException("Frame cut short") }
                got += r
            }
            return out
        }

        /**
         * Writing to a PipedOutputStream fails with "Read end dead" when the thread that last read
         * the pipe has ended; the app reads again from another pooled thread, so that is retried
         * for a while. Written a byte at a time: a failed single-byte write has written nothing.
         */
        private fun writeAnswer(output: OutputStream, bytes: ByteArray, isLive: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 15_000
            var i = 0
            while (i < bytes.size) {
                try {
                    output.write(bytes[i].toInt())
                    i++
                } catch (e: IOException) {
                    if (e.message != "Read end dead" || !isLive() || System.currentTimeMillis() > deadline) throw e
                    Thread.sleep(20)
                }
            }
            output.flush()
        }
    }
}
