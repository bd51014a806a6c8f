/*
 * Reads a Parcelable extra by key, using the typed lookup on SDK 33 and later and the deprecated
 * untyped one before.
 */
package app.bradanor.util

import android.content.Intent
import android.os.Build
import android.os.Parcelable

inline fun <reified T : Parcelable> Intent.getObjectExtra(key: String): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }
}
