/*
 * Holds one optional MAC address string, the payload of Action2.selectPhone, with value equality,
 * a hash cached in c and a text form built through ConfigFormatter. ADAPTER is a
 * SelectPhoneMacAdapter.
 */
package app.aaw

import format.ConfigFormatter

class SelectPhoneMac(
    unknownFields: Re.i_2,
    @JvmField val macAddress: String?,
) : x9.j_2(ADAPTER, unknownFields) {
    override fun equals(other: kotlin.Any?): Boolean {
        if (other === this) return true
        if (other !is SelectPhoneMac) return false
        if (a() != other.a()) return false
        if (macAddress != other.macAddress) return false
        return true
    }

    override fun hashCode(): Int {
        var i = c
        if (i != 0) return i
        // With macAddress null, the hash is a().hashCode() * 37, and it is kept in c for reuse
        // only when it is non-zero.
        i = a().hashCode() * 37
        i = i + (macAddress?.hashCode() ?: 0)
        c = i
        return i
    }

    override fun toString(): kotlin.String {
        val arrayList = kotlin.collections.ArrayList<kotlin.String>()
        if (macAddress != null) ConfigFormatter.appendStringField(macAddress, "mac_address=", arrayList)
        // The label is "SelectPhone{" and the field prints under the name mac_address.
        return arrayList.joinToString(", ", "SelectPhone{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: x9.m_2<SelectPhoneMac> =
            SelectPhoneMacAdapter(
                x9.f_2.LENGTH_DELIMITED,
                SelectPhoneMac::class,
                x9.s_2.PROTO_3,
                null,
            )
    }
}
