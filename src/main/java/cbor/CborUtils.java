/*
 * Encodes maps as CBOR through the shared TaggedCborFactory with CborMapSerializer registered, so
 * maps get definite-length headers; encodedIntSize gives the byte width of such a header for a
 * given count.
 */
package cbor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.MapSerializer;
import com.fasterxml.jackson.databind.type.SimpleType;

import java.util.Collections;
import java.util.Map;

public abstract class CborUtils {

    public static final TaggedCborFactory CBOR_FACTORY = new TaggedCborFactory();

    // ------------------------- Serialization ------------------------------- //

    public static byte[] toCborBytes(Map<?, ?> map) throws JsonProcessingException {
        // The mapper and module are rebuilt on every call; only the factory is shared.
        ObjectMapper mapper = new ObjectMapper(CBOR_FACTORY);

        //noinspection rawtypes
        MapSerializer mapSerializer = new CborMapSerializer(
                Collections.EMPTY_SET,
                null,
                SimpleType.constructUnsafe(Object.class),
                SimpleType.constructUnsafe(Object.class),
                false,
                null,
                null,
                null);
        SimpleModule module = new SimpleModule();
        // addSerializer registers it for its handled type, Map, so maps inside the value use it
        // too.
        module.addSerializer(mapSerializer);
        mapper.registerModule(module);

        return mapper.writeValueAsBytes(map);
    }

    // One initial header byte, plus up to four bytes for larger values
    public static int encodedIntSize(int n) {
        if (n < 0) { throw new IllegalArgumentException("n must be >= 0"); }
        // Examples: 23 gives 1, 24 gives 2, 300 gives 3, 70000 gives 5.
        if (n < 24) { return 1; }
        else if (n < 0x100) { return 2; }
        else if (n < 0x10000) { return 3; }
        else { return 5; }
    }
}
