package app.bradanor.util

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import request.RequestData

/**
 * Wraps the JSON form of an object in a multipart part
 */
object MultipartJsonBuilder {
  /**
   * Convert request data to a multipart part named "data"
   */
  fun toMultipartPart(item: RequestData): MultipartBody.Part {
    // Serialises against the declared RequestData type rather than the runtime class.
    val jsonString = Gson().toJson(item, RequestData::class.java)

    // Create a RequestBody with the correct content type
    val mediaType = "application/json".toMediaType()
    val requestBody = jsonString.toRequestBody(mediaType)

    // Create a multipart part with the correct name and content disposition
    return MultipartBody.Part.createFormData("data", null, requestBody)
  }
}
