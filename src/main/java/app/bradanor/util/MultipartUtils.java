/*
 * Builds a multipart form part named "file" whose filename is the file's own name and whose body
 * is the file's content with the given media type.
 */
package app.bradanor.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class MultipartUtils {
    public static final MultipartBody.Part createFilePart(File file, MediaType mediaType) {
        String name = file.getName();
        RequestBody requestBody = RequestBody.create(file, mediaType);
        return MultipartBody.Part.Companion.createFormData("file", name, requestBody);
    }
}
