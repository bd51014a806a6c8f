/*
 * Describes one phone by address, name, priority and two flags, all nullable. It has value
 * equality, a hash cached in c, and a text form in which string and boolean fields go through
 * ConfigFormatter. withPriority and the secondary constructor build new instances rather than
 * changing this one, and ADAPTER is a PhoneInfoAdapter.
 */
package app.aaw

import format.ConfigFormatter

class PhoneInfo(
    @JvmField val address: String?,
    @JvmField val name: String?,
    @JvmField val priority: Int?,
    @JvmField val isSelf: Boolean?,
    @JvmField val forceConnect: Boolean?,
    unknownFields: Re.i_2,
) : x9.j_2(PhoneInfo.Companion.ADAPTER, unknownFields) {

    override fun equals(other: kotlin.Any?): Boolean {
        if (other === this) return true
        if (other !is PhoneInfo) return false
        if (a() != other.a()) return false
        if (address != other.address) return false
        if (name != other.name) return false
        if (priority != other.priority) return false
        if (isSelf != other.isSelf) return false
        if (forceConnect != other.forceConnect) return false
        return true
    }

    override fun hashCode(): Int {
        var i = c
        if (i != 0) return i
        i = a().hashCode() * 37
        i = i + (address?.hashCode() ?: 0)
        i = i * 37
        i = i + (name?.hashCode() ?: 0)
        i = i * 37
        i = i + (priority?.hashCode() ?: 0)
        i = i * 37
        i = i + (isSelf?.hashCode() ?: 0)
        i = i * 37
        i = i + (forceConnect?.hashCode() ?: 0)
        c = i
        return i
    }

    override fun toString(): kotlin.String {
        val arrayList = kotlin.collections.ArrayList<kotlin.String>()
        // The two helpers take their arguments in different orders: value before label for
        // strings, label before value for booleans. Priority is appended directly, for example
        // "priority=3".
        if (address != null) ConfigFormatter.appendStringField(address, "address=", arrayList)
        if (name != null) ConfigFormatter.appendStringField(name, "name=", arrayList)
        if (priority != null) arrayList.add("priority=" + priority)
        if (isSelf != null) ConfigFormatter.appendBooleanField("is_self=", isSelf, arrayList)
        if (forceConnect != null) ConfigFormatter.appendBooleanField("force_connect=", forceConnect, arrayList)
        return arrayList.joinToString(", ", "PhoneInfo{", "}")
    }

    /**
     * Copies every field and a() except priority, so withPriority(null) gives a copy that prints
     * no priority entry.
     */
    fun withPriority(priority: Int?): PhoneInfo = PhoneInfo(
        address = this.address,
        name = this.name,
        priority = priority,
        isSelf = this.isSelf,
        forceConnect = this.forceConnect,
        unknownFields = this.a()
    )

    /**
     * Arguments come in the order isSelf, address, priority, name, unlike the primary constructor.
     * forceConnect is set to false rather than null, so such an instance prints a force_connect
     * entry and is not equal to one built with forceConnect null.
     */
    constructor(
        isSelf: Boolean?,
        address: String?,
        priority: Int?,
        name: String?,
    ) : this(
        address = address,
        name = name,
        priority = priority,
        isSelf = isSelf,
        forceConnect = false,
        unknownFields = Re.i_2.d
    )

    companion object {
        @JvmField
        val ADAPTER: x9.m_2<PhoneInfo> =
            PhoneInfoAdapter(
                x9.f_2.LENGTH_DELIMITED,
                PhoneInfo::class,
                x9.s_2.PROTO_3,
                null,
            )
    }
}
