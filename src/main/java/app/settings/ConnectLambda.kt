/*
 * Packs three composable bodies into one two-argument function object, chosen by the kind that the
 * constructor sets. Kind 0 builds the settings form from the state holder's current UiState: an
 * optional country row, an optional true/false custom-network row, and then either the name, key,
 * Bluetooth device and save controls, or the band and channel rows. Kind 1 places Je.b_2.j, with
 * the range, two endpoint callbacks and a content lambda, around the given slider state. Any other
 * kind hands its stored values to ConnectScreen.content. Each handler and label lambda in kind 0
 * is rebuilt only when its inputs report a change or nothing is stored yet.
 */
package app.settings

import actions.ActionLambda
import androidx.compose.foundation.layout.LayoutWeightElement
import app.bradanor.background.DeviceController
import core.DeviceLabelLambda
import fields.MapLabelLambda
import fields.StateContentLambda
import model.Country
import navigation.ListLabelLambda
import navigation.Navigator
import screens.ConnectScreen
import ui.ContentLambda
import widgets.CountryComparator
import widgets.RangeUpdateLambda
import widgets.SettingsWidgets
import java.util.Locale

/**
 * The private constructor stores four untyped slots whose meaning depends on kind. target is the
 * Navigator for kinds 0 and 2 but the onChange callback for kind 1; input is the state holder, the
 * range or the device id; owner is the SettingsViewModel, the h0.a0 slider state or the
 * DeviceController. Each public constructor fixes kind, so the casts in invoke only match when
 * callers go through them.
 */
