// Stands in for Crowdin's three hosts as the app uses them, all on one port (their paths don't overlap):
//  - OTA distribution CDN: GET /{hash}/manifest.json, GET /{hash}/content/<lang>/<file>.xml (ETag / if-none-match -> 304)
//  - API v2: GET /api/v2/projects/{id}, GET /api/v2/projects/{id}/files,
//            POST /api/v2/projects/{id}/translations/builds/files/{fileId} (-> {"data":{"url","etag"}} or 304),
//            and GET /download/<id> for the URL that build answer hands out
//  - OAuth sign-in: GET /oauth/authorize (plain stand-in: no login, redirects straight back with a code),
//            POST /oauth/token (authorization_code and refresh_token grants, JSON or form body)
// Content comes from the translations folder: <dir>/<languageCode>/<name>.xml (Android string resource
// XML), read on each request. Every language folder is one target language; every distinct file name
// is one project file, with id = its 1-based position in the sorted names and path "/values/<name>".
// ETags are MD5 hex of the file bytes. Any distribution hash and project id are accepted (one project).
// API calls need "Authorization: Bearer <access token>" issued here, else 401.
package app.bradanor.host

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class CrowdinServer(private val translationsDir: File) {

    private class Grant(val clientId: String, val redirectUri: String)

    private val gson = Gson()
    private val codes = ConcurrentHashMap<String, Grant>()
    private val accessTokens = ConcurrentHashMap<String, Long>() // token -> expiry, epoch millis
    private val refreshTokens = ConcurrentHashMap<String, String>() // token -> client id
    private val downloads = ConcurrentHashMap<String, ByteArray>() // built file snapshots by download id
    private var server: RunningServer? = null

    fun start(port: Int = 0): Int = startHttp(port, ::handle).also { server = it }.port

    fun stop() {
        server?.stop()
        server = null
    }

    /** Forgets every access token issued so far (refresh tokens stay valid), as if all had expired. */
    fun expireAccessTokens() = accessTokens.clear()

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val seg = path.trim('/').split('/')
        val method = ex.requestMethod
        when {
            method == "GET" && path == "/oauth/authorize" -> authorize(ex)
            method == "POST" && path == "/oauth/token" -> token(ex)
            seg[0] == "api" -> { requireBearer(ex); api(ex, method, seg) }
            method == "GET" && seg.size == 2 && seg[0] == "download" ->
                ex.send(200, downloads[seg[1]] ?: throw HttpError(404, "unknown download"), "text/xml; charset=utf-8")
            method == "GET" && seg.size == 2 && seg[1] == "manifest.json" -> ex.sendText(200, gson.toJson(manifest()))
            method == "GET" && seg.size == 4 && seg[1] == "content" -> distributionFile(ex, seg[2], seg[3])
            else -> throw HttpError(404, "no route for $method $path")
        }
    }

    // ---- content ----

    private fun languages(): List<String> =
        translationsDir.listFiles().orEmpty().filter { d -> d.isDirectory && xmlFiles(d).isNotEmpty() }.map { it.name }.sorted()

    private fun xmlFiles(dir: File) = dir.listFiles().orEmpty().filter { it.isFile && it.name.endsWith(".xml") }

    private fun fileNames(): List<String> = languages().flatMap { l -> xmlFiles(File(translationsDir, l)).map { it.name } }.distinct().sorted()

    private fun translation(language: String, name: String): File? =
        File(File(translationsDir, language), name).takeIf { language in languages() && name in fileNames() && it.isFile }

    private fun etag(bytes: ByteArray) = hex("MD5", bytes)

    private fun matches(ex: HttpExchange, etag: String) =
        ex.requestHeaders.getFirst("If-None-Match")?.removePrefix("W/")?.trim('"') == etag

    // ---- distribution ----

    private fun manifest(): Map<String, Any> {
        val langs = languages()
        val content = langs.associateWith { l -> xmlFiles(File(translationsDir, l)).map { "/content/$l/${it.name}" }.sorted() }
        val newest = langs.flatMap { xmlFiles(File(translationsDir, it)) }.maxOfOrNull { it.lastModified() } ?: 0
        return mapOf("languages" to langs, "content" to content, "timestamp" to newest / 1000)
    }

    private fun distributionFile(ex: HttpExchange, language: String, name: String) {
        val bytes = translation(language, name)?.readBytes() ?: throw HttpError(404, "no file /content/$language/$name")
        val tag = etag(bytes)
        if (matches(ex, tag)) ex.send(304, null, headers = mapOf("ETag" to "\"$tag\""))
        else ex.send(200, bytes, "text/xml; charset=utf-8", mapOf("ETag" to "\"$tag\""))
    }

    // ---- API v2 ----

    private fun api(ex: HttpExchange, method: String, seg: List<String>) {
        // seg: api, v2, projects, {projectId}, ...
        if (seg.size < 4 || seg[1] != "v2" || seg[2] != "projects") throw HttpError(404, "no route for ${ex.requestURI.path}")
        val projectId = seg[3]
        val rest = seg.drop(4)
        when {
            method == "GET" && rest.isEmpty() ->
                json(ex, mapOf("data" to mapOf("id" to projectId, "targetLanguageIds" to languages())))
            method == "GET" && rest == listOf("files") ->
                json(ex, mapOf("data" to fileNames().mapIndexed { i, n -> mapOf("data" to mapOf("id" to i + 1, "name" to n, "path" to "/values/$n")) }))
            method == "POST" && rest.size == 4 && rest.take(3) == listOf("translations", "builds", "files") -> build(ex, rest[3])
            else -> throw HttpError(404, "no route for $method ${ex.requestURI.path}")
        }
    }

    private fun build(ex: HttpExchange, fileId: String) {
        val name = fileId.toIntOrNull()?.let { fileNames().getOrNull(it - 1) } ?: throw HttpError(404, "no file $fileId")
        val body = runCatching { JsonParser.parseString(String(ex.bodyBytes(), Charsets.UTF_8)).asJsonObject }.getOrNull()
        val language = body?.get("targetLanguageId")?.asString ?: throw HttpError(400, "targetLanguageId is required")
        val bytes = translation(language, name)?.readBytes() ?: throw HttpError(404, "no $language translation of $name")
        val tag = etag(bytes)
        if (matches(ex, tag)) return ex.send(304, null)
        val id = UUID.randomUUID().toString()
        downloads[id] = bytes
        json(ex, mapOf("data" to mapOf("url" to "${ex.baseUrl()}/download/$id", "etag" to tag)))
    }

    private fun requireBearer(ex: HttpExchange) {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val expiry = token?.let { accessTokens[it] }
        if (expiry == null || expiry < System.currentTimeMillis()) throw HttpError(401, "Unauthorized")
    }

    // ---- OAuth ----

    private fun authorize(ex: HttpExchange) {
        val q = ex.query()
        val redirect = q["redirect_uri"]?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "redirect_uri is required")
        if (q["response_type"] != "code") throw HttpError(400, "response_type must be code")
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(q["client_id"].orEmpty(), redirect)
        val sep = if ('?' in redirect) "&" else "?"
        val state = q["state"]?.let { "&state=" + URLEncoder.encode(it, Charsets.UTF_8) }.orEmpty()
        ex.send(302, null, headers = mapOf("Location" to "$redirect${sep}code=$code$state"))
    }

    private fun token(ex: HttpExchange) {
        val raw = String(ex.bodyBytes(), Charsets.UTF_8)
        val p: Map<String, String> =
            if (ex.requestHeaders.getFirst("Content-Type").orEmpty().contains("json"))
                (JsonParser.parseString(raw) as? JsonObject)?.entrySet()?.associate { (k, v) -> k to v.asString }.orEmpty()
            else parseForm(raw)
        val clientId = p["client_id"].orEmpty()
        when (p["grant_type"]) {
            "authorization_code" -> {
                val grant = p["code"]?.let { codes.remove(it) }
                if (grant == null || grant.clientId != clientId || grant.redirectUri != p["redirect_uri"]) throw HttpError(400, "invalid_grant")
            }
            "refresh_token" -> {
                val owner = p["refresh_token"]?.let { refreshTokens.remove(it) }
                if (owner == null || owner != clientId) throw HttpError(400, "invalid_grant")
            }
            else -> throw HttpError(400, "unsupported_grant_type")
        }
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = System.currentTimeMillis() + TOKEN_LIFETIME_S * 1000
        refreshTokens[refresh] = clientId
        json(ex, mapOf("token_type" to "bearer", "access_token" to access, "refresh_token" to refresh, "expires_in" to TOKEN_LIFETIME_S))
    }

    private fun json(ex: HttpExchange, body: Any) = ex.sendText(200, gson.toJson(body))

    private companion object {
        const val TOKEN_LIFETIME_S = 7200L
    }
}

fun main(args: Array<String>) {
    val opts = parseArgs(args)
    val server = CrowdinServer(File(opts["translations"] ?: "translations"))
    val port = server.start(opts["port"]?.toInt() ?: 0)
    println("Crowdin stand-in (distribution, API and OAuth): http://127.0.0.1:$port/")
    Thread.currentThread().join()
}
