/*
 * Runs one of twenty-nine bodies (tags 0 to 27, plus a fallback for every other value), chosen by
 * the integer tag fixed at construction. Each body first casts the two captured values to the
 * types its tag expects. Most tags treat the first call argument as the h0.o_2 composer and the
 * second as an Int. Those bodies either forward the captured pair to a screen or component
 * function, or build settings rows inline from a state holder's value. The inline bodies store
 * their callbacks and label functions in composer slots and rebuild them only when a checked key
 * changes or the slot is still empty, so the pickers get the same object across runs. Tag 15
 * instead takes a Boolean and a Device and issues a view-model update, and the private readList
 * helper supplies the region list that tag 14 shows.
 */
package app.navigation.compose

import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import common.ScreenScope
import common.StateCallback
import components.CommonComponents
import components.DetailTopBar
import components.MainTopBar
import components.SearchPicker
import configuration.ConditionsCallback
import configuration.ConditionsState
import configuration.ConditionsViewModel
import configuration.ConfigurationScreens
import configuration.ConnectionViewModel
import configuration.DeviceSetting
import configuration.DeviceViewModel
import configuration.GetCountriesNameUser
import configuration.RegionEntry
import configuration.RegionListType
import configuration.SelectorLabels
import app.settings.SettingsViewModel
import configuration.StandbyAction
import configuration.SystemInfoCallback
import configuration.SystemInfoState
import configuration.SystemInfoViewModel
import details.DetailsScreen
import details.DetailsState
import device.Device
import education.EducationScreens
import home.HomeTopBar
import input.InputScreen
import input.InputState
import layout.Layouts
import lists.ListScreen
import main.Labels
import main.ToggleViewModel
import model.AutoDownloadMode
import model.ReleaseChannel
import preferences.Preferences
import proto.AlternateSelection
import proto.DefaultSelection
import proto.Entry
import proto.EntrySelection
import proto.Selector
import proto.Stats
import routes.Routes
import settings.DeviceSettingsCallback
import settings.DeviceSettingsState
import settings.DeviceSettingsViewModel
import settings.MapAdapter
import settings.SettingsContent
import settings.StateAction
import settings.ToggleLabelContent
import settings.ToggleState
import settings.UpdateSettingsState
import settings.UpdateSettingsViewModel
import settings.ViewModelAction
import app.bradanor.ota.ViewModelCallback
import unnamed.Bytes
import java.time.Year

/**
 * Opens the raw resource with the given id and reads it through a buffered reader, which use
 * closes even if parsing throws. It passes the reader, with the element type taken from
 * RegionListType, to m9.n_2().b and casts the result to a nullable list, so a null result reaches
 * the caller unchanged; tag 14 stores that result and applies !! to it.
 */
private fun readList(resources: Resources): List<*>? =
    resources.openRawResource(2131886081).bufferedReader().use { reader ->
        m9.n_2().b(reader, t9.a_2<List<*>>(RegionListType().b)) as List<*>?
    }

/**
 * Composable lambda bodies and restart callbacks, selected by [tag] and working on the two captured values.
 */
