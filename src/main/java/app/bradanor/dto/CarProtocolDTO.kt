/*
 * Enumerates two car protocols: Android Auto and Apple CarPlay.
 */
package app.bradanor.dto

enum class CarProtocolDTO {
    ANDROID_AUTO,
    APPLE_CARPLAY,
}
