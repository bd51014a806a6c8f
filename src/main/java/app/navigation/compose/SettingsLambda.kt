/*
 * Packs many small UI callbacks into one two-argument function object, picked by an integer kind.
 * The constructor stores up to three captured values (owner, state, extra), and invoke casts them
 * to the types that kind expects before handing them, with the caller's two arguments, to a screen
 * or row builder. Most kinds take a composer as the first argument and, where a second is used, an
 * Int change mask. Kind 1 takes a Float progress value, and kind 9 takes a Boolean and a Labeled
 * device. Kinds 6 and 8 build whole settings lists and supply fresh callbacks built from the same
 * captured view model and state holder.
 */
package app.navigation.compose

import app.aaw.BluetoothDevice2
import app.aaw.UsbMode
import app.bradanor.background.DeferredTask
import app.bradanor.background.DeviceController
import app.bradanor.background.EventHandler
import app.bradanor.background.LambdaDispatcher
import app.bradanor.background.LinkStateHolder
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.DeviceConnectionStore
import app.bradanor.ota.DialogScreens
import app.bradanor.ota.OptionMapLambda
import app.bradanor.util.VersionConstants
import app.about.AboutItem
import app.about.CompositionLocalErrors
import app.about.FocusDisposeEffect
import app.devicepairing.SetupScreens
import bluetooth.Labeled
import app.navigation.StateUpdater
import app.settings.Car
import app.settings.CarPlaySettingViewModel
import app.settings.ComposableBodyLambda
import app.settings.NavLambda
import app.settings.NavScreens
import app.settings.OverlayPermissionAction
import app.settings.SettingKey
import app.settings.SettingsCallback
import app.settings.SettingsItemLambda
import app.settings.SettingsScreenState
import app.settings.SettingsViewModel2
import app.settings.SettingsViewModel3
import app.settings.TextCallback
import app.settings.UiState
import app.ui2.NumberPicker
import app.ui2.SettingSwitches
import app.ui2.SliderContent
import app.ui2.SliderOptions
import com.dordavel.channel.plugin.android.R

