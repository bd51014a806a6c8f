/*
 * Copies an HTTP response body into a file, either silently or as a flow of whole-percent progress
 * values. The progress variant wraps the body's source in a counting ForwardingSource and sends a
 * percentage after each read. It drops repeated values with distinctUntilChanged and runs on the
 * IO dispatcher. The plain variant deletes the target first and then copies the source in one
 * pass.
 */
package app.bradanor.util

import java.io.File
import java.io.FileNotFoundException

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

import okhttp3.ResponseBody

import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import okio.sink

/**
 * Streams this [ResponseBody] to a file and reports the download's progress in percent.
 */
@Suppress("HasPlatformType")
fun ResponseBody.downloadToFileWithProgress(
    file: File
) = channelFlow {
    // The nested use blocks close the body, sink and source even when the copy fails.
    use { body ->
        file.sink().buffer().use { sink ->
            body.source().use { source ->
                val length = body.contentLength()

                sink.writeAll(
                    object : ForwardingSource(source) {
                        var totalBytesRead: Long = 0

                        override fun read(sink: Buffer, byteCount: Long): Long {
                            val bytesRead = super.read(sink, byteCount)
                            // -1 marks the end of the source and is no byte count
                            if (bytesRead != -1L) totalBytesRead += bytesRead
                            // For example, 512 of 2048 bytes sends 25, and the final read of -1
                            // sends the total again.
                            trySend((totalBytesRead * 100.0 / length).roundToInt())
                            return bytesRead
                        }
                    }
                )
            }
        }
    }
}.distinctUntilChanged().flowOn(Dispatchers.IO)

/**
 * Streams this [ResponseBody] to a file.
 */
@Suppress("HasPlatformType")
@Throws(FileNotFoundException::class)
fun ResponseBody.downloadToFile(file: File) {
    source().use {
        file.delete()
        file.sink().buffer().use { sink ->
            sink.writeAll(it)
        }
    }
}
