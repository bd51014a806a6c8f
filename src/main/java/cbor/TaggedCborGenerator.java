/*
 * CBOR generator whose sized writeStartObject writes a definite-length map header. It pushes the
 * enclosing container's remaining-element count onto the inherited stack and takes the map's size
 * as the new count. It then writes the header, with the size either inside the header byte or in
 * one, two or four following bytes, most significant first.
 */
package cbor;

import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.io.IOContext;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public final class TaggedCborGenerator extends CBORGenerator {
    public TaggedCborGenerator(IOContext ctxt, int jsonFeatures, int cborFeatures, ObjectCodec codec, OutputStream out) {
        super(ctxt, jsonFeatures, cborFeatures, codec, out);
    }

    // Writes a definite-length map header for the given entry count.
    @Override
    public final void writeStartObject(Object currentValue, int size) throws IOException {
        _verifyValueWrite("start an object");
        _streamWriteContext = _streamWriteContext.createChildObjectContext(currentValue);
        // The stack grows by ten slots when full, so nesting is not limited by its starting
        // length.
        if (_elementCounts.length == _elementCountsPtr) { // expand if necessary
            _elementCounts = Arrays.copyOf(_elementCounts, _elementCounts.length + 10);
        }
        _elementCounts[_elementCountsPtr++] = _currentRemainingElements;
        _currentRemainingElements = size;
        // make room for the header byte and up to four size bytes
        if ((_outputTail + 5) >= _outputEnd) {
            // Without this flush the up to five header bytes could run past the end of the buffer.
            _flushBuffer();
        }
        if (size < 24) { // size in the header byte
            _outputBuffer[_outputTail++] = (byte) (160 + size);
        } else if (size <= 255) { // one-byte size
            _outputBuffer[_outputTail++] = (byte) 184;
            _outputBuffer[_outputTail++] = (byte) size;
        } else if ((size >> 8) <= 255) { // two-byte size
            _outputBuffer[_outputTail++] = (byte) 185;
            _outputBuffer[_outputTail++] = (byte) (size >> 8);
            _outputBuffer[_outputTail++] = (byte) size;
        } else { // four-byte size
            _outputBuffer[_outputTail++] = (byte) 186;
            _outputBuffer[_outputTail++] = (byte) (size >> 24);
            _outputBuffer[_outputTail++] = (byte) (size >> 16);
            _outputBuffer[_outputTail++] = (byte) (size >> 8);
            _outputBuffer[_outputTail++] = (byte) size;
        }
    }
}
