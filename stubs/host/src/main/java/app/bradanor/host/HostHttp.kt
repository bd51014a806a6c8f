// Shared plumbing for the local stand-in servers in this package (the app's backend and the
// Crowdin hosts): a JDK HttpServer bound to 127.0.0.1, response helpers and argument parsing.
package app.bradanor.host

import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Thrown by a handler to answer with this status and a JSON error body. */
internal class HttpError(val status: Int, message: String) : Exception(message)

/** A running server: [port] is the bound port. */
internal class RunningServer(private val server: HttpServer, private val pool: ExecutorService) {
    val port: Int get() = server.address.port

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }
}

/** Serves every request with [handle] on 127.0.0.1:[port] (0 picks a free port). */
internal fun startHttp(port: Int, handle: (HttpExchange) -> Unit): RunningServer {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val pool = Executors.newCachedThreadPool()
    server.executor = pool
    server.createContext("/") { exchange ->
        try {
            handle(exchange)
        } catch (e: HttpError) {
            exchange.sendText(e.status, """{"error":${JsonPrimitive(e.message ?: "")}}""")
        } catch (e: Exception) {
            System.err.println("${exchange.requestMethod} ${exchange.requestURI}: $e")
            exchange.sendText(500, """{"error":${JsonPrimitive(e.toString())}}""")
        } finally {
            exchange.close()
        }
    }
    server.start()
    return RunningServer(server, pool)
}

/** Sends [body] (or no body when null) with the given status and headers. */
internal fun HttpExchange.send(
    status: Int,
    body: ByteArray?,
    contentType: String = "application/json; charset=utf-8",
    headers: Map<String, String> = emptyMap(),
) {
    headers.forEach { (k, v) -> responseHeaders.set(k, v) }
    if (body == null) {
        sendResponseHeaders(status, -1)
    } else {
        responseHeaders.set("Content-Type", contentType)
        sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        responseBody.write(body)
    }
}

internal fun HttpExchange.sendText(status: Int, text: String, contentType: String = "application/json; charset=utf-8") =
    send(status, text.toByteArray(), contentType)

internal fun HttpExchange.bodyBytes(): ByteArray = requestBody.readBytes()

/** "http://host:port" as the client addressed this server. */
internal fun HttpExchange.baseUrl(): String =
    "http://" + (requestHeaders.getFirst("Host") ?: "127.0.0.1:${localAddress.port}")

/** Decoded query parameters. */
internal fun HttpExchange.query(): Map<String, String> = parseForm(requestURI.rawQuery ?: "")

internal fun parseForm(form: String): Map<String, String> =
    form.split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        java.net.URLDecoder.decode(k, Charsets.UTF_8) to java.net.URLDecoder.decode(v, Charsets.UTF_8)
    }

internal fun hex(algorithm: String, bytes: ByteArray): String =
    MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }

/** `--name value` pairs of a command line. */
internal fun parseArgs(args: Array<String>): Map<String, String> =
    args.toList().chunked(2).associate {
        require(it.size == 2 && it[0].startsWith("--")) { "expected --name value pairs, got $it" }
        it[0].removePrefix("--") to it[1]
    }
