/*
 * Carries no fields of its own, so two instances are equal exactly when their a() values are
 * equal; it serves as the toggleStandby choice of Action2.
 */
package app.aaw

class ToggleStandby(unknownFields: Re.i_2) :
    x9.j_2(ADAPTER, unknownFields) {
    override fun equals(other: kotlin.Any?): Boolean {
        if (other === this) return true
        if (other !is ToggleStandby) return false
        if (a() != other.a()) return false
        return true
    }

    override fun hashCode(): Int {
        // Unlike the other messages here, this hash is not stored in c.
        return a().hashCode()
    }

    override fun toString(): kotlin.String {
        return "ToggleStandby{}"
    }

    companion object {
        @JvmField
        val ADAPTER: x9.m_2<ToggleStandby> = ToggleStandbyAdapter(
            x9.f_2.LENGTH_DELIMITED,
            ToggleStandby::class,
            x9.s_2.PROTO_3,
            null
        )
    }
}
