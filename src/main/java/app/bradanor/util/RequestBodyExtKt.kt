package app.bradanor.util

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Transforms this object to a [RequestBody] using GSON and adds the JSON content type.
 */
fun Any.asJsonRequestBody(): RequestBody =
    Gson().toJson(this).toRequestBody("application/json".toMediaType())

/**
 * Transforms this object to a form-data part using GSON and adds the JSON content type.
 */
fun Any.asJsonFormData(name: String): MultipartBody.Part =
    MultipartBody.Part.createFormData(name, null, asJsonRequestBody())
