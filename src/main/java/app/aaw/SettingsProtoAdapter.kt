/*
 * Converts Config values to and from a tagged field encoding as a subclass of m_2. j reports the
 * encoded size, f writes the fields in ascending tag order, g writes the same fields in descending
 * order, and d reads tags in a loop back into a new Config. All four methods name the same forty
 * tags, each bound to one fixed adapter, and the unknown fields held by value.a() travel with
 * them, so a change to a tag or adapter in one method has to be made in all four. UsbMode and the
 * other config types go through their own ADAPTER objects, while scalar fields go through shared
 * members of m_2.
 */
package app.aaw

import n3.b_2
import pe.c_2
import x9.f_2
import x9.l
import x9.m_2
import x9.p_2
import x9.r_2
import x9.s_2

/**
 * Wire adapter for [Config] messages: reads and writes fields 1 to 40 and keeps
 * unknown fields.
 */
class SettingsProtoAdapter(
    fieldEncoding: f_2,
    type: c_2<*>?,
    syntax: s_2,
    emptyValue: Any?,
) : m_2<Config>(fieldEncoding, type, syntax, emptyValue as Config?) {

    /**
     * Gets the size by adding one term per tag from 1 to 40, plus the unknown-field term. Each
     * term uses the same tag number and adapter as the matching line in f and g; the order of the
     * terms does not change the sum.
     */
    override fun j(value: Config): Int {
        var size = 0
        // Across this class, m_2.g serves every Boolean property, m_2.h every Int property and
        // m_2.p every String property, as the local types in d show. Only tag 1 and the
        // CarPlayConfig, ButtonConfig, LedConfig, EvRoutingConfig and ObdConfig properties at tags
        // 26, 35, 38, 39 and 40 use a type's own ADAPTER.
        size += UsbMode.ADAPTER.k(1, value.usbMode)
        size += m_2.g.k(2, value.debugging)
        size += m_2.g.k(3, value.passThrough)
        size += m_2.g.k(4, value.vagCrashFix)
        size += m_2.h.k(5, value.dpi)
        size += m_2.g.k(6, value.removeTap)
        size += m_2.g.k(7, value.developerMode)
        size += m_2.g.k(8, value.disableMediaSink)
        size += m_2.g.k(9, value.startStop)
        size += m_2.g.k(10, value.force24)
        size += m_2.g.k(11, value.autoVideoFocus)
        size += m_2.h.k(12, value.wifiConnectTimeout)
        size += m_2.g.k(13, value.wifiClient)
        size += m_2.p.k(14, value.wifiClientSsid)
        size += m_2.p.k(15, value.wifiClientPass)
        size += m_2.h.k(16, value.wifiChannel)
        size += m_2.h.k(17, value.wifiBandwidth)
        size += m_2.p.k(18, value.country)
        size += m_2.g.k(19, value.preferLastConnected)
        size += m_2.g.k(20, value.disableTtsSink)
        size += m_2.g.k(21, value.dongleMode)
        size += m_2.p.k(22, value.bootstrapAddress)
        size += m_2.g.k(23, value.waitForHuHfp)
        size += m_2.g.k(24, value.waitForHuUsb)
        size += m_2.g.k(25, value.gmFix)
        size += CarPlayConfig.ADAPTER.k(26, value.carplayConfig)
        size += m_2.h.k(27, value.btConnectAttempts)
        size += m_2.h.k(28, value.btConnectTimeout)
        size += m_2.h.k(29, value.btProfileAttempts)
        size += m_2.h.k(30, value.btProfileTimeout)
        size += m_2.h.k(31, value.audioMaxUnacked)
        size += m_2.h.k(32, value.startupDelay)
        size += m_2.g.k(33, value.appendPhoneMacToUsbSerial)
        size += m_2.g.k(34, value.logLocation)
        size += ButtonConfig.ADAPTER.k(35, value.buttonConfig)
        size += m_2.g.k(36, value.standby)
        size += m_2.g.k(37, value.autoStandby)
        size += LedConfig.ADAPTER.k(38, value.ledConfig)
        size += EvRoutingConfig.ADAPTER.k(39, value.evRoutingConfig)
        size += ObdConfig.ADAPTER.k(40, value.obdConfig)
        // Adds the size of value.a(), the same object that f passes to writer.i and g passes to
        // writer.d, so the total also counts any unknown fields kept from an earlier read by d.
        size += value.a().e()
        return size
    }

    /**
     * Emits the tags strictly in ascending order, 1 through 40, using the same tag and adapter
     * pairs listed in j. A new field belongs at its tag position here, at the mirrored position in
     * g, and in j and d.
     */
    override fun f(writer: b_2, value: Config) {
        UsbMode.ADAPTER.h(writer, 1, value.usbMode)
        m_2.g.h(writer, 2, value.debugging)
        m_2.g.h(writer, 3, value.passThrough)
        m_2.g.h(writer, 4, value.vagCrashFix)
        m_2.h.h(writer, 5, value.dpi)
        m_2.g.h(writer, 6, value.removeTap)
        m_2.g.h(writer, 7, value.developerMode)
        m_2.g.h(writer, 8, value.disableMediaSink)
        m_2.g.h(writer, 9, value.startStop)
        m_2.g.h(writer, 10, value.force24)
        m_2.g.h(writer, 11, value.autoVideoFocus)
        m_2.h.h(writer, 12, value.wifiConnectTimeout)
        m_2.g.h(writer, 13, value.wifiClient)
        m_2.p.h(writer, 14, value.wifiClientSsid)
        m_2.p.h(writer, 15, value.wifiClientPass)
        m_2.h.h(writer, 16, value.wifiChannel)
        m_2.h.h(writer, 17, value.wifiBandwidth)
        m_2.p.h(writer, 18, value.country)
        m_2.g.h(writer, 19, value.preferLastConnected)
        m_2.g.h(writer, 20, value.disableTtsSink)
        m_2.g.h(writer, 21, value.dongleMode)
        m_2.p.h(writer, 22, value.bootstrapAddress)
        m_2.g.h(writer, 23, value.waitForHuHfp)
        m_2.g.h(writer, 24, value.waitForHuUsb)
        m_2.g.h(writer, 25, value.gmFix)
        CarPlayConfig.ADAPTER.h(writer, 26, value.carplayConfig)
        m_2.h.h(writer, 27, value.btConnectAttempts)
        m_2.h.h(writer, 28, value.btConnectTimeout)
        m_2.h.h(writer, 29, value.btProfileAttempts)
        m_2.h.h(writer, 30, value.btProfileTimeout)
        m_2.h.h(writer, 31, value.audioMaxUnacked)
        m_2.h.h(writer, 32, value.startupDelay)
        m_2.g.h(writer, 33, value.appendPhoneMacToUsbSerial)
        m_2.g.h(writer, 34, value.logLocation)
        ButtonConfig.ADAPTER.h(writer, 35, value.buttonConfig)
        m_2.g.h(writer, 36, value.standby)
        m_2.g.h(writer, 37, value.autoStandby)
        LedConfig.ADAPTER.h(writer, 38, value.ledConfig)
        EvRoutingConfig.ADAPTER.h(writer, 39, value.evRoutingConfig)
        ObdConfig.ADAPTER.h(writer, 40, value.obdConfig)
        // The unknown fields go out after every known field here, while g handles them before any
        // known field; the two positions mirror each other.
        writer.i(value.a())
    }

    /**
     * Lists the same forty tag and adapter pairs as f in exact reverse order, from 40 down to 1,
     * so reading g from the bottom up gives f from the top down.
     */
    override fun g(writer: r_2, value: Config) {
        // Handled first here because f handles it last.
        writer.d(value.a())
        ObdConfig.ADAPTER.i(writer, 40, value.obdConfig)
        EvRoutingConfig.ADAPTER.i(writer, 39, value.evRoutingConfig)
        LedConfig.ADAPTER.i(writer, 38, value.ledConfig)
        m_2.g.i(writer, 37, value.autoStandby)
        m_2.g.i(writer, 36, value.standby)
        ButtonConfig.ADAPTER.i(writer, 35, value.buttonConfig)
        m_2.g.i(writer, 34, value.logLocation)
        m_2.g.i(writer, 33, value.appendPhoneMacToUsbSerial)
        m_2.h.i(writer, 32, value.startupDelay)
        m_2.h.i(writer, 31, value.audioMaxUnacked)
        m_2.h.i(writer, 30, value.btProfileTimeout)
        m_2.h.i(writer, 29, value.btProfileAttempts)
        m_2.h.i(writer, 28, value.btConnectTimeout)
        m_2.h.i(writer, 27, value.btConnectAttempts)
        CarPlayConfig.ADAPTER.i(writer, 26, value.carplayConfig)
        m_2.g.i(writer, 25, value.gmFix)
        m_2.g.i(writer, 24, value.waitForHuUsb)
        m_2.g.i(writer, 23, value.waitForHuHfp)
        m_2.p.i(writer, 22, value.bootstrapAddress)
        m_2.g.i(writer, 21, value.dongleMode)
        m_2.g.i(writer, 20, value.disableTtsSink)
        m_2.g.i(writer, 19, value.preferLastConnected)
        m_2.p.i(writer, 18, value.country)
        m_2.h.i(writer, 17, value.wifiBandwidth)
        m_2.h.i(writer, 16, value.wifiChannel)
        m_2.p.i(writer, 15, value.wifiClientPass)
        m_2.p.i(writer, 14, value.wifiClientSsid)
        m_2.g.i(writer, 13, value.wifiClient)
        m_2.h.i(writer, 12, value.wifiConnectTimeout)
        m_2.g.i(writer, 11, value.autoVideoFocus)
        m_2.g.i(writer, 10, value.force24)
        m_2.g.i(writer, 9, value.startStop)
        m_2.g.i(writer, 8, value.disableMediaSink)
        m_2.g.i(writer, 7, value.developerMode)
        m_2.g.i(writer, 6, value.removeTap)
        m_2.h.i(writer, 5, value.dpi)
        m_2.g.i(writer, 4, value.vagCrashFix)
        m_2.g.i(writer, 3, value.passThrough)
        m_2.g.i(writer, 2, value.debugging)
        // Tag 1 comes last here, mirroring its first place in f.
        UsbMode.ADAPTER.i(writer, 1, value.usbMode)
    }

    /**
     * Builds a Config by collecting each field into a nullable local as tags arrive, then passes
     * all forty locals and the collected unknown fields to the constructor once the tag loop ends.
     */
    override fun d(reader: p_2): Config {
        // Every local starts as null, so a tag that never appears leaves its property null in the
        // result. If the first tag read is -1, all forty properties are null.
        var usbMode: UsbMode? = null
        var debugging: Boolean? = null
        var passThrough: Boolean? = null
        var vagCrashFix: Boolean? = null
        var dpi: Int? = null
        var removeTap: Boolean? = null
        var developerMode: Boolean? = null
        var disableMediaSink: Boolean? = null
        var startStop: Boolean? = null
        var force24: Boolean? = null
        var autoVideoFocus: Boolean? = null
        var wifiConnectTimeout: Int? = null
        var wifiClient: Boolean? = null
        var wifiClientSsid: String? = null
        var wifiClientPass: String? = null
        var wifiChannel: Int? = null
        var wifiBandwidth: Int? = null
        var country: String? = null
        var preferLastConnected: Boolean? = null
        var disableTtsSink: Boolean? = null
        var dongleMode: Boolean? = null
        var bootstrapAddress: String? = null
        var waitForHuHfp: Boolean? = null
        var waitForHuUsb: Boolean? = null
        var gmFix: Boolean? = null
        var carplayConfig: CarPlayConfig? = null
        var btConnectAttempts: Int? = null
        var btConnectTimeout: Int? = null
        var btProfileAttempts: Int? = null
        var btProfileTimeout: Int? = null
        var audioMaxUnacked: Int? = null
        var startupDelay: Int? = null
        var appendPhoneMacToUsbSerial: Boolean? = null
        var logLocation: Boolean? = null
        var buttonConfig: ButtonConfig? = null
        var standby: Boolean? = null
        var autoStandby: Boolean? = null
        var ledConfig: LedConfig? = null
        var evRoutingConfig: EvRoutingConfig? = null
        var obdConfig: ObdConfig? = null

        // The token is taken before the first tag is read and is handed back to reader.e after the
        // loop ends. reader.e(token) supplies unknownFields, so these two calls must bracket the
        // loop.
        val token = reader.d()
        while (true) {
            // A tag of -1 is the only way out of this loop.
            val tag = reader.h()
            // Each tag from 1 to 40 assigns one local. Any other tag goes to reader.n(tag) and is
            // not stored in a local.
            when (tag) {
                -1 -> break
                // An unknown enum value is kept as an unknown varint field.
                1 -> try { usbMode = UsbMode.ADAPTER.d(reader) } catch (e: l) { reader.a(tag, f_2.VARINT, e.a.toLong()) }
                // Each branch overwrites its local, so a repeated tag keeps only its last value.
                // For example, if tag 2 arrives as true and then as false, debugging ends up
                // false.
                2 -> debugging = m_2.g.d(reader)
                3 -> passThrough = m_2.g.d(reader)
                4 -> vagCrashFix = m_2.g.d(reader)
                // The same overwrite rule holds for Int fields: if tag 5 is read as 160 and then
                // as 240, dpi is left at 240.
                5 -> dpi = m_2.h.d(reader)
                6 -> removeTap = m_2.g.d(reader)
                7 -> developerMode = m_2.g.d(reader)
                8 -> disableMediaSink = m_2.g.d(reader)
                9 -> startStop = m_2.g.d(reader)
                10 -> force24 = m_2.g.d(reader)
                11 -> autoVideoFocus = m_2.g.d(reader)
                12 -> wifiConnectTimeout = m_2.h.d(reader)
                13 -> wifiClient = m_2.g.d(reader)
                14 -> wifiClientSsid = m_2.p.d(reader)
                15 -> wifiClientPass = m_2.p.d(reader)
                16 -> wifiChannel = m_2.h.d(reader)
                17 -> wifiBandwidth = m_2.h.d(reader)
                18 -> country = m_2.p.d(reader)
                19 -> preferLastConnected = m_2.g.d(reader)
                20 -> disableTtsSink = m_2.g.d(reader)
                21 -> dongleMode = m_2.g.d(reader)
                22 -> bootstrapAddress = m_2.p.d(reader)
                23 -> waitForHuHfp = m_2.g.d(reader)
                24 -> waitForHuUsb = m_2.g.d(reader)
                25 -> gmFix = m_2.g.d(reader)
                // A message read here replaces any carplayConfig from an earlier tag 26 outright;
                // this method does not merge the two.
                26 -> carplayConfig = CarPlayConfig.ADAPTER.d(reader)
                27 -> btConnectAttempts = m_2.h.d(reader)
                28 -> btConnectTimeout = m_2.h.d(reader)
                29 -> btProfileAttempts = m_2.h.d(reader)
                30 -> btProfileTimeout = m_2.h.d(reader)
                31 -> audioMaxUnacked = m_2.h.d(reader)
                32 -> startupDelay = m_2.h.d(reader)
                33 -> appendPhoneMacToUsbSerial = m_2.g.d(reader)
                34 -> logLocation = m_2.g.d(reader)
                35 -> buttonConfig = ButtonConfig.ADAPTER.d(reader)
                36 -> standby = m_2.g.d(reader)
                37 -> autoStandby = m_2.g.d(reader)
                38 -> ledConfig = LedConfig.ADAPTER.d(reader)
                39 -> evRoutingConfig = EvRoutingConfig.ADAPTER.d(reader)
                // Tag 40 is the highest tag with its own branch. A field with a higher tag lands
                // in the else branch until a branch, a local and a constructor argument are added
                // for it.
                40 -> obdConfig = ObdConfig.ADAPTER.d(reader)
                else -> reader.n(tag)
            }
        }
        // The named arguments hand each local to the property of the same name, and unknownFields
        // comes from reader.e(token). Adding a field needs a local above, a branch in the loop, an
        // argument here, and matching lines in j, f and g.
        return Config(
            usbMode = usbMode,
            debugging = debugging,
            passThrough = passThrough,
            vagCrashFix = vagCrashFix,
            dpi = dpi,
            removeTap = removeTap,
            developerMode = developerMode,
            disableMediaSink = disableMediaSink,
            startStop = startStop,
            force24 = force24,
            autoVideoFocus = autoVideoFocus,
            wifiConnectTimeout = wifiConnectTimeout,
            wifiClient = wifiClient,
            wifiClientSsid = wifiClientSsid,
            wifiClientPass = wifiClientPass,
            wifiChannel = wifiChannel,
            wifiBandwidth = wifiBandwidth,
            country = country,
            preferLastConnected = preferLastConnected,
            disableTtsSink = disableTtsSink,
            dongleMode = dongleMode,
            bootstrapAddress = bootstrapAddress,
            waitForHuHfp = waitForHuHfp,
            waitForHuUsb = waitForHuUsb,
            gmFix = gmFix,
            carplayConfig = carplayConfig,
            btConnectAttempts = btConnectAttempts,
            btConnectTimeout = btConnectTimeout,
            btProfileAttempts = btProfileAttempts,
            btProfileTimeout = btProfileTimeout,
            audioMaxUnacked = audioMaxUnacked,
            startupDelay = startupDelay,
            appendPhoneMacToUsbSerial = appendPhoneMacToUsbSerial,
            logLocation = logLocation,
            buttonConfig = buttonConfig,
            standby = standby,
            autoStandby = autoStandby,
            ledConfig = ledConfig,
            evRoutingConfig = evRoutingConfig,
            obdConfig = obdConfig,
            unknownFields = reader.e(token),
        )
    }
}
