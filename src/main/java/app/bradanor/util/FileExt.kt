/*
 * File helpers for emptying a directory, moving with overwrite, opening an output stream, checking
 * whether a file is empty, and wrapping a file as an OkHttp upload body. The progress body reads
 * the file through a forwarding source, so each chunk that OkHttp pulls also updates a running
 * byte count and reports a percentage.
 */
package app.bradanor.util

import java.io.File
import java.io.FileOutputStream
import java.nio.file.CopyOption
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import kotlin.math.roundToInt
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSource
import okio.source

/**
 * Deletes each direct entry of this directory and skips any that fail, such as a non-empty
 * subdirectory; the directory itself stays.
 */
fun File.clearContent() {
    val dir = toPath()
    Files.newDirectoryStream(dir).use { paths ->
        paths.forEach {
            try {
                Files.delete(it)
            } catch (ignored: Exception) {
            }
        }
    }
}

/**
 * Overwrites an existing target by default; passing any options replaces that default rather than
 * adding to it. Returns the target as a File.
 */
fun File.moveTo(to: File, vararg options: CopyOption = arrayOf(StandardCopyOption.REPLACE_EXISTING)) =
    Files.move(toPath(), to.toPath(), *options).toFile()

fun File.outputStream(append: Boolean = false) = FileOutputStream(this, append)

/**
 * A missing file counts as empty, as does an existing file of zero length.
 */
fun File.isEmpty() = !exists() || length() == 0L

fun File.asFormData(name: String, mediaType: MediaType): MultipartBody.Part =
    MultipartBody.Part.createFormData(name, this.name, asRequestBody(mediaType))

fun File.asRequestBodyWithProgress(contentType: MediaType, progressListener: (Int) -> Unit): RequestBody =
    object : RequestBody() {
        // Read once when the body is built, then used both as the Content-Length and as the
        // divisor for the percentage.
        val length = this@asRequestBodyWithProgress.length()

        override fun contentType() = contentType
        override fun contentLength() = length

        override fun writeTo(sink: BufferedSink) {
            // Each write opens a new source and a new counter, so if the body is written again,
            // progress starts from zero again.
            this@asRequestBodyWithProgress.source().use { source ->
                sink.writeAll(object : ForwardingSource(source) {
                    var totalBytes = 0L

                    override fun read(sink: Buffer, byteCount: Long): Long {
                        val bytesRead = super.read(sink, byteCount)
                        // -1 marks the end of the file and is not a byte count
                        if (bytesRead != -1L) totalBytes += bytesRead
                        // Rounded percentage of the file sent so far, e.g. 512 of 1024 bytes gives
                        // 50. The final -1 read reports the last value again. An empty file reports 100.
                        progressListener(if (length > 0L) ((totalBytes * 100.0) / length).roundToInt() else 100)
                        return bytesRead
                    }
                })
            }
        }
    }
