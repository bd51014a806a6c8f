/*
 * Wraps the single release track value to be set.
 */
package app.bradanor.dto

data class SetReleaseTrackDTO(
    val track: ReleaseTrackDto
)
