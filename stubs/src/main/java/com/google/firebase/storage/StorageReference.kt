// Stand-in for Firebase Storage's StorageReference: a path in a local bucket folder (see
// FirebaseStorage); putStream copies the bytes to the file at that path.
package com.google.firebase.storage

import java.io.File
import java.io.InputStream

class StorageReference internal constructor(private val file: File) {
    /** [pathString] is one or more "/"-separated names below this reference. */
    fun child(pathString: String): StorageReference {
        val names = pathString.split('/').filter { it.isNotEmpty() }
        require(names.isNotEmpty() && names.none { it == "." || it == ".." }) { "Bad child path: $pathString" }
        return StorageReference(names.fold(file, ::File))
    }

    /** Copies [stream] to this path in the background, replacing what was there; leaves it open. */
    fun putStream(stream: InputStream) = UploadTask(file, stream).also { it.start() }
}
