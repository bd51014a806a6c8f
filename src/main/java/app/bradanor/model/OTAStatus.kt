/*
 * Enumerates over-the-air update states across the download, update and reboot phases.
 */
package app.bradanor.model

enum class OTAStatus {
    DOWNLOAD_PENDING,
    DOWNLOADING,
    DOWNLOAD_FAILED,
    DOWNLOAD_SUCCEEDED,
    UPDATE_PENDING,
    STARTING_UPDATE,
    UPDATING,
    WAIT_FOR_REBOOT,
    UPDATE_FAILED,
    UPDATE_SUCCEEDED,
}
