/*
 * Converts BackendSyncResponse to and from tagged fields 1 to 6, numbered in constructor order. d
 * starts each field at its default and fills it in per tag. f, g and j test the same defaults, so
 * a field left at false, null, blank or NONE is neither written nor counted, and it decodes back
 * to that default. g emits the fields in the reverse of f's order, with a() first instead of last.
 */
package app.device

import n3.b_2
import x9.f_2
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2
import kotlin.reflect.KClass

class BackendSyncResponseAdapter(
    fieldEncoding: f_2,
    type: KClass<*>,
    syntax: s_2,
    defaultValue: Any?
) : m_2<BackendSyncResponse>(fieldEncoding, type, syntax, defaultValue) {

    override fun d(reader: p_2): BackendSyncResponse {
        var updateAvailable: Boolean = false
        var currentFirmware: FirmwareInfo? = null
        var latestFirmware: FirmwareInfo? = null
        var certificate: Certificate? = null
        var branch: String = ""
        // The writers omit NONE, false, null and the blank string, so each default here must equal
        // the one tested in f, g and j.
        var releaseTrack: ReleaseTrack = ReleaseTrack.NONE
        val unknownFieldsEndMarkerToken = reader.d()

        while (true) {
            when (val field = reader.h()) {
                -1 -> {
                    return BackendSyncResponse(
                        updateAvailable,
                        currentFirmware,
                        latestFirmware,
                        certificate,
                        branch,
                        releaseTrack,
                        reader.e(unknownFieldsEndMarkerToken)
                    )
                }
                1 -> {
                    updateAvailable = m_2.g.d(reader)
                }
                2 -> {
                    // Tags 2 and 3 share FirmwareInfo.ADAPTER. A later occurrence of either tag
                    // replaces the message read earlier instead of combining with it.
                    currentFirmware = FirmwareInfo.ADAPTER.d(reader)
                }
                3 -> {
                    latestFirmware = FirmwareInfo.ADAPTER.d(reader)
                }
                4 -> {
                    certificate = Certificate.ADAPTER.d(reader)
                }
                5 -> {
                    branch = reader.m()
                }
                6 -> {
                    // If ReleaseTrack.ADAPTER throws x9.l, releaseTrack stays unchanged (NONE on a
                    // first occurrence), and e.a is passed to reader.a with tag 6 and VARINT
                    // encoding.
                    try {
                        releaseTrack = ReleaseTrack.ADAPTER.d(reader)
                    } catch (e: x9.l) {
                        reader.a(
                            field,
                            f_2.VARINT,
                            e.a.toLong()
                        )
                    }
                }
                else -> reader.n(field)
            }
        }
    }

    override fun f(writer: b_2, value: BackendSyncResponse) {
        // updateAvailable is written only when true, since false is its default, so a response
        // with every field at its default writes nothing beyond a().
        if (value.updateAvailable) m_2.g.h(writer, 1, value.updateAvailable)
        if (value.currentFirmware != null) FirmwareInfo.ADAPTER.h(writer, 2, value.currentFirmware)
        if (value.latestFirmware != null) FirmwareInfo.ADAPTER.h(writer, 3, value.latestFirmware)
        if (value.certificate != null) Certificate.ADAPTER.h(writer, 4, value.certificate)
        if (value.branch != "") m_2.p.h(writer, 5, value.branch)
        if (value.releaseTrack != ReleaseTrack.NONE) ReleaseTrack.ADAPTER.h(writer, 6, value.releaseTrack)
        writer.i(value.a())
    }

    override fun g(writer: r_2, value: BackendSyncResponse) {
        writer.d(value.a())
        if (value.releaseTrack != ReleaseTrack.NONE) ReleaseTrack.ADAPTER.i(writer, 6, value.releaseTrack)
        if (value.branch != "") m_2.p.i(writer, 5, value.branch)
        if (value.certificate != null) Certificate.ADAPTER.i(writer, 4, value.certificate)
        if (value.latestFirmware != null) FirmwareInfo.ADAPTER.i(writer, 3, value.latestFirmware)
        if (value.currentFirmware != null) FirmwareInfo.ADAPTER.i(writer, 2, value.currentFirmware)
        if (value.updateAvailable) m_2.g.i(writer, 1, value.updateAvailable)
    }

    override fun j(value: BackendSyncResponse): Int {
        // The total starts from a().e() and adds k for each field under f's conditions. For
        // updateAvailable true with every other field at its default, only a().e() and the tag-1
        // term count.
        var result = 0 + value.a().e()

        if (value.updateAvailable) result += m_2.g.k(1, value.updateAvailable)
        if (value.currentFirmware != null) result += FirmwareInfo.ADAPTER.k(2, value.currentFirmware)
        if (value.latestFirmware != null) result += FirmwareInfo.ADAPTER.k(3, value.latestFirmware)
        if (value.certificate != null) result += Certificate.ADAPTER.k(4, value.certificate)
        if (value.branch != "") result += m_2.p.k(5, value.branch)
        if (value.releaseTrack != ReleaseTrack.NONE) result += ReleaseTrack.ADAPTER.k(6, value.releaseTrack)
        return result
    }

}
