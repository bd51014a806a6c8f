/*
 * Request body that streams a file through a ProgressSourceWithLength built with the callback and
 * this body. contentLength returns the file size read once in the constructor, and contentType
 * returns the media type as given.
 */
package app.bradanor.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class FileRequestBody extends RequestBody {
    public final File file;
    public final MediaType contentType;
    public final A4.f_2 callback;
    public final long length;

    public FileRequestBody(File file, MediaType mediaType, A4.f_2 callback) {
        this.file = file;
        this.contentType = mediaType;
        this.callback = callback;
        // contentLength keeps this value even if the file's size changes before writeTo runs.
        this.length = file.length();
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(Re.g_2 sink) {
        Re.d_2 source = Re.b_2.k(this.file);
        A4.f_2 callback = this.callback;
        try {
            sink.H(new ProgressSourceWithLength(source, callback, this));
        } catch (Throwable e) {
            // closes the source without hiding the original failure
            try {
                throw e;
            } finally {
                ef.c_2.i(source, e);
            }
        }
        // On the success path the source is closed here; on the failure path the catch block
        // closes it.
        source.close();
    }
}
