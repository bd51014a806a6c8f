/*
 * Protobuf DataStore serializer that parses stored bytes with the default message's own parser and
 * writes messages directly to the stream.
 */
package app.bradanor.util

import androidx.datastore.core.Serializer

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite

import java.io.InputStream
import java.io.OutputStream

import timber.log.Timber

class DefaultSerializer<T : MessageLite>(override val defaultValue: T) : Serializer<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun readFrom(input: InputStream): T {
        return try {
            defaultValue.parserForType.parseFrom(input) as T
        } catch (exception: InvalidProtocolBufferException) {
            Timber.e(exception, "Could not read protobuf DataStore")
            defaultValue
        }
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        t.writeTo(output)
    }
}
