/*
 * Holds a button action as four optional alternatives, and the init block allows at most one of
 * them to be set. Equality, a hash cached in c and the text form are built from those fields plus
 * a(). ButtonConfig puts one of these in each press slot, and ButtonConfigAdapter reads and writes
 * them through ADAPTER.
 */
package app.aaw

class Action2(
    @JvmField val enablePairing: EnablePairing? = null,
    @JvmField val nextPhone: NextPhone? = null,
    @JvmField val selectPhone: SelectPhoneMac? = null,
    @JvmField val toggleStandby: ToggleStandby? = null,
    unknownFields: Re.i_2 = Re.i_2.d,
) : x9.j_2(ADAPTER, unknownFields) {
    init {
        // Counts the alternatives that are set. For example, giving both nextPhone and
        // toggleStandby makes the count 2 and construction throws, while leaving all four null is
        // accepted and gives an empty action.
        var nonNullCount = 0
        if (enablePairing != null) nonNullCount++
        if (nextPhone != null) nonNullCount++
        if (selectPhone != null) nonNullCount++
        if (toggleStandby != null) nonNullCount++
        if (nonNullCount > 1) {
            throw kotlin.IllegalArgumentException("At most one of enable_pairing, next_phone, select_phone, toggle_standby may be non-null")
        }
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (other === this) return true
        if (other !is Action2) return false
        if (a() != other.a()) return false
        if (enablePairing != other.enablePairing) return false
        if (nextPhone != other.nextPhone) return false
        if (selectPhone != other.selectPhone) return false
        if (toggleStandby != other.toggleStandby) return false
        return true
    }

    override fun hashCode(): Int {
        // A non-zero value stored in c by an earlier call is returned at once. Otherwise the hash
        // is rebuilt by multiplying by 37 before adding each field, with a null field counting as
        // 0.
        var i = c
        if (i != 0) return i
        i = a().hashCode() * 37
        i = i + (enablePairing?.hashCode() ?: 0)
        i = i * 37
        i = i + (nextPhone?.hashCode() ?: 0)
        i = i * 37
        i = i + (selectPhone?.hashCode() ?: 0)
        i = i * 37
        i = i + (toggleStandby?.hashCode() ?: 0)
        c = i
        return i
    }

    override fun toString(): kotlin.String {
        val arrayList = kotlin.collections.ArrayList<kotlin.String>()
        if (enablePairing != null) arrayList.add("enable_pairing=" + enablePairing)
        if (nextPhone != null) arrayList.add("next_phone=" + nextPhone)
        if (selectPhone != null) arrayList.add("select_phone=" + selectPhone)
        if (toggleStandby != null) arrayList.add("toggle_standby=" + toggleStandby)
        // Only fields that are set are listed, and the output starts with "Action{" whatever the
        // class is called.
        return arrayList.joinToString(", ", "Action{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: x9.m_2<Action2> = FourFieldMessageAdapter(
            x9.f_2.LENGTH_DELIMITED,
            Action2::class,
            x9.s_2.PROTO_3,
            null
        )
    }
}
