/*
 * Parses a Remote Config string value as JSON into the type that the Gson TypeToken describes.
 */
package app.bradanor.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun <T> FirebaseRemoteConfig.getJson(key: String, type: TypeToken<T>): T =
    Gson().fromJson(getString(key), type)
