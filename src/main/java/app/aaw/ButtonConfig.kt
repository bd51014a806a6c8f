/*
 * Maps four press gestures to optional Action2 values and gives them value equality, a hash cached
 * in c and a readable form. ADAPTER is a ButtonConfigAdapter, which reads and writes the four
 * slots under tags 1 to 4. Because each slot is an Action2, every slot that is set carries at most
 * one alternative.
 */
package app.aaw

class ButtonConfig(
    @JvmField val singlePress: Action2? = null,
    @JvmField val doublePress: Action2? = null,
    @JvmField val triplePress: Action2? = null,
    @JvmField val longPress: Action2? = null,
    unknownFields: Re.i_2 = Re.i_2.d,
) : x9.j_2(ADAPTER, unknownFields) {
    /**
     * Only singlePress and doublePress can be replaced; triplePress, longPress and a() are carried
     * over unchanged, so copy(doublePress = null) clears just that one slot.
     */
    fun copy(
        singlePress: Action2? = this.singlePress,
        doublePress: Action2? = this.doublePress,
    ): ButtonConfig = ButtonConfig(
        singlePress = singlePress,
        doublePress = doublePress,
        triplePress = this.triplePress,
        longPress = this.longPress,
        unknownFields = this.a(),
    )

    override fun equals(other: kotlin.Any?): Boolean {
        if (other === this) return true
        if (other !is ButtonConfig) return false
        if (a() != other.a()) return false
        if (singlePress != other.singlePress) return false
        if (doublePress != other.doublePress) return false
        if (triplePress != other.triplePress) return false
        if (longPress != other.longPress) return false
        return true
    }

    override fun hashCode(): Int {
        var i = c
        // The stored hash is returned when it is non-zero. A config whose computed hash is 0 is
        // rehashed on every call, but the result is still 0.
        if (i != 0) return i
        i = a().hashCode() * 37
        i = i + (singlePress?.hashCode() ?: 0)
        i = i * 37
        i = i + (doublePress?.hashCode() ?: 0)
        i = i * 37
        i = i + (triplePress?.hashCode() ?: 0)
        i = i * 37
        i = i + (longPress?.hashCode() ?: 0)
        c = i
        return i
    }

    override fun toString(): kotlin.String {
        val arrayList = kotlin.collections.ArrayList<kotlin.String>()
        if (singlePress != null) arrayList.add("single_press=$singlePress")
        if (doublePress != null) arrayList.add("double_press=$doublePress")
        if (triplePress != null) arrayList.add("triple_press=$triplePress")
        if (longPress != null) arrayList.add("long_press=$longPress")
        return arrayList.joinToString(", ", "ButtonConfig{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: x9.m_2<ButtonConfig> = ButtonConfigAdapter(
            x9.f_2.LENGTH_DELIMITED,
            ButtonConfig::class,
            x9.s_2.PROTO_3,
            null
        )
    }
}
