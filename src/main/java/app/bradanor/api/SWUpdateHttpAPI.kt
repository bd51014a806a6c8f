/*
 * Uploads an update file as multipart and offers a restart call. The extension wraps a File in a
 * part named file, with an octet-stream body that reports progress to the listener.
 */
package app.bradanor.api

import app.bradanor.util.asRequestBodyWithProgress
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

interface SWUpdateHttpAPI {
    @Multipart
    @POST("upload")
    @Streaming
    suspend fun upload(
        @Part file: MultipartBody.Part
    )

    @POST("restart")
    suspend fun restart()
}

/**
 * Uploads the update file, reporting the share sent in percent as it goes.
 */
suspend fun SWUpdateHttpAPI.upload(file: File, progressListener: (Int) -> Unit) = upload(
    MultipartBody.Part.createFormData(
        "file", file.name, file.asRequestBodyWithProgress("application/octet-stream".toMediaType(), progressListener)
    )
)
