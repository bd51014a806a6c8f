/*
 * Describes a phone by manufacturer and model; version and build number default to null.
 */
package app.bradanor.dto

data class PhoneDTO(
        val manufacturer: String,
        val model: String,
        val version: String? = null,
        val buildNumber: String? = null
)
