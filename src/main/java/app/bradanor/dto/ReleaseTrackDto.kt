package app.bradanor.dto

/**
 * Reordering or renaming entries changes their ordinals and names, which comparisons or serialized
 * values may depend on.
 */
enum class ReleaseTrackDto {
    PRODUCTION,
    BETA,
    CUSTOM
}
