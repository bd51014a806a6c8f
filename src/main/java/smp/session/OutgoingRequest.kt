/*
 * Bundles a payload with its timeout and an optional transaction callback; equality and hashing
 * use only the bytes, so two requests with equal payloads but different timeouts count as the
 * same, for example in sets.
 */
package smp.session

import callback.Transaction
import java.util.Arrays

class OutgoingRequest(
    val data: ByteArray,
    val timeout: Long,
    val transaction: Transaction?
) {
    // Equality only looks at the payload bytes
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (OutgoingRequest::class.java != other?.javaClass) return false
        other as OutgoingRequest
        if (!Arrays.equals(data, other.data)) return false
        return true
    }

    override fun hashCode(): Int {
        // Content hash of the array, consistent with equals.
        return Arrays.hashCode(data)
    }

    override fun toString(): String {
        return "Outgoing(data=" + Arrays.toString(data) + ", timeout=" + timeout + ", transaction=" + transaction + ")"
    }
}
