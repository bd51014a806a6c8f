/*
 * Holds the pairing screen's flags and paired phone list, with a secondary constructor that
 * derives firstOpen from a bit field and a companion copy that picks each field by mask bits.
 */
package app.bradanor.ota

data class PairingContext(
    val preferLastConnected: Boolean,
    val pairedPhones: List<*>,
    val firstOpen: Boolean
) {
    /**
     * firstOpen is true only when bit 4 is clear: an argument of 0 gives true, and 4 gives false.
     */
    constructor(firstOpen: Int) : this(false, emptyList<Any>(), (firstOpen and 4) == 0)

    override fun toString(): String =
        "Context(preferLastConnected=$preferLastConnected, pairedPhones=$pairedPhones, firstOpen=$firstOpen)"

    companion object {
        fun copy(
            context: PairingContext,
            pairedPhones: ArrayList<*>,
            mask: Int
        ): PairingContext {
            val boolean = context.preferLastConnected
            val list = if ((mask and 2) != 0) context.pairedPhones else pairedPhones
            val firstOpen = if ((mask and 4) != 0) context.firstOpen else false
            return PairingContext(boolean, list, firstOpen)
        }
    }
}
