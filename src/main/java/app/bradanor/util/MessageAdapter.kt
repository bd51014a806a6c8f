package app.bradanor.util

import okio.ByteString

/**
 * Defines how data is being transmitted as messages.
 */
interface MessageAdapter<T> {
    /**
     * Converts the message to binary data.
     */
    fun toBytes(msg: T): ByteString

    /**
     * Converts the message to a string encoding.
     */
    fun toString(msg: T): String

    /**
     * Parses the message from the given binary data.
     */
    fun fromBytes(msg: ByteString): T

    /**
     * Parses the message from the given string encoding.
     */
    fun fromString(msg: String): T
}
