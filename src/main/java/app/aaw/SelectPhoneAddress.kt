/*
 * Wraps one optional address with value equality, a hash cached in c and a text form, and is read
 * and written by SelectPhoneAddressAdapter under tag 1. Its text form starts with "SelectPhone{",
 * the same label SelectPhoneMac prints.
 */
package app.aaw

import format.ConfigFormatter

class SelectPhoneAddress(unknownFields: Re.i_2, @JvmField val address: String?) :
    x9.j_2(ADAPTER, unknownFields) {
    override fun equals(other: kotlin.Any?): Boolean {
        if (other === this) return true
        if (other !is SelectPhoneAddress) return false
        if (a() != other.a()) return false
        if (address != other.address) return false
        return true
    }

    override fun hashCode(): Int {
        var i = c
        if (i != 0) return i
        i = a().hashCode() * 37
        i = i + (address?.hashCode() ?: 0)
        c = i
        return i
    }

    override fun toString(): kotlin.String {
        val arrayList = kotlin.collections.ArrayList<kotlin.String>()
        if (address != null) ConfigFormatter.appendStringField(address, "address=", arrayList)
        return arrayList.joinToString(", ", "SelectPhone{", "}")
    }

    /**
     * Builds a value from the address alone and passes Re.i_2.d as unknownFields; the primary
     * constructor takes unknownFields first.
     */
    constructor(address: String?) : this(
        Re.i_2.d,
        address
    )

    companion object {
        @JvmField
        val ADAPTER: x9.m_2<SelectPhoneAddress> = SelectPhoneAddressAdapter(
            x9.f_2.LENGTH_DELIMITED,
            SelectPhoneAddress::class,
            x9.s_2.PROTO_3,
            null
        )
    }
}
