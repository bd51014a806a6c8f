/*
 * Draws several settings and device-setup screen bodies from one Function3 class. invoke reads
 * [variant], casts the four stored slots (first to fourth) to the objects that body needs, and
 * draws the body for the padding, composer and change flags it receives. Each body reads
 * view-model or stored state, starts keyed side effects, builds nested layout nodes, and wires
 * callbacks such as NavAction or ViewModelAction to buttons and dialogs. Variants 1 and 3 nest
 * another instance (variants 2 and 4) as placeholder content, so the slot order each constructor
 * writes must match what the target variant casts.
 */
package app.bradanor.ota

import androidx.compose.foundation.layout.LayoutWeightElement
import app.bradanor.activity.ActivityResultHandler
import app.bradanor.controls.ScrollAction
import app.bradanor.controls.ScrollButtonParts
import app.bradanor.device.ActivityHelper
import app.bradanor.device.ConnectionEffect
import app.bradanor.device.ConnectionManager
import app.bradanor.device.CountdownEffect
import app.bradanor.device.DeviceClient
import app.bradanor.device.ErrorSnackbarEffect
import app.bradanor.device.LauncherAction
import app.bradanor.device.SubmitEffect
import app.bradanor.device.ViewModelEffect
import app.bradanor.dialogs.Dialogs
import app.bradanor.model.DismissAction
import app.bradanor.model.FirmwareSlot
import app.bradanor.model.FirmwareSlots
import app.bradanor.navigation.NavAction
import app.bradanor.navigation.NavResultAction
import app.bradanor.navigation.Navigator
import app.bradanor.pairing.NavigateEffect
import app.bradanor.pairing.PairingController
import app.bradanor.setup.RetryAction
import app.bradanor.styles.SetupStyles
import app.bradanor.ui.Components
import app.bradanor.validation.ValidatedField
import app.bradanor.validation.ValidationRule
import app.bradanor.view.components.main.settings.DeviceAction
import app.bradanor.view.components.main.settings.DeviceEffect
import app.bradanor.view.components.main.settings.DeviceNavAction
import app.bradanor.view.components.main.settings.DeviceUiState
import app.bradanor.view.components.main.settings.DeviceViewModel
import app.bradanor.view.components.main.settings.InfoSnackbarEffect
import app.bradanor.view.components.main.settings.ScreenBody
import app.bradanor.view.components.main.settings.SettingsConfirmAction
import app.bradanor.view.components.main.settings.SettingsDialogParts
import app.bradanor.view.components.main.settings.SettingsFailedState
import app.bradanor.view.components.main.settings.SettingsMessageState
import app.bradanor.view.components.main.settings.SettingsNavigationState
import app.bradanor.view.components.main.settings.SettingsUiState
import app.bradanor.view.components.main.settings.SettingsViewModel
import app.bradanor.view.components.main.settings.TextRule
import app.bradanor.view.components.main.settings.ViewModelAction
import app.bradanor.view.components.setup.device.ConnectionState
import e0.J1_2
import e0.Y0_2
import e0.b2_2
import e0.d1_2
import e0.g2_2
import e0.h2_2

/**
 * Compiled screen-content lambdas sharing one class; [variant] selects which body runs
 * for the (padding or scope, composer, changed flags) arguments.
 */
