/*
 * Declares Crowdin project API calls for reading a project, listing its files and requesting a
 * translation build of one file.
 */
package app.bradanor.api.crowdin

import app.bradanor.model.crowdin.BuildTranslationRequest
import app.bradanor.model.crowdin.FileResponse
import app.bradanor.model.crowdin.Project
import app.bradanor.model.crowdin.TranslationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

private const val LANGUAGE_COUNT = 500

interface CrowdinApi {

    @GET("/api/v2/projects/{projectId}")
    suspend fun getProject(@Path("projectId") projectId: String): Project

    @GET("/api/v2/projects/{projectId}/files")
    suspend fun getFiles(@Path("projectId") projectId: String): FileResponse

    /**
     * The if-none-match header carries the caller's ETag so the server may answer 304 Not
     * Modified. Returning Response rather than the body lets the caller read that status instead
     * of getting an exception.
     */
    @POST("/api/v2/projects/{projectId}/translations/builds/files/{fileId}")
    suspend fun buildTranslation(
        @Header("if-none-match") eTag:String,
        @Path("projectId") projectId: String,
        @Path("fileId") fileId: Long,
        @Body body: BuildTranslationRequest
    ): Response<TranslationResponse>
}
