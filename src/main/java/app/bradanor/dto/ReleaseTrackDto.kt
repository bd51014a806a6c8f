/*
 * Release tracks that convert by constant name to the protobuf ReleaseTrack enum.
 */
package app.bradanor.dto

import app.bradanor.proto.Database

enum class ReleaseTrackDto {
    PRODUCTION,
    BETA,
    CUSTOM
}

/**
 * valueOf throws IllegalArgumentException if the proto enum has no constant with the same name.
 */
fun ReleaseTrackDto.into(): Database.ReleaseTrack = Database.ReleaseTrack.valueOf(name)
