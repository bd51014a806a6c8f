/*
 * Streams the syslog as a raw body that the caller reads and closes.
 */
package app.bradanor.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming

interface LogDownloadAPI {
    @Streaming
    @GET("syslog")
    suspend fun downloadSyslog(): ResponseBody
}
