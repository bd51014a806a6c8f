/*
 * Uploads one file as the multipart field "file" with a generic binary type, passing byte-progress
 * values from the request body into the caller's producer channel.
 */
package app.bradanor.background

import app.bradanor.api.UploadService
import app.bradanor.util.FileRequestBody
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

class FileUploadTask(
    private val uploader: UploadService,
    private val file: File
) {

    suspend fun upload(scope: ProducerScope<Int>) {
        val filename = file.name
        val mimeType = "application/octet-stream".toMediaType()
        // trySend never suspends the write; a progress value is dropped if the channel is full or
        // closed.
        val fileBody = FileRequestBody(
            file,
            mimeType
        ) { progress -> scope.trySend(progress) }
        val part = MultipartBody.Part.createFormData("file", filename, fileBody)
        uploader.uploadFile(part)
    }
}
