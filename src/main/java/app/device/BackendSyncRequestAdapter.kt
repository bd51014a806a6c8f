/*
 * Converts BackendSyncRequest to and from tagged fields: tag 1 is the MAC string, 2 is created, 3
 * is creator and 4 is state. Decoding starts every field at its default and overwrites it as each
 * tag arrives. f, g and j all skip any field still at that default, so a request holding only
 * defaults emits nothing but a().
 */
package app.device

import n3.b_2
import x9.f_2
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2
import kotlin.reflect.KClass

class BackendSyncRequestAdapter(
    fieldEncoding: f_2,
    type: KClass<*>,
    syntax: s_2,
    defaultValue: Any?
) : m_2<BackendSyncRequest>(fieldEncoding, type, syntax, defaultValue) {

    override fun d(reader: p_2): BackendSyncRequest {
        // An absent field decodes to these values, and they are the same values f, g and j leave
        // out, so they must be changed together.
        var macAddress: String = ""
        var created: Long = 0L
        var creator: Creator = Creator.UNKNOWN
        var state: ClientState? = null
        val unknownFieldsEndMarkerToken = reader.d()

        while (true) {
            // A repeated tag overwrites the earlier value: two tag-1 entries reading "a" and then
            // "b" leave macAddress as "b".
            when (val field = reader.h()) {
                -1 -> {
                    return BackendSyncRequest(
                        macAddress,
                        created,
                        creator,
                        state,
                        reader.e(unknownFieldsEndMarkerToken)
                    )
                }
                1 -> {
                    macAddress = reader.m()
                }
                2 -> {
                    created = m_2.k_2.d(reader)
                }
                3 -> {
                    // If Creator.ADAPTER throws x9.l, creator keeps its previous value (UNKNOWN
                    // unless an earlier tag 3 set it). The caught e.a goes to reader.a along with
                    // the tag and VARINT encoding.
                    try {
                        creator = Creator.ADAPTER.d(reader)
                    } catch (e: x9.l) {
                        reader.a(
                            field,
                            f_2.VARINT,
                            e.a.toLong()
                        )
                    }
                }
                4 -> {
                    state = ClientState.ADAPTER.d(reader)
                }
                else -> reader.n(field)
            }
        }
    }

    override fun f(writer: b_2, value: BackendSyncRequest) {
        if (value.macAddress != "") m_2.p.h(writer, 1, value.macAddress)
        if (value.created != 0L) m_2.k_2.h(writer, 2, value.created)
        if (value.creator != Creator.UNKNOWN) Creator.ADAPTER.h(writer, 3, value.creator)
        if (value.state != null) ClientState.ADAPTER.h(writer, 4, value.state)
        writer.i(value.a())
    }

    /**
     * Writes a() first and then the fields from tag 4 down to tag 1, the reverse of f's order,
     * under the same default tests.
     */
    override fun g(writer: r_2, value: BackendSyncRequest) {
        writer.d(value.a())
        if (value.state != null) ClientState.ADAPTER.i(writer, 4, value.state)
        if (value.creator != Creator.UNKNOWN) Creator.ADAPTER.i(writer, 3, value.creator)
        if (value.created != 0L) m_2.k_2.i(writer, 2, value.created)
        if (value.macAddress != "") m_2.p.i(writer, 1, value.macAddress)
    }

    override fun j(value: BackendSyncRequest): Int {
        // Adds a().e() to the k result of each field that f writes, using the same tests. For
        // example, created = 0 adds nothing, while created = 5 adds the tag-2 term.
        var result = 0 + value.a().e()

        if (value.macAddress != "") result += m_2.p.k(1, value.macAddress)
        if (value.created != 0L) result += m_2.k_2.k(2, value.created)
        if (value.creator != Creator.UNKNOWN) result += Creator.ADAPTER.k(3, value.creator)
        if (value.state != null) result += ClientState.ADAPTER.k(4, value.state)
        return result
    }

}
