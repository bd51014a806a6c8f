// Stand-in for Firebase Storage's FirebaseStorage and its Firebase.storage(url) extension, which
// no registry serves here. Each bucket is a local folder: "storage/<bucket>" under the app's files
// dir (the default FirebaseApp's context), or under the folder that the system property
// bradanor.storage.dir names.
package com.google.firebase.storage

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor(bucket: String) {
    private val root = File(baseDir(), bucket)

    val reference: StorageReference
        get() = StorageReference(root)

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseStorage("default")

        /** [url] is "gs://<bucket>", with no path. */
        @JvmStatic
        fun getInstance(url: String): FirebaseStorage {
            val bucket = url.removePrefix("gs://").trimEnd('/')
            require(url.startsWith("gs://") && bucket.isNotEmpty() && '/' !in bucket && bucket != "..") {
                "Not a gs:// bucket URL: $url"
            }
            return FirebaseStorage(bucket)
        }

        private fun baseDir() = System.getProperty("bradanor.storage.dir")?.let(::File)
            ?: File(FirebaseApp.getInstance().applicationContext.filesDir, "storage")
    }
}

fun Firebase.storage(url: String) = FirebaseStorage.getInstance(url)
