/*
 * Reads and writes BackendSyncDatabase, whose single field is a repeated tag 1;
 * BackendSyncRequest.ADAPTER handles each element.
 */
package app.device

import n3.b_2
import x9.f_2
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2
import kotlin.reflect.KClass

class BackendSyncDatabaseAdapter(
    fieldEncoding: f_2,
    type: KClass<*>,
    syntax: s_2,
    defaultValue: Any?
) : m_2<BackendSyncDatabase>(fieldEncoding, type, syntax, defaultValue) {

    override fun d(reader: p_2): BackendSyncDatabase {
        val syncs = mutableListOf<BackendSyncRequest>()
        // This token is taken before the loop starts and is handed back to reader.e when the loop
        // ends. The result of reader.e becomes the new instance's i_2 value.
        val unknownFieldsEndMarkerToken = reader.d()

        while (true) {
            when (val field = reader.h()) {
                -1 -> {
                    return BackendSyncDatabase(
                        syncs,
                        reader.e(unknownFieldsEndMarkerToken)
                    )
                }
                1 -> {
                    // Each tag-1 entry appends one decoded request, so arrival order is kept and
                    // duplicate entries stay as separate list items.
                    syncs.add(BackendSyncRequest.ADAPTER.d(reader))
                }
                else -> reader.n(field)
            }
        }
    }

    override fun f(writer: b_2, value: BackendSyncDatabase) {
        BackendSyncRequest.ADAPTER.b().h(writer, 1, value.syncs)
        writer.i(value.a())
    }

    /**
     * Mirrors f in reverse order: a() goes to the writer first and the list second.
     */
    override fun g(writer: r_2, value: BackendSyncDatabase) {
        writer.d(value.a())
        BackendSyncRequest.ADAPTER.b().i(writer, 1, value.syncs)
    }

    override fun j(value: BackendSyncDatabase): Int {
        val result = 0 + value.a().e()
        return result + BackendSyncRequest.ADAPTER.b().k(1, value.syncs)
    }

}
