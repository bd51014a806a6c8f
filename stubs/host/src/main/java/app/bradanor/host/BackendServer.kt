// Stands in for the app's own backend REST API (BackendAPI: sync, certificates/latest,
// device/{mac}/release-track, device/{mac}/available-firmware, device/{mac}/bug-report) and for the
// firmware download host the OTA download worker fetches "$base/$fileName" from (GET firmware/<fileName>).
//
// All state lives in files, so a restarted server keeps it:
//   <data>/certificate.der            the certificate handed out (made of random bytes at start if
//                                     missing); its expiration is the X.509 notAfter when the file
//                                     parses as a certificate, else the file's mtime + 365 days.
//   <data>/devices/<MAC>/syncs.jsonl  every sync request received from the device, one JSON a line
//   <data>/devices/<MAC>/state.json   release track (default PRODUCTION), branch (default "main"),
//                                     prepared config (set only through setPreparedConfig)
//   <data>/bug-reports/<MAC>/<externalId>/report.json + the uploaded log file
// MACs are upper-cased; a device is keyed by deviceMacAddress, else deviceId.
//
// Firmware folder: one file per build named "<hardwareModel>-<semver>.swu", e.g.
// "aaw2-1.4.0.swu" or "aaw2-1.5.0-beta.1.swu" (the model is everything before the first
// "-<digits>.<digits>.<digits>"). An optional sidecar "<fileName>.json" may give
// {"gitHash": "...", "branch": "...", "changeLog": "..."}. The checksum is the file's SHA-256 (lowercase hex).
// A build with a pre-release version ("-beta.1") is a beta build: the BETA track is offered every
// build, the PRODUCTION track only the others (as latest version and in the available firmware).
package app.bradanor.host

import app.bradanor.dto.AvailableFirmwareDTO
import app.bradanor.dto.BugReportDTO
import app.bradanor.dto.CertificateDTO
import app.bradanor.dto.PreparedConfigDTO
import app.bradanor.dto.ReleaseTrackDto
import app.bradanor.dto.SetReleaseTrackDTO
import app.bradanor.dto.SyncRequestDTO
import app.bradanor.dto.SyncResponseDTO
import app.bradanor.dto.VersionDTO
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Locale
import net.swiftzer.semver.SemVer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okio.Buffer

class BackendServer(private val dataDir: File, private val firmwareDir: File) {

    /** A bug report as stored: the description part and the uploaded log file. */
    data class StoredBugReport(val report: BugReportDTO, val file: File)

    private data class DeviceState(
        val releaseTrack: ReleaseTrackDto = ReleaseTrackDto.PRODUCTION,
        val branch: String = "main",
        val preparedConfig: PreparedConfigDTO? = null,
    )

    private class Firmware(val model: String, val version: SemVer, val file: File, val meta: JsonObject) {
        fun meta(key: String): String? = meta.get(key)?.takeIf { it.isJsonPrimitive }?.asString
    }

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(OffsetDateTime::class.java, JsonSerializer<OffsetDateTime> { src, _, _ -> JsonPrimitive(src.toString()) })
        .registerTypeAdapter(ByteArray::class.java, JsonSerializer<ByteArray> { src, _, _ -> JsonPrimitive(Base64.getEncoder().encodeToString(src)) })
        .create()
    private val lock = Any()
    private val checksums = HashMap<String, String>()
    private var server: RunningServer? = null

    fun start(port: Int = 0): Int {
        dataDir.mkdirs()
        firmwareDir.mkdirs()
        val cert = File(dataDir, "certificate.der")
        if (!cert.exists()) cert.writeBytes(ByteArray(512).also { SecureRandom().nextBytes(it) })
        return startHttp(port, ::handle).also { server = it }.port
    }

    fun stop() {
        server?.stop()
        server = null
    }

    // ---- accessors for tests ----

    fun syncRequests(mac: String): List<SyncRequestDTO> = synchronized(lock) {
        val f = deviceFile(mac, "syncs.jsonl")
        if (!f.exists()) emptyList() else f.readLines().filter { it.isNotBlank() }.map { gson.fromJson(it, SyncRequestDTO::class.java) }
    }

    fun releaseTrack(mac: String): ReleaseTrackDto = synchronized(lock) { state(mac).releaseTrack }

    fun bugReports(mac: String): List<StoredBugReport> = synchronized(lock) {
        File(dataDir, "bug-reports/${macKey(mac)}").listFiles().orEmpty().sortedBy { it.name }.mapNotNull { dir ->
            val report = File(dir, "report.json").takeIf { it.exists() } ?: return@mapNotNull null
            val log = dir.listFiles().orEmpty().firstOrNull { it.name != "report.json" } ?: return@mapNotNull null
            StoredBugReport(gson.fromJson(report.readText(), BugReportDTO::class.java), log)
        }
    }