class ComposeLambda(
    val tag: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : Function2<Any?, Any?, Any> {

    /**
     * Accepts the captured values and tag in a different order and drops the Int in the second
     * position, giving the same object as the primary constructor called with (tag, capturedFirst,
     * capturedSecond).
     */
    constructor(capturedFirst: Any?, ignored: Int, tag: Int, capturedSecond: Any?) :
        this(tag, capturedFirst, capturedSecond)

    /**
     * Every branch returns Unit. Each branch casts its inputs before doing any work, so a mismatch
     * between the tag and the captured or argument types throws ClassCastException at once;
     * callers must pair each tag with exactly the types its branch casts to.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any {
        // Any tag outside 0 to 27, negatives included, runs the else branch, which expects a
        // String and a ScreenScope.
        when(tag){
            // Tags 0, 1, 2, 7, 9, 10, 12, 13 and 16 to 27, plus the fallback, only forward. In
            // each of these the incoming Int is cast and then ignored, and a value built by
            // h0.b_2.A from a fixed constant is passed in its place.
            0 -> {
                val items = capturedFirst as List<*>
                val error = capturedSecond as Collection<*>
                val composer = arg0 as h0.o_2
                // The cast only checks the type; the caller's value never reaches the callee.
                arg1 as Int
                io.channel.com.bumptech.glide.c_2.c(items, error, composer, h0.b_2.A(1))
                return Unit
            }
            1 -> {
                val myVM = capturedFirst as q0.c_2
                val vmInfo = capturedSecond as p0.c_2
                val composer = arg0 as h0.o_2
                arg1 as Int
                io.channel.com.bumptech.glide.d_2.b(myVM, vmInfo, composer, h0.b_2.A(1))
                return Unit
            }
            2 -> {
                val myVM = capturedFirst as t0.r_2
                val vmInfo = capturedSecond as DetailsState
                val composer = arg0 as h0.o_2
                arg1 as Int
                DetailsScreen.content(myVM, vmInfo, composer, h0.b_2.A(1))
                return Unit
            }
            3 -> {
                val vm = capturedFirst as UpdateSettingsViewModel
                val state = capturedSecond as h0.W_2
                val composer = arg0 as h0.o_2
                val changed = arg1 as Int
                // The body runs only when composer.K returns true for these two derived inputs.
                // For example, changed = 2 gives K(0, false) and changed = 3 gives K(1, true).
                // When K returns false, composer.N runs instead and none of the rows below are
                // built.
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // Maps each of the three AutoDownloadMode values to a d1.f_2 built from its
                    // string resource. The map is rebuilt on every run, and it is the key of the
                    // label slot below, so the label function is replaced whenever composer.g
                    // reports the map as changed.
                    val channelsMap = Vd.x_2.S(
                        arrayOf(
                            Pair(AutoDownloadMode.DISABLED, d1.f_2(T9.f_2.Q(2131952153, composer))),
                            Pair(AutoDownloadMode.ENABLED_UNMETERED, d1.f_2(T9.f_2.Q(2131952184, composer))),
                            Pair(AutoDownloadMode.ENABLED_METERED, d1.f_2(T9.f_2.Q(2131952183, composer))),
                        )
                    )
                    // Each field is read through a separate state.value cast, so every row
                    // reflects the holder's value at the moment that row is built.
                    val currentMode = (state.value as UpdateSettingsState).autoDownloadMode
                    // The picker's choices come from the map's keys, so a mode is offered only if
                    // it has an entry in channelsMap.
                    val modes = Vd.l.s0(channelsMap.keys)
                    val enabled = !(state.value as UpdateSettingsState).isLoading
                    // Remembered slots are rebuilt when their key changed or the slot is still empty.
                    val vmChanged = composer.i(vm)
                    var onModeChange = composer.H()
                    if (vmChanged || onModeChange === h0.k.a) {
                        // The integer passed with vm (0 here, 1 for the toggle, 2 for the channel
                        // switch) tells apart the three callbacks built on the same view model in
                        // this body.
                        onModeChange = ViewModelCallback(vm, 0)
                        composer.e0(onModeChange)
                    }
                    val mapChanged = composer.g(channelsMap)
                    var modeLabel = composer.H()
                    if (mapChanged || modeLabel === h0.k.a) {
                        modeLabel = MapAdapter(channelsMap, 0)
                        composer.e0(modeLabel)
                    }
                    // The current mode is shown with the text from channelsMap through the
                    // MapAdapter label. The enabled flag is false while the state reports
                    // isLoading, which blocks changes during a load.
                    CommonComponents.selectionPicker(
                        currentMode,
                        onModeChange as Function1<Any?, Any?>,
                        modes,
                        2131951681,
                        null,
                        enabled,
                        null,
                        null,
                        modeLabel as Function1<Any?, Any?>,
                        composer,
                        0,
                        464)

                    // This T key pairs with the p(false) right after the switch, so only the
                    // auto-update toggle sits between them.
                    composer.T(177193214)
                    val toggleOn = (state.value as UpdateSettingsState).isToggleOn
                    val toggleEnabled = !(state.value as UpdateSettingsState).isLoading
                    val vmChangedForToggle = composer.i(vm)
                    var onToggle = composer.H()
                    if (vmChangedForToggle || onToggle === h0.k.a) {
                        onToggle = ViewModelCallback(vm, 1)
                        composer.e0(onToggle)
                    }
                    // The icon and label come from fixed SettingsContent values; only the checked
                    // and enabled flags follow the state.
                    Preferences.switchPreference(
                        toggleOn,
                        onToggle as Function1<Any?, Any?>,
                        SettingsContent.toggleIcon,
                        null,
                        toggleEnabled,
                        SettingsContent.toggleLabel,
                        composer,
                        1573248,
                        40)
                    composer.p(false)

                    // The release channel decides which row follows. Any channel other than BETA
                    // or PRODUCTION gets a clickable action row; those two get a switch. Each
                    // branch opens with its own T key and ends with p(false).
                    val channel = (state.value as UpdateSettingsState).releaseChannel
                    if (channel != ReleaseChannel.BETA && (state.value as UpdateSettingsState).releaseChannel != ReleaseChannel.PRODUCTION) {
                        composer.T(178425929)
                        val actionEnabled = !(state.value as UpdateSettingsState).isLoading
                        val actionIcon = SettingsContent.actionIcon
                        val actionLabel = SettingsContent.actionLabel
                        val vmChangedForAction = composer.i(vm)
                        var onClick = composer.H()
                        if (vmChangedForAction || onClick === h0.k.a) {
                            // ViewModelAction wraps vm as the no-argument click handler and is
                            // rebuilt only when composer.i reports vm as changed.
                            onClick = ViewModelAction(vm, 1)
                            composer.e0(onClick)
                        }
                        Preferences.clickablePreference(
                            actionIcon,
                            null,
                            actionEnabled,
                            null,
                            actionLabel,
                            null,
                            onClick as Function0<Any?>,
                            composer,
                            24582,
                            42)
                        composer.p(false)
                    } else {
                        composer.T(177782865)
                        // The switch is checked only for BETA. For example, PRODUCTION reaches
                        // this branch with isBeta false, so it shows unchecked.
                        val isBeta = (state.value as UpdateSettingsState).releaseChannel == ReleaseChannel.BETA
                        val vmChangedForChannel = composer.i(vm)
                        var onChannelChange = composer.H()
                        if (vmChangedForChannel || onChannelChange === h0.k.a) {
                            onChannelChange = ViewModelCallback(vm, 2)
                            composer.e0(onChannelChange)
                        }
                        Preferences.switchPreference(
                            isBeta,
                            onChannelChange as Function1<Any?, Any?>,
                            SettingsContent.channelIcon,
                            null,
                            !(state.value as UpdateSettingsState).isLoading,
                            null,
                            composer,
                            384,
                            104)
                        composer.p(false)
                    }
                } else {
                    composer.N()
                }
                return Unit
            }
            4 -> {
                // Tag 4 builds two pickers in order, device then option. Each uses a
                // DeviceSettingsCallback on vm: variant 0 for the device and variant 1 for the
                // option.
                val vm = capturedFirst as DeviceSettingsViewModel
                val state = capturedSecond as h0.W_2
                val composer = arg0 as h0.o_2
                val changed = arg1 as Int
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    val selectedDevice = (state.value as DeviceSettingsState).selectedDevice
                    val vmChanged = composer.i(vm)
                    var onDeviceChange = composer.H()
                    if (vmChanged || onDeviceChange === h0.k.a) {
                        onDeviceChange = DeviceSettingsCallback(vm, 0)
                        composer.e0(onDeviceChange)
                    }
                    val devices = (state.value as DeviceSettingsState).devices
                    var deviceLabel = composer.H()
                    // This label slot has no key, so Labels(23) is built on the first run and kept
                    // for the slot's lifetime whatever the state does. Labels(24) below works the
                    // same way.
                    if (deviceLabel === h0.k.a) {
                        deviceLabel = Labels(23)
                        composer.e0(deviceLabel)
                    }
                    // Both pickers in this tag pass false as the sixth argument, unlike tag 3,
                    // where that position gets a flag derived from isLoading.
                    CommonComponents.selectionPicker(
                        selectedDevice,
                        onDeviceChange as Function1<Any?, Any?>,
                        devices,
                        2131952619,
                        null,
                        false,
                        2131952506,
                        null,
                        deviceLabel as Function1<Any?, Any?>,
                        composer,
                        805306368,
                        368)

                    val selectedOption = (state.value as DeviceSettingsState).selectedOption
                    val vmChangedForOption = composer.i(vm)
                    var onOptionChange = composer.H()
                    if (vmChangedForOption || onOptionChange === h0.k.a) {
                        onOptionChange = DeviceSettingsCallback(vm, 1)
                        composer.e0(onOptionChange)
                    }
                    val options = (state.value as DeviceSettingsState).options
                    var optionLabel = composer.H()
                    if (optionLabel === h0.k.a) {
                        optionLabel = Labels(24)
                        composer.e0(optionLabel)
                    }
                    CommonComponents.selectionPicker(
                        selectedOption,
                        onOptionChange as Function1<Any?, Any?>,
                        options,
                        2131952273,
                        null,
                        false,
                        2131952516,
                        null,
                        optionLabel as Function1<Any?, Any?>,
                        composer,
                        805306368,
                        368)
                } else {
                    composer.N()
                }
                return Unit
            }
            5 -> {
                val vm = capturedFirst as ToggleViewModel
                val state = capturedSecond as h0.W_2
                val composer = arg0 as h0.o_2
                val changed = arg1 as Int
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // The checked value follows setting.isEnabled, and the switch is disabled
                    // while isLoading is true.
                    val checked = (state.value as ToggleState).setting.isEnabled
                    val enabled = !(state.value as ToggleState).isLoading
                    val vmChanged = composer.i(vm)
                    var onCheckedChange = composer.H()
                    if (vmChanged || onCheckedChange === h0.k.a) {
                        // Only vm is checked as a key here. The state holder is captured into
                        // StateCallback when it is built and is not compared on later runs.
                        onCheckedChange = StateCallback(6, state, vm)
                        composer.e0(onCheckedChange)
                    }
                    Preferences.switchPreference(
                        checked,
                        onCheckedChange as Function1<Any?, Any?>,
                        SettingsContent.deviceToggleIcon,
                        null,
                        enabled,
                        p0.h_2.d(-1749597193, ToggleLabelContent(state, 0), composer),
                        composer,
                        1573248,
                        40)
                } else {
                    composer.N()
                }
                return Unit
            }
            6 -> {
                // The captured function maps capturedSecond to the d1.f_2 passed first to
                // e0.b2_2.c. Every other argument is a fixed literal, so that value is the only
                // thing that varies between instances of this tag.
                val testTag = capturedFirst as Function1<Any?, Any?>
                val composer = arg0 as h0.o_2
                val changed = arg1 as Int
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    e0.b2_2.c(
                        testTag.invoke(capturedSecond) as d1.f_2,
                        null,
                        0L,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        0,
                        262142)
                } else {
                    composer.N()
                }
                return Unit
            }
            7 -> {
                val myVM = capturedFirst as p0.c_2
                val vmInfo = capturedSecond as t0.r_2
                val composer = arg0 as h0.o_2
                arg1 as Int
                // Unlike the other forwarding tags, Preferences.section receives the h0.b_2.A(7)
                // value first and the composer second, followed by the two captured values.
                Preferences.section(h0.b_2.A(7), composer, myVM, vmInfo)
                return Unit
            }
            8 -> {
                // Despite its name, the first captured value is an h0.W_2 state holder, and the
                // second is a plain click function.
                val vm = capturedFirst as h0.W_2
                val countryInfoState = capturedSecond as Function0<Any?>
                val composer = arg0 as h0.o_2
                val changed = arg1 as Int
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // The confirm action is keyed on the state holder through composer.g and
                    // rebuilt as StateAction(vm, 9) when that reports a change. The second button
                    // takes the captured function directly and needs no slot.
                    val stateChanged = composer.g(vm)
                    var onConfirm = composer.H()
                    if (stateChanged || onConfirm === h0.k.a) {
                        onConfirm = StateAction(vm, 9)
                        composer.e0(onConfirm)
                    }
                    e0.d1_2.g(
                        onConfirm as Function0<Any?>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        Preferences.firstButtonLabel,
                        composer,
                        805306368,
                        510)

                    // Both buttons use the same fixed flags, and they differ only in their handler
                    // and their Preferences label.
                    e0.d1_2.g(
                        countryInfoState,
                        null,
                        false,
                        null,
                        null,
                        null,
                        Preferences.secondButtonLabel,
                        composer,
                        805306368,
                        510)
                } else {
                    composer.N()
                }
                return Unit
            }
            9 -> {
                val textInfo = capturedFirst as ScreenScope
                val countryInputState = capturedSecond as InputState
                val composer = arg0 as h0.o_2
                arg1 as Int
                // Tags 9, 10, 12, 13 and 16 pass a ScreenScope plus one view model or state to a
                // page function with h0.b_2.A(1); tags 17 and 18 forward to the two
                // EducationScreens functions in the same shape, tag 18 with h0.b_2.A(49).
                InputScreen.show(textInfo, countryInputState, composer, h0.b_2.A(1))
                return Unit
            }
            10 -> {
                val textInfo = capturedFirst as ScreenScope
                val settingsState = capturedSecond as SettingsViewModel
                val composer = arg0 as h0.o_2
                arg1 as Int
                ConfigurationScreens.settingsPage(textInfo, settingsState, composer, h0.b_2.A(1))
                return Unit
            }
            11 -> {
                val vm = capturedFirst as ConditionsViewModel
                val state = capturedSecond as h0.W_2
                val composer = arg0 as h0.o_2
                val changed = arg1 as Int
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // Builds a mutable map from Selector keys to label strings, starting with
                    // three fixed selectors. Each fixed selector fills a different one of the
                    // Selector slots and has its own trailing integer.
                    val channelsMap = Vd.x_2.T(
                        arrayOf(
                            Pair(Selector(null, null, null, null, 31), T9.f_2.Q(2131952500, composer)),
                            Pair(
                                Selector(null, null, null, AlternateSelection(Re.i_2.d), 23),
                                T9.f_2.Q(2131952668, composer)),
                            Pair(Selector(null, DefaultSelection(), null, null, 29), T9.f_2.Q(2131952498, composer)),
                        )
                    )
                    // This T key pairs with the p(false) after the loop, so only the per-entry
                    // inserts sit between them.
                    composer.T(-1587515931)
                    // The list cast is unchecked, so each element is cast to Entry as the loop
                    // reads it. Each entry adds a selector built from its id, labelled with a
                    // resource string, a colon and a space, and the entry name; for example, an
                    // entry named Alpha gets the resource text followed by ": Alpha".
                    for (limit in (state.value as ConditionsState).config.current.entries as List<Entry>) {
                        channelsMap[Selector(null, null, EntrySelection(Re.i_2.d, limit.id), null, 27)] =
                            T9.f_2.Q(2131952616, composer) + ": " + limit.name
                    }
                    composer.p(false)

                    // Both range pickers appear only when rules and its range are non-null.
                    // Otherwise the else branch runs T with a different key, and the shared
                    // p(false) after the if pairs with whichever T ran.
                    if ((state.value as ConditionsState).config.current.rules?.range != null) {
                        composer.T(-1967939908)
                        val currentSelectionKey = (state.value as ConditionsState).config.current.rules?.range?.start
                        val keys = Vd.l.s0(channelsMap.keys)
                        val editable = (state.value as ConditionsState).editable
                        // The start callback is rebuilt when either vm or the state holder reports
                        // a change. The label slot below is keyed on the map built in this run.
                        val callbackChanged = composer.i(vm) or composer.g(state)
                        var onStartChange = composer.H()
                        if (callbackChanged || onStartChange === h0.k.a) {
                            // ConditionsCallback variant 0 handles the range start and variant 1
                            // the end; SelectorLabels uses the same indices.
                            onStartChange = ConditionsCallback(vm, state, 0)
                            composer.e0(onStartChange)
                        }
                        val mapChanged = composer.i(channelsMap)
                        var startLabel = composer.H()
                        if (mapChanged || startLabel === h0.k.a) {
                            startLabel = SelectorLabels(channelsMap, 0)
                            composer.e0(startLabel)
                        }
                        CommonComponents.selectionPicker(
                            currentSelectionKey,
                            onStartChange as Function1<Any?, Any?>,
                            keys,
                            2131952630,
                            null,
                            editable,
                            2131952631,
                            null,
                            startLabel as Function1<Any?, Any?>,
                            composer,
                            0,
                            336)

                        // The !! relies on the range check at the top of this branch, with
                        // state.value read again here.
                        val endSelectionKey = ((state.value as ConditionsState).config.current.rules?.range)!!.end
                        val endKeys = Vd.l.s0(channelsMap.keys)
                        val endEditable = (state.value as ConditionsState).editable
                        val endCallbackChanged = composer.i(vm) or composer.g(state)
                        var onEndChange = composer.H()
                        if (endCallbackChanged || onEndChange === h0.k.a) {
                            onEndChange = ConditionsCallback(vm, state, 1)
                            composer.e0(onEndChange)
                        }
                        val endMapChanged = composer.i(channelsMap)
                        var endLabel = composer.H()
                        if (endMapChanged || endLabel === h0.k.a) {
                            endLabel = SelectorLabels(channelsMap, 1)
                            composer.e0(endLabel)
                        }
                        CommonComponents.selectionPicker(
                            endSelectionKey,
                            onEndChange as Function1<Any?, Any?>,
                            endKeys,
                            2131952165,
                            null,
                            endEditable,
                            2131952166,
                            null,
                            endLabel as Function1<Any?, Any?>,
                            composer,
                            0,
                            336)
                    } else {
                        composer.T(-1971897182)
                    }
                    composer.p(false)

                    // The two help texts are shown whether or not a range is set, since they come
                    // after the range branch closes.
                    CommonComponents.helpText(2131952563, 2131952317, null, composer, 0)
                    CommonComponents.helpText(2131952263, 2131952583, null, composer, 0)
                } else {
                    composer.N()
                }
                return Unit
            }
            12 -> {
                val textInfo = capturedFirst as ScreenScope
                val houseKeepingState = capturedSecond as ConditionsViewModel
                val composer = arg0 as h0.o_2
                arg1 as Int
                ConfigurationScreens.conditionsPage(textInfo, houseKeepingState, composer, h0.b_2.A(1))
                return Unit
            }
            13 -> {
                val textInfo = capturedFirst as ScreenScope
                val systemInfoState = capturedSecond as SystemInfoViewModel
                val composer = arg0 as h0.o_2
                arg1 as Int
                ConfigurationScreens.systemInfoPage(textInfo, systemInfoState, composer, h0.b_2.A(1))
                return Unit
            }
            14 -> {
                val vm = capturedFirst as SystemInfoViewModel
                val state = capturedSecond as h0.W_2
                val composer = arg0 as h0.o_2
                val changed = arg1 as Int
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // The Context comes from the composer's lookup of
                    // AndroidCompositionLocals_androidKt.b, and only its resources are used, as
                    // input to readList.
                    val resources = (composer.k(AndroidCompositionLocals_androidKt.b) as Context).resources
                    var countryList = composer.H()
                    // This slot has no key, so the raw resource is read and parsed only on the
                    // first run and the result is reused after that. A null result is stored as
                    // well; it is no longer the empty marker, so later runs skip readList and the
                    // !! below throws.
                    if (countryList === h0.k.a) {
                        countryList = readList(resources)
                        composer.e0(countryList)
                    }
                    val list = countryList as List<*>?
                    val countryHelper = T9.f_2.Q(2131952554, composer)
                    // The selected entry is rebuilt on every run from the state's regionCode and
                    // regionName.
                    val selectedExtension = RegionEntry(
                        (state.value as SystemInfoState).info.details.regionCode,
                        (state.value as SystemInfoState).info.details.regionName)
                    val emptyEntry = RegionEntry("", "")
                    val countries = list!!
                    val editable = (state.value as SystemInfoState).editable
                    // The region callback is keyed on both the view model and the state holder and
                    // uses SystemInfoCallback variant 0; the year callback below uses variant 1
                    // with the same keys.
                    val regionCallbackChanged = composer.i(vm) or composer.g(state)
                    var onExtensionChanged = composer.H()
                    if (regionCallbackChanged || onExtensionChanged === h0.k.a) {
                        onExtensionChanged = SystemInfoCallback(vm, state, 0)
                        composer.e0(onExtensionChanged)
                    }
                    val helperChanged = composer.g(countryHelper)
                    var regionLabel = composer.H()
                    if (helperChanged || regionLabel === h0.k.a) {
                        // GetCountriesNameUser variant 1 wraps the helper text and is keyed on
                        // that string, so a changed text rebuilds it. Variant 2 below wraps the
                        // year label the same way.
                        regionLabel = GetCountriesNameUser(countryHelper, 1)
                        composer.e0(regionLabel)
                    }
                    var errorString = composer.H()
                    if (errorString === h0.k.a) {
                        // Bytes(26, 0) is stored once in a keyless slot and passed to the search
                        // picker as its two-argument function.
                        errorString = Bytes(26, 0)
                        composer.e0(errorString)
                    }
                    SearchPicker.show(
                        selectedExtension,
                        onExtensionChanged as Function1<Any?, Any?>,
                        countries,
                        null,
                        emptyEntry,
                        editable,
                        2131951730,
                        regionLabel as Function1<Any?, Any?>,
                        errorString as Function2<Any?, Any?, Any?>,
                        composer,
                        0,
                        144)

                    val yearLabel = T9.f_2.Q(2131952527, composer)
                    val currentYear = Year.now().value
                    // The year choices are built from 2014 and the current year through oe.h_2 and
                    // the Vd.l helpers, ending with i0 applied with 0. Year.now() is read on every
                    // run, so the list follows the system clock.
                    val years = Vd.l.i0(Vd.l.l0(Vd.l.s0(oe.h_2(2014, currentYear, 1))), 0)
                    val selectedYear = (state.value as SystemInfoState).info.details.year
                    val yearCallbackChanged = composer.i(vm) or composer.g(state)
                    var onYearChange = composer.H()
                    if (yearCallbackChanged || onYearChange === h0.k.a) {
                        onYearChange = SystemInfoCallback(vm, state, 1)
                        composer.e0(onYearChange)
                    }
                    val yearLabelChanged = composer.g(yearLabel)
                    var yearItemLabel = composer.H()
                    if (yearLabelChanged || yearItemLabel === h0.k.a) {
                        yearItemLabel = GetCountriesNameUser(yearLabel, 2)
                        composer.e0(yearItemLabel)
                    }
                    // Unlike the region picker, the year picker gets false as its sixth argument,
                    // so the state's editable flag does not reach it.
                    CommonComponents.selectionPicker(
                        selectedYear,
                        onYearChange as Function1<Any?, Any?>,
                        years,
                        2131951733,
                        null,
                        false,
                        2131951734,
                        null,
                        yearItemLabel as Function1<Any?, Any?>,
                        composer,
                        0,
                        368)
                } else {
                    composer.N()
                }
                return Unit
            }
            15 -> {
                // This tag is not a composer body: the first argument is the Boolean and the
                // second the Device. The work goes to vm.update with the AUTO_STANDBY setting and
                // a StandbyAction that carries vm, state, the device and the flag.
                val vm = capturedFirst as DeviceViewModel
                val state = capturedSecond as h0.W_2
                val enabled = arg0 as Boolean
                val device = arg1 as Device
                vm.update(DeviceSetting.AUTO_STANDBY, StandbyAction(vm, state, device, enabled))
                return Unit
            }
            16 -> {
                val textInfo = capturedFirst as ScreenScope
                val connectionExpertViewState = capturedSecond as ConnectionViewModel
                val composer = arg0 as h0.o_2
                arg1 as Int
                ConfigurationScreens.connectionPage(textInfo, connectionExpertViewState, composer, h0.b_2.A(1))
                return Unit
            }
            17 -> {
                val textInfo = capturedFirst as ScreenScope
                val scanEducationState = capturedSecond as Function0<Any?>
                val composer = arg0 as h0.o_2
                arg1 as Int
                EducationScreens.scanEducation(textInfo, scanEducationState, composer, h0.b_2.A(1))
                return Unit
            }
            18 -> {
                val textInfo = capturedFirst as ScreenScope
                val educationOnClick = capturedSecond as Function1<Any?, Any?>
                val composer = arg0 as h0.o_2
                arg1 as Int
                EducationScreens.education(textInfo, educationOnClick, composer, h0.b_2.A(49))
                return Unit
            }
            19 -> {
                val topBar = capturedFirst as HomeTopBar
                val scrollState = capturedSecond as e0.J1_2
                val composer = arg0 as h0.o_2
                arg1 as Int
                // Tags 19, 20 and 21 share one shape: a top bar object's content receives the
                // captured h0.e0.J1_2 value, the composer and h0.b_2.A(7).
                topBar.content(scrollState, composer, h0.b_2.A(7))
                return Unit
            }
            20 -> {
                val topBar = capturedFirst as MainTopBar
                val scrollState = capturedSecond as e0.J1_2
                val composer = arg0 as h0.o_2
                arg1 as Int
                topBar.content(scrollState, composer, h0.b_2.A(7))
                return Unit
            }
            21 -> {
                val topBar = capturedFirst as DetailTopBar
                val scrollState = capturedSecond as e0.J1_2
                val composer = arg0 as h0.o_2
                arg1 as Int
                topBar.content(scrollState, composer, h0.b_2.A(7))
                return Unit
            }
            22 -> {
                val owner = capturedFirst as androidx.lifecycle.p_2
                val navBack = capturedSecond as Function1<Any?, Any?>
                val composer = arg0 as h0.o_2
                arg1 as Int
                // Forwards the lifecycle owner value and the back-navigation function to
                // CommonComponents.lifecycleContent.
                CommonComponents.lifecycleContent(owner, navBack, composer, h0.b_2.A(1))
                return Unit
            }
            23 -> {
                val x4SettingsStatsHandler = capturedFirst as Stats
                val onNavDrawerClick = capturedSecond as t0.r_2
                val composer = arg0 as h0.o_2
                arg1 as Int
                // Forwards the Stats value and the t0.r_2 value with h0.b_2.A(49), the same
                // constant tag 18 uses.
                CommonComponents.statsContent(x4SettingsStatsHandler, onNavDrawerClick, composer, h0.b_2.A(49))
                return Unit
            }
            24 -> {
                val navBottomTitle = capturedFirst as Function1<Any?, Any?>
                val selection = capturedSecond as h0.a0
                val composer = arg0 as h0.o_2
                val changed = arg1 as Int
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    e0.b2_2.b(
                        navBottomTitle.invoke(selection.f()) as String,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070)
                } else {
                    composer.N()
                }
                return Unit
            }
            25 -> {
                val itemList = capturedFirst as ArrayList<*>
                val buttonSelected = capturedSecond as p0.c_2
                val composer = arg0 as h0.o_2
                arg1 as Int
                // The item list must be an ArrayList, not just any List, or the cast fails; it is
                // forwarded with h0.b_2.A(385).
                Layouts.itemsRow(itemList, buttonSelected, composer, h0.b_2.A(385))
                return Unit
            }
            26 -> {
                val items = capturedFirst as List<*>
                val error = capturedSecond as androidx.lifecycle.p_2
                val composer = arg0 as h0.o_2
                arg1 as Int
                ListScreen.show(items, error, composer, h0.b_2.A(1))
                return Unit
            }
            27 -> {
                val textInfo = capturedFirst as ScreenScope
                val detailsState = capturedSecond as DetailsState
                val composer = arg0 as h0.o_2
                arg1 as Int
                // Passes the ScreenScope and DetailsState to Routes.detailsRoute; tag 2 shows
                // DetailsScreen.content directly instead.
                Routes.detailsRoute(textInfo, detailsState, composer, h0.b_2.A(1))
                return Unit
            }
            else -> {
                // In this branch the order is reversed: the String comes first and the ScreenScope
                // second, and h0.b_2.A(3457) is passed.
                val type = capturedFirst as String
                val textInfo = capturedSecond as ScreenScope
                val composer = arg0 as h0.o_2
                arg1 as Int
                Routes.textRoute(type, textInfo, composer, h0.b_2.A(3457))
                return Unit
            }
        }
    }
}
