// Stands in for the car adapter's Wi-Fi services: the firmware updater on port 8080 (POST /upload,
// POST /restart, progress web socket at /) and the log service on port 8000 (GET /syslog, web
// socket /syslog/stream). Everything comes from, and goes into, an AdapterDevice.
package app.bradanor.host

import com.google.gson.JsonObject
import java.io.Closeable
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.Buffer

/**
 * The two HTTP servers of [device], bound to [host] (the app reaches them at the address in the
 * `bradanor.device.address` system property, so tests set that to 127.0.0.1). The ports are the
 * ones the app's URLs fix.
 *
 * Update: `POST /upload` (multipart, part "file") stores the image in the device, answers 200 and
 * then "installs" it: over the web socket at `/` it sends status START, a source and a message,
 * then [STEPS] step events (percent 0, 50, 100 each) and status SUCCESS; the device's version
 * becomes the image's on the next `POST /restart`. An empty image or one whose version is
 * unknown (see [AdapterDevice.nextVersion]) ends in status FAILURE. A web socket that opens
 * after the upload still gets that install's events, until one socket has seen its end.
 */
class AdapterHttp(
    val device: AdapterDevice,
    val host: String = "127.0.0.1",
    val updatePort: Int = 8080,
    val logPort: Int = 8000,
) : Closeable {
    private val updateServer = MockWebServer()
    private val logServer = MockWebServer()

    /** Pause between install events, in ms. */
    @Volatile var stepDelayMs: Long = 30

    private val lock = Any()
    private val updateSockets = CopyOnWriteArrayList<WebSocket>()
    private val installEvents = mutableListOf<String>()
    private var installEnded = false
    private var installDelivered = true

    fun start(): AdapterHttp {
        val address = InetAddress.getByName(host)
        updateServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = dispatchUpdate(request)
        }
        logServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = dispatchLog(request)
        }
        updateServer.start(address, updatePort)
        logServer.start(address, logPort)
        return this
    }

    override fun close() {
        // A server-side web socket has no call to cancel: it is closed as going away.
        updateSockets.forEach { it.close(1001, null) }
        updateServer.close()
        logServer.close()
    }

    private fun isUpgrade(request: RecordedRequest) =
        request.headers["Upgrade"].equals("websocket", ignoreCase = true)

    private fun status(code: Int, body: String = "") = MockResponse.Builder().code(code).body(body).build()

    // ---- :8080 ----

    private fun dispatchUpdate(request: RecordedRequest): MockResponse {
        val path = request.url.encodedPath
        device.log("http ${request.method} :$updatePort$path")
        return when {
            path == "/" && isUpgrade(request) -> MockResponse.Builder().webSocketUpgrade(updateListener).build()
            path == "/upload" && request.method == "POST" -> upload(request)
            path == "/restart" && request.method == "POST" -> {
                synchronized(lock) { installEvents.clear(); installDelivered = true }
                device.restart()
                status(200)
            }
            else -> status(404, "Not found")
        }
    }

    private fun upload(request: RecordedRequest): MockResponse {
        val boundary = request.headers["Content-Type"]?.toMediaTypeOrNull()?.parameter("boundary")
            ?: return status(400, "Not multipart")
        var fileName: String? = null
        var bytes: ByteArray? = null
        MultipartReader(Buffer().write(request.body ?: return status(400, "No body")), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                if (Regex("""name="file"""").containsMatchIn(disposition)) {
                    fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: "file"
                    bytes = part.body.readByteArray()
                }
            }
        }
        val image = bytes ?: return status(400, "No file part")
        val name = fileName ?: "file"
        val version = device.storeFirmware(name, image)
        synchronized(lock) {
            installEvents.clear()
            installEnded = false
            installDelivered = false
        }
        Thread({ install(name, version) }, "${device.name}-install").apply { isDaemon = true; start() }
        return status(200)
    }

    private fun install(fileName: String, version: String?) {
        event("status") { addProperty("status", "START") }
        event("source") { addProperty("source", "WEBSERVER") }
        if (version == null) {
            event("message") { addProperty("level", "ERROR"); addProperty("text", "Cannot install $fileName") }
            device.log("install of $fileName failed")
            event("status", last = true) { addProperty("status", "FAILURE") }
            return
        }
        event("message") { addProperty("level", "INFO"); addProperty("text", "Installing $fileName ($version)") }
        STEPS.forEachIndexed { i, stepName ->
            for (percent in listOf(0, 50, 100)) {
                event("step") {
                    addProperty("number", STEPS.size)
                    addProperty("step", i + 1)
                    addProperty("name", stepName)
                    addProperty("percent", percent)
                }
            }
        }
        device.installed(version)
        event("status", last = true) { addProperty("status", "SUCCESS") }
    }

    /** Sends one JSON event to every open update socket and keeps it for sockets that open later. */
    private fun event(type: String, last: Boolean = false, fill: JsonObject.() -> Unit) {
        Thread.sleep(stepDelayMs)
        val json = JsonObject().apply { addProperty("type", type); fill() }.toString()
        synchronized(lock) {
            installEvents += json
            updateSockets.forEach { it.send(json) }
            if (last) {
                installEnded = true
                if (updateSockets.isNotEmpty()) installDelivered = true
            }
        }
    }

    private val updateListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(lock) {
                updateSockets += webSocket
                if (!installDelivered) {
                    installEvents.forEach { webSocket.send(it) }
                    if (installEnded) installDelivered = true
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            updateSockets -= webSocket
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { updateSockets -= webSocket }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { updateSockets -= webSocket }
    }

    // ---- :8000 ----

    private fun dispatchLog(request: RecordedRequest): MockResponse {
        val path = request.url.encodedPath
        device.log("http ${request.method} :$logPort$path")
        return when {
            path == "/syslog/stream" && isUpgrade(request) -> MockResponse.Builder().webSocketUpgrade(logListener()).build()
            path == "/syslog" && request.method == "GET" ->
                MockResponse.Builder().code(200).setHeader("Content-Type", "text/plain")
                    .body(device.log.joinToString("") { "$it\n" }).build()
            else -> status(404, "Not found")
        }
    }

    /** Sends the log so far, then each new line, until the socket closes. */
    private fun logListener() = object : WebSocketListener() {
        private var stop: (() -> Unit)? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            stop = device.followLog { line -> webSocket.send(line) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            stop?.invoke()
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { stop?.invoke() }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { stop?.invoke() }
    }

    companion object {
        /** The install steps the device reports. */
        val STEPS = listOf("rootfs", "config")
    }
}
