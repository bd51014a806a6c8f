/*
 * Reads the whole stream, then closes it even if reading throws.
 */
package app.bradanor.util

import java.io.InputStream

fun InputStream.readBytesAndClose() = use(InputStream::readBytes)
