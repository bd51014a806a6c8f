/*
 * Enumerates eight kinds of configuration creator, including UNKNOWN.
 */
package app.bradanor.dto

enum class ConfigCreatorDTO {
    UNKNOWN,
    SETUP,
    SETTINGS,
    DEBUG,
    TROUBLESHOOTING,
    ADMIN,
    AUTO,
    OTA,
}
