/*
 * Describes one sync request: a MAC address string, a Long created value, a Creator and an
 * optional ClientState, plus an i_2 value passed to the j_2 base. BackendSyncRequestAdapter reads
 * and writes these requests, and BackendSyncDatabase keeps them in a list. equals, hashCode and
 * toString each walk a() and then the four fields in constructor order.
 */
package app.device

import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

class BackendSyncRequest(
    @JvmField val macAddress: String,
    @JvmField val created: Long,
    @JvmField val creator: Creator,
    @JvmField val state: ClientState?,
    unknownFields: i_2
) : j_2<BackendSyncRequest>(
    ADAPTER,
    unknownFields
) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BackendSyncRequest) return false
        if (a() != other.a()) return false
        if (macAddress != other.macAddress) return false
        if (created != other.created) return false
        if (creator != other.creator) return false
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int {
        // Computed once and cached in the base class; 0 means not computed yet.
        var result = c
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + macAddress.hashCode()
            result = result * 37 + created.hashCode()
            result = result * 37 + creator.hashCode()
            // A null state adds 0 at this step, so a null state hashes the same as a state whose
            // own hash is 0; only equals tells them apart.
            result = result * 37 + (state?.hashCode() ?: 0)
            c = result
        }

        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        // The MAC field prints under the label mac_address rather than the property name, and
        // state is left out when it is null.
        result += "mac_address=" + macAddress
        result += "created=" + created
        result += "creator=" + creator
        if (state != null) result += "state=" + state
        return result.joinToString(", ", "BackendSyncRequest{", "}")
    }

    companion object {

        @JvmField
        val ADAPTER: m_2<BackendSyncRequest> = BackendSyncRequestAdapter(
            f_2.LENGTH_DELIMITED,
            BackendSyncRequest::class,
            s_2.PROTO_3,
            null
        )
    }
}
