/*
 * Builds OkHttp clients that bypass any proxy and open sockets through the given factory. They
 * give up after 30 seconds connecting or reading.
 */
package app.bradanor.util

import java.net.Proxy
import java.time.Duration
import javax.net.SocketFactory
import okhttp3.OkHttpClient

object OkHttpClientFactory {
  fun createClient(socketFactory: SocketFactory): OkHttpClient =
    OkHttpClient.Builder()
      .proxy(Proxy.NO_PROXY)
      .connectTimeout(Duration.ofSeconds(30))
      .readTimeout(Duration.ofSeconds(30))
      .socketFactory(socketFactory)
      .build()
}