class ConnectLambda private constructor(
    val kind: Int,
    val target: Any?,
    val input: Any?,
    val owner: Any?,
    val readOnly: Boolean,
) : (Any?, Any?) -> Any? {

    /**
     * Builds kind 2, whose readOnly flag is forwarded to ConnectScreen.content.
     */
    constructor(
        navigator: Navigator,
        deviceId: String,
        controller: DeviceController,
        readOnly: Boolean,
        flags: Int
    ) : this(2, navigator, deviceId, controller, readOnly)

    /**
     * Builds kind 0. The state must hold a UiState whenever invoke runs, since every read casts
     * state.value to it.
     */
    constructor(
        state: h0.W_2<*>,
        viewModel: SettingsViewModel,
        readOnly: Boolean,
        navigator: Navigator
    ) : this(0, navigator, state, viewModel, readOnly)

    /**
     * Builds kind 1. onChange goes to the ContentLambda, not to the endpoint callbacks.
     */
    constructor(
        range: oe.d_2<*>,
        readOnly: Boolean,
        sliderState: h0.a0,
        onChange: (Any?) -> Any?
    ) : this(1, onChange, range, sliderState, readOnly)

    /**
     * Returns Unit for every kind. For kinds 0 and 1, p1 must be an h0.o_2 and p2 an Int, or the
     * casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {

            0 -> {
                val state = input as h0.W_2<*>
                val viewModel = owner as SettingsViewModel
                val navigator = target as Navigator
                val composer = p1 as h0.o_2
                val changed = p2 as Int
                // Rows are emitted only when K returns true; otherwise N is called. Both arguments
                // come from the low two bits of changed: changed = 2 gives K(0, false) and changed
                // = 3 gives K(1, true).
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    val regionLabel = T9.f_2.Q(2131952687, composer)
                    var cachedCountries = composer.H()
                    val empty = h0.k.a
                    // The country list is built only when H returns the sentinel h0.k.a, with no
                    // dependency check, so later passes reuse the stored list instead of calling
                    // Locale.getISOCountries again.
                    if (cachedCountries === empty) {
                        // Each ISO code becomes a Country with the display name of a Locale that
                        // has no language; the final order comes from CountryComparator.
                        cachedCountries = Locale.getISOCountries()
                            .map { code -> Country(code, Locale("", code).displayCountry) }
                            .sortedWith(CountryComparator())
                        composer.e0(cachedCountries)
                    }
                    val countries = cachedCountries as List<Country>
                    // The country row appears only when the config has a country code. The else
                    // branch still calls T, so the shared p(false) after this if is matched on
                    // both paths.
                    if ((state.value as UiState).context.config.countryCode != null) {
                        composer.T(333597882)
                        val countryCode = (state.value as UiState).context.config.countryCode
                        // The options are an empty string followed by every country code in sorted
                        // order, so countries [A, B] give ["", A, B].
                        val options = listOf("") + countries.map { it.code }
                        // The non-short-circuit or calls both g and i on every pass. The handler
                        // is rebuilt when either of them reports a change, or when nothing is
                        // stored yet.
                        val stateChanged = composer.g(state) or composer.i(viewModel)
                        var onCountryChange = composer.H()
                        if (stateChanged || onCountryChange === empty) {
                            onCountryChange = SettingChangeLambda(viewModel, state, 0)
                            composer.e0(onCountryChange)
                        }
                        val placeholder: Int? = 2131952131
                        val labelsChanged = composer.i(countries) or composer.g(regionLabel)
                        var countryLabel = composer.H()
                        if (labelsChanged || countryLabel === empty) {
                            // This label lambda captures both countries and regionLabel, so a
                            // change in either rebuilds it.
                            countryLabel = ListLabelLambda(9, countries, regionLabel)
                            composer.e0(countryLabel)
                        }
                        SettingsWidgets.selectionRow(
                            countryCode, onCountryChange as (Any?) -> Any?, options, 2131952130, null, false,
                            placeholder, null, countryLabel as (Any?) -> Any?, composer, 0, 368
                        )
                    } else {
                        composer.T(329158775)
                    }
                    composer.p(false)

                    // The map is rebuilt on every pass, and its true and false keys match the
                    // choices list used below.
                    val yesNoLabels = mapOf(
                        true to T9.f_2.Q(2131952075, composer),
                        false to T9.f_2.Q(2131952285, composer)
                    )
                    val customNetwork = (state.value as UiState).context.config.customNetwork
                    // The custom-network row appears only when customNetwork is non-null. Unlike
                    // the country block, each branch here closes its own T with p(false).
                    if (customNetwork != null) {
                        composer.T(335171535)
                        val current = (state.value as UiState).context.config.customNetwork
                        val choices = listOf(false, true)
                        val stateChanged = composer.i(viewModel) or composer.g(state)
                        var onCustomChange = composer.H()
                        if (stateChanged || onCustomChange === empty) {
                            onCustomChange = SettingChangeLambda(viewModel, state, 6)
                            composer.e0(onCustomChange)
                        }
                        val labelsChanged = composer.g(yesNoLabels)
                        var customLabel = composer.H()
                        if (labelsChanged || customLabel === empty) {
                            customLabel = MapLabelLambda(yesNoLabels, 4)
                            composer.e0(customLabel)
                        }
                        SettingsWidgets.selectionRow(
                            current, onCustomChange as (Any?) -> Any?, choices, 2131952707, null, readOnly,
                            null, null, customLabel as (Any?) -> Any?, composer, 384, 464
                        )
                        composer.p(false)
                    } else {
                        composer.T(329158775)
                        composer.p(false)
                    }

                    // Only customNetwork == true shows the name, key, device and save controls;
                    // false and null both fall through to the band and channel branch.
                    if ((state.value as UiState).context.config.customNetwork == true) {
                        composer.T(336483672)
                        val networkName = (state.value as UiState).context.config.networkName
                        val nameChanged = composer.i(viewModel) or composer.g(state)
                        var onNameChange = composer.H()
                        if (nameChanged || onNameChange === empty) {
                            onNameChange = SettingChangeLambda(viewModel, state, 1)
                            composer.e0(onNameChange)
                        }
                        val nameLabel = SettingsComposables.nameLabel
                        var nameTransform = composer.H()
                        // The name transform depends on nothing, so it is created once, when H
                        // returns the sentinel. The key transform below follows the same rule.
                        if (nameTransform === empty) {
                            nameTransform = TextFieldLambda(8)
                            composer.e0(nameTransform)
                        }
                        Je.b_2.l(
                            networkName, onNameChange as (Any?) -> Any?, nameLabel, nameTransform as (Any?) -> Any?,
                            null, false, p0.h_2.d(-458911436, StateContentLambda(state, 3), composer),
                            null, null, composer, 12586368, 880
                        )
                        val networkKey = (state.value as UiState).context.config.networkKey
                        val keyChanged = composer.i(viewModel) or composer.g(state)
                        var onKeyChange = composer.H()
                        if (keyChanged || onKeyChange === empty) {
                            onKeyChange = SettingChangeLambda(viewModel, state, 2)
                            composer.e0(onKeyChange)
                        }
                        val keyLabel = SettingsComposables.keyLabel
                        var keyTransform = composer.H()
                        if (keyTransform === empty) {
                            keyTransform = TextFieldLambda(9)
                            composer.e0(keyTransform)
                        }
                        Je.b_2.l(
                            networkKey, onKeyChange as (Any?) -> Any?, keyLabel, keyTransform as (Any?) -> Any?,
                            null, false, SettingsComposables.keyTrailing, null, null, composer, 12586368, 880
                        )
                        val devices = (state.value as UiState).context.btDevices
                        // selectedId becomes null when the configured bluetoothDevice matches no
                        // id in btDevices, for example an id that is missing from the list.
                        val selectedDevice = devices.firstOrNull {
                            it.id == (state.value as UiState).context.config.bluetoothDevice
                        }
                        val selectedId = selectedDevice?.id
                        val deviceIds = devices.map { it.id }
                        val deviceChanged = composer.i(viewModel) or composer.g(state)
                        var onDeviceChange = composer.H()
                        if (deviceChanged || onDeviceChange === empty) {
                            onDeviceChange = SettingChangeLambda(viewModel, state, 3)
                            composer.e0(onDeviceChange)
                        }
                        // The device label lambda is keyed only on the devices list, which is
                        // checked with i.
                        val devicesChanged = composer.i(devices)
                        var deviceLabel = composer.H()
                        if (devicesChanged || deviceLabel === empty) {
                            deviceLabel = DeviceLabelLambda(devices, 11)
                            composer.e0(deviceLabel)
                        }
                        SettingsWidgets.selectionRow(
                            selectedId, onDeviceChange as (Any?) -> Any?, deviceIds, 2131952614, null, readOnly,
                            null, null, deviceLabel as (Any?) -> Any?, composer, 0, 464
                        )
                        val saveText = T9.f_2.Q(2131952600, composer)
                        var onSave: (() -> Any?)? = null
                        // The save action is only offered while the state is not busy
                        if (!(state.value as UiState).busy) {
                            composer.T(339337935)
                            // The save action depends on viewModel, state and navigator, so a
                            // change in any of the three rebuilds it.
                            val saveChanged = composer.i(viewModel) or composer.g(state) or composer.i(navigator)
                            var action = composer.H()
                            if (saveChanged || action === empty) {
                                val save = ActionLambda(7, viewModel, state, navigator, false)
                                composer.e0(save)
                                action = save
                            }
                            onSave = action as () -> Any?
                            composer.p(false)
                        } else {
                            composer.T(339537202)
                            composer.p(false)
                        }
                        // While busy, onSave stays null and actionButton receives that null.
                        SettingsWidgets.actionButton(0, 5, composer, saveText, onSave, null, false)
                        // Closes the T(336483672) block opened for the customNetwork == true
                        // branch.
                        composer.p(false)
                    } else {
                        composer.T(339665047)
                        // As with the custom-network row, the band labels map true and false in
                        // the same order as bandChoices. use24Ghz may be null and is passed on
                        // unchanged.
                        val bandLabels = mapOf(
                            true to T9.f_2.Q(2131952698, composer),
                            false to T9.f_2.Q(2131952699, composer)
                        )
                        val use24Ghz = (state.value as UiState).context.config.use24Ghz
                        val bandChoices = listOf(false, true)
                        val bandChanged = composer.i(viewModel) or composer.g(state)
                        var onBandChange = composer.H()
                        if (bandChanged || onBandChange === empty) {
                            onBandChange = SettingChangeLambda(viewModel, state, 4)
                            composer.e0(onBandChange)
                        }
                        val labelsChanged = composer.g(bandLabels)
                        var bandLabel = composer.H()
                        if (labelsChanged || bandLabel === empty) {
                            bandLabel = MapLabelLambda(bandLabels, 3)
                            composer.e0(bandLabel)
                        }
                        SettingsWidgets.selectionRow(
                            use24Ghz, onBandChange as (Any?) -> Any?, bandChoices, 2131952700, null, readOnly,
                            null, null, bandLabel as (Any?) -> Any?, composer, 384, 464
                        )
                        val channelLabel = T9.f_2.Q(2131952687, composer)
                        val channel = (state.value as UiState).context.config.channel
                        val channelChanged = composer.i(viewModel) or composer.g(state)
                        var onChannelChange = composer.H()
                        if (channelChanged || onChannelChange === empty) {
                            onChannelChange = SettingChangeLambda(viewModel, state, 5)
                            composer.e0(onChannelChange)
                        }
                        // Example: with availableChannels [1, 6, 11, 36, 149], use24Ghz == true
                        // gives [1, 6, 11], while false or null gives [0, 36, 149] with 0 placed
                        // first.
                        val channels = if ((state.value as UiState).context.config.use24Ghz == true) {
                            (state.value as UiState).context.availableChannels.filter { it < 14 }
                        } else {
                            listOf(0) + (state.value as UiState).context.availableChannels.filter { it > 14 }
                        }
                        val labelChanged = composer.g(channelLabel)
                        var channelFormatter = composer.H()
                        // The channel formatter depends only on channelLabel, so it is rebuilt
                        // only when g reports that the string changed.
                        if (labelChanged || channelFormatter === empty) {
                            channelFormatter = LabelLambda(channelLabel, 8)
                            composer.e0(channelFormatter)
                        }
                        SettingsWidgets.selectionRow(
                            channel, onChannelChange as (Any?) -> Any?, channels, 2131952701, null, readOnly,
                            null, null, channelFormatter as (Any?) -> Any?, composer, 0, 464
                        )
                        composer.p(false)
                    }
                } else {
                    // When K returns false, N is called and none of the rows above are emitted.
                    composer.N()
                }
            }

            1 -> {
                val range = input as oe.d_2<*>
                val sliderState = owner as h0.a0
                val onChange = target as (Any?) -> Any?
                val composer = p1 as h0.o_2
                val changed = p2 as Int
                // Kind 1 calls X before the h0.b_2.x setup and p(true) after Je.b_2.j; both calls
                // must stay around the range control as they are.
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(t0.o_2.a, 1.0f)
                    val measurePolicy = O.h0_2.a(O.j_2.a, t0.c_2.w, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val modifier = t0.a_2.c(composer, rowModifier)
                    val factory = S0.j_2.b
                    composer.X()
                    // When O is true, factory is passed to l; otherwise h0 is called. The x calls
                    // below run on either path.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                    h0.b_2.x(composer, locals, S0.j_2.e)
                    val setKeyHash = S0.j_2.g
                    // J.j0_2.m runs only when O is true or when the value read by H differs from
                    // keyHash, the P value captured above.
                    if (composer.O || composer.H() != keyHash) {
                        J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, modifier, S0.j_2.d)
                    if (!(1.0f > 0.0)) {
                        P.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The range control gets a weight of 1.0 with fill set to true.
                    val element = LayoutWeightElement(1.0f, true)
                    val start = sliderState.f()
                    val end = sliderState.f()
                    var onStartChange = composer.H()
                    val empty = h0.k.a
                    // Both endpoint callbacks are created only when H returns the sentinel and are
                    // never rebuilt after that. RangeUpdateLambda index 0 serves start and index 1
                    // serves end.
                    if (onStartChange === empty) {
                        onStartChange = RangeUpdateLambda(sliderState, 0)
                        composer.e0(onStartChange)
                    }
                    var onEndChange = composer.H()
                    if (onEndChange === empty) {
                        onEndChange = RangeUpdateLambda(sliderState, 1)
                        composer.e0(onEndChange)
                    }
                    val rangeLabels = SettingsWidgets.rangeLabels
                    // onChange reaches the range control only through this ContentLambda, together
                    // with sliderState.
                    val content = p0.h_2.d(712636908, ContentLambda(24, onChange, sliderState), composer)
                    Je.b_2.j(
                        start, onStartChange as (Any?) -> Any?, end, onEndChange as (Any?) -> Any?, element,
                        range, readOnly, rangeLabels, content, composer, 27696
                    )
                    composer.p(true)
                } else {
                    composer.N()
                }
            }

            else -> {
                // Any kind other than 0 and 1 casts target, input and owner back to what the kind
                // 2 constructor stored. p2 is not read here, and the flags come from h0.b_2.A.
                val navigator = target as Navigator
                val deviceId = input as String
                val controller = owner as DeviceController
                val composer = p1 as h0.o_2
                val flags = h0.b_2.A(3121)
                ConnectScreen.content(navigator, deviceId, controller, readOnly, composer, flags)
            }
        }
        return Unit
    }
}
