/*
 * Builds HTTP and WebSocket clients for a device reached by host address: a software-update
 * service on port 8080 and a log service on port 8000. Update events arrive as JSON whose type
 * field picks the event subclass, and the progress flow turns them into an overall percentage. Log
 * clients build their own OkHttpClient around a given SocketFactory, while update clients reuse a
 * caller-supplied one.
 */
package app.bradanor.util

import app.bradanor.api.LogDownloadAPI
import app.bradanor.api.SWUpdateHttpAPI
import app.bradanor.model.SWUpdateEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import java.io.IOException
import java.net.Proxy
import java.time.Duration
import javax.net.SocketFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformWhile
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ApiUtils {
    companion object {
        /**
         * The host is inserted with String.format, so address must be a bare host or IP without a
         * scheme or port.
         */
        private const val SWUPDATE_URL = "http://%s:8080"
        private const val SWUPDATE_WS_URL = "ws://%s:8080"
        private const val LOG_STREAM_URL = "ws://%s:8000/syslog/stream"
        private const val LOG_DOWNLOAD_URL = "http://%s:8000"

        fun createSwUpdateApi(client: OkHttpClient, address: String): SWUpdateHttpAPI =
            Retrofit.Builder().client(client).baseUrl(String.format(SWUPDATE_URL, address))
                .build().create(SWUpdateHttpAPI::class.java)

        fun createSwUpdateWebSocket(client: OkHttpClient, address: String): FlowWebSocket<SWUpdateEvent> {
            // The JSON "type" field selects the subclass, so {"type":"step",...} decodes to
            // SWUpdateEvent.Step; a label not registered here fails to parse.
            val gsonFactory = RuntimeTypeAdapterFactory
                .of(SWUpdateEvent::class.java, "type")
                .registerSubtype(SWUpdateEvent.Status::class.java, "status")
                .registerSubtype(SWUpdateEvent.Source::class.java, "source")
                .registerSubtype(SWUpdateEvent.Info::class.java, "info")
                .registerSubtype(SWUpdateEvent.Message::class.java, "message")
                .registerSubtype(SWUpdateEvent.Step::class.java, "step")

            val gson: Gson = GsonBuilder()
                .registerTypeAdapterFactory(gsonFactory)
                .create()

            return newFlowWebSocket(
                client = client,
                url = String.format(SWUPDATE_WS_URL, address),
                messageAdapterCreator = JsonMessageAdapter(gson, SWUpdateEvent::class.java)
            )
        }

        /**
         * The device's install progress in percent over all its steps; ends after success and
         * fails with the device's failure.
         */
        fun createSwUpdateProgressFlow(client: OkHttpClient, address: String): Flow<Int> = flow {
            // use closes the socket when the stream ends, throws, or the collector cancels.
            createSwUpdateWebSocket(client, address).use { socket ->
                emitAll(socket.messages.transformWhile { event ->
                    when (event) {
                        is SWUpdateEvent.Step -> {
                            // Each step contributes 100 points, divided by number steps; step 2 of
                            // 4 at 50% gives (100+50)/4 = 37 with integer division.
                            // coerceAtLeast(1) avoids dividing by zero.
                            emit(((event.step - 1) * 100 + event.percent) / event.number.coerceAtLeast(1))
                            true
                        }
                        is SWUpdateEvent.Status -> when (event.status) {
                            // Returning false from transformWhile completes the flow right after
                            // emitting 100.
                            SWUpdateEvent.Status.StatusType.SUCCESS -> {
                                emit(100)
                                false
                            }
                            // Throwing inside transformWhile ends collection with this
                            // IOException, and use still closes the socket.
                            SWUpdateEvent.Status.StatusType.FAILURE -> throw IOException("Update failed on the device")
                            else -> true
                        }
                        else -> true
                    }
                })
            }
        }

        /**
         * Uses a fresh client from createHttpClient, so connections go through the given
         * SocketFactory.
         */
        fun createLogDownloadApi(socketFactory: SocketFactory, address: String) =
            createApi(socketFactory, String.format(LOG_DOWNLOAD_URL, address), LogDownloadAPI::class.java)

        fun createLogStreamWebSocket(socketFactory: SocketFactory, address: String): FlowWebSocket<String> =
            newFlowWebSocket(
                client = createHttpClient(socketFactory),
                url = String.format(LOG_STREAM_URL, address),
                messageAdapterCreator = StringMessageAdapter
            )

        /**
         * Bypasses any system proxy so the given SocketFactory makes the direct connection; reads
         * and writes time out after 30 seconds.
         */
        fun createHttpClient(socketFactory: SocketFactory) = OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .readTimeout(Duration.ofSeconds(30))
            .writeTimeout(Duration.ofSeconds(30))
            .socketFactory(socketFactory)
            .build()

        private fun <T> createApi(
            socketFactory: SocketFactory, baseUrl: String, service: Class<T>
        ) = Retrofit.Builder().client(createHttpClient(socketFactory)).baseUrl(baseUrl)
            .build().create(service)
    }
}
