/*
 * Converts messages to and from JSON text with the held Gson instance and target class. The byte
 * conversions always throw UnsupportedOperationException, so callers must use the string pair.
 */
package app.bradanor.util

import com.google.gson.Gson
import okio.ByteString

/**
 * Message adapter for gson.
 */
class JsonMessageAdapter<T>(
    val gson: Gson,
    val type: Class<T>
) : MessageAdapter<T> {
    override fun fromBytes(msg: ByteString): Nothing {
        throw UnsupportedOperationException("JSON can only by read as string")
    }

    override fun fromString(msg: String): T {
        return gson.fromJson(msg, type)
    }

    override fun toBytes(msg: T): ByteString {
        throw UnsupportedOperationException("JSON can only by written as string")
    }

    override fun toString(msg: T): String {
        return gson.toJson(msg)
    }
}