    /** Offers [config] to the device in its sync answers until the device reports a result for it. */
    fun setPreparedConfig(mac: String, config: PreparedConfigDTO?) = synchronized(lock) {
        saveState(mac, state(mac).copy(preparedConfig = config))
    }

    fun certificate(): CertificateDTO {
        val file = File(dataDir, "certificate.der")
        val bytes = file.readBytes()
        val notAfter = runCatching {
            (CertificateFactory.getInstance("X.509").generateCertificate(bytes.inputStream()) as X509Certificate).notAfter.toInstant()
        }.getOrNull() ?: Instant.ofEpochMilli(file.lastModified()).plus(365, ChronoUnit.DAYS)
        return CertificateDTO(hex("SHA-256", bytes).uppercase(), notAfter.truncatedTo(ChronoUnit.SECONDS).atOffset(ZoneOffset.UTC), bytes)
    }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val seg = path.trim('/').split('/')
        when {
            ex.requestMethod == "POST" && path == "/sync" -> json(ex, sync(ex))
            ex.requestMethod == "GET" && path == "/certificates/latest" -> json(ex, certificate())
            ex.requestMethod == "GET" && seg.size == 2 && seg[0] == "firmware" -> downloadFirmware(ex, seg[1])
            seg.size == 3 && seg[0] == "device" -> {
                val mac = seg[1]
                when ("${ex.requestMethod} ${seg[2]}") {
                    "POST release-track" -> json(ex, setReleaseTrack(mac, ex))
                    "GET available-firmware" -> json(ex, availableFirmware(mac))
                    "POST bug-report" -> { storeBugReport(mac, ex); ex.send(201, null) }
                    else -> throw HttpError(404, "no route for ${ex.requestMethod} $path")
                }
            }
            else -> throw HttpError(404, "no route for ${ex.requestMethod} $path")
        }
    }

    private fun json(ex: HttpExchange, body: Any) = ex.sendText(200, gson.toJson(body))

    private fun sync(ex: HttpExchange): SyncResponseDTO {
        val raw = String(ex.bodyBytes(), Charsets.UTF_8)
        val request = runCatching { gson.fromJson(raw, SyncRequestDTO::class.java) }.getOrNull()
        @Suppress("DEPRECATION")
        val mac = request?.deviceMacAddress ?: request?.deviceId
        if (request == null || mac.isNullOrBlank() || (request.version as String?) == null) throw HttpError(400, "deviceId and version are required")
        return synchronized(lock) {
            deviceFile(mac, "syncs.jsonl").apply { parentFile.mkdirs() }.appendText(JsonParser.parseString(raw).toString() + "\n")
            var state = state(mac)
            val result = request.preparedConfigResult
            val offered = state.preparedConfig
            if (offered != null && result != null && result.preparedConfigId == offered.id && result.isApplied != null) {
                state = state.copy(preparedConfig = null)
                saveState(mac, state)
            }
            val all = firmware()
            val model = request.hardwareModel
            val revision = request.hardwareRevision.orEmpty()
            val latest = all.filter { it.model == model && offered(it, state.releaseTrack) }.maxByOrNull { it.version }
            val current = all.firstOrNull { it.model == model && it.version.toString() == request.version }
                ?.let { versionDto(it, revision, ex.baseUrl()) }
                ?: VersionDTO(model.orEmpty(), revision, request.version, "", "", null, null, null, null)
            SyncResponseDTO(
                updateAvailable = latest != null && latest.version.toString() != request.version,
                currentVersion = current,
                latestVersion = latest?.let { versionDto(it, revision, ex.baseUrl()) },
                certificate = certificate(),
                preparedConfig = state.preparedConfig,
                branch = state.branch,
                releaseTrack = state.releaseTrack,
            )
        }
    }

    private fun setReleaseTrack(mac: String, ex: HttpExchange): SetReleaseTrackDTO {
        val request = runCatching { gson.fromJson(String(ex.bodyBytes(), Charsets.UTF_8), SetReleaseTrackDTO::class.java) }.getOrNull()
        val track = request?.track ?: throw HttpError(400, "track must be one of ${ReleaseTrackDto.entries}")
        synchronized(lock) { saveState(mac, state(mac).copy(releaseTrack = track)) }
        return SetReleaseTrackDTO(track)
    }

    /** The firmware its release track is offered for the device's hardware model (from its last sync), or for every model for a device never synced. */
    private fun availableFirmware(mac: String): List<AvailableFirmwareDTO> {
        val model = syncRequests(mac).lastOrNull()?.hardwareModel
        val track = releaseTrack(mac)
        return firmware().filter { (model == null || it.model == model) && offered(it, track) }.sortedByDescending { it.version }.map {
            AvailableFirmwareDTO(it.version.toString(), it.meta("gitHash").orEmpty(), it.file.name, it.meta("branch"), it.meta("changeLog"), checksum(it.file))
        }
    }

    private fun storeBugReport(mac: String, ex: HttpExchange) {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.toMediaType()?.parameter("boundary")
            ?: throw HttpError(400, "multipart/form-data body expected")
        var report: BugReportDTO? = null
        var logName: String? = null
        var log: ByteArray? = null
        MultipartReader(Buffer().write(ex.bodyBytes()), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                val bytes = part.body.readByteArray()
                when (name) {
                    "data" -> report = runCatching { gson.fromJson(String(bytes, Charsets.UTF_8), BugReportDTO::class.java) }.getOrNull()
                    "file" -> {
                        log = bytes
                        logName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                    }
                }
            }
        }
        val r = report
        if (r == null || (r.externalId as String?).isNullOrBlank() || (r.description as String?) == null) throw HttpError(400, "part \"data\" with externalId and description is required")
        val bytes = log ?: throw HttpError(400, "part \"file\" is required")
        synchronized(lock) {
            val dir = File(dataDir, "bug-reports/${macKey(mac)}/${safeName(r.externalId)}")
            dir.deleteRecursively()
            dir.mkdirs()
            File(dir, "report.json").writeText(gson.toJson(r))
            val fileName = logName?.let { safeName(File(it).name) }?.takeIf { it != "report.json" && it.isNotBlank() } ?: "log.gz"
            File(dir, fileName).writeBytes(bytes)
        }
    }

    private fun downloadFirmware(ex: HttpExchange, name: String) {
        val file = File(firmwareDir, name)
        if (name.startsWith(".") || !file.isFile) throw HttpError(404, "no firmware file $name")
        ex.responseHeaders.set("Content-Type", "application/octet-stream")
        ex.sendResponseHeaders(200, file.length())
        file.inputStream().use { it.copyTo(ex.responseBody) }
    }

    // ---- storage ----

    private fun firmware(): List<Firmware> = firmwareDir.listFiles().orEmpty().mapNotNull { f ->
        val m = FIRMWARE_NAME.matchEntire(f.name) ?: return@mapNotNull null
        val version = SemVer.parseOrNull(m.groupValues[2]) ?: return@mapNotNull null
        val sidecar = File(firmwareDir, f.name + ".json")
        val meta = if (sidecar.isFile) JsonParser.parseString(sidecar.readText()).asJsonObject else JsonObject()
        Firmware(m.groupValues[1], version, f, meta)
    }

    private fun offered(fw: Firmware, track: ReleaseTrackDto) = track == ReleaseTrackDto.BETA || fw.version.preRelease == null

    private fun versionDto(fw: Firmware, revision: String, base: String) = VersionDTO(
        hardwareModel = fw.model,
        hardwareRevision = revision,
        version = fw.version.toString(),
        gitHash = fw.meta("gitHash").orEmpty(),
        fileName = fw.file.name,
        downloadUrl = "$base/firmware/${fw.file.name}",
        branch = fw.meta("branch"),
        changeLog = fw.meta("changeLog"),
        checksum = checksum(fw.file),
    )

    private fun checksum(file: File): String = synchronized(checksums) {
        checksums.getOrPut("${file.path}:${file.length()}:${file.lastModified()}") {
            val md = java.security.MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
                val buf = ByteArray(64 * 1024)
                while (true) { val n = input.read(buf); if (n < 0) break; md.update(buf, 0, n) }
            }
            md.digest().joinToString("") { "%02x".format(it) }
        }
    }

    private fun deviceFile(mac: String, name: String) = File(dataDir, "devices/${macKey(mac)}/$name")

    private fun state(mac: String): DeviceState {
        val f = deviceFile(mac, "state.json")
        return if (f.exists()) gson.fromJson(f.readText(), DeviceState::class.java) else DeviceState()
    }

    private fun saveState(mac: String, state: DeviceState) = deviceFile(mac, "state.json").apply { parentFile.mkdirs() }.writeText(gson.toJson(state))

    private fun macKey(mac: String) = mac.trim().uppercase(Locale.ROOT).replace(Regex("[^A-Z0-9:_-]"), "_")

    private fun safeName(name: String) = name.replace(Regex("[^A-Za-z0-9._-]"), "_").replace(Regex("^\\.+"), "_")

    private companion object {
        val FIRMWARE_NAME = Regex("""(.+?)-(\d+\.\d+\.\d+\S*)\.swu""")
    }
}

fun main(args: Array<String>) {
    val opts = parseArgs(args)
    val server = BackendServer(File(opts["data"] ?: "backend-data"), File(opts["firmware"] ?: "firmware"))
    val port = server.start(opts["port"]?.toInt() ?: 0)
    println("Backend API: http://127.0.0.1:$port/   firmware downloads: http://127.0.0.1:$port/firmware")
    Thread.currentThread().join()
}
