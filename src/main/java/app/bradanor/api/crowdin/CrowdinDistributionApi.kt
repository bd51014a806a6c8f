/*
 * Reads from a Crowdin distribution: its manifest and single files, whose path is appended
 * straight after the distribution hash.
 */
package app.bradanor.api.crowdin

import app.bradanor.model.crowdin.ManifestData
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CrowdinDistributionApi {

    @GET("/{distributionHash}/manifest.json")
    suspend fun getResourceManifest(@Path("distributionHash") distributionHash: String): ManifestData

    /**
     * filePath is inserted unencoded, so it must start with a slash and its slashes stay path
     * separators. The timestamp query varies the URL, and the ETag header allows a 304 that
     * Response exposes.
     */
    @GET("/{distributionHash}{filePath}")
    suspend fun getResourceFile(
        @Header("if-none-match") eTag:String,
        @Path("distributionHash") distributionHash: String,
        @Path("filePath", encoded = true) filePath: String,
        @Query("timestamp") timeStamp: Long
    ): Response<ResponseBody>

    /**
     * Same route as getResourceFile, without the timestamp query.
     */
    @GET("/{distributionHash}{filePath}")
    suspend fun getMappingFile(
        @Header("if-none-match") eTag:String,
        @Path("distributionHash") distributionHash: String,
        @Path("filePath", encoded = true) filePath: String
    ): Response<ResponseBody>
}
