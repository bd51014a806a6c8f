/*
 * Declares the suspend endpoints a Retrofit client calls on the backend. They cover a sync
 * exchange, fetching the latest certificate, and per-device calls keyed by a MAC address path
 * segment for the release track, available firmware and bug report upload.
 */
package app.bradanor.api

import app.bradanor.dto.AvailableFirmwareDTO
import app.bradanor.dto.CertificateDTO
import app.bradanor.dto.SetReleaseTrackDTO
import app.bradanor.dto.SyncRequestDTO
import app.bradanor.dto.SyncResponseDTO
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface BackendAPI {
    @POST("sync")
    suspend fun sync(@Body request: SyncRequestDTO): SyncResponseDTO

    @GET("certificates/latest")
    suspend fun getLatestCertificate(): CertificateDTO

    @POST("device/{macAddress}/release-track")
    suspend fun setReleaseTrack(
        @Path("macAddress") macAddress: String,
        @Body request: SetReleaseTrackDTO
    ): SetReleaseTrackDTO

    @GET("device/{macAddress}/available-firmware")
    suspend fun getAvailableFirmware(
        @Path("macAddress") macAddress: String
    ): List<AvailableFirmwareDTO>

    /**
     * Sent as multipart, with both parts built by the caller: one carries the report data and one
     * the file. Nothing is returned, so success shows only as the absence of an exception.
     */
    @Multipart
    @POST("device/{macAddress}/bug-report")
    suspend fun uploadBugReport(
        @Path("macAddress") macAddress: String,
        @Part data: MultipartBody.Part,
        @Part file:MultipartBody.Part,
    )
}
