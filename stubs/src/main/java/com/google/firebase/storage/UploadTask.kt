// Stand-in for Firebase Storage's UploadTask: copies a stream to a local file on a background
// thread, through a temporary file that replaces the target once complete. It fails with the
// IO exception, or ends cancelled (leaving the target as it was) when cancel() comes first.
package com.google.firebase.storage

import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption.ATOMIC_MOVE
import java.nio.file.StandardCopyOption.REPLACE_EXISTING
import java.util.concurrent.Executors

class UploadTask internal constructor(
    private val target: File,
    private val stream: InputStream
) : ControllableTask<UploadTask.TaskSnapshot>() {

    class TaskSnapshot internal constructor()

    internal fun start() = uploads.execute {
        var part: File? = null
        try {
            val dir = Files.createDirectories(target.absoluteFile.parentFile.toPath())
            part = Files.createTempFile(dir, target.name, ".part").toFile()
            part.outputStream().use { out ->
                val buffer = ByteArray(8192)
                while (!cancelRequested) {
                    val n = stream.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                }
            }
            finish {
                Files.move(part.toPath(), target.toPath(), REPLACE_EXISTING, ATOMIC_MOVE)
                TaskSnapshot()
            }
        } catch (e: Exception) {
            finish { throw e }
        } finally {
            part?.delete()
        }
    }

    private companion object {
        val uploads = Executors.newCachedThreadPool { Thread(it, "storage-upload").apply { isDaemon = true } }
    }
}
