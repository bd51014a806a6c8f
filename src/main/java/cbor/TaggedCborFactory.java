package cbor;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.io.IOContext;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Factory whose generators are always TaggedCborGenerator, so maps get definite-length headers.
 */
public final class TaggedCborFactory extends CBORFactory {
    public final TaggedCborGenerator createTaggedGenerator(IOContext ctxt, int cgF, int forF, OutputStream out) throws IOException {
        TaggedCborGenerator result = new TaggedCborGenerator(ctxt, cgF, forF, this._objectCodec, out);
        // Written before any content, and only when WRITE_TYPE_HEADER is set in the format
        // features.
        if (CBORGenerator.Feature.WRITE_TYPE_HEADER.enabledIn(forF)) {
            // self-describe CBOR tag
            result.writeTag(55799);
        }
        return result;
    }

    // Same as the parent method, but creates a TaggedCborGenerator.
    @Override
    public final CBORGenerator _createUTF8Generator(OutputStream out, IOContext ctxt) throws IOException {
        // Both entry points go through createTaggedGenerator, so neither returns a plain
        // CBORGenerator.
        return createTaggedGenerator(ctxt, _generatorFeatures, _formatGeneratorFeatures, out);
    }

    // Same as the parent method, but creates a TaggedCborGenerator.
    @Override
    public final CBORGenerator createGenerator(OutputStream out, JsonEncoding enc) throws IOException {
        IOContext ctxt = this._createContext(this._createContentReference(out), false);
        // false -> we won't manage the stream unless explicitly directed to
        out = this._decorate(out, ctxt);
        return createTaggedGenerator(ctxt, _generatorFeatures, _formatGeneratorFeatures, out);
    }
}
