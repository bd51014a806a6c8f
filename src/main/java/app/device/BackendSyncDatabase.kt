/*
 * Wraps an ordered list of BackendSyncRequest entries plus an i_2 value passed to the j_2 base. It
 * is paired with a BackendSyncDatabaseAdapter declared as proto3, length-delimited, with a null
 * default. The list is fixed at construction, so changing it means building a new instance through
 * copy.
 */
package app.device

import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

class BackendSyncDatabase(
    syncs: List<BackendSyncRequest>,
    unknownFields: i_2
) : j_2<BackendSyncDatabase>(
    ADAPTER,
    unknownFields
) {
    /**
     * Stores whatever p4.f_2.y returns for the constructor list under the label "syncs".
     */
    @JvmField
    val syncs: List<BackendSyncRequest> = p4.f_2.y("syncs", syncs)

    fun copy(
        syncs: List<BackendSyncRequest> = this.syncs,
        unknownFields: i_2 = this.a()
    ): BackendSyncDatabase = BackendSyncDatabase(syncs, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BackendSyncDatabase) return false
        if (a() != other.a()) return false
        if (syncs != other.syncs) return false
        return true
    }

    override fun hashCode(): Int {
        // Computed once and cached in the base class; 0 means not computed yet.
        var result = c
        // If a() hashes to 1 and syncs to 2, the cached value is 1*37+2 = 39.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + syncs.hashCode()
            c = result
        }

        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        // An empty list prints as BackendSyncDatabase{}.
        if (syncs.isNotEmpty()) result += "syncs=" + syncs
        return result.joinToString(", ", "BackendSyncDatabase{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: m_2<BackendSyncDatabase> = BackendSyncDatabaseAdapter(
            f_2.LENGTH_DELIMITED,
            BackendSyncDatabase::class,
            s_2.PROTO_3,
            null
        )
    }
}