class SettingsLambda(
    @JvmField val owner: Any?,
    @JvmField val state: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Accepts a flags value but drops it; only owner, state, extra and kind reach the primary
     * constructor.
     */
    constructor(owner: Any?, state: Any?, extra: Any?, flags: Int, kind: Int) : this(owner, state, extra, kind)

    /**
     * Reorders its arguments into the slots kind 1 reads: entry becomes owner, scope becomes
     * state, transitionState becomes extra, and kind is fixed at 1.
     */
    constructor(scope: ue.B_2, transitionState: I.a0, entry: E3.e_2) : this(entry, scope, transitionState, 1)

    /**
     * Every branch ends by returning Unit, so callers get no result through the return value. The
     * work happens in the calls each branch makes on the captured objects and the composer
     * argument.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Kinds 0 to 15 have their own branches, and any other value, negative ones included,
        // falls to the else branch. That branch expects a String label in owner rather than a
        // resource id.
        when (kind) {
            // Passes the captured entry, state holder and content through to d_2.a together with
            // the composer. The fixed 385 is handed to h0.b_2.A rather than the caller's second
            // argument, which this branch ignores.
            0 -> {
                val entry = owner as E3.e_2
                val stateHolder = state as q0.c_2
                val content = extra as p0.c_2
                val composer = first as h0.o_2
                io.channel.com.bumptech.glide.d_2.a(entry, stateHolder, content, composer, h0.b_2.A(385))
            }

            // Used through the three-argument constructor; it does no drawing and does not read
            // the composer.
            1 -> {
                val scope = state as ue.B_2
                val transitionState = extra as I.a0
                val entry = owner as E3.e_2
                // The first argument must be a boxed Float here. An Int or Double would fail this
                // cast.
                val progress = first as Float
                // Builds a Contact2 from the progress, the transition state and the entry, and
                // passes it with the captured scope to ue.E_2.A. Both the null arguments and the 3
                // are fixed, so only progress varies between calls.
                ue.E_2.A(scope, null, null, Contact2(progress, transitionState, entry, null), 3)
            }

            // Forwards the captured navigation controller, device controller and repository to the
            // device settings screen. The composer argument is passed on as well, and the second
            // invoke argument is ignored.
            2 -> {
                val navController = owner as E3.y_2
                val deviceController = state as DeviceController
                val repository = extra as AppSettingsRepository
                val composer = first as h0.o_2
                DialogScreens.showDeviceSettingsScreen(navController, deviceController, repository, composer, h0.b_2.A(1))
            }

            // Matches kind 2 except that extra is a device name String and the named-device screen
            // is shown.
            3 -> {
                val navController = owner as E3.y_2
                val deviceController = state as DeviceController
                val name = extra as String
                val composer = first as h0.o_2
                DialogScreens.showNamedDeviceScreen(navController, deviceController, name, composer, h0.b_2.A(1))
            }

            // Wraps the captured content in the about-item scaffold for the given item, passing
            // the flow and a fixed 385 through h0.b_2.A.
            4 -> {
                val flow = owner as xe.W_2
                val item = state as AboutItem
                val content = extra as p0.c_2
                val composer = first as h0.o_2
                CompositionLocalErrors.ItemScaffold(flow, item, content, composer, h0.b_2.A(385))
            }

            // Builds a full-width text field that asks for focus. The field composable comes from
            // owner, the text state from state and the done action from extra.
            5 -> {
                val field = owner as je.h_2
                val textState = state as h0.W_2<*>
                val onDone = extra as () -> Any?
                val composer = first as h0.o_2
                val changed = second as Int
                // The body runs only when composer.K returns true for the mask's low bit and for
                // whether its two low bits differ from 2. With changed = 3, K gets (1, true); with
                // changed = 2, it gets (0, false). When K returns false, the else branch calls
                // composer.N instead.
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    var remembered = composer.H()
                    val empty = h0.k.a
                    // The focus requester is created only when composer.H returns the h0.k.a
                    // sentinel. Any other value H returns is reused, so the same requester is kept
                    // for the field and the focus effect below.
                    if (remembered === empty) {
                        remembered = y0.o_2()
                        composer.e0(remembered)
                    }
                    val focusRequester = remembered as y0.o_2
                    // Sets the modifier chain to full width at 1.0F, applies 24 on one axis with 0
                    // on the other (the trailing 2 comes with those values), and attaches the
                    // focus requester last. The requester must be in place before the field is
                    // laid out.
                    val modifier = androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.c(t0.o_2.a, 1.0F), 24, 0.0F, 2), focusRequester)
                    // Box-style measure policy aligned with t0.c_2.a, with the false flag passed
                    // as the second argument.
                    val measurePolicy = O.o_2.d(t0.c_2.a, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = t0.a_2.c(composer, modifier)
                    val factory = S0.j_2.b
                    // This X/l-or-h0/x sequence is repeated in several kinds below. It reads
                    // composer.P and composer.m before opening the node and passes them to the x
                    // calls. While composer.O is true the node comes from the S0.j_2.b factory;
                    // otherwise h0 is called. Keep the order of the x calls when copying it.
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                    h0.b_2.x(composer, localMap, S0.j_2.e)
                    val setKeyHash = S0.j_2.g
                    // The key hash is written again only when composer.O is true or when
                    // composer.H returns something other than the hash read above, so an unchanged
                    // hash does not trigger J.j0_2.m.
                    if (composer.O || composer.H() != keyHash) {
                        J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, materialized, S0.j_2.d)
                    // The state's value must be an i1.v_2. The field receives it directly, so the
                    // text shown always follows the state holder.
                    val value = textState.value as i1.v_2
                    val textChanged = composer.g(textState)
                    var onValueChange = composer.H()
                    // Creates a new StateUpdater (kind 2) when composer.g reports that textState
                    // changed or when nothing has been stored yet. Otherwise the stored one is
                    // reused, so the field keeps getting a stable callback across passes.
                    if (textChanged || onValueChange === empty) {
                        onValueChange = StateUpdater(textState, 2)
                        composer.e0(onValueChange)
                    }
                    // The trailing 0 is the field's own mask, so it is not given the caller's
                    // change bits.
                    field.a(value, onValueChange as (Any?) -> Any?, onDone, composer, 0)
                    // Closes the node opened by the X call above. It must come after the field so
                    // the field ends up inside the box.
                    composer.p(true)
                    // The focus effect is built only once, from the same requester, and passed to
                    // h0.b_2.f keyed on that requester.
                    var focusEffect = composer.H()
                    if (focusEffect === empty) {
                        focusEffect = FocusDisposeEffect(focusRequester, null, 0)
                        composer.e0(focusEffect)
                    }
                    h0.b_2.f(composer, focusRequester, focusEffect as (Any?, Any?) -> Any?)
                } else {
                    composer.N()
                }
                return Unit
            }

            // Builds the device settings list: info row, navigation row, optional number picker,
            // optional toggle, a tweaks switch, a size choice, a slider and seven switches. Every
            // value is read from the SettingsScreenState in uiState, so a value of any other type
            // fails the cast.
            6 -> {
                val viewModel = owner as SettingsViewModel3
                val navController = state as E3.y_2
                val uiState = extra as h0.W_2<*>
                val composer = first as h0.o_2
                val changed = second as Int
                // These four numbers are the only values the choice below offers, in the order -1,
                // 50, 100, 4096. The same numbers are the keys of the label map.
                val fourthOption = 4096
                val thirdOption = 100
                val secondOption = 50
                val defaultOption = -1
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // Plain info row with no click handler; 6 and 126 are the fixed masks this row
                    // builder takes.
                    CompositionLocalErrors.PreferenceRow(NavScreens.infoRowText, null, false, null, null, null, null, composer, 6, 126)
                    CompositionLocalErrors.SectionHeader(6, composer, NavScreens.firstSectionTitle, null)
                    val rowLoading = (uiState.value as SettingsScreenState).loading
                    val rowText = NavScreens.navigationRowText
                    // The navigation handler is rebuilt when either the view model or the nav
                    // controller changes according to composer.i. A DeferredTask of kind 8 holds
                    // both of them.
                    val navChanged = composer.i(viewModel) or composer.i(navController)
                    var onNavigate = composer.H()
                    val empty = h0.k.a
                    if (navChanged || onNavigate === empty) {
                        onNavigate = DeferredTask(8, viewModel, navController)
                        composer.e0(onNavigate)
                    }
                    CompositionLocalErrors.PreferenceRow(rowText, null, rowLoading, null, null, null, onNavigate as () -> Any?, composer, 6, 58)
                    // The picker appears only when config exists and its optionalNumber is
                    // non-null. With config null, or with optionalNumber null, the else key is
                    // used and no picker is drawn.
                    val numberConfig = (uiState.value as SettingsScreenState).deviceState.info.config
                    if ((numberConfig?.optionalNumber) != null) {
                        // Each branch of this if starts with its own T key, and both are followed
                        // by the single p(false) further down. Adding a branch needs the same
                        // pairing.
                        composer.T(1854289323)
                        val currentConfig = (uiState.value as SettingsScreenState).deviceState.info.config
                        // The double-bang is reached only after the check above, but it reads
                        // uiState.value again. If the value changed in between and the number
                        // became null, this line throws.
                        val number: Int = currentConfig!!.optionalNumber!!
                        val numberChanged = composer.i(viewModel) or composer.g(uiState)
                        var onNumberChange = composer.H()
                        if (numberChanged || onNumberChange === empty) {
                            // SettingsCallback kind 8 receives the picked number. Kinds 0 to 11 of
                            // SettingsCallback are spread over the rows of this list, one per row.
                            onNumberChange = SettingsCallback(viewModel, uiState, 8)
                            composer.e0(onNumberChange)
                        }
                        // The two resource ids are the picker's label and summary texts. The
                        // loading flag disables or marks the picker together with the other rows.
                        NumberPicker(null, number, onNumberChange as (Any?) -> Any?, null, 0, 2131952643, false, 2131952644, (uiState.value as SettingsScreenState).loading, null, composer, 0, 1625)
                    } else {
                        composer.T(1848397618)
                    }
                    // Closes whichever branch of the optional number block ran.
                    composer.p(false)

                    CompositionLocalErrors.SectionHeader(6, composer, NavScreens.secondSectionTitle, null)
                    val toggleConfig = (uiState.value as SettingsScreenState).deviceState.info.config
                    // Same optional pattern as the picker: the toggle row exists only when
                    // optionalToggle is non-null. The else branch reuses the 1848397618 key.
                    if ((toggleConfig?.optionalToggle) != null) {
                        composer.T(1855468222)
                        // Only an explicit true checks the switch; false and null both leave it
                        // off.
                        val checked = (uiState.value as SettingsScreenState).deviceState.info.config?.optionalToggle == true
                        val toggleLoading = (uiState.value as SettingsScreenState).loading
                        val toggleChanged = composer.i(viewModel) or composer.g(uiState)
                        var onToggle = composer.H()
                        if (toggleChanged || onToggle === empty) {
                            onToggle = SettingsCallback(viewModel, uiState, 9)
                            composer.e0(onToggle)
                        }
                        CompositionLocalErrors.SwitchRow(checked, onToggle as (Any?) -> Any?, NavScreens.optionalToggleTitle, null, toggleLoading, NavScreens.optionalToggleSummary, composer, 1573248, 40)
                    } else {
                        composer.T(1848397618)
                    }
                    composer.p(false)

                    // A missing config or missing flag reads as not disabled. This switch is shown
                    // whatever the config holds.
                    val tweaksDisabled = (uiState.value as SettingsScreenState).deviceState.info.config?.tweaksDisabled ?: false
                    val tweaksLoading = (uiState.value as SettingsScreenState).loading
                    val tweaksChanged = composer.i(viewModel) or composer.g(uiState)
                    var onTweaksToggle = composer.H()
                    if (tweaksChanged || onTweaksToggle === empty) {
                        onTweaksToggle = SettingsCallback(viewModel, uiState, 10)
                        composer.e0(onTweaksToggle)
                    }
                    CompositionLocalErrors.SwitchRow(tweaksDisabled, onTweaksToggle as (Any?) -> Any?, NavScreens.tweaksDisabledTitle, null, tweaksLoading, NavScreens.tweaksDisabledSummary, composer, 1573248, 40)
                    // Labels are resolved through T9.f_2.Q on every pass, so the map is a new
                    // instance each time. Whether composer.g below treats it as changed depends on
                    // how g compares values.
                    val options = mapOf(Pair(defaultOption, T9.f_2.Q(2131952525, composer)), Pair(secondOption, T9.f_2.Q(2131952320, composer)), Pair(thirdOption, T9.f_2.Q(2131952284, composer)), Pair(fourthOption, T9.f_2.Q(2131952678, composer)))
                    val optionConfig = (uiState.value as SettingsScreenState).deviceState.info.config
                    // When tweaks are disabled the choice shows -1 whatever sizeOption holds.
                    // Otherwise it shows sizeOption, which may be null when config or the field is
                    // missing.
                    val selectedOption = if ((optionConfig?.tweaksDisabled == true)) { defaultOption } else { ((uiState.value as SettingsScreenState).deviceState.info.config?.sizeOption) }
                    val optionValues = listOf(defaultOption, secondOption, thirdOption, fourthOption)
                    val optionLoading = (uiState.value as SettingsScreenState).loading
                    val optionChanged = composer.i(viewModel) or composer.g(uiState)
                    var onOptionRemembered = composer.H()
                    if (optionChanged || onOptionRemembered === empty) {
                        onOptionRemembered = SettingsCallback(viewModel, uiState, 11)
                        composer.e0(onOptionRemembered)
                    }
                    val onOptionSelect = onOptionRemembered as (Any?) -> Any?
                    val optionSubtitle = 2131951679
                    // The label function is rebuilt only when composer.g reports the options map
                    // changed. An OptionMapLambda of kind 1 turns a selected number into its text.
                    val optionsChanged = composer.g(options)
                    var optionLabel = composer.H()
                    if (optionsChanged || optionLabel === empty) {
                        optionLabel = OptionMapLambda(options, 1)
                        composer.e0(optionLabel)
                    }
                    // Passes the selected value, its change handler, the four allowed values and
                    // the label function. 384 and 336 are this call's fixed masks, and the
                    // resource ids are the title and subtitle.
                    SettingSwitches.Choice(selectedOption, onOptionSelect, optionValues, 2131951678, null, optionLoading, optionSubtitle, null, optionLabel as (Any?) -> Any?, composer, 384, 336)
                    // Format string for the slider label, resolved once per pass and wrapped by
                    // TextCallback below.
                    val sliderLabel = T9.f_2.Q(2131952153, composer)
                    val sliderConfig = (uiState.value as SettingsScreenState).deviceState.info.config
                    // Falls back to the slider minimum while tweaks are disabled or nothing is set
                    val sliderValue = if ((sliderConfig?.tweaksDisabled == true)) {
                        49
                    } else {
                        val currentConfig = (uiState.value as SettingsScreenState).deviceState.info.config
                        (currentConfig?.sliderValue ?: 49)
                    }
                    // Like the other rows, the slider handler is rebuilt when the view model or
                    // the state holder changes. Here it uses SettingsCallback kind 0.
                    val sliderChanged = composer.i(viewModel) or composer.g(uiState)
                    var onSlideRemembered = composer.H()
                    if (sliderChanged || onSlideRemembered === empty) {
                        onSlideRemembered = SettingsCallback(viewModel, uiState, 0)
                        composer.e0(onSlideRemembered)
                    }
                    val onSlide = onSlideRemembered as (Any?) -> Any?
                    val sliderSubtitle = 2131952172
                    val sliderLoading = (uiState.value as SettingsScreenState).loading
                    val labelChanged = composer.g(sliderLabel)
                    var formatLabel = composer.H()
                    // The formatter depends only on the label text, so it is rebuilt when that
                    // text changes, for example after a language change.
                    if (labelChanged || formatLabel === empty) {
                        formatLabel = TextCallback(sliderLabel, 0)
                        composer.e0(formatLabel)
                    }
                    // Slider range is 49 to 300. With tweaks enabled and sliderValue 120 the knob
                    // sits at 120; with tweaks disabled, or sliderValue null, it sits at 49, the
                    // lower end.
                    SliderContent.Slider(null, sliderValue, onSlide, 49.0f..300.0f, 2131952171, sliderSubtitle, sliderLoading, formatLabel as (Any?) -> Any?, composer, 0, 129)
                    // Each tweak reads as off while tweaks are disabled
                    val firstTweak = ((uiState.value as SettingsScreenState).deviceState.info.config?.tweaksDisabled == true).let {
                        if (!it) { (uiState.value as SettingsScreenState).deviceState.info.config?.firstTweak == true } else {
                            false
                        } }
                    val firstTweakLoading = (uiState.value as SettingsScreenState).loading
                    val firstTweakChanged = composer.i(viewModel) or composer.g(uiState)
                    var onFirstTweak = composer.H()
                    if (firstTweakChanged || onFirstTweak === empty) {
                        // Kinds 1 to 7 of SettingsCallback map, in order, to the first through
                        // sixth tweak and to auto video focus.
                        onFirstTweak = SettingsCallback(viewModel, uiState, 1)
                        composer.e0(onFirstTweak)
                    }
                    // All seven tweak switches share the masks 1573248 and 40 and the same loading
                    // flag as the rest of the list.
                    CompositionLocalErrors.SwitchRow(firstTweak, onFirstTweak as (Any?) -> Any?, NavScreens.firstTweakTitle, null, firstTweakLoading, NavScreens.firstTweakSummary, composer, 1573248, 40)

                    // Same tweak rule as the first switch, using secondTweak.
                    val secondTweak = ((uiState.value as SettingsScreenState).deviceState.info.config?.tweaksDisabled == true).let {
                        if (!it) { (uiState.value as SettingsScreenState).deviceState.info.config?.secondTweak == true } else {
                            false
                        } 
                    }
                    val secondTweakLoading = (uiState.value as SettingsScreenState).loading
                    val secondTweakChanged = composer.i(viewModel) or composer.g(uiState)
                    var onSecondTweak = composer.H()
                    if (secondTweakChanged || onSecondTweak === empty) {
                        onSecondTweak = SettingsCallback(viewModel, uiState, 2)
                        composer.e0(onSecondTweak)
                    }
                    CompositionLocalErrors.SwitchRow(secondTweak, onSecondTweak as (Any?) -> Any?, NavScreens.secondTweakTitle, null, secondTweakLoading, NavScreens.secondTweakSummary, composer, 1573248, 40)
                    // Same rule for thirdTweak, wired to SettingsCallback kind 3.
                    val thirdTweak = ((uiState.value as SettingsScreenState).deviceState.info.config?.tweaksDisabled == true).let {
                        if (!it) { (uiState.value as SettingsScreenState).deviceState.info.config?.thirdTweak == true } else {
                            false
                        }
                    }
                    val thirdTweakLoading = (uiState.value as SettingsScreenState).loading
                    val thirdTweakChanged = composer.i(viewModel) or composer.g(uiState)
                    var onThirdTweak = composer.H()
                    if (thirdTweakChanged || onThirdTweak === empty) {
                        onThirdTweak = SettingsCallback(viewModel, uiState, 3)
                        composer.e0(onThirdTweak)
                    }
                    CompositionLocalErrors.SwitchRow(thirdTweak, onThirdTweak as (Any?) -> Any?, NavScreens.thirdTweakTitle, null, thirdTweakLoading, NavScreens.thirdTweakSummary, composer, 1573248, 40)
                    // Same rule for fourthTweak, wired to kind 4.
                    val fourthTweak = ((uiState.value as SettingsScreenState).deviceState.info.config?.tweaksDisabled == true).let {
                        if (!it) { (uiState.value as SettingsScreenState).deviceState.info.config?.fourthTweak == true } else {
                            false
                        }
                    }
                    val fourthTweakLoading = (uiState.value as SettingsScreenState).loading
                    val fourthTweakChanged = composer.i(viewModel) or composer.g(uiState)
                    var onFourthTweak = composer.H()
                    if (fourthTweakChanged || onFourthTweak === empty) {
                        onFourthTweak = SettingsCallback(viewModel, uiState, 4)
                        composer.e0(onFourthTweak)
                    }
                    CompositionLocalErrors.SwitchRow(fourthTweak, onFourthTweak as (Any?) -> Any?, NavScreens.fourthTweakTitle, null, fourthTweakLoading, NavScreens.fourthTweakSummary, composer, 1573248, 40)
                    // Same rule for fifthTweak, wired to kind 5.
                    val fifthTweak = ((uiState.value as SettingsScreenState).deviceState.info.config?.tweaksDisabled == true).let {
                        if (!it) { (uiState.value as SettingsScreenState).deviceState.info.config?.fifthTweak == true } else {
                            false
                        }
                    }
                    val fifthTweakLoading = (uiState.value as SettingsScreenState).loading
                    val fifthTweakChanged = composer.i(viewModel) or composer.g(uiState)
                    var onFifthTweak = composer.H()
                    if (fifthTweakChanged || onFifthTweak === empty) {
                        onFifthTweak = SettingsCallback(viewModel, uiState, 5)
                        composer.e0(onFifthTweak)
                    }
                    CompositionLocalErrors.SwitchRow(fifthTweak, onFifthTweak as (Any?) -> Any?, NavScreens.fifthTweakTitle, null, fifthTweakLoading, NavScreens.fifthTweakSummary, composer, 1573248, 40)
                    // Same rule for sixthTweak, wired to kind 6.
                    val sixthTweak = ((uiState.value as SettingsScreenState).deviceState.info.config?.tweaksDisabled == true).let {
                        if (!it) { (uiState.value as SettingsScreenState).deviceState.info.config?.sixthTweak == true } else {
                            false
                        }
                    }
                    val sixthTweakLoading = (uiState.value as SettingsScreenState).loading
                    val sixthTweakChanged = composer.i(viewModel) or composer.g(uiState)
                    var onSixthTweak = composer.H()
                    if (sixthTweakChanged || onSixthTweak === empty) {
                        onSixthTweak = SettingsCallback(viewModel, uiState, 6)
                        composer.e0(onSixthTweak)
                    }
                    CompositionLocalErrors.SwitchRow(sixthTweak, onSixthTweak as (Any?) -> Any?, NavScreens.sixthTweakTitle, null, sixthTweakLoading, NavScreens.sixthTweakSummary, composer, 1573248, 40)
                    // Auto video focus follows the tweak rule too: it reads false while tweaks are
                    // disabled, and otherwise it is on only when the flag is true.
                    val autoVideoFocus = ((uiState.value as SettingsScreenState).deviceState.info.config?.tweaksDisabled == true).let {
                        if (!it) { (uiState.value as SettingsScreenState).deviceState.info.config?.autoVideoFocus == true } else {
                            false
                        }
                    }
                    val autoVideoFocusLoading = (uiState.value as SettingsScreenState).loading
                    val autoVideoFocusChanged = composer.i(viewModel) or composer.g(uiState)
                    var onAutoVideoFocus = composer.H()
                    if (autoVideoFocusChanged || onAutoVideoFocus === empty) {
                        onAutoVideoFocus = SettingsCallback(viewModel, uiState, 7)
                        composer.e0(onAutoVideoFocus)
                    }
                    CompositionLocalErrors.SwitchRow(autoVideoFocus, onAutoVideoFocus as (Any?) -> Any?, NavScreens.autoVideoFocusTitle, null, autoVideoFocusLoading, NavScreens.autoVideoFocusSummary, composer, 1573248, 40)
                } else {
                    // When the change check fails nothing in this list is rebuilt, and N is called
                    // in place of the body.
                    composer.N()
                }
                return Unit
            }

            // Forwards to the main settings screen with the captured nav controller, handler and
            // SettingsViewModel2. The second argument is ignored.
            7 -> {
                val navController = owner as E3.y_2
                val handler = state as EventHandler
                val viewModel = extra as SettingsViewModel2
                val composer = first as h0.o_2
                NavScreens.SettingsScreen(navController, handler, viewModel, composer, h0.b_2.A(1))
            }

            // Delegates to renderOptions, which holds the device, USB mode, timing and diagnostics
            // rows.
            8 -> {
                return renderOptions(first, second)
            }

            // Change handler for the start/stop setting, invoked with the new Boolean and the
            // chosen Labeled device rather than a composer.
            9 -> {
                val viewModel = owner as CarPlaySettingViewModel
                val handler = state as EventHandler
                val uiState = extra as h0.W_2<*>
                val enabled = first as Boolean
                val device = second as Labeled
                // The action object carries the enabled flag, handler, view model, state holder
                // and device, so applySetting gets everything it needs for START_STOP in one
                // value. Any result of applySetting is discarded.
                viewModel.applySetting(SettingKey.START_STOP, OverlayPermissionAction(enabled, handler, viewModel, uiState, device))
            }

            // Forwards to the CarPlay settings screen with the captured nav controller, handler
            // and view model.
            10 -> {
                val navController = owner as E3.y_2
                val handler = state as EventHandler
                val viewModel = extra as CarPlaySettingViewModel
                val composer = first as h0.o_2
                NavScreens.CarPlaySettingsScreen(navController, handler, viewModel, composer, h0.b_2.A(1))
            }

            // Forwards to the connection check setup screen with the captured nav controller, link
            // state holder and connection store.
            11 -> {
                val navController = owner as E3.y_2
                val linkState = state as LinkStateHolder
                val store = extra as DeviceConnectionStore
                val composer = first as h0.o_2
                SetupScreens.showConnectionCheck(navController, linkState, store, composer, h0.b_2.A(1))
            }

            // Row showing an optional resource label above the text produced by describe for
            // extra. When describe returns an empty text, only the label is drawn.
            12 -> {
                val labelRes = owner as Int?
                val describe = state as (Any?) -> Any?
                val composer = first as h0.o_2
                val changed = second as Int
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // A null labelRes draws nothing, but the T/p pair still runs with its own key,
                    // so both branches leave the same number of calls.
                    if (labelRes == null) {
                        composer.T(700502324)
                        composer.p(false)
                    } else {
                        composer.T(700502325)
                        e0.b2_2.b(T9.f_2.Q(labelRes, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                        composer.p(false)
                    }
                    val value = extra
                    // describe is called once here, only to test the length. It is called again
                    // below to get the styled value, so it should return the same thing both
                    // times.
                    val text = describe.invoke(value) as CharSequence
                    // With an empty CharSequence (length 0) no row is built and the else key is
                    // used. Any non-empty result opens a row node.
                    if (text.length > 0) {
                        composer.T(700604966)
                        // Row measure policy built from O.j_2.a and vertical alignment t0.c_2.w,
                        // the same as in kinds 13, 14, 15 and the else branch.
                        val measurePolicy = O.h0_2.a(O.j_2.a, t0.c_2.w, composer, 0)
                        val keyHash = composer.P
                        val localMap = composer.m()
                        val materialized = t0.a_2.c(composer, t0.o_2.a)
                        val factory = S0.j_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                        h0.b_2.x(composer, localMap, S0.j_2.e)
                        val setKeyHash = S0.j_2.g
                        if (composer.O || composer.H() != keyHash) {
                            J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                        }
                        h0.b_2.x(composer, materialized, S0.j_2.d)
                        // The second describe result must be a d1.f_2, not a plain String. Its
                        // colour is the a field of the e0.S_2 read from composer.k with e0.U_2.a.
                        e0.b2_2.c(describe.invoke(value) as d1.f_2, null, (composer.k(e0.U_2.a) as e0.S_2).a, 0L, 0L, 0L, 0, false, 0, 0, null, null, null, composer, 0, 262138)
                        // The trailing icon comes from c_2.q with the fixed masks 48 and 12.
                        e0.s0_2.b(io.channel.com.bumptech.glide.c_2.q(), null, null, 0L, composer, 48, 12)
                        // Closes the row node, which leaves one T to close in the p(false) below.
                        composer.p(true)
                    } else {
                        // Empty text takes this key so that the p(false) below still has a T to
                        // pair with.
                        composer.T(697630113)
                    }
                    composer.p(false)
                } else {
                    composer.N()
                }
                return Unit
            }

            // Dropdown-style row for a BluetoothDevice2. Unlike kind 12, the text row is always
            // drawn, because describe's result is used as a String and its length is not checked.
            13 -> {
                val labelRes = owner as Int?
                val device = state as BluetoothDevice2
                val describe = extra as (Any?) -> Any?
                val composer = first as h0.o_2
                val changed = second as Int
                // The same change-mask check as the other composable kinds: only bits 1 and 3 of
                // changed are looked at.
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (labelRes == null) {
                        composer.T(-814174518)
                        composer.p(false)
                    } else {
                        composer.T(-814174517)
                        e0.b2_2.b(T9.f_2.Q(labelRes, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                        composer.p(false)
                    }
                    // This key opens the block closed by the final p(false). The p(true) just
                    // before it closes the row node.
                    composer.T(-814089174)
                    val measurePolicy = O.h0_2.a(O.j_2.a, t0.c_2.w, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = t0.a_2.c(composer, t0.o_2.a)
                    val factory = S0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                    h0.b_2.x(composer, localMap, S0.j_2.e)
                    val setKeyHash = S0.j_2.g
                    if (composer.O || composer.H() != keyHash) {
                        J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, materialized, S0.j_2.d)
                    // describe must return a String for the device; a styled value would fail this
                    // cast. The mask 131066 differs from the label's 131070 because a colour is
                    // passed here.
                    e0.b2_2.b(describe.invoke(device) as String, null, (composer.k(e0.U_2.a) as e0.S_2).a, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                    // Uses the ch_triangle_down drawable as the trailing icon, loaded through
                    // K7.b_2.F.
                    e0.s0_2.a(K7.b_2.F(R.drawable.ch_triangle_down, composer), null, null, 0L, composer, 48, 12)
                    // Both calls are needed: p(true) ends the row node and p(false) ends the
                    // T(-814089174) block.
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.N()
                }
                return Unit
            }

            // Same layout as kind 13, for a Car value in state instead of a Bluetooth device.
            14 -> {
                val labelRes = owner as Int?
                val car = state as Car
                val describe = extra as (Any?) -> Any?
                val composer = first as h0.o_2
                val changed = second as Int
                // Both label branches end with p(false) before the row block starts under its own
                // key.
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (labelRes == null) {
                        composer.T(-1161359488)
                        composer.p(false)
                    } else {
                        composer.T(-1161359487)
                        e0.b2_2.b(T9.f_2.Q(labelRes, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                        composer.p(false)
                    }
                    // Opens the block that the final p(false) closes. The row inside it is drawn
                    // whatever describe returns.
                    composer.T(-1161274144)
                    val measurePolicy = O.h0_2.a(O.j_2.a, t0.c_2.w, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = t0.a_2.c(composer, t0.o_2.a)
                    val factory = S0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                    h0.b_2.x(composer, localMap, S0.j_2.e)
                    val setKeyHash = S0.j_2.g
                    if (composer.O || composer.H() != keyHash) {
                        J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, materialized, S0.j_2.d)
                    // describe is called once with the car, and its result must be a String.
                    e0.b2_2.b(describe.invoke(car) as String, null, (composer.k(e0.U_2.a) as e0.S_2).a, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                    e0.s0_2.a(K7.b_2.F(R.drawable.ch_triangle_down, composer), null, null, 0L, composer, 48, 12)
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.N()
                }
                return Unit
            }

            // Delegates to renderLabel, the Labeled-device version of the label-and-text row.
            15 -> {
                return renderLabel(first, second)
            }

            else -> {
                // The fallback for all other kinds takes a ready String label in owner instead of
                // a resource id. It otherwise mirrors kind 12, with its own group keys.
                val label = owner as String?
                val describe = state as (Any?) -> Any?
                val composer = first as h0.o_2
                val changed = second as Int
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // A null label skips the text but keeps a balanced T/p pair under its own key.
                    if (label == null) {
                        composer.T(-1243451873)
                        composer.p(false)
                    } else {
                        composer.T(-1243451872)
                        e0.b2_2.b(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                        composer.p(false)
                    }
                    val value = extra
                    // First describe call, used only for the empty check; the second call below
                    // provides the styled text.
                    val text = describe.invoke(value) as CharSequence
                    // Worked case: describe returning an empty CharSequence leaves just the
                    // optional label. Any text of length 1 or more adds the row with the styled
                    // text and trailing icon.
                    if (text.length > 0) {
                        composer.T(-1243369412)
                        val measurePolicy = O.h0_2.a(O.j_2.a, t0.c_2.w, composer, 0)
                        val keyHash = composer.P
                        val localMap = composer.m()
                        val materialized = t0.a_2.c(composer, t0.o_2.a)
                        val factory = S0.j_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                        h0.b_2.x(composer, localMap, S0.j_2.e)
                        val setKeyHash = S0.j_2.g
                        if (composer.O || composer.H() != keyHash) {
                            J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                        }
                        h0.b_2.x(composer, materialized, S0.j_2.d)
                        e0.b2_2.c(describe.invoke(value) as d1.f_2, null, (composer.k(e0.U_2.a) as e0.S_2).a, 0L, 0L, 0L, 0, false, 0, 0, null, null, null, composer, 0, 262138)
                        e0.s0_2.b(io.channel.com.bumptech.glide.c_2.q(), null, null, 0L, composer, 48, 12)
                        composer.p(true)
                    } else {
                        // Placeholder key for the empty case so the shared p(false) stays paired.
                        composer.T(-1245384009)
                    }
                    composer.p(false)
                } else {
                    composer.N()
                }
                return Unit
            }
        }
        // Reached by kinds 0 to 4, 7 and 9 to 11, which return nothing themselves.
        return Unit
    }
    /**
     * Builds the connection settings list from the UiState in uiState. It covers the selected
     * paired device, USB mode choice, two delay/retry pairs, two link rows and two diagnostic rows
     * whose trailing content shows live values from the view model.
     */
    private fun renderOptions(first: Any?, second: Any?): Any {
        val viewModel = owner as SettingsViewModel2
        val uiState = state as h0.W_2<*>
        val navController = extra as E3.y_2
        val composer = first as h0.o_2
        val changed = second as Int
        if (composer.K(changed and 1, (changed and 3) != 2)) {
            // A missing config gives an empty address. That empty address then matches no paired
            // device and becomes the fallback entry below.
            val selectedAddress = (uiState.value as UiState).deviceState.info.config?.selectedDeviceAddress ?: ""
            val devices = (uiState.value as UiState).deviceState.pairedDevices
            val devicesChanged = composer.g(devices)
            var rememberedOptions = composer.H()
            val empty = h0.k.a
            // The Labeled list, holding each device's address as key and alias as text, is rebuilt
            // only when composer.g reports the device list changed. Otherwise the stored list is
            // reused.
            if (devicesChanged || rememberedOptions === empty) {
                rememberedOptions = devices.map {
                    Labeled(it.address, it.alias)
                }
                composer.e0(rememberedOptions)
            }
            val deviceOptions = rememberedOptions as List<Labeled>
            // If the saved address is in the list, that entry is selected. If not, a Labeled with
            // the address as both key and text is shown. For example, a saved address not among
            // the paired devices shows the raw address.
            val selected = deviceOptions.firstOrNull { it.key == selectedAddress } ?: Labeled(selectedAddress, selectedAddress)
            val devicesLoading = (uiState.value as UiState).deviceState.devicesLoading
            val loading = (uiState.value as UiState).loading
            val viewModelChanged = composer.i(viewModel)
            var onSelectRemembered = composer.H()
            // The selection handler depends only on the view model, so it is rebuilt only when
            // composer.i flags the view model.
            if (viewModelChanged || onSelectRemembered === empty) {
                onSelectRemembered = SettingsLambdaCallback(viewModel, 3)
                composer.e0(onSelectRemembered)
            }
            val onSelect = onSelectRemembered as (Any?, Any?) -> Any?
            var deviceLabelRemembered = composer.H()
            // The label function takes no inputs, so it is built once and reused for as long as
            // composer.H returns it.
            if (deviceLabelRemembered === empty) {
                deviceLabelRemembered = LambdaDispatcher(29)
                composer.e0(deviceLabelRemembered)
            }
            val deviceLabel = deviceLabelRemembered as (Any?) -> Any?
            SliderOptions.Selector(selected, deviceOptions, devicesLoading, onSelect, 2131952679, null, deviceLabel, loading, 2131952680, null, null, composer, 1572864)
            // Label map for all five USB modes, resolved on every pass. The list below decides
            // which of these five are offered.
            val usbModeLabels = mapOf(Pair(UsbMode.DEFAULT, T9.f_2.Q(2131952687, composer)), Pair(UsbMode.DIRECT_ACCESSORY, T9.f_2.Q(2131952145, composer)), Pair(UsbMode.MTP_TO_ACCESSORY, T9.f_2.Q(2131952431, composer)), Pair(UsbMode.MTP_TO_ACCESSORY_DELAY, T9.f_2.Q(2131952432, composer)), Pair(UsbMode.MTP_TO_ACCESSORY_RETRY, T9.f_2.Q(2131952433, composer)))
            // The firmware version decides which USB modes are offered
            val version = (uiState.value as UiState).deviceState.info.firmwareVersion ?: "1.0.0"
            // If the parsed version is below DEFAULT_MODE_MIN_VERSION, DEFAULT is left out and
            // four modes are offered.
            val usbModes = if (io.channel.com.bumptech.glide.c_2.z(version).compareTo(VersionConstants.DEFAULT_MODE_MIN_VERSION) < 0) {
                listOf(UsbMode.DIRECT_ACCESSORY, UsbMode.MTP_TO_ACCESSORY, UsbMode.MTP_TO_ACCESSORY_DELAY, UsbMode.MTP_TO_ACCESSORY_RETRY)
            } else {
                val currentVersion = (uiState.value as UiState).deviceState.info.firmwareVersion ?: "1.0.0"
                // From DEFAULT_MODE_MIN_VERSION up to, but not including,
                // LEGACY_MODES_MAX_VERSION, all five modes are offered.
                if (io.channel.com.bumptech.glide.c_2.z(currentVersion).compareTo(VersionConstants.LEGACY_MODES_MAX_VERSION) < 0) {
                    listOf(UsbMode.DEFAULT, UsbMode.DIRECT_ACCESSORY, UsbMode.MTP_TO_ACCESSORY, UsbMode.MTP_TO_ACCESSORY_DELAY, UsbMode.MTP_TO_ACCESSORY_RETRY)
                } else {
                    // At or above LEGACY_MODES_MAX_VERSION only three remain: DEFAULT,
                    // MTP_TO_ACCESSORY_DELAY and MTP_TO_ACCESSORY_RETRY.
                    listOf(UsbMode.DEFAULT, UsbMode.MTP_TO_ACCESSORY_DELAY, UsbMode.MTP_TO_ACCESSORY_RETRY)
                }
            }
            // The stored mode may be null, or may not be in the offered list, for example a saved
            // DIRECT_ACCESSORY on newer firmware. It is passed to the choice as it is.
            val usbMode = (uiState.value as UiState).deviceState.info.config?.usbMode
            val usbLoading = (uiState.value as UiState).loading
            val usbChanged = composer.i(viewModel) or composer.g(uiState)
            var onUsbModeRemembered = composer.H()
            if (usbChanged || onUsbModeRemembered === empty) {
                // SettingsItemLambda kind 2 stores the new USB mode; kinds 0, 1, 3 and 4 serve the
                // four number pickers below.
                onUsbModeRemembered = SettingsItemLambda(viewModel, uiState, 2)
                composer.e0(onUsbModeRemembered)
            }
            val onUsbModeChange = onUsbModeRemembered as (Any?) -> Any?
            val usbSubtitle = 2131952689
            // The label function is rebuilt when composer.g reports the label map changed.
            // OptionMapLambda kind 2 maps a mode to its text.
            val labelsChanged = composer.g(usbModeLabels)
            var usbLabelRemembered = composer.H()
            if (labelsChanged || usbLabelRemembered === empty) {
                usbLabelRemembered = OptionMapLambda(usbModeLabels, 2)
                composer.e0(usbLabelRemembered)
            }
            SettingSwitches.Choice(usbMode, onUsbModeChange, usbModes, 2131952688, null, usbLoading, usbSubtitle, null, usbLabelRemembered as (Any?) -> Any?, composer, 0, 336)
            // A missing value shows 0 on the picker.
            val firstDelay = (uiState.value as UiState).deviceState.info.config?.firstDelay ?: 0
            val firstDelayChanged = composer.i(viewModel) or composer.g(uiState)
            var onFirstDelay = composer.H()
            if (firstDelayChanged || onFirstDelay === empty) {
                onFirstDelay = SettingsItemLambda(viewModel, uiState, 3)
                composer.e0(onFirstDelay)
            }
            // First delay picker, range 0 to 10000, with 1000 passed as the fifth argument. Its
            // mask 24576 differs from the retry pickers' 0.
            NumberPicker(null, firstDelay, onFirstDelay as (Any?) -> Any?, IntRange(0, 10000), 1000, 2131951703, false, 2131951704, (uiState.value as UiState).loading, null, composer, 24576, 1601)
            val firstRetries = (uiState.value as UiState).deviceState.info.config?.firstRetries ?: 0
            val firstRetriesChanged = composer.i(viewModel) or composer.g(uiState)
            var onFirstRetries = composer.H()
            if (firstRetriesChanged || onFirstRetries === empty) {
                onFirstRetries = SettingsItemLambda(viewModel, uiState, 4)
                composer.e0(onFirstRetries)
            }
            // First retry picker, range -1 to 10, so -1 is an allowed value. The fifth argument is
            // 0 and the masks are 0 and 1617.
            NumberPicker(null, firstRetries, onFirstRetries as (Any?) -> Any?, IntRange(-1, 10), 0, 2131951705, false, 2131951706, (uiState.value as UiState).loading, null, composer, 0, 1617)
            val secondDelay = (uiState.value as UiState).deviceState.info.config?.secondDelay ?: 0
            val secondDelayChanged = composer.i(viewModel) or composer.g(uiState)
            var onSecondDelay = composer.H()
            if (secondDelayChanged || onSecondDelay === empty) {
                onSecondDelay = SettingsItemLambda(viewModel, uiState, 0)
                composer.e0(onSecondDelay)
            }
            // Second delay picker: same range and arguments as the first, but with its own
            // resource ids and SettingsItemLambda kind 0.
            NumberPicker(null, secondDelay, onSecondDelay as (Any?) -> Any?, IntRange(0, 10000), 1000, 2131951709, false, 2131951710, (uiState.value as UiState).loading, null, composer, 24576, 1601)
            val secondRetries = (uiState.value as UiState).deviceState.info.config?.secondRetries ?: 0
            val secondRetriesChanged = composer.i(viewModel) or composer.g(uiState)
            var onSecondRetries = composer.H()
            if (secondRetriesChanged || onSecondRetries === empty) {
                onSecondRetries = SettingsItemLambda(viewModel, uiState, 1)
                composer.e0(onSecondRetries)
            }
            // Second retry picker: range -1 to 10, SettingsItemLambda kind 1.
            NumberPicker(null, secondRetries, onSecondRetries as (Any?) -> Any?, IntRange(-1, 10), 0, 2131951707, false, 2131951708, (uiState.value as UiState).loading, null, composer, 0, 1617)
            // The rows after this header are the link and diagnostic rows.
            CompositionLocalErrors.SectionHeader(6, composer, NavScreens.moreSectionTitle, null)
            // Each link row sits inside its own T/p(false) pair with a fixed key.
            composer.T(1242666603)
            val firstLinkText = NavScreens.firstLinkText
            val firstLinkChanged = composer.i(navController)
            var onFirstLink = composer.H()
            if (firstLinkChanged || onFirstLink === empty) {
                // The two link rows differ only in the number 8 or 9 passed with the nav
                // controller to E3.g_2.
                onFirstLink = E3.g_2(navController, 8)
                composer.e0(onFirstLink)
            }
            CompositionLocalErrors.PreferenceRow(firstLinkText, null, false, null, null, null, onFirstLink as () -> Any?, composer, 6, 62)
            composer.p(false)
            composer.T(1242957011)
            val secondLinkText = NavScreens.secondLinkText
            val secondLinkChanged = composer.i(navController)
            var onSecondLink = composer.H()
            if (secondLinkChanged || onSecondLink === empty) {
                onSecondLink = E3.g_2(navController, 9)
                composer.e0(onSecondLink)
            }
            CompositionLocalErrors.PreferenceRow(secondLinkText, null, false, null, null, null, onSecondLink as () -> Any?, composer, 6, 62)
            composer.p(false)
            // The value read through composer.k must be a T0.l0_2. It is captured by both
            // diagnostic row handlers.
            val platformHandler = composer.k(T0.o0_2.e) as T0.l0_2
            // le.a_2.h reads viewModel.state2 with the composer, and the result both drives the
            // trailing content and is captured by the click handler.
            val stateValue = le.a_2.h(viewModel.state2, composer)
            val stateRowText = NavScreens.stateRowText
            // Trailing content is wrapped through p0.h_2.d with a fixed key and
            // ComposableBodyLambda kind 0, the same kind that takes the state value.
            val stateTrailing = p0.h_2.d(-231369165, ComposableBodyLambda(stateValue, 0), composer)
            // The click handler is rebuilt when the platform handler or the state value changes,
            // so it holds the value currently shown.
            val stateChanged = composer.i(platformHandler) or composer.g(stateValue)
            var onStateRow = composer.H()
            if (stateChanged || onStateRow === empty) {
                onStateRow = NavLambda(platformHandler, stateValue, 0)
                composer.e0(onStateRow)
            }
            // The 24582 mask goes with passing trailing content; the plain link rows use 6.
            CompositionLocalErrors.PreferenceRow(stateRowText, null, false, null, stateTrailing, null, onStateRow as () -> Any?, composer, 24582, 46)
            // Same pattern for viewModel.message, using ComposableBodyLambda and NavLambda kind 1
            // with their own key.
            val messageValue = le.a_2.h(viewModel.message, composer)
            val messageRowText = NavScreens.messageRowText
            val messageTrailing = p0.h_2.d(778077148, ComposableBodyLambda(messageValue, 1), composer)
            val messageChanged = composer.i(platformHandler) or composer.g(messageValue)
            var onMessageRow = composer.H()
            if (messageChanged || onMessageRow === empty) {
                onMessageRow = NavLambda(platformHandler, messageValue, 1)
                composer.e0(onMessageRow)
            }
            CompositionLocalErrors.PreferenceRow(messageRowText, null, false, null, messageTrailing, null, onMessageRow as () -> Any?, composer, 24582, 46)
        } else {
            // When the change check fails, N is called and the whole list body is skipped.
            composer.N()
        }
        return Unit
    }
    /**
     * Label-and-text row for a Labeled device: an optional resource label, then the device text
     * from describe when it is not empty. It matches kind 12 apart from the value's type and the
     * group keys.
     */
    private fun renderLabel(first: Any?, second: Any?): Any {
        val labelRes = owner as Int?
        val describe = state as (Any?) -> Any?
        val device = extra as Labeled
        val composer = first as h0.o_2
        val changed = second as Int
        if (composer.K(changed and 1, (changed and 3) != 2)) {
            // A null resource id draws no label but still runs a balanced T/p pair under its own
            // key.
            if (labelRes == null) {
                composer.T(-930367345)
                composer.p(false)
            } else {
                composer.T(-930367344)
                e0.b2_2.b(T9.f_2.Q(labelRes, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                composer.p(false)
            }
            // First describe call, used only for the length check; the second call below must
            // return a d1.f_2.
            val text = describe.invoke(device) as CharSequence
            // Worked case: a describe result of length 0 skips the row. Any longer result builds
            // the row with the styled text and the trailing icon.
            if (text.length > 0) {
                composer.T(-930260611)
                val measurePolicy = O.h0_2.a(O.j_2.a, t0.c_2.w, composer, 0)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = t0.a_2.c(composer, t0.o_2.a)
                val factory = S0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                h0.b_2.x(composer, localMap, S0.j_2.e)
                val setKeyHash = S0.j_2.g
                if (composer.O || composer.H() != keyHash) {
                    J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                }
                h0.b_2.x(composer, materialized, S0.j_2.d)
                // The colour comes from the a field of the e0.S_2 read through composer.k, the
                // same as in kinds 12 and the else branch.
                e0.b2_2.c(describe.invoke(device) as d1.f_2, null, (composer.k(e0.U_2.a) as e0.S_2).a, 0L, 0L, 0L, 0, false, 0, 0, null, null, null, composer, 0, 262138)
                e0.s0_2.b(io.channel.com.bumptech.glide.c_2.q(), null, null, 0L, composer, 48, 12)
                composer.p(true)
            } else {
                // Placeholder key for the empty case so the closing p(false) below is paired.
                composer.T(-934218660)
            }
            // Closes whichever of the two T calls above ran, so the row body and the empty branch
            // leave matching calls.
            composer.p(false)
        } else {
            composer.N()
        }
        return Unit
    }
}