@Suppress("UNCHECKED_CAST")
class SettingsScreenContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the body that invoke runs. Values 0 to 4 are inline branches, 5 to 7 call the
     * private content methods, and any other value runs the countdown body at the end of invoke.
     * The value is set once per constructor: the three four-argument constructors fix it at 4, 1
     * and 6, and the five-argument ones take it from the caller.
     */
    @JvmField val variant: Int
    /**
     * The four slots hold whatever the chosen variant casts, so their meaning changes from variant
     * to variant. For example, third is the Navigator in every variant except 2, where it holds
     * the collected device state. A wrong slot order shows up only as a ClassCastException when
     * that variant's invoke first runs.
     */
    @JvmField val third: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val fourth: Any?

    constructor(navigator: Navigator, viewModel: SettingsViewModel, state: h0.W_2, activityHelper: ActivityHelper) {
        variant = 4
        third = navigator
        first = viewModel
        second = state
        fourth = activityHelper
    }

    /**
     * Variant-5 body. It draws a box that fills the padded area and holds three things: a
     * scrolling column with intro texts, a heading and a two-item bulleted list; an optional
     * scroll button; and a primary button that runs NavAction(navigator, 18). Slots: first is the
     * scroll state, second the scope, third the navigator, and fourth the holder whose Boolean
     * value shows or hides the scroll button.
     */
    private fun guideContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scrollState = first as J.v0_2
        val scope = second as ue.B_2
        val navigator = third as Navigator
        val showScrollButton = fourth as h0.J0_2
        val padding = p1 as O.c0
        val composer = p2 as h0.o_2
        var changed = p3 as Int
        // Widens the change flags before use. When both bits of mask 6 are clear, they become 4 if
        // composer.g(padding) is true and 2 otherwise. Example: changed 0 with g true gives 4;
        // then 4 and 0x13 is 0, which is not 18, so composer.K gets true as its second argument.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(padding)) 4 else 2
        }
        // The whole body runs only when composer.K returns true; otherwise composer.N is called
        // and nothing is drawn. Example: changed 18 masks with 0x13 to 18, so K gets false as its
        // second argument. The method returns Unit either way.
        if (composer.K(changed and 1, (changed and 0x13) != 18)) {
            val modifier = t0.o_2.a
            val padded = androidx.compose.foundation.layout.b_2.g(modifier, padding)
            val fillMax = androidx.compose.foundation.layout.c_2.c
            // fillMax is kept in a local because the scrolling column reuses it after the box has
            // taken it.
            val boxModifier = padded.e(fillMax)
            val boxPolicy = O.o_2.d(t0.c_2.a, false)
            // Every layout node in this class repeats one sequence. First read composer.P and
            // composer.m() and compute the modifier through t0.a_2.c. Then call composer.X,
            // followed by composer.l(factory) when composer.O is true or composer.h0() otherwise.
            // Finally write policy, locals, hash and modifier through h0.b_2.x with the S0.j_2
            // setters. Keep this order when adding or moving nodes.
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = t0.a_2.c(composer, boxModifier)
            val factory = S0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            val setPolicy = S0.j_2.f
            h0.b_2.x(composer, boxPolicy, setPolicy)
            val setLocals = S0.j_2.e
            h0.b_2.x(composer, boxLocals, setLocals)
            val setHash = S0.j_2.g
            // The hash setter runs only when composer.O is true or the stored value differs from
            // boxHash. An unchanged hash is therefore never written twice.
            if (composer.O || composer.H() != boxHash) {
                J.j0_2.m(boxHash, composer, boxHash, setHash)
            }
            val setModifier = S0.j_2.d
            h0.b_2.x(composer, boxMaterialized, setModifier)
            // 16f is the shared spacing for the column, the heading, the list, the spacer and the
            // primary button. Changing it moves all of them together.
            val spacing = 16f
            // The scroll state from slot first reaches the column only through z2.c_2.L. The
            // scroll button below is keyed on that same object, so both must share the instance.
            val columnModifier = androidx.compose.foundation.layout.b_2.l(z2.c_2.L(androidx.compose.foundation.layout.b_2.j(fillMax,
                    spacing, 0.0f, 2), scrollState), 0.0f, 0.0f, 0.0f, 80f, 7)
            val top = O.j_2.a
            // Children of the outer column are spaced with O.g_2(12f); the nested bullet list uses
            // O.g_2(4f).
            val arrangement = O.g_2(12f)
            val start = t0.c_2.z
            val columnPolicy = O.s_2.a(arrangement, start, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = t0.a_2.c(composer, columnModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, columnPolicy, setPolicy)
            h0.b_2.x(composer, columnLocals, setLocals)
            if (composer.O || composer.H() != columnHash) {
                J.j0_2.m(columnHash, composer, columnHash, setHash)
            }
            h0.b_2.x(composer, columnMaterialized, setModifier)
            // The plain texts pass null for modifier and style, with 131070 as the last argument.
            // The heading below sets a modifier and style field g of the g2_2 read through h2_2.a,
            // and its flag arguments change to 48 and 65532. Keep the flag arguments in step with
            // whichever arguments are filled in.
            b2_2.b(T9.f_2.Q(2131952201, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    131070)
            b2_2.b(T9.f_2.Q(2131952202, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    131070)
            val heading = T9.f_2.Q(2131952155, composer)
            val headingStyle = (composer.k(h2_2.a) as g2_2).g
            b2_2.b(heading, androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, spacing, 0.0f, 0.0f, 13), 0L, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, headingStyle, composer, 48, 0, 65532)
            b2_2.b(T9.f_2.Q(2131952200, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    131070)
            val listModifier = androidx.compose.foundation.layout.b_2.l(modifier, spacing, 0.0f, 0.0f, 0.0f, 14)
            val listPolicy = O.s_2.a(O.g_2(4f), start, composer, 6)
            val listHash = composer.P
            val listLocals = composer.m()
            val listMaterialized = t0.a_2.c(composer, listModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, listPolicy, setPolicy)
            h0.b_2.x(composer, listLocals, setLocals)
            if (composer.O || composer.H() != listHash) {
                J.j0_2.m(listHash, composer, listHash, setHash)
            }
            h0.b_2.x(composer, listMaterialized, setModifier)
            // Each bullet item is the resolved string with a bullet and a space in front. A
            // translated string that starts with its own bullet would therefore show two.
            b2_2.b("\u2022 " + T9.f_2.Q(2131952198, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070)
            b2_2.b("\u2022 " + T9.f_2.Q(2131952199, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070)
            // Closes the bullet list. The next composer.p(true) closes the scrolling column after
            // the extra node is added, and the last one in the method closes the box. Each
            // composer.X here is matched by exactly one composer.p(true).
            composer.p(true)
            O.c_2.c(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
            composer.p(true)
            // The Boolean is read from slot fourth on every run of this body, so the button
            // follows that holder's latest value.
            val showButton = showScrollButton.value as Boolean
            val empty = h0.k.a
            val boxScope = androidx.compose.foundation.layout.a_2.a
            if (showButton) {
                // Both branches pass their own constant to composer.T and then share the
                // composer.p(false) after the if. The empty branch still makes its T call, so both
                // paths do the same number of calls.
                composer.T(-766092752)
                // ScrollAction is rebuilt when composer.i(scope) or composer.g(scrollState)
                // reports true, or when the stored value is the empty marker h0.k.a; otherwise the
                // earlier instance is reused. The Boolean or here does not short-circuit, so both
                // checks run every time.
                val invalid = composer.i(scope) or composer.g(scrollState)
                var onScroll = composer.H()
                if (invalid || onScroll === empty) {
                    onScroll = ScrollAction(scope, scrollState, 0)
                    composer.e0(onScroll)
                }
                // The scroll button is aligned in the box with t0.c_2.r. Its colour comes from
                // field r of the e0.S_2 read through e0.U_2.a, passed with 0.9f to A0.r_2.b, and
                // its inner content is ScrollButtonParts.content.
                d1_2.d(onScroll as Function0<Unit>,
                        androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.l(boxScope.a(t0.c_2.r),
                        0.0f, 0.0f, spacing, 100f, 3), A0.r_2.b((composer.k(e0.U_2.a) as e0.S_2).r, 0.9f), U.e_2.a), 40f), false,
                        null, ScrollButtonParts.content, composer, 196608, 28)
            } else {
                composer.T(-769727409)
            }
            composer.p(false)
            val buttonLabel = T9.f_2.Q(2131952196, composer)
            // The primary button is aligned inside the box with t0.c_2.h and gets 16f for both of
            // its spacing arguments.
            val buttonModifier = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.c(boxScope.a(t0.c_2.h),
                    1.0f), spacing, spacing)
            // NavAction(navigator, 18) is kept between runs and rebuilt only when the navigator
            // changes or nothing has been stored yet.
            val navigatorChanged = composer.i(navigator)
            var onNext = composer.H()
            if (navigatorChanged || onNext === empty) {
                onNext = NavAction(navigator, 18)
                composer.e0(onNext)
            }
            Components.PrimaryButton(0, 4, composer, buttonLabel, onNext as Function0<Unit>, buttonModifier, false)
            composer.p(true)
        } else {
            composer.N()
        }
        return Unit
    }

    /**
     * Variant-6 body. It collects the device view model's state, starts DeviceEffect, shows the
     * state's notice on the snackbar, and lists the versions held in firmware slot entries 1 and
     * 2. Below them come a status section and a primary button. Slots follow the constructor that
     * takes a J.v0_2: first is the view model, second the scroll state, third the navigator,
     * fourth the snackbar.
     */
    private fun firmwareContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val viewModel = first as DeviceViewModel
        val snackbar = fourth as J1_2
        val scrollState = second as J.v0_2
        val navigator = third as Navigator
        val padding = p1 as O.c0
        val composer = p2 as h0.o_2
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(padding)) 4 else 2
        }
        // Uses the same flag widening and composer.K test as guideContent. The result is kept in
        // execute so the body can return early and the skip path can call composer.N at the end.
        val execute = composer.K(changed and 1, (changed and 0x13) != 18)
        val unit = Unit
        if (execute) {
            // uiState.value is cast to DeviceUiState at every read below, so each read picks up
            // the current value. A value of another type would throw ClassCastException.
            val uiState: h0.J0_2 = le.a_2.h(viewModel.state, composer)
            val viewModelChanged = composer.i(viewModel)
            var effect = composer.H()
            val empty = h0.k.a
            // DeviceEffect(viewModel, null, 4) is stored per view model and passed with Unit to
            // h0.b_2.f. The device body in variant 1 builds the same effect type with 0 as its
            // last argument.
            if (viewModelChanged || effect === empty) {
                effect = DeviceEffect(viewModel, null, 4)
                composer.e0(effect)
            }
            h0.b_2.f(composer, unit, effect as Function2<Any?, Any?, Any?>)
            (uiState.value as DeviceUiState).notice.show(snackbar, composer, 6)
            val modifier = t0.o_2.a
            val padded = androidx.compose.foundation.layout.b_2.g(modifier, padding)
            val spacing = 16f
            // The column starts from the padded modifier, adds 16f spacing and the scroll state
            // from slot second, and ends with c_2.c with 1.0f.
            val columnModifier = androidx.compose.foundation.layout.c_2.c(z2.c_2.L(androidx.compose.foundation.layout.b_2.j(padded,
                    spacing, 0.0f, 2), scrollState), 1.0f)
            val top = O.j_2.a
            // 12f is used twice: as the gap between column items and as the first spacing value of
            // each version text's modifier.
            val indent = 12f
            val arrangement = O.g_2(indent)
            val start = t0.c_2.z
            val columnPolicy = O.s_2.a(arrangement, start, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = t0.a_2.c(composer, columnModifier)
            val factory = S0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            val setPolicy = S0.j_2.f
            h0.b_2.x(composer, columnPolicy, setPolicy)
            val setLocals = S0.j_2.e
            h0.b_2.x(composer, columnLocals, setLocals)
            val setHash = S0.j_2.g
            if (composer.O || composer.H() != columnHash) {
                J.j0_2.m(columnHash, composer, columnHash, setHash)
            }
            val setModifier = S0.j_2.d
            h0.b_2.x(composer, columnMaterialized, setModifier)
            b2_2.b(T9.f_2.Q(2131952204, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    131070)
            val smallSpacing = 8f
            val slotsModifier = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, smallSpacing, 0.0f, 0.0f, 13)
            // The slot block stacks the two version rows using O.j_2.c. Each row is built from
            // O.h0_2.a with rowArrangement and rowAlignment.
            val slotsPolicy = O.s_2.a(O.j_2.c, start, composer, 0)
            val slotsHash = composer.P
            val slotsLocals = composer.m()
            val slotsMaterialized = t0.a_2.c(composer, slotsModifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, slotsPolicy, setPolicy)
            h0.b_2.x(composer, slotsLocals, setLocals)
            if (composer.O || composer.H() != slotsHash) {
                J.j0_2.m(slotsHash, composer, slotsHash, setHash)
            }
            h0.b_2.x(composer, slotsMaterialized, setModifier)
            val rowArrangement = O.j_2.a
            val rowAlignment = t0.c_2.w
            val firstRowPolicy = O.h0_2.a(rowArrangement, rowAlignment, composer, 0)
            val firstRowHash = composer.P
            val firstRowLocals = composer.m()
            val firstRowMaterialized = t0.a_2.c(composer, modifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, firstRowPolicy, setPolicy)
            h0.b_2.x(composer, firstRowLocals, setLocals)
            if (composer.O || composer.H() != firstRowHash) {
                J.j0_2.m(firstRowHash, composer, firstRowHash, setHash)
            }
            h0.b_2.x(composer, firstRowMaterialized, setModifier)
            b2_2.b(T9.f_2.Q(2131952186, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    131070)
            val firstValueModifier = androidx.compose.foundation.layout.b_2.l(modifier, indent, 0.0f, 0.0f, 0.0f, 14)
            // Entry 1 of the device's slots feeds the first row and entry 2 the second. Each entry
            // is cast to a nullable FirmwareSlot, so a null entry is allowed.
            val slots = (uiState.value as DeviceUiState).device.slots
            val slotRegistry = FirmwareSlots.registry
            val firstSlot = slots[1] as FirmwareSlot?
            var firstVersion: String? = null
            // A missing slot and a slot with a null version both show an empty string. The also
            // block assigns the version before the null test runs. Example: version "2.1" shows
            // "2.1", while a null slot or a null version shows "".
            if (firstSlot == null || firstSlot.version.also { firstVersion = it } == null) {
                firstVersion = ""
            }
            b2_2.b(firstVersion, firstValueModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
            composer.p(true)
            val secondRowPolicy = O.h0_2.a(rowArrangement, rowAlignment, composer, 0)
            val secondRowHash = composer.P
            val secondRowLocals = composer.m()
            val secondRowMaterialized = t0.a_2.c(composer, modifier)
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, secondRowPolicy, setPolicy)
            h0.b_2.x(composer, secondRowLocals, setLocals)
            if (composer.O || composer.H() != secondRowHash) {
                J.j0_2.m(secondRowHash, composer, secondRowHash, setHash)
            }
            h0.b_2.x(composer, secondRowMaterialized, setModifier)
            b2_2.b(T9.f_2.Q(2131952517, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    131070)
            val secondValueModifier = androidx.compose.foundation.layout.b_2.l(modifier, indent, 0.0f, 0.0f, 0.0f, 14)
            // The second row reads uiState again rather than reusing slots, but otherwise follows
            // the same rule as the first row, using entry 2.
            val secondSlot = (uiState.value as DeviceUiState).device.slots[2] as FirmwareSlot?
            var secondVersion: String? = null
            if (secondSlot == null || secondSlot.version.also { secondVersion = it } == null) {
                secondVersion = ""
            }
            b2_2.b(secondVersion, secondValueModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
            // Two closes in a row: the first ends the second version row, the second ends the slot
            // block.
            composer.p(true)
            composer.p(true)
            // StatusSection draws DeviceUiState.status below the slot block, with its own spacing
            // modifier and flag 48.
            Components.StatusSection((uiState.value as DeviceUiState).status, androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, 0.0f, 0.0f, smallSpacing, 7),
                    composer, 48)
            val buttonLabel = T9.f_2.Q(2131952162, composer)
            // loading goes to the primary button's last argument. The next action is
            // DeviceNavAction(viewModel, navigator, 1), which is rebuilt whenever either the view
            // model or the navigator changes.
            val loading = (uiState.value as DeviceUiState).loading
            val invalid = composer.i(viewModel) or composer.i(navigator)
            var onNext = composer.H()
            if (invalid || onNext === empty) {
                onNext = DeviceNavAction(viewModel, navigator, 1)
                composer.e0(onNext)
            }
            Components.PrimaryButton(0, 1, composer, buttonLabel, onNext as Function0<Unit>, null, loading)
            O.c_2.c(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
            composer.p(true)
            return unit
        }
        // When composer.K returns false, composer.N runs and nothing is drawn. Unit is still
        // returned.
        composer.N()
        return unit
    }

    /**
     * Variant-7 body. Driven by the ConnectionState holder in slot fourth, it shows a countdown
     * number, an image and a status line, a retry dialog after a failure, and a next button.
     * ConnectionEffect gets that same holder. The other slots are the connection manager in first,
     * the pairing controller in second and the navigator in third.
     */
    private fun pairingContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val connectionManager = first as ConnectionManager
        val navigator = third as Navigator
        val pairingController = second as PairingController
        val connectionState = fourth as h0.W_2
        val padding = p1 as O.c0
        val composer = p2 as h0.o_2
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(padding)) 4 else 2
        }
        val execute = composer.K(changed and 1, (changed and 0x13) != 18)
        val unit = Unit
        if (execute) {
            val modifier = t0.o_2.a
            val columnModifier = androidx.compose.foundation.layout.b_2.g(modifier, padding).e(androidx.compose.foundation.layout.c_2.c)
            val columnPolicy = O.s_2.a(O.j_2.g, t0.c_2.A, composer, 54)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = t0.a_2.c(composer, columnModifier)
            val factory = S0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, columnPolicy, S0.j_2.f)
            h0.b_2.x(composer, columnLocals, S0.j_2.e)
            val setHash = S0.j_2.g
            if (composer.O || composer.H() != columnHash) {
                J.j0_2.m(columnHash, composer, columnHash, setHash)
            }
            h0.b_2.x(composer, columnMaterialized, S0.j_2.d)
            // The scope comes from h0.b_2.n(composer) and is stored with no key, so it stays the
            // same object as long as the stored value survives. RetryAction captures it below.
            var storedScope = composer.H()
            val empty = h0.k.a
            if (storedScope === empty) {
                storedScope = h0.b_2.n(composer)
                composer.e0(storedScope)
            }
            val scope = storedScope as ue.B_2
            val managerChanged = composer.i(connectionManager)
            var effect = composer.H()
            if (managerChanged || effect === empty) {
                // ConnectionEffect is keyed on the connection manager only. A change in
                // connectionState alone does not rebuild it.
                effect = ConnectionEffect(connectionManager, connectionState, null, 21)
                composer.e0(effect)
            }
            h0.b_2.f(composer, unit, effect as Function2<Any?, Any?, Any?>)
            val textSpacing = 10f
            val countModifier = androidx.compose.foundation.layout.b_2.h(modifier, textSpacing)
            val countText: String
            // The number shown is Waiting.remaining; any other state shows an empty string.
            // Example: Waiting with remaining 7 shows "7".
            if (connectionState.value as ConnectionState is ConnectionState.Waiting) {
                val waiting = connectionState.value as ConnectionState
                countText = (waiting as ConnectionState.Waiting).remaining.toString()
            } else {
                countText = ""
            }
            val typographyLocal = h2_2.a
            val countStyle = (composer.k(typographyLocal) as g2_2).e
            b2_2.b(countText, countModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false, 0, 0, countStyle, composer, 48, 0, 65020)
            val imagePadded = androidx.compose.foundation.layout.b_2.h(modifier, 20f)
            if (!(1.0f > 0.0)) {
                P.a_2.a("invalid weight; must be greater than zero")
            }
            // The image gets LayoutWeightElement with weight 1.0f and fill true, so it takes the
            // space the two texts leave in the column.
            val imageModifier = imagePadded.e(LayoutWeightElement(1.0f, true))
            // The same image resource, 2131231213, appears in the countdown body at the end of
            // invoke.
            xf.g_2.a(K7.b_2.F(2131231213, composer), null, imageModifier, null, Q0.i_2.a, 0.0f, null, composer, 24624, 104)
            val statusModifier = androidx.compose.foundation.layout.b_2.h(modifier, textSpacing)
            val current = connectionState.value as ConnectionState
            val connected = ConnectionState.Connected
            val groupKey: Int
            val statusRes: Int
            // The status string follows the exact state: Connected gives 2131951623, Failed gives
            // 2131951617, and Waiting gives 2131951624. Each case passes its own groupKey to
            // J.j0_2.g. Any other ConnectionState makes the T and p(false) calls and then throws.
            if (current == connected) {
                groupKey = -1155651441
                statusRes = 2131951623
            } else if (current == ConnectionState.Failed) {
                groupKey = -1155648784
                statusRes = 2131951617
            } else {
                if (current !is ConnectionState.Waiting) {
                    composer.T(-1155653480)
                    composer.p(false)
                    throw Ba.c_2(6)
                }
                groupKey = -1155645996
                statusRes = 2131951624
            }
            val statusText = J.j0_2.g(composer, groupKey, statusRes, composer, false)
            val statusStyle = (composer.k(typographyLocal) as g2_2).f
            b2_2.b(statusText, statusModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false, 0, 0, statusStyle, composer, 48, 0, 65020)
            // The failure dialog is drawn only while the state is Failed. Dismiss runs
            // NavAction(navigator, 27) and retry runs RetryAction(8, scope, pairingController,
            // navigator, false); each is stored until one of its keys changes.
            if (connectionState.value as ConnectionState is ConnectionState.Failed) {
                composer.T(-1465007607)
                val navigatorChanged = composer.i(navigator)
                var onDismiss = composer.H()
                if (navigatorChanged || onDismiss === empty) {
                    onDismiss = NavAction(navigator, 27)
                    composer.e0(onDismiss)
                }
                val dismissAction = onDismiss as Function0<Unit>
                val invalid = composer.i(scope) or composer.i(pairingController) or composer.i(navigator)
                var onRetry = composer.H()
                if (invalid || onRetry === empty) {
                    onRetry = RetryAction(8, scope, pairingController, navigator, false)
                    composer.e0(onRetry)
                }
                Dialogs.ConfirmDialog(2131951618, dismissAction, onRetry as Function0<Unit>, 2131952667, 2131952530, 2131951726, composer, 0, 0)
            } else {
                composer.T(-1469502762)
            }
            composer.p(false)
            // isConnected fills the primary button's last argument, the same position that
            // firmwareContent fills with loading. The button's action is NavAction(navigator, 28).
            val isConnected = connectionState.value as ConnectionState == connected
            val buttonLabel = T9.f_2.Q(2131952272, composer)
            val navigatorChanged = composer.i(navigator)
            var onNext = composer.H()
            if (navigatorChanged || onNext === empty) {
                onNext = NavAction(navigator, 28)
                composer.e0(onNext)
            }
            Components.PrimaryButton(0, 1, composer, buttonLabel, onNext as Function0<Unit>, null, isConnected)
            composer.p(true)
            return unit
        }
        composer.N()
        return unit
    }

    /**
     * Dispatches on variant after copying the four slots to locals, so each branch casts only what
     * it needs. Every branch returns Unit. Variants 5 to 7 call the private methods, and any value
     * outside 0 to 7, such as 8, runs the countdown body.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val selected = variant
        val empty = h0.k.a
        val modifier = t0.o_2.a
        val unit = Unit
        val fourthArg = fourth
        val secondArg = second
        val thirdArg = third
        val firstArg = first
        when (selected) {
            // Variant 0 is a form with a progress row, a validated text field and a submit button.
            // Slots: first is the DeviceClient, second the input String, third the navigator,
            // fourth the snackbar.
            0 -> {
                val deviceClient = firstArg as DeviceClient
                val input = secondArg as String
                val navigator = thirdArg as Navigator
                val snackbar = fourthArg as J1_2
                val padding = p1 as O.c0
                val composer = p2 as h0.o_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(padding)) 4 else 2
                }
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    val padded = androidx.compose.foundation.layout.b_2.g(modifier, padding)
                    val fillMax = androidx.compose.foundation.layout.c_2.c
                    val columnModifier = padded.e(fillMax)
                    val top = O.j_2.c
                    val start = t0.c_2.z
                    val columnPolicy = O.s_2.a(top, start, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = t0.a_2.c(composer, columnModifier)
                    val factory = S0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    val setPolicy = S0.j_2.f
                    h0.b_2.x(composer, columnPolicy, setPolicy)
                    val setLocals = S0.j_2.e
                    h0.b_2.x(composer, columnLocals, setLocals)
                    val setHash = S0.j_2.g
                    if (composer.O || composer.H() != columnHash) {
                        J.j0_2.m(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = S0.j_2.d
                    h0.b_2.x(composer, columnMaterialized, setModifier)
                    // formState starts at FormStates.idle and is stored once with no key, so it
                    // survives repeated runs. StateAction and both effects below receive this one
                    // object.
                    var storedState = composer.H()
                    if (storedState === empty) {
                        storedState = h0.b_2.t(FormStates.idle)
                        composer.e0(storedState)
                    }
                    val formState = storedState as h0.W_2
                    // The rules list is built on every run, but only the first list reaches
                    // ValidatedField, because the field is stored once with no key. Editing the
                    // rules therefore does not change an existing field.
                    val rules = listOf(ValidationRule(0), TextRule(29))
                    var storedField = composer.H()
                    if (storedField === empty) {
                        storedField = ValidatedField(rules)
                        composer.e0(storedField)
                    }
                    val field = storedField as ValidatedField
                    val current = formState.value as FormState
                    // Three-way branch on the current form state. Submitting starts SubmitEffect;
                    // failed starts FormSnackbarEffect with message 2131952126 and action label
                    // 2131952599. Any other state only makes its T and p(false) calls.
                    if (current == FormStates.submitting) {
                        composer.T(-1408466839)
                        // SubmitEffect is rebuilt when the client, input, field or navigator
                        // changes. formState is not among the keys because it is stored once.
                        val invalid = composer.i(deviceClient) or composer.g(input) or composer.i(field) or composer.i(navigator)
                        var effect = composer.H()
                        if (invalid || effect === empty) {
                            effect = SubmitEffect(deviceClient, input, field, navigator, formState, null, 4)
                            composer.e0(effect)
                        }
                        h0.b_2.f(composer, unit, effect as Function2<Any?, Any?, Any?>)
                        composer.p(false)
                    } else if (current == FormStates.failed) {
                        composer.T(-1407954595)
                        val message = T9.f_2.Q(2131952126, composer)
                        val actionLabel = T9.f_2.Q(2131952599, composer)
                        // The snackbar effect is keyed on the two resolved strings, so it is
                        // rebuilt whenever either string resolves differently.
                        val invalid = composer.g(message) or composer.g(actionLabel)
                        var effect = composer.H()
                        if (invalid || effect === empty) {
                            effect = FormSnackbarEffect(snackbar, message, actionLabel, formState, null, 1)
                            composer.e0(effect)
                        }
                        h0.b_2.f(composer, unit, effect as Function2<Any?, Any?, Any?>)
                        composer.p(false)
                    } else {
                        composer.T(-1407405957)
                        composer.p(false)
                    }
                    // The progress container is always laid out; only its child Y0_2.c depends on
                    // the form state's busy flag.
                    val progressModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.c(modifier,
                            1.0f), 2f)
                    val progressPolicy = O.s_2.a(top, start, composer, 0)
                    val progressHash = composer.P
                    val progressLocals = composer.m()
                    val progressMaterialized = t0.a_2.c(composer, progressModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, progressPolicy, setPolicy)
                    h0.b_2.x(composer, progressLocals, setLocals)
                    if (composer.O || composer.H() != progressHash) {
                        J.j0_2.m(progressHash, composer, progressHash, setHash)
                    }
                    h0.b_2.x(composer, progressMaterialized, setModifier)
                    if ((formState.value as FormState).busy) {
                        composer.T(-718363561)
                        Y0_2.c(fillMax, 0L, 0L, 0, 0.0f, composer, 6)
                    } else {
                        composer.T(-721842009)
                    }
                    composer.p(false)
                    composer.p(true)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.c(modifier,
                            1.0f), 10f), 200f)
                    // The hint and the first argument of ValidatedTextField resolve the same
                    // string, 2131952299.
                    val fieldHint = T9.f_2.Q(2131952299, composer)
                    Components.ValidatedTextField(T9.f_2.Q(2131952299, composer), fieldHint, fieldModifier, field, false, null, null, null, composer, 384, 240)
                    val buttonLabel = T9.f_2.Q(2131952651, composer)
                    val onSubmit: Function0<Unit>?
                    if (field.isValid.value as Boolean) {
                        composer.T(-1406545645)
                        var action = composer.H()
                        if (action === empty) {
                            action = StateAction(formState, 4)
                            composer.e0(action)
                        }
                        onSubmit = action as Function0<Unit>
                        composer.p(false)
                    } else {
                        composer.T(-1406467464)
                        composer.p(false)
                        onSubmit = null
                    }
                    Components.PrimaryButton(0, 5, composer, buttonLabel, onSubmit, null, false)
                    composer.p(true)
                } else {
                    composer.N()
                }
                return unit
            }
            // Variant 1 is the device screen. It shows one dialog chosen by DeviceUiState.dialog
            // and then a loading placeholder whose content is a variant-2 instance. Slots come
            // from the constructor that takes a ue.B_2 last: first is the view model, second the
            // scope, third the navigator, fourth the snackbar.
            1 -> {
                val viewModel = firstArg as DeviceViewModel
                val snackbar = fourthArg as J1_2
                val navigator = thirdArg as Navigator
                val scope = secondArg as ue.B_2
                val padding = p1 as O.c0
                val composer = p2 as h0.o_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(padding)) 4 else 2
                }
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    val uiState: h0.J0_2 = le.a_2.h(viewModel.state, composer)
                    val viewModelChanged = composer.i(viewModel)
                    var effect = composer.H()
                    if (viewModelChanged || effect === empty) {
                        effect = DeviceEffect(viewModel, null, 0)
                        composer.e0(effect)
                    }
                    h0.b_2.f(composer, unit, effect as Function2<Any?, Any?, Any?>)
                    (uiState.value as DeviceUiState).notice.show(snackbar, composer, 6)
                    // Dialog by ordinal: 0 shows nothing, 1 UnavailableDialog, 2 UnsupportedDialog
                    // and 3 ConfirmDialog, and any higher ordinal throws. Each dismiss is a
                    // DeviceAction whose second argument equals the ordinal; for example, ordinal
                    // 2 gives DeviceAction(viewModel, 2).
                    val dialog = (uiState.value as DeviceUiState).dialog.ordinal
                    if (dialog != 0) {
                        if (dialog != 1) {
                            if (dialog != 2) {
                                if (dialog != 3) {
                                    composer.T(939961476)
                                    composer.p(false)
                                    throw Ba.c_2(6)
                                }
                                composer.T(-925542660)
                                val changedViewModel = composer.i(viewModel)
                                var onDismiss = composer.H()
                                if (changedViewModel || onDismiss === empty) {
                                    onDismiss = DeviceAction(viewModel, 3)
                                    composer.e0(onDismiss)
                                }
                                val dismissAction = onDismiss as Function0<Unit>
                                // Confirm runs DeviceNavAction(viewModel, navigator, 0), the same
                                // type that firmwareContent uses with 1. It is rebuilt when either
                                // key changes.
                                val invalid = composer.i(viewModel) or composer.i(navigator)
                                var onConfirm = composer.H()
                                if (invalid || onConfirm === empty) {
                                    onConfirm = DeviceNavAction(viewModel, navigator, 0)
                                    composer.e0(onConfirm)
                                }
                                Dialogs.ConfirmDialog(2131952100, dismissAction, onConfirm as Function0<Unit>, 2131952147, 2131952712, 2131952499, composer, 0, 0)
                                composer.p(false)
                            } else {
                                composer.T(939969509)
                                val changedViewModel = composer.i(viewModel)
                                var onDismiss = composer.H()
                                if (changedViewModel || onDismiss === empty) {
                                    onDismiss = DeviceAction(viewModel, 2)
                                    composer.e0(onDismiss)
                                }
                                Dialogs.UnsupportedDialog(onDismiss as Function0<Unit>, composer, 0)
                                composer.p(false)
                            }
                        } else {
                            composer.T(939963969)
                            val changedViewModel = composer.i(viewModel)
                            var onDismiss = composer.H()
                            if (changedViewModel || onDismiss === empty) {
                                onDismiss = DeviceAction(viewModel, 1)
                                composer.e0(onDismiss)
                            }
                            Dialogs.UnavailableDialog(onDismiss as Function0<Unit>, composer, 0)
                            composer.p(false)
                        }
                    } else {
                        composer.T(-924997897)
                        composer.p(false)
                    }
                    // The placeholder's third argument is the negation of loading, and its content
                    // is wrapped by p0.h_2.d under key -1035596000. For variant 2's casts to hold,
                    // the nested instance needs the view model in first, the scope in second, the
                    // collected state in third and the snackbar in fourth.
                    Components.LoadingPlaceholder(androidx.compose.foundation.layout.b_2.g(modifier, padding), 4, !(uiState.value as DeviceUiState).loading,
                            p0.h_2.d(-1035596000, SettingsScreenContent(viewModel, scope, uiState, snackbar, 2), composer), composer, 3120)
                } else {
                    composer.N()
                }
                return unit
            }
            // Variant 2 ignores p1 and tests mask 0x11 against 16. Example: changed 16 gives 16,
            // so K gets false; changed 17 gives 17, so K gets true.
            2 -> {
                val viewModel = firstArg as DeviceViewModel
                val scope = secondArg as ue.B_2
                val uiState = thirdArg as h0.W_2
                val snackbar = fourthArg as J1_2
                val composer = p2 as h0.o_2
                val changed = p3 as Int
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    // The content is ScreenBody(viewModel, scope, uiState, snackbar, 0), wrapped
                    // by p0.h_2.d under key 2091707003.
                    Components.ScreenColumn(null, p0.h_2.d(2091707003, ScreenBody(viewModel, scope, uiState, snackbar, 0), composer), composer, 48)
                } else {
                    composer.N()
                }
                return unit
            }
            // Variant 3 is the settings screen. Slots: first is the SettingsViewModel, second the
            // ActivityHelper, third the navigator, fourth the snackbar. It collects the state and
            // runs ViewModelEffect. It then turns failure, message and navigation states into
            // effects, shows the dialog chosen by dialog.ordinal, and finishes with a placeholder
            // holding a variant-4 instance.
            3 -> {
                val settingsViewModel = firstArg as SettingsViewModel
                val navigator = thirdArg as Navigator
                val activityHelper = secondArg as ActivityHelper
                val snackbar = fourthArg as J1_2
                val padding = p1 as O.c0
                val composer = p2 as h0.o_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(padding)) 4 else 2
                }
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    val settingsState: h0.W_2 = le.a_2.h(settingsViewModel.state, composer)
                    val viewModelChanged = composer.i(settingsViewModel)
                    var effect = composer.H()
                    if (viewModelChanged || effect === empty) {
                        effect = ViewModelEffect(settingsViewModel, null, 10)
                        composer.e0(effect)
                    }
                    h0.b_2.f(composer, unit, effect as Function2<Any?, Any?, Any?>)
                    // At most one of the three state effects is set up on a run. Each is keyed on
                    // its resolved strings and the view model, and NavigateEffect is also keyed on
                    // settingsState.
                    val current = settingsState.value as SettingsUiState
                    if (current is SettingsFailedState) {
                        composer.T(540075467)
                        val message = T9.f_2.Q(2131952121, composer)
                        val actionLabel = T9.f_2.Q(2131952599, composer)
                        val invalid = composer.g(message) or composer.g(actionLabel) or composer.i(settingsViewModel)
                        var snackbarEffect = composer.H()
                        if (invalid || snackbarEffect === empty) {
                            snackbarEffect = ErrorSnackbarEffect(snackbar, message, actionLabel, settingsViewModel, null, 12)
                            composer.e0(snackbarEffect)
                        }
                        h0.b_2.f(composer, unit, snackbarEffect as Function2<Any?, Any?, Any?>)
                        composer.p(false)
                    } else if (current is SettingsMessageState) {
                        composer.T(540605908)
                        val message = T9.f_2.Q(2131952125, composer)
                        val invalid = composer.g(message) or composer.i(settingsViewModel)
                        var snackbarEffect = composer.H()
                        if (invalid || snackbarEffect === empty) {
                            snackbarEffect = InfoSnackbarEffect(snackbar, message, settingsViewModel, null, 3)
                            composer.e0(snackbarEffect)
                        }
                        h0.b_2.f(composer, unit, snackbarEffect as Function2<Any?, Any?, Any?>)
                        composer.p(false)
                    } else if (current is SettingsNavigationState) {
                        composer.T(540909987)
                        // NavigateEffect receives settingsState itself along with the navigator
                        // and the view model, so a new state object rebuilds it.
                        val invalid = composer.i(navigator) or composer.g(settingsState) or composer.i(settingsViewModel)
                        var navigateEffect = composer.H()
                        if (invalid || navigateEffect === empty) {
                            navigateEffect = NavigateEffect(navigator, settingsViewModel, settingsState, null, 5)
                            composer.e0(navigateEffect)
                        }
                        h0.b_2.f(composer, unit, navigateEffect as Function2<Any?, Any?, Any?>)
                        composer.p(false)
                    } else {
                        composer.T(541131761)
                        composer.p(false)
                    }
                    // Ordinals 0 to 10 are handled; 0 shows nothing and any other value throws.
                    // Ordinals 1, 6, 7, 8, 9 and 10 dismiss through ViewModelAction with codes 1,
                    // 4, 5, 6, 2 and 3. The codes do not follow the ordinals, so check this table
                    // when adding a dialog.
                    when ((settingsState.value as SettingsUiState).dialog.ordinal) {
                        0 -> {
                            composer.T(545257489)
                            composer.p(false)
                        }
                        1 -> {
                            composer.T(1957122469)
                            val changedViewModel = composer.i(settingsViewModel)
                            var onDismiss = composer.H()
                            if (changedViewModel || onDismiss === empty) {
                                onDismiss = ViewModelAction(settingsViewModel, 1)
                                composer.e0(onDismiss)
                            }
                            Dialogs.UnavailableDialog(onDismiss as Function0<Unit>, composer, 0)
                            composer.p(false)
                        }
                        2 -> {
                            composer.T(544313136)
                            val changedViewModel = composer.i(settingsViewModel)
                            var onDismiss = composer.H()
                            if (changedViewModel || onDismiss === empty) {
                                // Dismiss is a bound reference to SettingsViewModel.setLoaded
                                // built with final argument 5. Ordinal 4 builds the same reference
                                // with 6. Both are cast to Function0.
                                onDismiss = BoundFunctionReference(0, settingsViewModel, SettingsViewModel::class.java, "setLoaded",
                                        "setLoaded(Lapp/bradanor/view/components/main/settings/SettingsViewModel\$Context;)V",
                                        0, 5)
                                composer.e0(onDismiss)
                            }
                            val dismissAction = onDismiss as Function0<Unit>
                            // Only this dialog gets cancel label 2131952589. Confirm is
                            // NavResultAction(8, settingsViewModel, navigator), cast to Function1
                            // and rebuilt when either key changes.
                            val cancelLabel: Int? = 2131952589
                            val invalid = composer.i(settingsViewModel) or composer.i(navigator)
                            var onConfirm = composer.H()
                            if (invalid || onConfirm === empty) {
                                onConfirm = NavResultAction(8, settingsViewModel, navigator)
                                composer.e0(onConfirm)
                            }
                            Dialogs.ToggleDialog(2131952263, 2131952264, 2131952526, 0, cancelLabel, false, dismissAction, onConfirm as Function1<Any?, Unit>, composer,
                                    196608, 8)
                            composer.p(false)
                        }
                        3 -> {
                            composer.T(1957132331)
                            var onDismiss = composer.H()
                            if (onDismiss === empty) {
                                // DismissAction(10) has no keys, so it is built once and reused.
                                onDismiss = DismissAction(10)
                                composer.e0(onDismiss)
                            }
                            // Ordinal 3 calls d1_2.a directly, taking its confirm button, icon and
                            // title parts from SettingsDialogParts.
                            d1_2.a(onDismiss as Function0<Unit>, SettingsDialogParts.confirmButton, null, null, SettingsDialogParts.icon, SettingsDialogParts.title, null, 0L, 0L, 0L,
                                    0L, 0.0f, null, composer, 1769526, 16284)
                            composer.p(false)
                        }
                        4 -> {
                            composer.T(541919626)
                            val model = (settingsState.value as SettingsUiState).context.device.model
                            // contains with false as its second argument is case-sensitive.
                            // Example: model "X plus" picks 2131951745, while "X Plus" or a null
                            // model picks 2131951736.
                            val titleRes = if (model != null && model.contains("plus", false)) 2131951745 else 2131951736
                            val features = (settingsState.value as SettingsUiState).context.device.features
                            val textRes: Int
                            // textRes is 2131951749 when flagPrimary or flagSecondary is true and
                            // 2131951741 otherwise. Null features and null flags both count as not
                            // true.
                            if (features?.flagPrimary != true) {
                                val currentFeatures = (settingsState.value as SettingsUiState).context.device.features
                                if (currentFeatures?.flagSecondary != true) {
                                    textRes = 2131951741
                                } else {
                                    textRes = 2131951749
                                }
                            } else {
                                textRes = 2131951749
                            }
                            val latestFeatures = (settingsState.value as SettingsUiState).context.device.features
                            val options = latestFeatures?.options
                            val checked: Boolean
                            // checked is true only when options exist and options.enabled equals
                            // true; null options or a null enabled give false.
                            if (options != null) {
                                checked = options.enabled == true
                            } else {
                                checked = false
                            }
                            val changedViewModel = composer.i(settingsViewModel)
                            var onDismiss = composer.H()
                            if (changedViewModel || onDismiss === empty) {
                                onDismiss = BoundFunctionReference(0, settingsViewModel, SettingsViewModel::class.java, "setLoaded",
                                        "setLoaded(Lapp/bradanor/view/components/main/settings/SettingsViewModel\$Context;)V",
                                        0, 6)
                                composer.e0(onDismiss)
                            }
                            val dismissAction = onDismiss as Function0<Unit>
                            val invalid = composer.g(settingsState) or composer.i(settingsViewModel)
                            var onConfirm = composer.H()
                            if (invalid || onConfirm === empty) {
                                // SettingsConfirmAction(settingsViewModel, settingsState, 1) is
                                // rebuilt when the state object or the view model changes.
                                onConfirm = SettingsConfirmAction(settingsViewModel, settingsState, 1)
                                composer.e0(onConfirm)
                            }
                            Dialogs.ToggleDialog(titleRes, textRes, 0, 0, null, checked, dismissAction, onConfirm as Function1<Any?, Unit>, composer, 0, 28)
                            composer.p(false)
                        }
                        5 -> {
                            composer.T(543431434)
                            // The contract androidx.fragment.app.L_2(3) is created on each run.
                            // The launcher is built from it and from the stored
                            // ActivityResultHandler. LauncherAction(9, launcher, activityHelper)
                            // is keyed on that launcher, so the launcher must be built first.
                            val contract = androidx.fragment.app.L_2(3)
                            val invalid = composer.i(activityHelper) or composer.i(settingsViewModel) or composer.g(settingsState)
                            var onResult = composer.H()
                            if (invalid || onResult === empty) {
                                onResult = ActivityResultHandler(activityHelper, settingsViewModel, settingsState, 2)
                                composer.e0(onResult)
                            }
                            val launcher = io.channel.com.bumptech.glide.d_2.C(contract, onResult as Function1<Any?, Unit>, composer)
                            val launcherChanged = composer.i(launcher) or composer.i(activityHelper)
                            var onLaunch = composer.H()
                            if (launcherChanged || onLaunch === empty) {
                                onLaunch = LauncherAction(9, launcher, activityHelper)
                                composer.e0(onLaunch)
                            }
                            val launchAction = onLaunch as Function0<Unit>
                            val stateChanged = composer.i(settingsViewModel) or composer.g(settingsState)
                            var onDismiss = composer.H()
                            if (stateChanged || onDismiss === empty) {
                                // Dismiss is LauncherAction(10, settingsViewModel, settingsState),
                                // keyed on the view model and the state object.
                                onDismiss = LauncherAction(10, settingsViewModel, settingsState)
                                composer.e0(onDismiss)
                            }
                            Dialogs.ActionDialog(2131952638, launchAction, onDismiss as Function0<Unit>, composer, 0)
                            composer.p(false)
                        }
                        6 -> {
                            composer.T(1957127360)
                            val changedViewModel = composer.i(settingsViewModel)
                            var onDismiss = composer.H()
                            if (changedViewModel || onDismiss === empty) {
                                onDismiss = ViewModelAction(settingsViewModel, 4)
                                composer.e0(onDismiss)
                            }
                            Dialogs.RestartDialog(onDismiss as Function0<Unit>, composer, 0)
                            composer.p(false)
                        }
                        7 -> {
                            composer.T(1957181579)
                            val changedViewModel = composer.i(settingsViewModel)
                            var onDismiss = composer.H()
                            if (changedViewModel || onDismiss === empty) {
                                onDismiss = ViewModelAction(settingsViewModel, 5)
                                composer.e0(onDismiss)
                            }
                            Dialogs.ResetDialog(onDismiss as Function0<Unit>, composer, 0)
                            composer.p(false)
                        }
                        8 -> {
                            composer.T(1957187083)
                            val changedViewModel = composer.i(settingsViewModel)
                            var onDismiss = composer.H()
                            if (changedViewModel || onDismiss === empty) {
                                onDismiss = ViewModelAction(settingsViewModel, 6)
                                composer.e0(onDismiss)
                            }
                            Dialogs.NoticeDialog(onDismiss as Function0<Unit>, composer, 0)
                            composer.p(false)
                        }
                        9 -> {
                            composer.T(1957241931)
                            val changedViewModel = composer.i(settingsViewModel)
                            var onDismiss = composer.H()
                            if (changedViewModel || onDismiss === empty) {
                                onDismiss = ViewModelAction(settingsViewModel, 2)
                                composer.e0(onDismiss)
                            }
                            Dialogs.WarningDialog(onDismiss as Function0<Unit>, composer, 0)
                            composer.p(false)
                        }
                        10 -> {
                            composer.T(1957247305)
                            val changedViewModel = composer.i(settingsViewModel)
                            var onDismiss = composer.H()
                            if (changedViewModel || onDismiss === empty) {
                                onDismiss = ViewModelAction(settingsViewModel, 3)
                                composer.e0(onDismiss)
                            }
                            Dialogs.UnsupportedDialog(onDismiss as Function0<Unit>, composer, 0)
                            composer.p(false)
                        }
                        else -> {
                            composer.T(1957123364)
                            composer.p(false)
                            throw Ba.c_2(6)
                        }
                    }
                    // Unlike variant 1, this placeholder gets loading as it is. Its content is a
                    // variant-4 instance from the four-argument constructor that takes the
                    // Navigator first.
                    Components.LoadingPlaceholder(androidx.compose.foundation.layout.b_2.g(modifier, padding), 5, (settingsState.value as SettingsUiState).loading,
                            p0.h_2.d(-1621848154, SettingsScreenContent(navigator, settingsViewModel, settingsState, activityHelper), composer), composer, 3120)
                } else {
                    composer.N()
                }
                return unit
            }
            // Variant 4 is the settings counterpart of variant 2. It ignores p1, uses the same
            // 0x11 test, and wraps ScreenBody(navigator, settingsViewModel, settingsState,
            // activityHelper, 1) under key 1244526081.
            4 -> {
                val navigator = thirdArg as Navigator
                val settingsViewModel = firstArg as SettingsViewModel
                val settingsState = secondArg as h0.W_2
                val activityHelper = fourthArg as ActivityHelper
                val composer = p2 as h0.o_2
                val changed = p3 as Int
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    Components.ScreenColumn(null, p0.h_2.d(1244526081, ScreenBody(navigator, settingsViewModel, settingsState, activityHelper, 1), composer), composer, 48)
                } else {
                    composer.N()
                }
                return unit
            }
            5 -> return guideContent(p1, p2, p3)
            6 -> return firmwareContent(p1, p2, p3)
            7 -> return pairingContent(p1, p2, p3)
            else -> {
                val deviceClient = firstArg as DeviceClient
                val navigator = thirdArg as Navigator
                val input = secondArg as String
                val connectionManager = fourthArg as ConnectionManager
                val padding = p1 as O.c0
                val composer = p2 as h0.o_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(padding)) 4 else 2
                }
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    val columnModifier = androidx.compose.foundation.layout.b_2.g(modifier, padding)
                            .e(androidx.compose.foundation.layout.c_2.c)
                    val columnPolicy = O.s_2.a(O.j_2.g, t0.c_2.A, composer, 54)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = t0.a_2.c(composer, columnModifier)
                    val factory = S0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, columnPolicy, S0.j_2.f)
                    h0.b_2.x(composer, columnLocals, S0.j_2.e)
                    val setHash = S0.j_2.g
                    if (composer.O || composer.H() != columnHash) {
                        J.j0_2.m(columnHash, composer, columnHash, setHash)
                    }
                    h0.b_2.x(composer, columnMaterialized, S0.j_2.d)
                    // The counter comes from h0.b0(40) and is stored once with no key, so the
                    // argument 40 is used only the first time. CountdownEffect receives this
                    // object, and countdown.f() is shown as text.
                    var storedCounter = composer.H()
                    if (storedCounter === empty) {
                        storedCounter = h0.b0(40)
                        composer.e0(storedCounter)
                    }
                    val countdown = storedCounter as h0.b0
                    // CountdownEffect is rebuilt when the client, navigator, input or connection
                    // manager changes, but not when the counter changes.
                    val invalid = composer.i(deviceClient) or composer.i(navigator) or composer.g(input) or composer.i(connectionManager)
                    var effect = composer.H()
                    if (invalid || effect === empty) {
                        effect = CountdownEffect(connectionManager, navigator, deviceClient, input, countdown, null)
                        composer.e0(effect)
                    }
                    h0.b_2.f(composer, unit, effect as Function2<Any?, Any?, Any?>)
                    // Both texts share SetupStyles.textModifier, while pairingContent builds
                    // padded modifiers of 10f.
                    val textModifier = SetupStyles.textModifier
                    val countText = countdown.f().toString()
                    val typographyLocal = h2_2.a
                    val countStyle = (composer.k(typographyLocal) as g2_2).e
                    b2_2.b(countText, textModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false, 0, 0, countStyle, composer, 48, 0, 65020)
                    val imagePadded = androidx.compose.foundation.layout.b_2.h(modifier, 20f)
                    if (!(1.0f > 0.0)) {
                        P.a_2.a("invalid weight; must be greater than zero")
                    }
                    val imageModifier = imagePadded.e(LayoutWeightElement(1.0f, true))
                    xf.g_2.a(K7.b_2.F(2131231213, composer), null, imageModifier, null, Q0.i_2.a, 0.0f, null, composer, 24624, 104)
                    val statusText = T9.f_2.Q(2131951624, composer)
                    val statusStyle = (composer.k(typographyLocal) as g2_2).f
                    b2_2.b(statusText, textModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false, 0, 0, statusStyle, composer, 48, 0, 65020)
                    composer.p(true)
                } else {
                    composer.N()
                }
                return unit
            }
        }
    }

    /**
     * Variant-1 constructor: the navigator goes to third and the scope to second. This overload
     * and the J.v0_2 one have the same parameter count and are told apart only by parameter types,
     * so keep the types distinct when adding overloads.
     */
    constructor(viewModel: DeviceViewModel, snackbar: J1_2, navigator: Navigator, scope: ue.B_2) {
        variant = 1
        first = viewModel
        fourth = snackbar
        third = navigator
        second = scope
    }

    /**
     * Variant-6 constructor: the scroll state goes to second and the navigator to third, matching
     * the casts in firmwareContent.
     */
    constructor(viewModel: DeviceViewModel, snackbar: J1_2, scrollState: J.v0_2, navigator: Navigator) {
        variant = 6
        first = viewModel
        fourth = snackbar
        second = scrollState
        third = navigator
    }

    /**
     * A second parameter typed Navigator is stored in third, while the third argument goes to
     * second. Callers must order their arguments by this mapping, not by slot name.
     */
    constructor(first: Any?, navigator: Navigator, second: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        third = navigator
        this.second = second
        this.fourth = fourth
    }

    /**
     * Stores each argument in the slot of the same name. It is chosen when no more specific
     * overload applies to the argument types.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
