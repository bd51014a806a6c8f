/*
 * Converts values for Gson. When a serializer is set, byte arrays are written as Base64 string
 * primitives, and when a JsonDeserializer is set, values are read through it. In either direction,
 * a missing handler hands the call to Gson's delegate adapter, which is resolved on first need and
 * cached.
 */
package app.encoding

import android.util.Base64
import app.dispatch.MultiActionHandler
import app.data.ByteArrayBase64Serializer
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Schreibt Byte-Arrays als Base64-String, liest über den Deserializer und
 * greift sonst auf den Delegate-Adapter von Gson zurück.
 */
class Base64ByteArrayAdapter(
    val serializer: ByteArrayBase64Serializer?,
    val deserializer: JsonDeserializer<Any?>?,
    val delegateFactory: Gson,
    val typeToken: TypeToken<Any?>,
    val annotations: TypeAdapterFactory?,
    val nullSafe: Boolean
) : SerializationDelegatingTypeAdapter<Any?>() {

    @Volatile var cachedDelegate: TypeAdapter<Any?>? = null
    val encodeContext: MultiActionHandler = MultiActionHandler(26)

    /**
     * Gets the next adapter for typeToken, skipping the factory in annotations. The volatile field
     * is not locked, so concurrent first calls may each resolve one.
     */
    private fun resolveDelegate(): TypeAdapter<Any?> = cachedDelegate ?: run {
        val resolved = delegateFactory.getDelegateAdapter(annotations, typeToken)
        cachedDelegate = resolved
        resolved
    }

    override fun read(jsonReader: JsonReader?): Any? {
        val activeDeserializer = deserializer
        if (activeDeserializer == null) {
            return resolveDelegate().read(jsonReader)
        }

        val jsonElement = Streams.parse(jsonReader)
        // A JSON null returns null only with nullSafe. Otherwise the JsonNull is passed on to the
        // deserializer.
        if (nullSafe && jsonElement is JsonNull) {
            return null
        }
        return activeDeserializer.deserialize(jsonElement, typeToken.b, encodeContext)
    }

    override fun write(jsonWriter: JsonWriter?, value: Any?) {
        if (serializer == null) {
            resolveDelegate().write(jsonWriter, value)
            return
        }

        if (nullSafe && value == null) {
            jsonWriter!!.e0()
        } else {
            // value is cast to ByteArray, so any other type fails here, and so does null when
            // nullSafe is false.
            Streams.write(JsonPrimitive(Base64.encodeToString(value as ByteArray, 2)), jsonWriter)
        }
    }

    /**
     * Returns this adapter when a serializer is set, and the delegate otherwise.
     */
    override fun d(): TypeAdapter<Any?> = this.takeIf { serializer != null } ?: resolveDelegate()
}
