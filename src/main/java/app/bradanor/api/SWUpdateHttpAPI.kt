package app.bradanor.api

import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

interface SWUpdateHttpAPI {
    /**
     * Sends the file as one multipart part; no response body is read.
     */
    @Multipart
    @POST("upload")
    @Streaming
    suspend fun upload(
        @Part file: MultipartBody.Part
    )

    @POST("restart")
    suspend fun restart()
}
