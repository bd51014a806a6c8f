/*
 * Jackson map serializer that passes each map's entry count to the generator before its entries,
 * so a generator that honors a size, such as TaggedCborGenerator, can write a definite-length CBOR
 * map header. The constructors only forward to MapSerializer. withResolved keeps every resolved
 * copy a CborMapSerializer. serialize opens the object with the size, writes the entries through
 * the inherited serializeWithoutTypeInfo, then closes it.
 */
package cbor;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.std.MapSerializer;
import com.fasterxml.jackson.databind.util.ClassUtil;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class CborMapSerializer extends MapSerializer {

    public CborMapSerializer(Set<String> ignoredEntries, Set<String> includeEntries, JavaType keyType, JavaType valueType, boolean valueTypeIsStatic, TypeSerializer vts, JsonSerializer<?> keySerializer, JsonSerializer<?> valueSerializer) {
        super(ignoredEntries, includeEntries, keyType, valueType, valueTypeIsStatic, vts, keySerializer, valueSerializer);
    }

    public CborMapSerializer(MapSerializer src, BeanProperty property, JsonSerializer<?> keySerializer, JsonSerializer<?> valueSerializer, Set<String> ignoredEntries, Set<String> includeEntries) {
        super(src, property, keySerializer, valueSerializer, ignoredEntries, includeEntries);
    }

    public CborMapSerializer(MapSerializer src, Object filterId, boolean sortKeys) {
        super(src, filterId, sortKeys);
    }

    @Override
    public final void _ensureOverride(String methodName) {
        // Checks this instance against CborMapSerializer through ClassUtil.verifyMustOverride,
        // naming methodName; withResolved runs this check first.
        ClassUtil.verifyMustOverride(CborMapSerializer.class, this, methodName);
    }

    // Keeps resolved copies of this serializer a CborMapSerializer
    @Override
    public final MapSerializer withResolved(BeanProperty property, JsonSerializer<?> keySerializer, JsonSerializer<?> valueSerializer, Set<String> ignored, Set<String> included, boolean sortKeys) {
        _ensureOverride("withResolved");
        CborMapSerializer ser = new CborMapSerializer(this, property, keySerializer, valueSerializer, ignored, included);
        // The copy takes its sort setting from this serializer, so a second copy, keeping
        // _filterId, is made only when the requested sortKeys differs.
        if (sortKeys != ser._sortKeys) {
            ser = new CborMapSerializer(ser, _filterId, sortKeys);
        }
        return ser;
    }

    // Starts the object with the map's size so the generator writes a definite-length header
    @Override
    public final void serialize(Map<?, ?> value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        int size = value.size();
        // For a three-entry map size is 3, which TaggedCborGenerator writes as the single header
        // byte 163.
        gen.writeStartObject(value, size);
        serializeWithoutTypeInfo(value, gen, provider);
        gen.writeEndObject();
    }
}
