/*
 * Hex-encodes bytes, two characters per byte.
 */
package app.bradanor.util

fun ByteArray.encodeToHex(lowerCase: Boolean): String {
    val digits = if (lowerCase) HEX_CHARS_LOWER else HEX_CHARS_UPPER
    return with(StringBuilder(size * 2)) {
        for (byte in this@encodeToHex) {
            // toInt sign-extends, so masking with 0xf keeps only the high nibble: byte 0xFF
            // becomes -1, shr 4 gives -1, and 0xf gives 15.
            append(digits[byte.toInt() shr 4 and 0xf])
            append(digits[byte.toInt() and 0xf])
        }
        toString()
    }
}

private const val DIGITS = "0123456789"
private const val HEX_CHARS_UPPER = "$DIGITS${"ABCDEF"}"
private const val HEX_CHARS_LOWER = "$DIGITS${"abcdef"}"
