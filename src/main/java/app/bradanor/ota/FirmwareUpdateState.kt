/*
 * Holds one immutable snapshot of the firmware update screen. The defaults describe a screen with
 * nothing loaded, no error, no dialog, no pending action and an empty firmware list. Changes are
 * made by copying it with new values.
 */
package app.bradanor.ota

import app.bradanor.util.StringResWithArgs
import app.device.AutoDownloadFirmware
import app.device.ReleaseTrack

data class FirmwareUpdateState(
    val loading: Boolean = false,
    val error: Int = 0,
    val progress: Int = 0,
    val statusText: StringResWithArgs = StringResWithArgs.EMPTY,
    val actionText: StringResWithArgs = StringResWithArgs.EMPTY,
    val currentVersion: String? = null,
    val versionToUpdateTo: String? = null,
    val updateAvailable: Boolean = false,
    val changelog: String = "",
    val autoDownloadFirmware: AutoDownloadFirmware = AutoDownloadFirmware.DISABLED,
    val autoUpdateFirmware: Boolean = false,
    val dialog: Session2 = Session2.NONE,
    val action: (() -> Unit)? = null,
    val releaseTrack: ReleaseTrack = ReleaseTrack.NONE,
    val firmware: List<Any?> = emptyList()
) {
    /**
     * The text starts with "State(" rather than the class name. It includes the action lambda's
     * own toString and the whole changelog, so the output for a long changelog is long.
     */
    override fun toString(): String {
        return "State(loading=" + loading + ", error=" + error + ", progress=" + progress +
            ", statusText=" + statusText + ", actionText=" + actionText +
            ", currentVersion=" + currentVersion + ", versionToUpdateTo=" + versionToUpdateTo +
            ", updateAvailable=" + updateAvailable + ", changelog=" + changelog +
            ", autoDownloadFirmware=" + autoDownloadFirmware + ", autoUpdateFirmware=" + autoUpdateFirmware +
            ", dialog=" + dialog + ", action=" + action +
            ", releaseTrack=" + releaseTrack + ", firmware=" + firmware + ")"
    }
}
