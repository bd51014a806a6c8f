/*
 * Computes SHA-512, SHA-256 or SHA-1 digests of byte arrays, strings and files as hex strings.
 * Byte arrays and strings are hashed in one call, while files are streamed through the digest in
 * 1024-byte chunks. The lowerCase flag is passed through to encodeToHex.
 */
package app.bradanor.util

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

const val STREAM_BUFFER_LENGTH = 1024

fun ByteArray.sha512(lowerCase: Boolean = false): String = hash(this, "SHA-512", lowerCase)
fun ByteArray.sha256(lowerCase: Boolean = false): String = hash(this, "SHA-256", lowerCase)
fun ByteArray.sha1(lowerCase: Boolean = false): String = hash(this, "SHA-1", lowerCase)

/**
 * Kotlin's toByteArray encodes as UTF-8, so the same text gives the same digest on every platform.
 */
fun String.sha512(lowerCase: Boolean = false): String = this.toByteArray().sha512(lowerCase)
fun String.sha256(lowerCase: Boolean = false): String = this.toByteArray().sha256(lowerCase)
fun String.sha1(lowerCase: Boolean = false): String = this.toByteArray().sha1(lowerCase)

fun File.sha512(lowerCase: Boolean = false): String = hash(this, "SHA-512", lowerCase)
fun File.sha256(lowerCase: Boolean = false): String = hash(this, "SHA-256", lowerCase)
fun File.sha1(lowerCase: Boolean = false): String = hash(this, "SHA-1", lowerCase)


private fun hash(bytes: ByteArray, type: String, lowerCase: Boolean): String {
    val md = MessageDigest.getInstance(type)

    return md.digest(bytes).encodeToHex(lowerCase)
}

private fun hash(file: File, type: String, lowerCase: Boolean): String {
    val bytes = FileInputStream(file).use { stream ->
        val digest = MessageDigest.getInstance(type)
        val buffer = ByteArray(STREAM_BUFFER_LENGTH)
        // Priming read; the loop then feeds the digest only the count actually read. For example,
        // a 2500-byte file gives reads of 1024, 1024 and 452, then -1.
        var read = stream.read(buffer, 0, STREAM_BUFFER_LENGTH)

        // read returns -1 at end of stream. A zero-length read only repeats the loop, and an empty
        // file never enters it, so it yields the digest of no input.
        while (read > -1) {
            digest.update(buffer, 0, read)
            read = stream.read(buffer, 0, STREAM_BUFFER_LENGTH)
        }

        digest.digest()
    }

    return bytes.encodeToHex(lowerCase)
}
