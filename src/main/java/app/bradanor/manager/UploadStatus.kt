/*
 * Uploads the update file as the multipart field "file", sending the body's progress values into
 * the producer's channel.
 */
package app.bradanor.manager

import app.bradanor.api.SWUpdateHttpAPI
import app.bradanor.util.asRequestBodyWithProgress
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

internal suspend fun ProducerScope<Int>.uploadStatus(httpApi: SWUpdateHttpAPI, updateFile: File) {
    val updateFilePart = MultipartBody.Part.createFormData(
        "file",
        updateFile.name,
        updateFile.asRequestBodyWithProgress("application/octet-stream".toMediaType()) {
            // trySend never suspends, so a value is dropped when the channel cannot take it.
            trySend(it.toInt())
        }
    )

    httpApi.upload(updateFilePart)
}
