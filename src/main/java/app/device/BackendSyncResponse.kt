/*
 * Carries six values: an updateAvailable flag, an optional current and an optional latest
 * FirmwareInfo, an optional Certificate, a branch string and a ReleaseTrack. It also holds an i_2
 * value given to the j_2 base. BackendSyncResponseAdapter, held in the companion, decodes and
 * encodes it. equals, hashCode and toString each walk these six fields after a(), so a new field
 * belongs in all three.
 */
package app.device

import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

class BackendSyncResponse(
    @JvmField val updateAvailable: Boolean,
    @JvmField val currentFirmware: FirmwareInfo?,
    @JvmField val latestFirmware: FirmwareInfo?,
    @JvmField val certificate: Certificate?,
    @JvmField val branch: String,
    @JvmField val releaseTrack: ReleaseTrack,
    unknownFields: i_2
) : j_2<BackendSyncResponse>(
    ADAPTER,
    unknownFields
) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BackendSyncResponse) return false
        if (a() != other.a()) return false
        if (updateAvailable != other.updateAvailable) return false
        if (currentFirmware != other.currentFirmware) return false
        if (latestFirmware != other.latestFirmware) return false
        if (certificate != other.certificate) return false
        if (branch != other.branch) return false
        if (releaseTrack != other.releaseTrack) return false
        return true
    }

    override fun hashCode(): Int {
        // Computed once and cached in the base class; 0 means not computed yet.
        var result = c
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + updateAvailable.hashCode()
            // A null message field adds 0 at its step. If a() hashes to 1, updateAvailable is
            // false (hash 1237) and both firmware fields are null, the value is 1274 after the
            // flag and 1744106 after the latestFirmware step.
            result = result * 37 + (currentFirmware?.hashCode() ?: 0)
            result = result * 37 + (latestFirmware?.hashCode() ?: 0)
            result = result * 37 + (certificate?.hashCode() ?: 0)
            result = result * 37 + branch.hashCode()
            result = result * 37 + releaseTrack.hashCode()
            c = result
        }

        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        // updateAvailable, branch and releaseTrack always print, even as false, blank or NONE;
        // only the three nullable fields are dropped when null.
        result += "updateAvailable=" + updateAvailable
        if (currentFirmware != null) result += "currentFirmware=" + currentFirmware
        if (latestFirmware != null) result += "latestFirmware=" + latestFirmware
        if (certificate != null) result += "certificate=" + certificate
        result += "branch=" + branch
        result += "releaseTrack=" + releaseTrack
        return result.joinToString(", ", "BackendSyncResponse{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: m_2<BackendSyncResponse> = BackendSyncResponseAdapter(
            f_2.LENGTH_DELIMITED,
            BackendSyncResponse::class,
            s_2.PROTO_3,
            null
        )
    }
}
