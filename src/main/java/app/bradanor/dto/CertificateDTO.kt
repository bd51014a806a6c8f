/*
 * Keyed by hash; because data is a ByteArray, generated equals compares it by reference.
 */
package app.bradanor.dto

import java.time.OffsetDateTime

data class CertificateDTO(
    val hash: String,
    val expirationDate: OffsetDateTime?,
    val data: ByteArray?
)
