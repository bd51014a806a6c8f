/*
 * Renders several Compose screen bodies from one three-argument callable. Its invoke method
 * chooses a body by caseIndex and casts firstArg and secondArg to whatever that case needs. Cases
 * 3, 8, 9, 10, 11 and 13 hand the same (p1, p2, p3) to private render methods. Any other index
 * that is not listed, including negatives and values above 13, falls through to the device-row
 * body. Every body casts p2 to h0.o_2 and p3 to the Int change mask, runs only when composer.K
 * returns true, and otherwise calls composer.N. Callbacks and holders are read back through
 * composer.H and rebuilt only when their keys change. Cases 5 and 6 construct ScreenLambda2
 * instances with indices 4 and 7 as their content, so those indices must keep the argument shapes
 * that cases 5 and 6 supply.
 */
package app.bradanor.ota

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.bradanor.dto.AvailableFirmwareDTO
import app.bradanor.util.StateViewModel
import app.device.ReleaseTrack
import common.ClickAction
import common.DeviceManager
import common.LaunchedTask
import common.SuspendTask
import common.ViewModelTask
import components.Components
import content.ContextAction
import content.ScreenContent
import devicelist.DeviceListItems
import devices.DeviceItem
import dialogs.Dialogs
import e0.J1_2
import e0.Y0_2
import e0.b2_2
import e0.d1_2
import e0.g2_2
import e0.h2_2
import effects.ContextTask
import h0.J0_2
import nav.ActionLambda
import nav.Navigator
import outlines.ComposeOutlines
import scaffold.TroubleshootingLayout
import settings.DeviceSettingsLoadError
import settings.DeviceSettingsSaveError
import settings.DeviceSettingsState
import settings.DeviceSettingsViewModel
import settings.SettingsLoadError
import settings.SettingsSaveError
import settings.SettingsState
import settings.SettingsViewModel
import support.ContextSnackbarAction
import support.ContextStringAction
import support.NavigationAction
import support.NavigatorAction
import troubleshooting.RouteAction

/**
 * Composable lambda bodies for several screens; [caseIndex] selects the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda2(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Secondary constructor that takes the navigator first and stores it as secondArg. Case 0,
     * case 12 and the private render methods for cases 8, 11 and 13 read secondArg as Navigator,
     * so they work with instances built this way. The parameter order differs from the primary
     * constructor, which takes caseIndex first and the navigator last.
     */
    constructor(navigator: Navigator, firstArg: Any?, caseIndex: Int) : this(caseIndex, firstArg, navigator)

    /**
     * Parameter roles are the same in every case. p2 is cast to h0.o_2 and p3 to Int. p1 is cast
     * to O.c0 only by bodies that use padding, and the others ignore it. If caseIndex and the
     * stored arguments do not match, the first cast throws ClassCastException before any composer
     * call is made.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // These locals are read once per call and shared by every case. empty is compared by
        // identity with the results of composer.H, and a match forces the callback or holder in
        // question to be built and handed to composer.e0.
        val modifier = t0.o_2.a
        val empty = h0.k.a
        val second = secondArg
        val first = firstArg
        when (caseIndex) {
            0 -> {
                // Case 0 expects a ue.B_2 in firstArg and a Navigator in secondArg. Both are keys
                // of the cached ClickAction(4, scope, navigator) and are also its constructor
                // arguments.
                val scope = first as ue.B_2
                val navigator = second as Navigator
                val composer = p2 as h0.o_2
                val changed = p3 as Int
                // The first flag passed to K is the lowest bit of changed. The second flag is true
                // unless changed masked with 0x11 equals exactly 16. For example, changed = 16
                // gives 16 and therefore false, while changed = 17 gives 17 and therefore true.
                // When K returns false, only composer.N runs.
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    val text = T9.f_2.Q(2131951657, composer)
                    // The checks are joined with the non-short-circuit or, so composer.i runs for
                    // both keys even when the first already reports a difference. A change in
                    // either key rebuilds the click action.
                    val invalid = composer.i(scope) or composer.i(navigator)
                    var onClick: Any? = composer.H()
                    if (invalid || onClick === empty) {
                        onClick = ClickAction(4, scope, navigator)
                        composer.e0(onClick)
                    }
                    Components.PrimaryButton(0, 5, composer, text, onClick as () -> Unit, null, false)
                } else {
                    composer.N()
                }
            }
            // Case 1 pairs a FirmwareUpdateViewModel with an h0.W_2 holder. The holder's value is
            // re-read and cast to FirmwareUpdateState at each use rather than stored once, so
            // every field comes from the holder's current value.
            1 -> {
                val viewModel = first as FirmwareUpdateViewModel
                val state = second as h0.W_2
                val padding = p1 as O.c0
                val composer = p2 as h0.o_2
                var changed = p3 as Int
                // Bits 1 and 2 (mask 6) carry padding's change state. When the caller leaves them
                // at 0, the body fills them in: 4 if composer.g(padding) reports a difference,
                // otherwise 2. Worked example with changed = 16: g false gives 18, and 18 and 0x13
                // = 18, so K's second flag is false. g true gives 20, and 20 and 0x13 = 16, so the
                // flag is true.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(padding)) 4 else 2)
                }
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    // The padding is applied to the shared base modifier and then combined with
                    // c_2.c. The same base modifier local is reused later as the starting point
                    // for every child modifier in this case.
                    val contentModifier = androidx.compose.foundation.layout.b_2.g(modifier, padding)
                        .e(androidx.compose.foundation.layout.c_2.c)
                    val centerHorizontally = t0.c_2.A
                    // This is the measure policy for the outer column node. centerHorizontally is
                    // reused by the progress node and the info node below, so all three share the
                    // same horizontal alignment.
                    val columnPolicy = O.s_2.a(O.j_2.g, centerHorizontally, composer, 54)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = t0.a_2.c(composer, contentModifier)
                    val nodeFactory = S0.j_2.b
                    // Node setup follows a fixed order. First X, then l(nodeFactory) when
                    // composer.O is true or h0 otherwise. Then measure policy, locals, key hash
                    // and modifier are applied through h0.b_2.x with the S0.j_2 setters. This same
                    // sequence repeats for every nested node in the case, and the outer node
                    // opened here is closed by the last p(true) of the case.
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = S0.j_2.f
                    h0.b_2.x(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = S0.j_2.e
                    h0.b_2.x(composer, locals, setLocals)
                    val setKeyHash = S0.j_2.g
                    // The key-hash setter is called only when composer.O is true or composer.H
                    // returns something other than keyHash. Otherwise the call is skipped for this
                    // pass.
                    if (composer.O || composer.H() != keyHash) {
                        ComposeOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = S0.j_2.d
                    h0.b_2.x(composer, materialized, setModifier)
                    // The ordinal of FirmwareUpdateState.dialog selects the dialog. 0 shows
                    // nothing, 1 shows UpdateConfirmDialog, 2 DownloadDialog, 3 ErrorDialog, 4 the
                    // ToggleDialog, 5 FirmwareListDialog and 6 UpdateAvailableDialog. Any other
                    // ordinal calls p(false) and then throws. Each branch pairs its own T key with
                    // one p(false), so T and p stay balanced on every path, including the throwing
                    // one.
                    when ((state.value as FirmwareUpdateState).dialog.ordinal) {
                        0 -> {
                            composer.T(-62345840)
                            composer.p(false)
                        }
                        1 -> {
                            composer.T(-1941724518)
                            // Both callbacks are method references on viewModel. Each is rebuilt
                            // only when composer.i(viewModel) reports a change or composer.H
                            // yields the empty sentinel. A different view model instance therefore
                            // gets fresh references bound to itself.
                            val changedConfirm = composer.i(viewModel)
                            var onConfirm: Any? = composer.H()
                            if (changedConfirm || onConfirm === empty) {
                                onConfirm = viewModel::startUpdate
                                composer.e0(onConfirm)
                            }
                            val confirm = onConfirm as () -> Unit
                            val changedDismiss = composer.i(viewModel)
                            var onDismiss: Any? = composer.H()
                            if (changedDismiss || onDismiss === empty) {
                                onDismiss = viewModel::clearDialog
                                composer.e0(onDismiss)
                            }
                            UpdateDialogs.UpdateConfirmDialog(confirm, onDismiss as () -> Unit, composer, 0)
                            composer.p(false)
                        }
                        2 -> {
                            composer.T(-1941717721)
                            val changedDownload = composer.i(viewModel)
                            var onDownload: Any? = composer.H()
                            if (changedDownload || onDownload === empty) {
                                // startDownload is cast to a Boolean-taking function, which
                                // matches the callback type that DownloadDialog receives below.
                                onDownload = viewModel::startDownload
                                composer.e0(onDownload)
                            }
                            val download = onDownload as (Boolean) -> Unit
                            val changedDismiss = composer.i(viewModel)
                            var onDismiss: Any? = composer.H()
                            if (changedDismiss || onDismiss === empty) {
                                onDismiss = viewModel::clearDialog
                                composer.e0(onDismiss)
                            }
                            UpdateDialogs.DownloadDialog(download, onDismiss as () -> Unit, composer, 0)
                            composer.p(false)
                        }
                        3 -> {
                            composer.T(-1941710726)
                            // The message is read directly from the holder's current
                            // FirmwareUpdateState. It is not keyed or cached, so each run of this
                            // body shows whatever dialogMessage the state holds then.
                            val message = (state.value as FirmwareUpdateState).dialogMessage
                            val changedDismiss = composer.i(viewModel)
                            var onDismiss: Any? = composer.H()
                            if (changedDismiss || onDismiss === empty) {
                                onDismiss = viewModel::clearDialog
                                composer.e0(onDismiss)
                            }
                            UpdateDialogs.ErrorDialog(message, onDismiss as () -> Unit, composer, 0)
                            composer.p(false)
                        }
                        4 -> {
                            composer.T(-63276584)
                            // The toggle starts on only when releaseTrack equals
                            // ReleaseTrack.BETA; every other track makes isBeta false. Toggling
                            // does not change isBeta here; the Boolean goes to the cached
                            // ViewModelToggle callback.
                            val isBeta = (state.value as FirmwareUpdateState).releaseTrack == ReleaseTrack.BETA
                            val changedDismiss = composer.i(viewModel)
                            var onDismiss: Any? = composer.H()
                            if (changedDismiss || onDismiss === empty) {
                                onDismiss = viewModel::clearDialog
                                composer.e0(onDismiss)
                            }
                            val dismiss = onDismiss as () -> Unit
                            val changedToggle = composer.i(viewModel)
                            var onToggle: Any? = composer.H()
                            if (changedToggle || onToggle === empty) {
                                // ViewModelToggle(viewModel, 3) is cast to (Boolean) -> Unit and
                                // passed as the toggle callback. The index 3 is forwarded to that
                                // class unchanged.
                                onToggle = ViewModelToggle(viewModel, 3)
                                composer.e0(onToggle)
                            }
                            Dialogs.ToggleDialog(2131951693, 2131951694, 0, 0, null, isBeta, dismiss,
                                onToggle as (Boolean) -> Unit, composer, 0, 28)
                            composer.p(false)
                        }
                        5 -> {
                            composer.T(-1941689547)
                            val firmwares = (state.value as FirmwareUpdateState).firmwares
                            val changedSelect = composer.i(viewModel)
                            var onSelect: Any? = composer.H()
                            if (changedSelect || onSelect === empty) {
                                // selectFirmware is cast to accept an AvailableFirmwareDTO, the
                                // element type that FirmwareListDialog receives from
                                // state.firmwares.
                                onSelect = viewModel::selectFirmware
                                composer.e0(onSelect)
                            }
                            val select = onSelect as (AvailableFirmwareDTO) -> Unit
                            val changedDismiss = composer.i(viewModel)
                            var onDismiss: Any? = composer.H()
                            if (changedDismiss || onDismiss === empty) {
                                onDismiss = viewModel::clearDialog
                                composer.e0(onDismiss)
                            }
                            UpdateDialogs.FirmwareListDialog(firmwares, select, onDismiss as () -> Unit, composer, 0)
                            composer.p(false)
                        }
                        6 -> {
                            composer.T(-1941680660)
                            val changedConfirm = composer.i(viewModel)
                            var onConfirm: Any? = composer.H()
                            if (changedConfirm || onConfirm === empty) {
                                onConfirm = viewModel::startUpdate
                                composer.e0(onConfirm)
                            }
                            val confirm = onConfirm as () -> Unit
                            val changedDismiss = composer.i(viewModel)
                            var onDismiss: Any? = composer.H()
                            if (changedDismiss || onDismiss === empty) {
                                onDismiss = viewModel::clearDialog
                                composer.e0(onDismiss)
                            }
                            UpdateDialogs.UpdateAvailableDialog(confirm, onDismiss as () -> Unit, composer, 0)
                            composer.p(false)
                        }
                        else -> {
                            composer.T(-1941725593)
                            composer.p(false)
                            throw Ba.c_2(6)
                        }
                    }
                    // ScreenContent gets index 3 together with the same viewModel and state
                    // holder, so it reads the same FirmwareUpdateState as the rest of this body.
                    // It is emitted after the dialog branch, inside the outer column.
                    Je.b_2.i(null, null, p0.h_2.d(784290503, ScreenContent(3, viewModel, state), composer), composer, 384)
                    val spacing = 20f
                    // The progress node has 20 of padding applied through b_2.h, weight 1 with
                    // fill set through LayoutWeightElement(1.0f, true), and full width. It holds
                    // the progress provider and the status text, and it is closed by the p(true)
                    // after the status text.
                    val paddedModifier = androidx.compose.foundation.layout.b_2.h(modifier, spacing)
                    if (!(1.0f > 0.0)) {
                        P.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightedModifier = androidx.compose.foundation.layout.c_2.c(
                        paddedModifier.e(LayoutWeightElement(1.0f, true)), 1.0f)
                    val centerVertically = O.j_2.e
                    val progressPolicy = O.s_2.a(centerVertically, centerHorizontally, composer, 54)
                    val progressKeyHash = composer.P
                    val progressLocals = composer.m()
                    val progressModifier = t0.a_2.c(composer, weightedModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, progressPolicy, setMeasurePolicy)
                    h0.b_2.x(composer, progressLocals, setLocals)
                    if (composer.O || composer.H() != progressKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(progressKeyHash, composer, progressKeyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, progressModifier, setModifier)
                    // The progress provider is keyed on the state holder through composer.g, not
                    // on the view model. StateAction(state, 1) is built around that holder and
                    // rebuilt only when the holder object changes.
                    val changedState = composer.g(state)
                    var progress: Any? = composer.H()
                    if (changedState || progress === empty) {
                        progress = StateAction(state, 1)
                        composer.e0(progress)
                    }
                    // Y0_2.b receives the provider as a () -> Float lambda, so no progress number
                    // is computed in this body. It gets its own padded, full-width modifier built
                    // from the base modifier rather than the weighted one.
                    Y0_2.b(progress as () -> Float,
                        androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.b_2.h(modifier,
                            spacing), 1.0f), 0L, 0L, 0, 0.0f, null, composer, 48)
                    // The status line comes from statusText.asString(composer). It uses the j
                    // field of the g2_2 value read through composer.k(h2_2.a).
                    b2_2.b((state.value as FirmwareUpdateState).statusText.asString(composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, (composer.k(h2_2.a) as g2_2).j, composer, 0, 0, 65534)
                    // This p(true) closes the progress node opened above. The info node that
                    // follows is a sibling of it inside the outer column.
                    composer.p(true)
                    // The info node is a full-width column that holds both version lines, the row
                    // of two buttons and the primary button. It is closed by the first of the two
                    // final p(true) calls.
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val infoPolicy = O.s_2.a(centerVertically, centerHorizontally, composer, 54)
                    val infoKeyHash = composer.P
                    val infoLocals = composer.m()
                    val infoModifier = t0.a_2.c(composer, fullWidth)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, infoPolicy, setMeasurePolicy)
                    h0.b_2.x(composer, infoLocals, setLocals)
                    if (composer.O || composer.H() != infoKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(infoKeyHash, composer, infoKeyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, infoModifier, setModifier)
                    val smallSpacing = 5f
                    val currentVersionModifier = androidx.compose.foundation.layout.b_2.h(modifier, smallSpacing)
                    val currentVersion = (state.value as FirmwareUpdateState).currentVersion
                    // When currentVersion is null, no formatted string is built and the elvis
                    // fallback in the text call below is used. Otherwise the version is the single
                    // format argument. For example, a non-null currentVersion goes through
                    // T9.f_2.R with arrayOf(currentVersion). Each path pairs one T key with
                    // p(false).
                    val currentVersionText: String?
                    if (currentVersion == null) {
                        composer.T(130130862)
                        composer.p(false)
                        currentVersionText = null
                    } else {
                        composer.T(130130863)
                        currentVersionText = T9.f_2.R(2131952533, arrayOf<Any?>(currentVersion), composer)
                        composer.p(false)
                    }
                    b2_2.b(currentVersionText ?: "", currentVersionModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0,
                        false, 0, 0, null, composer, 48, 0, 130556)
                    val latestVersionModifier = androidx.compose.foundation.layout.b_2.h(modifier, smallSpacing)
                    // latestVersion follows the same pattern as currentVersion, with its own
                    // format resource and its own pair of group keys.
                    val latestVersion = (state.value as FirmwareUpdateState).latestVersion
                    val latestVersionText: String?
                    if (latestVersion == null) {
                        composer.T(130513743)
                        composer.p(false)
                        latestVersionText = null
                    } else {
                        composer.T(130513744)
                        latestVersionText = T9.f_2.R(2131952538, arrayOf<Any?>(latestVersion), composer)
                        composer.p(false)
                    }
                    b2_2.b(latestVersionText ?: "", latestVersionModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0,
                        false, 0, 0, null, composer, 48, 0, 130556)
                    // This row uses O.h0_2 with O.j_2.a and t0.c_2.w and the plain base modifier.
                    // It holds ActionButton and the d1_2.g button, and the p(true) right after
                    // d1_2.g closes it.
                    val rowPolicy = O.h0_2.a(O.j_2.a, t0.c_2.w, composer, 0)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = t0.a_2.c(composer, modifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, rowPolicy, setMeasurePolicy)
                    h0.b_2.x(composer, rowLocals, setLocals)
                    if (composer.O || composer.H() != rowKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, rowModifier, setModifier)
                    val changedAction = composer.i(viewModel)
                    var onAction: Any? = composer.H()
                    if (changedAction || onAction === empty) {
                        // ViewModelAction indices 2 and 0 select the view model behaviour for
                        // ActionButton and for the d1_2.g button respectively. Both are keyed only
                        // on the view model, so they are rebuilt together when it changes.
                        onAction = ViewModelAction(viewModel, 2)
                        composer.e0(onAction)
                    }
                    UpdateDialogs.ActionButton(onAction as () -> Unit, composer, 0)
                    val changedButton = composer.i(viewModel)
                    var onButton: Any? = composer.H()
                    if (changedButton || onButton === empty) {
                        onButton = ViewModelAction(viewModel, 0)
                        composer.e0(onButton)
                    }
                    val buttonClick = onButton as () -> Unit
                    val defaultContentPadding = e0.z_2.a
                    // d1_2.g receives the cached click, an argument built by e0.z_2.c from the a
                    // field of the e0.S_2 read through composer.k(e0.U_2.a), and
                    // UpdateDialogs.buttonContent as its content.
                    d1_2.g(buttonClick, null, false, null,
                        e0.z_2.c(0L, (composer.k(e0.U_2.a) as e0.S_2).a, composer, 13), null,
                        UpdateDialogs.buttonContent, composer, 805306368, 494)
                    composer.p(true)
                    // The primary button is enabled only when isLoading is false and onButtonClick
                    // is non-null. For example, isLoading false with a null onButtonClick gives
                    // disabled. The click itself is taken straight from the state rather than
                    // cached, so it follows the state on every run.
                    val buttonText = (state.value as FirmwareUpdateState).buttonText.asString(composer)
                    val enabled = !(state.value as FirmwareUpdateState).isLoading &&
                        (state.value as FirmwareUpdateState).onButtonClick != null
                    Components.PrimaryButton(0, 1, composer, buttonText,
                        (state.value as FirmwareUpdateState).onButtonClick, null, enabled)
                    // The first p(true) closes the info node and the second closes the outer
                    // column opened at the start of case 1.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.N()
                }
            }
            // Case 2 mirrors case 1 for DeviceUpdateViewModel and DeviceUpdateState. It has no
            // dialog switch and no version lines, and its lower node holds only the primary
            // button.
            2 -> {
                val viewModel = first as DeviceUpdateViewModel
                val state = second as h0.W_2
                val padding = p1 as O.c0
                val composer = p2 as h0.o_2
                var changed = p3 as Int
                // Padding bits are filled in the same way as in case 1. For example, an incoming
                // 16 becomes 18 or 20 depending on composer.g(padding), and only 18 makes K's
                // second flag false.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(padding)) 4 else 2)
                }
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    val contentModifier = androidx.compose.foundation.layout.b_2.g(modifier, padding)
                        .e(androidx.compose.foundation.layout.c_2.c)
                    val centerHorizontally = t0.c_2.A
                    val columnPolicy = O.s_2.a(O.j_2.g, centerHorizontally, composer, 54)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = t0.a_2.c(composer, contentModifier)
                    val nodeFactory = S0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = S0.j_2.f
                    h0.b_2.x(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = S0.j_2.e
                    h0.b_2.x(composer, locals, setLocals)
                    val setKeyHash = S0.j_2.g
                    if (composer.O || composer.H() != keyHash) {
                        ComposeOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = S0.j_2.d
                    h0.b_2.x(composer, materialized, setModifier)
                    // ScreenContent gets index 4 with this view model and holder, placed ahead of
                    // the progress node in the outer column.
                    Je.b_2.i(null, null, p0.h_2.d(-1516458717, ScreenContent(4, viewModel, state), composer), composer, 384)
                    val spacing = 20f
                    val paddedModifier = androidx.compose.foundation.layout.b_2.h(modifier, spacing)
                    if (!(1.0f > 0.0)) {
                        P.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightedModifier = androidx.compose.foundation.layout.c_2.c(
                        paddedModifier.e(LayoutWeightElement(1.0f, true)), 1.0f)
                    val centerVertically = O.j_2.e
                    val progressPolicy = O.s_2.a(centerVertically, centerHorizontally, composer, 54)
                    val progressKeyHash = composer.P
                    val progressLocals = composer.m()
                    val progressModifier = t0.a_2.c(composer, weightedModifier)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, progressPolicy, setMeasurePolicy)
                    h0.b_2.x(composer, progressLocals, setLocals)
                    if (composer.O || composer.H() != progressKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(progressKeyHash, composer, progressKeyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, progressModifier, setModifier)
                    val changedState = composer.g(state)
                    var progress: Any? = composer.H()
                    if (changedState || progress === empty) {
                        // StateAction is built with index 2 here, where case 1 uses 1. It is keyed
                        // only on the state holder.
                        progress = StateAction(state, 2)
                        composer.e0(progress)
                    }
                    Y0_2.b(progress as () -> Float,
                        androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.b_2.h(modifier,
                            spacing), 1.0f), 0L, 0L, 0, 0.0f, null, composer, 48)
                    // The status line is read as DeviceUpdateState.statusText and shares the text
                    // style source with case 1.
                    b2_2.b((state.value as DeviceUpdateState).statusText.asString(composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, (composer.k(h2_2.a) as g2_2).j, composer, 0, 0, 65534)
                    composer.p(true)
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val buttonPolicy = O.s_2.a(centerVertically, centerHorizontally, composer, 54)
                    val buttonKeyHash = composer.P
                    val buttonLocals = composer.m()
                    val buttonModifier = t0.a_2.c(composer, fullWidth)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, buttonPolicy, setMeasurePolicy)
                    h0.b_2.x(composer, buttonLocals, setLocals)
                    if (composer.O || composer.H() != buttonKeyHash) {
                        ComposeOutlines.applyCompositeKeyHash(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, buttonModifier, setModifier)
                    // The button is enabled only when both updateSource and updateTarget are
                    // non-null. For example, a source with a null target leaves it disabled.
                    // Unlike case 1, isLoading is not consulted, and the click is taken straight
                    // from the state.
                    Components.PrimaryButton(0, 1, composer, (state.value as DeviceUpdateState).buttonText.asString(composer),
                        (state.value as DeviceUpdateState).onButtonClick, null,
                        (state.value as DeviceUpdateState).updateSource != null &&
                            (state.value as DeviceUpdateState).updateTarget != null)
                    // The first p(true) closes the button node and the second closes the outer
                    // column.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.N()
                }
            }
            3 -> renderUpdateStatus(p1, p2, p3)
            // Case 4 is the content that case 5 builds, with the view model and the collected
            // holder. It ignores p1 and wraps ScreenContent(11, viewModel, state) in
            // Components.ContentCard.
            4 -> {
                val viewModel = first as SettingsViewModel
                val state = second as h0.W_2
                val composer = p2 as h0.o_2
                val changed = p3 as Int
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    Components.ContentCard(null, p0.h_2.d(-1056399392, ScreenContent(11, viewModel, state), composer),
                        composer, 48)
                } else {
                    composer.N()
                }
            }
            // Case 5 is the settings body. The ui state is collected into a holder first, and then
            // the load task, the error snackbar tasks, the dialog and the loading wrapper all read
            // from that holder. secondArg is the J1_2 that the snackbar tasks receive.
            5 -> {
                val viewModel: StateViewModel = first as SettingsViewModel
                val snackbarHost = second as J1_2
                val padding = p1 as O.c0
                val composer = p2 as h0.o_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(padding)) 4 else 2)
                }
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    // le.a_2.h turns viewModel.uiState into the J0_2 holder. Every later read goes
                    // through collected.value cast to SettingsState, so each read uses the
                    // holder's current value.
                    val collected: J0_2 = le.a_2.h(viewModel.uiState, composer)
                    val changedViewModel = composer.i(viewModel)
                    var loadTask: Any? = composer.H()
                    if (changedViewModel || loadTask === empty) {
                        // The load task ViewModelTask(viewModel, null, 7) is keyed only on the
                        // view model and is passed to h0.b_2.f with Unit as its key. A different
                        // view model instance therefore yields a different task object.
                        loadTask = ViewModelTask(viewModel, null, 7)
                        composer.e0(loadTask)
                    }
                    h0.b_2.f(composer, Unit, loadTask as Function2<Any?, Any?, Any?>)
                    val value = collected.value as SettingsState
                    // Load errors build a LaunchedTask with both the message and the action label,
                    // keyed on both strings and the view model. Save errors build a SuspendTask
                    // with the message only. Every other state runs neither and only pairs its own
                    // T key with p(false).
                    if (value is SettingsLoadError) {
                        composer.T(-2000233240)
                        val message = T9.f_2.Q(2131952121, composer)
                        val actionLabel = T9.f_2.Q(2131952599, composer)
                        val changedKeys = composer.g(message) or composer.g(actionLabel) or composer.i(viewModel)
                        var task: Any? = composer.H()
                        if (changedKeys || task === empty) {
                            task = LaunchedTask(snackbarHost, message, actionLabel, viewModel, null, 9)
                            composer.e0(task)
                        }
                        h0.b_2.f(composer, Unit, task as Function2<Any?, Any?, Any?>)
                        composer.p(false)
                    } else if (value is SettingsSaveError) {
                        composer.T(-1999696847)
                        val message = T9.f_2.Q(2131952125, composer)
                        val changedKeys = composer.g(message) or composer.i(viewModel)
                        var task: Any? = composer.H()
                        if (changedKeys || task === empty) {
                            val suspendTask = SuspendTask(snackbarHost, message, viewModel, null, 24)
                            composer.e0(suspendTask)
                            task = suspendTask
                        }
                        h0.b_2.f(composer, Unit, task as Function2<Any?, Any?, Any?>)
                        composer.p(false)
                    } else {
                        composer.T(-1999429906)
                        composer.p(false)
                    }
                    // The dialog ordinal decides what is shown. 0 shows nothing. 1 shows
                    // ConfirmDialog wired to ActionLambda(viewModel, 5). Any other value calls
                    // p(false) and then throws. The T and p calls stay balanced on all three
                    // paths.
                    val ordinal = (collected.value as SettingsState).dialog.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            composer.T(-1172875435)
                            composer.p(false)
                            throw Ba.c_2(6)
                        }
                        composer.T(-1172872276)
                        val changedConfirm = composer.i(viewModel)
                        var onConfirm: Any? = composer.H()
                        if (changedConfirm || onConfirm === empty) {
                            onConfirm = ActionLambda(viewModel, 5)
                            composer.e0(onConfirm)
                        }
                        Dialogs.ConfirmDialog(onConfirm as () -> Unit, composer, 0)
                        composer.p(false)
                    } else {
                        composer.T(-1999163058)
                        composer.p(false)
                    }
                    // The content is case 4 of this class with the same view model and the
                    // collected holder, so the card reads the same state as this body. isLoading
                    // from that state is passed to LoadingPlaceholder together with the padded
                    // base modifier.
                    Components.LoadingPlaceholder(androidx.compose.foundation.layout.b_2.g(modifier, padding), 4,
                        (collected.value as SettingsState).isLoading,
                        p0.h_2.d(-1148863077, ScreenLambda2(4, viewModel, collected), composer), composer, 3120)
                } else {
                    composer.N()
                }
            }
            // Case 6 repeats case 5 for DeviceSettingsViewModel with task indices 8, 10 and 26. It
            // has no dialog switch, and its content is case 7.
            6 -> {
                val viewModel: StateViewModel = first as DeviceSettingsViewModel
                val snackbarHost = second as J1_2
                val padding = p1 as O.c0
                val composer = p2 as h0.o_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(padding)) 4 else 2)
                }
                if (composer.K(changed and 1, (changed and 0x13) != 18)) {
                    val collected: J0_2 = le.a_2.h(viewModel.uiState, composer)
                    val changedViewModel = composer.i(viewModel)
                    var loadTask: Any? = composer.H()
                    if (changedViewModel || loadTask === empty) {
                        loadTask = ViewModelTask(viewModel, null, 8)
                        composer.e0(loadTask)
                    }
                    h0.b_2.f(composer, Unit, loadTask as Function2<Any?, Any?, Any?>)
                    // The body branches on the concrete DeviceSettingsState subtype. Anything
                    // other than DeviceSettingsLoadError or DeviceSettingsSaveError runs no
                    // snackbar task.
                    val value = collected.value as DeviceSettingsState
                    if (value is DeviceSettingsLoadError) {
                        composer.T(1298963854)
                        val message = T9.f_2.Q(2131952121, composer)
                        val actionLabel = T9.f_2.Q(2131952599, composer)
                        val changedKeys = composer.g(message) or composer.g(actionLabel) or composer.i(viewModel)
                        var task: Any? = composer.H()
                        if (changedKeys || task === empty) {
                            val launchedTask = LaunchedTask(snackbarHost, message, actionLabel, viewModel, null, 10)
                            composer.e0(launchedTask)
                            task = launchedTask
                        }
                        h0.b_2.f(composer, Unit, task as Function2<Any?, Any?, Any?>)
                        composer.p(false)
                    } else if (value is DeviceSettingsSaveError) {
                        composer.T(1299497271)
                        val message = T9.f_2.Q(2131952125, composer)
                        val changedKeys = composer.g(message) or composer.i(viewModel)
                        var task: Any? = composer.H()
                        if (changedKeys || task === empty) {
                            val suspendTask = SuspendTask(snackbarHost, message, viewModel, null, 26)
                            composer.e0(suspendTask)
                            task = suspendTask
                        }
                        h0.b_2.f(composer, Unit, task as Function2<Any?, Any?, Any?>)
                        composer.p(false)
                    } else {
                        composer.T(1299764212)
                        composer.p(false)
                    }
                    // Case 7 of this class receives this view model and the collected holder as
                    // the placeholder's content.
                    Components.LoadingPlaceholder(androidx.compose.foundation.layout.b_2.g(modifier, padding), 4,
                        (collected.value as DeviceSettingsState).isLoading,
                        p0.h_2.d(-1583999197, ScreenLambda2(7, viewModel, collected), composer), composer, 3120)
                } else {
                    composer.N()
                }
            }
            // Case 7 is the content of case 6: a ContentCard around ScreenContent(14, viewModel,
            // state).
            7 -> {
                val viewModel = first as DeviceSettingsViewModel
                val state = second as h0.W_2
                val composer = p2 as h0.o_2
                val changed = p3 as Int
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    Components.ContentCard(null, p0.h_2.d(-1177574594, ScreenContent(14, viewModel, state), composer),
                        composer, 48)
                } else {
                    composer.N()
                }
            }
            8 -> renderActionButtons(p1, p2, p3)
            9 -> renderDeviceHeader(p1, p2, p3)
            10 -> renderSettingsSection(p1, p2, p3)
            11 -> renderContactSupport(p1, p2, p3)
            // Case 12 shows a text line, an image and the TroubleshootingActions block.
            // deviceManager and navigator go only to that block.
            12 -> {
                val deviceManager = first as DeviceManager
                val navigator = second as Navigator
                val composer = p2 as h0.o_2
                val changed = p3 as Int
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    // The text is laid out on TroubleshootingLayout.contentModifier at full width
                    // rather than on the base modifier used elsewhere.
                    val textModifier = androidx.compose.foundation.layout.c_2.c(TroubleshootingLayout.contentModifier, 1.0f)
                    b2_2.b(T9.f_2.Q(2131952114, composer), textModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false,
                        0, 0, null, composer, 48, 0, 130556)
                    // The image comes from K7.b_2.F with a fixed content description. It is padded
                    // through b_2.j on a full-width modifier, with Q0.i_2.c as its scaling
                    // argument.
                    xf.g_2.a(K7.b_2.F(2131231227, composer), "Acme Device",
                        androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.c(modifier,
                            1.0f), 40f, 0.0f, 2), null, Q0.i_2.c, 0.0f, null, composer, 25008, 104)
                    Components.TroubleshootingActions(0, deviceManager, navigator, composer)
                } else {
                    composer.N()
                }
            }
            13 -> renderWorkingTroubleshooting(p1, p2, p3)
            else -> {
                val onSelect = first as Function1<*, *>
                val device = second as DeviceItem
                val composer = p2 as h0.o_2
                val changed = p3 as Int
                if (composer.K(changed and 1, (changed and 0x11) != 16)) {
                    val rowArrangement = O.j_2.a
                    val rootModifier = t0.o_2.a
                    // The row is full width with 10 of padding. Clickability is added on top of
                    // that modifier by foundation.a_2.d.
                    val rowModifier = androidx.compose.foundation.layout.b_2.h(
                        androidx.compose.foundation.layout.c_2.c(rootModifier, 1.0f), 10f)
                    val changedKeys = composer.g(onSelect) or composer.i(device)
                    var onClick: Any? = composer.H()
                    if (changedKeys || onClick === empty) {
                        onClick = ClickAction(15, onSelect, device)
                        composer.e0(onClick)
                    }
                    val clickableModifier = androidx.compose.foundation.a_2.d(rowModifier, false, null,
                        onClick as () -> Unit, 7)
                    val rowPolicy = O.h0_2.a(rowArrangement, t0.c_2.w, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = t0.a_2.c(composer, clickableModifier)
                    val nodeFactory = S0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    h0.b_2.x(composer, rowPolicy, S0.j_2.f)
                    h0.b_2.x(composer, locals, S0.j_2.e)
                    val setKeyHash = S0.j_2.g
                    if (composer.O || composer.H() != keyHash) {
                        ComposeOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    h0.b_2.x(composer, materialized, S0.j_2.d)
                    e0.s0_2.b(io.channel.com.bumptech.glide.e_2.s(), null, null, 0L, composer, 48, 12)
                    val label: String
                    // isCurrent must be exactly true. Both null and false take the name branch. In
                    // that branch name must be non-null, because !! throws NullPointerException on
                    // a null name.
                    if (device.isCurrent == true) {
                        // The current-device label comes from groupedStringResource with its own
                        // key. Only the name branch pairs T and p(false) in this body.
                        label = ComposeOutlines.groupedStringResource(composer, -1497456427, 2131952666, composer, false)
                    } else {
                        composer.T(-1497455138)
                        composer.p(false)
                        label = device.name!!
                    }
                    b2_2.b(label, androidx.compose.foundation.layout.b_2.l(rootModifier, 15f, 0.0f, 0.0f, 0.0f, 14),
                        0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 48, 3120, 120828)
                    // This p(true) closes the row node opened by X above.
                    composer.p(true)
                } else {
                    composer.N()
                }
            }
        }
    }

    /**
     * Case 3 renders the device list. firstArg is the DeviceManager and secondArg the J1_2 host. A
     * local holder of DeviceListState drives loading, saving, the error snackbars and a notice
     * dialog, and a lazy list renders DeviceListItems with reordering wired to MoveDeviceTask
     * through the Df types.
     */
    private fun renderUpdateStatus(p1: Any?, p2: Any?, p3: Any?) {
        val deviceManager = firstArg as DeviceManager
        val snackbarHost = secondArg as J1_2
        val padding = p1 as O.c0
        val composer = p2 as h0.o_2
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        // The change-mask handling matches case 1. K's result is stored in shouldCompose, and the
        // early return at the end of the true branch means composer.N runs only when it is false.
        val shouldCompose = composer.K(changed and 1, (changed and 0x13) != 18)
        if (shouldCompose) {
            val rootModifier = t0.o_2.a
            val contentModifier = androidx.compose.foundation.layout.b_2.g(rootModifier, padding)
            val arrangement = O.j_2.c
            val alignStart = t0.c_2.z
            val columnPolicy = O.s_2.a(arrangement, alignStart, composer, 0)
            val keyHash = composer.P
            val locals = composer.m()
            val materialized = t0.a_2.c(composer, contentModifier)
            val nodeFactory = S0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            val setMeasurePolicy = S0.j_2.f
            h0.b_2.x(composer, columnPolicy, setMeasurePolicy)
            val setLocals = S0.j_2.e
            h0.b_2.x(composer, locals, setLocals)
            val setKeyHash = S0.j_2.g
            if (composer.O || composer.H() != keyHash) {
                ComposeOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = S0.j_2.d
            h0.b_2.x(composer, materialized, setModifier)
            // The list holder has no keys, so it is created only when H yields the empty sentinel.
            // It starts as DeviceListLoad(true, DeviceListData(3)) and is never replaced for a new
            // deviceManager; later states go through listState itself.
            var listStateHolder: Any? = composer.H()
            val empty = h0.k.a
            if (listStateHolder === empty) {
                val initialData = DeviceListData(3)
                listStateHolder = h0.b_2.t(DeviceListLoad(true, initialData))
                composer.e0(listStateHolder)
            }
            val listState = listStateHolder as h0.W_2
            val value = listState.value as DeviceListState
            // The subtype of the current value picks one effect. Load runs a task keyed on
            // deviceManager. LoadError shows a message with an action label. Save runs a cached
            // task on the holder. SaveError shows the save message. Notice shows InfoDialog. Any
            // other subtype runs none of these.
            if (value is DeviceListLoad) {
                composer.T(-146003108)
                val changedManager = composer.i(deviceManager)
                var task: Any? = composer.H()
                if (changedManager || task === empty) {
                    // The load task receives deviceManager and the holder object itself, not a
                    // snapshot of its value.
                    task = LaunchedTask(deviceManager, listState, null, 6)
                    composer.e0(task)
                }
                h0.b_2.f(composer, Unit, task as Function2<Any?, Any?, Any?>)
                composer.p(false)
            } else if (value is DeviceListLoadError) {
                composer.T(-144869934)
                val message = T9.f_2.Q(2131952121, composer)
                val actionLabel = T9.f_2.Q(2131952599, composer)
                val changedKeys = composer.g(message) or composer.g(actionLabel)
                var task: Any? = composer.H()
                if (changedKeys || task === empty) {
                    // SnackbarTask is keyed only on the two strings. listState is not a key
                    // because the holder object never changes after it is created.
                    val snackbarTask = SnackbarTask(snackbarHost, message, actionLabel, listState, null, 0)
                    composer.e0(snackbarTask)
                    task = snackbarTask
                }
                h0.b_2.f(composer, Unit, task as Function2<Any?, Any?, Any?>)
                composer.p(false)
            } else if (value is DeviceListSave) {
                composer.T(-144286700)
                var task: Any? = composer.H()
                // The save task has no keys. It is built once and reused for every later
                // DeviceListSave state.
                if (task === empty) {
                    task = SuspendTask(listState, null, 12)
                    composer.e0(task)
                }
                h0.b_2.f(composer, Unit, task as Function2<Any?, Any?, Any?>)
                composer.p(false)
            } else if (value is DeviceListSaveError) {
                composer.T(-143799318)
                val message = T9.f_2.Q(2131952125, composer)
                val changedMessage = composer.g(message)
                var task: Any? = composer.H()
                if (changedMessage || task === empty) {
                    task = SuspendTask(snackbarHost, message, listState, null, 13)
                    composer.e0(task)
                }
                h0.b_2.f(composer, Unit, task as Function2<Any?, Any?, Any?>)
                composer.p(false)
            } else if (value is DeviceListNotice) {
                composer.T(-143454722)
                var onDismiss: Any? = composer.H()
                if (onDismiss === empty) {
                    // The dismiss action StateAction(listState, 3) is created once. The InfoDialog
                    // shown in the Notice branch always uses that same object.
                    onDismiss = StateAction(listState, 3)
                    composer.e0(onDismiss)
                }
                Dialogs.InfoDialog(2131952694, 2131952560, 0, onDismiss as () -> Unit, composer, 3072, 4)
                composer.p(false)
            } else {
                composer.T(-143129036)
                composer.p(false)
            }
            // This full-width node is passed 2 through c_2.d and shows Y0_2.c only while isLoading
            // is true. Both branches open a T group that the shared p(false) after them closes,
            // and p(true) then closes the node.
            val progressModifier = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.layout.c_2.c(rootModifier, 1.0f), 2f)
            val progressPolicy = O.s_2.a(arrangement, alignStart, composer, 0)
            val progressKeyHash = composer.P
            val progressLocals = composer.m()
            val progressMaterialized = t0.a_2.c(composer, progressModifier)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, progressPolicy, setMeasurePolicy)
            h0.b_2.x(composer, progressLocals, setLocals)
            if (composer.O || composer.H() != progressKeyHash) {
                ComposeOutlines.applyCompositeKeyHash(progressKeyHash, composer, progressKeyHash, setKeyHash)
            }
            h0.b_2.x(composer, progressMaterialized, setModifier)
            if ((listState.value as DeviceListState).isLoading) {
                composer.T(-1767310532)
                Y0_2.c(androidx.compose.foundation.layout.c_2.c, 0L, 0L, 0, 0.0f, composer, 6)
            } else {
                composer.T(-1773517972)
            }
            composer.p(false)
            composer.p(true)
            // ScreenContent gets index 5 with deviceManager and the same list holder, between the
            // indicator node and the list.
            Je.b_2.i(null, null, p0.h_2.d(-1077136971, ScreenContent(5, deviceManager, listState), composer),
                composer, 384)
            // movingItem starts as null and, like the list holder, is created only once. It is
            // shared by MoveDeviceTask and DeviceListItems, so both see the same holder.
            var movingHolder: Any? = composer.H()
            if (movingHolder === empty) {
                movingHolder = h0.b_2.t(null)
                composer.e0(movingHolder)
            }
            val movingItem = movingHolder as h0.W_2
            val lazyListState = Q.y_2.a(composer)
            var moveTask: Any? = composer.H()
            if (moveTask === empty) {
                // MoveDeviceTask is built once with the list holder and movingItem. It is cast to
                // a four-argument function and reaches the reorder state through h0.b_2.w as
                // onMoveState.
                moveTask = MoveDeviceTask(listState, movingItem, null)
                composer.e0(moveTask)
            }
            val onMove = moveTask as Function4<Any?, Any?, Any?, Any?, Any?>
            // Drag-to-reorder state for the device list
            composer.T(-645045624)
            // Every input to scrollThresholdPadding is zero. Inside the outer T group that starts
            // this block there are four inner groups: the pixel provider, the nested scroller
            // pair, orientation and the reorder holder. The two p(false) calls after reorderHolder
            // close the last inner group and then the outer one.
            val zero = 0f
            val scrollThresholdPadding = O.d0_2(zero, zero, zero, zero)
            val scrollThreshold = Df.p_2.a
            composer.T(1347434050)
            val changedListState = composer.g(lazyListState)
            var pixelAmountHolder: Any? = composer.H()
            if (changedListState || pixelAmountHolder === empty) {
                // Df.F_2 is built from lazyListState with index 0 and cast to () -> Float. It is
                // rebuilt only when lazyListState changes, and the orientation holder below uses
                // the same class with index 1.
                pixelAmountHolder = Df.F_2(lazyListState, 0)
                composer.e0(pixelAmountHolder)
            }
            val pixelAmountProvider = pixelAmountHolder as () -> Float
            composer.p(false)
            composer.T(996643712)
            var scrollScopeHolder: Any? = composer.H()
            // A scope from h0.b_2.n is wrapped in h0.x_2 and stored once, and scrollScope reads
            // its a field. The reorder state later gets a second scope of its own.
            if (scrollScopeHolder === empty) {
                val scope = h0.b_2.n(composer)
                val scopeWrapper = h0.x_2(scope)
                composer.e0(scopeWrapper)
                scrollScopeHolder = scopeWrapper
            }
            val scrollScope = (scrollScopeHolder as h0.x_2).a
            val pixelAmountState = h0.b_2.w(pixelAmountProvider, composer)
            // 100L is passed to h0.b_2.w and also checked as a key through composer.f(100L). Being
            // constant, it never triggers a rebuild on its own, so only a change of lazyListState
            // or scrollScope rebuilds the scroller.
            val durationState = h0.b_2.w(100L, composer)
            composer.T(1852585201)
            val changedScroller = composer.g(lazyListState) or composer.g(scrollScope) or composer.f(100L)
            var scrollerHolder: Any? = composer.H()
            if (changedScroller || scrollerHolder === empty) {
                // Df.l receives 2 and the two held values, and its result goes into Df.S_2
                // together with lazyListState and scrollScope.
                val scrollParams = Df.l(2, pixelAmountState, durationState)
                scrollerHolder = Df.S_2(lazyListState, scrollScope, scrollParams)
                composer.e0(scrollerHolder)
            }
            val scroller = scrollerHolder as Df.S_2
            composer.p(false)
            composer.p(false)
            val density = composer.k(T0.o0_2.h) as q1.c_2
            // scrollThreshold from Df.p_2.a is converted with density.a0. It is used both
            // converted, as an argument to Df.I_2, and unconverted, as a key through composer.d.
            val scrollThresholdPx = density.a0(scrollThreshold)
            // This second scope is separate from scrollScope, is created once and has no keys, and
            // is passed to Df.I_2 as its scope argument.
            var stateScopeHolder: Any? = composer.H()
            if (stateScopeHolder === empty) {
                val scope = h0.b_2.n(composer)
                val scopeWrapper = h0.x_2(scope)
                composer.e0(scopeWrapper)
                stateScopeHolder = scopeWrapper
            }
            val stateScope = (stateScopeHolder as h0.x_2).a
            val onMoveState = h0.b_2.w(onMove, composer)
            val layoutDirection = composer.k(T0.o0_2.n) as q1.m_2
            // Start and end are resolved against layoutDirection through b_2.e and b_2.d, while
            // top and bottom are converted directly. With every input zero, all four go through
            // density.a0 into Df.a_2.
            val startPx = density.a0(androidx.compose.foundation.layout.b_2.e(scrollThresholdPadding, layoutDirection))
            val endPx = density.a0(androidx.compose.foundation.layout.b_2.d(scrollThresholdPadding, layoutDirection))
            val topPx = density.a0(zero)
            val bottomPx = density.a0(zero)
            val thresholdPadding = Df.a_2(startPx, endPx, topPx, bottomPx)
            composer.T(1347465600)
            val changedOrientationSource = composer.g(lazyListState)
            var orientationHolder: Any? = composer.H()
            if (changedOrientationSource || orientationHolder === empty) {
                orientationHolder = Df.F_2(lazyListState, 1)
                composer.e0(orientationHolder)
            }
            val orientationProvider = orientationHolder as () -> Any?
            composer.p(false)
            // orientationState is derived through h0.b_2.p from the cached provider. Its value is
            // cast to L.a0 and is also one of the reorder keys.
            val orientationState = h0.b_2.p(orientationProvider)
            val orientation = orientationState.value as L.a0
            composer.T(1347468268)
            val changedScopes = composer.g(stateScope) or composer.g(lazyListState)
            val changedThreshold = composer.d(scrollThreshold) or changedScopes
            val changedAll = composer.g(scrollThresholdPadding) or changedThreshold or composer.g(scroller) or
                composer.g(orientation)
            var reorderHolder: Any? = composer.H()
            // The reorder state is rebuilt when stateScope, lazyListState, scrollThreshold, the
            // padding, scroller or orientation changes. Ordinal 0 maps to Df.G_2.b and ordinal 1
            // to Df.G_2.c. Any other ordinal throws before anything is stored.
            if (changedAll || reorderHolder === empty) {
                val ordinal = (orientationState.value as L.a0).ordinal
                val reorderOrientation: Df.G_2
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw Ba.c_2(6)
                    }
                    reorderOrientation = Df.G_2.c
                } else {
                    reorderOrientation = Df.G_2.b
                }
                // q6.i_2(lazyListState, 13) is the first argument of Df.I_2. layoutDirection is
                // passed a second time so that Df.I_2 receives it directly.
                val listAdapter = q6.i_2(lazyListState, 13)
                reorderHolder = Df.I_2(listAdapter, stateScope, onMoveState, scrollThresholdPx, thresholdPadding,
                    scroller, layoutDirection, reorderOrientation)
                composer.e0(reorderHolder)
            }
            val reorderState = reorderHolder as Df.I_2
            composer.p(false)
            composer.p(false)
            // Reordering only makes sense with more than one device
            val canReorder = (listState.value as DeviceListState).data.items.size > 1
            val centerHorizontally = t0.c_2.A
            val itemSpacing = 5f
            // Items are spaced by 5 through O.g_2. The list modifier applies A0 background
            // arguments, 5 of padding through b_2.j and full width.
            val verticalArrangement = O.g_2(itemSpacing)
            val listModifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.a(rootModifier,
                    A0.r_2.h, A0.G_2.a), itemSpacing, 0.0f, 2), 1.0f)
            // The list content is rebuilt when reorderState, canReorder or deviceManager changes.
            // For example, going from two items to one flips canReorder to false and rebuilds
            // DeviceListItems.
            val changedContent = composer.g(reorderState) or composer.h(canReorder) or composer.i(deviceManager)
            var listContent: Any? = composer.H()
            if (changedContent || listContent === empty) {
                listContent = DeviceListItems(listState, reorderState, canReorder, deviceManager, movingItem)
                composer.e0(listContent)
            }
            // a.a_2.a receives lazyListState, the spaced arrangement, centerHorizontally, the list
            // modifier and the cached DeviceListItems as its content lambda.
            a.a_2.a(221190, 460, null, null, verticalArrangement, null, lazyListState, composer,
                listContent as (Any?) -> Unit, centerHorizontally, listModifier, false)
            // This p(true) closes the outer column. The return that follows skips the composer.N
            // call, which is reached only when K is false.
            composer.p(true)
            return
        }
        composer.N()
    }

    /**
     * Case 8 stacks two primary buttons in a centered column. Both share the onAction callback and
     * the navigator, and NavigationAction indices 0 and 1 distinguish what each button does.
     */
    private fun renderActionButtons(p1: Any?, p2: Any?, p3: Any?) {
        val onAction = firstArg as Function1<*, *>
        val navigator = secondArg as Navigator
        val padding = p1 as O.c0
        val composer = p2 as h0.o_2
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        if (composer.K(changed and 1, (changed and 0x13) != 18)) {
            val contentModifier = androidx.compose.foundation.layout.b_2.g(t0.o_2.a, padding)
                .e(androidx.compose.foundation.layout.c_2.c)
            val centerHorizontally = t0.c_2.A
            val columnPolicy = O.s_2.a(O.j_2.c, centerHorizontally, composer, 48)
            val keyHash = composer.P
            val locals = composer.m()
            val materialized = t0.a_2.c(composer, contentModifier)
            val nodeFactory = S0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, columnPolicy, S0.j_2.f)
            h0.b_2.x(composer, locals, S0.j_2.e)
            val setKeyHash = S0.j_2.g
            if (composer.O || composer.H() != keyHash) {
                ComposeOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            h0.b_2.x(composer, materialized, S0.j_2.d)
            val firstText = T9.f_2.Q(2131952671, composer)
            // Each button's action is keyed on onAction through g and on navigator through i. Both
            // actions are therefore rebuilt together when either value changes.
            val changedFirst = composer.g(onAction) or composer.i(navigator)
            var firstClick: Any? = composer.H()
            val empty = h0.k.a
            if (changedFirst || firstClick === empty) {
                firstClick = NavigationAction(onAction, navigator, 0)
                composer.e0(firstClick)
            }
            Components.PrimaryButton(0, 5, composer, firstText, firstClick as () -> Unit, null, false)
            val secondText = T9.f_2.Q(2131952553, composer)
            val changedSecond = composer.g(onAction) or composer.i(navigator)
            var secondClick: Any? = composer.H()
            if (changedSecond || secondClick === empty) {
                secondClick = NavigationAction(onAction, navigator, 1)
                composer.e0(secondClick)
            }
            Components.PrimaryButton(0, 5, composer, secondText, secondClick as () -> Unit, null, false)
            composer.p(true)
        } else {
            composer.N()
        }
    }

    /**
     * Case 9 shows a title, body text, an image, a continue button that calls firstArg directly,
     * and a secondary button built from the context, two messages, a stored scope and the J1_2
     * host.
     */
    private fun renderDeviceHeader(p1: Any?, p2: Any?, p3: Any?) {
        val onContinue = firstArg as () -> Unit
        val snackbarHost = secondArg as J1_2
        val padding = p1 as O.c0
        val composer = p2 as h0.o_2
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        if (composer.K(changed and 1, (changed and 0x13) != 18)) {
            val rootModifier = t0.o_2.a
            // The padded, c_2.c modifier is passed through z2.c_2.L together with the value of
            // z2.c_2.E(composer). The column uses start alignment t0.c_2.z, unlike the centered
            // columns elsewhere in this class.
            val contentModifier = z2.c_2.L(androidx.compose.foundation.layout.b_2.g(rootModifier, padding)
                .e(androidx.compose.foundation.layout.c_2.c), z2.c_2.E(composer))
            val columnPolicy = O.s_2.a(O.j_2.c, t0.c_2.z, composer, 0)
            val keyHash = composer.P
            val locals = composer.m()
            val materialized = t0.a_2.c(composer, contentModifier)
            val nodeFactory = S0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, columnPolicy, S0.j_2.f)
            h0.b_2.x(composer, locals, S0.j_2.e)
            val setKeyHash = S0.j_2.g
            if (composer.O || composer.H() != keyHash) {
                ComposeOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            h0.b_2.x(composer, materialized, S0.j_2.d)
            val title = T9.f_2.Q(2131952695, composer)
            val titleStyle = (composer.k(h2_2.a) as g2_2).e
            b2_2.b(title, androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.c(rootModifier,
                1.0f), 15f), 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 65020)
            b2_2.b(T9.f_2.Q(2131952665, composer),
                androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.c(rootModifier, 1.0f),
                    0.0f, 10f, 1), 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 130556)
            xf.g_2.a(K7.b_2.F(2131231308, composer), "Acme Device",
                androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.c(rootModifier, 1.0f),
                    20f), null, Q0.i_2.a, 0.0f, null, composer, 25008, 104)
            // onContinue is passed straight to the button without caching, so a new lambda from
            // the caller takes effect on the next run.
            Components.PrimaryButton(0, 5, composer, T9.f_2.Q(2131951661, composer), onContinue, null, false)
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val firstMessage = T9.f_2.Q(2131952531, composer)
            val secondMessage = T9.f_2.Q(2131952529, composer)
            // The scope has no keys and is created once, then cast to ue.B_2, the same type case 0
            // reads from firstArg. ContextSnackbarAction therefore gets the same scope on every
            // pass.
            var scopeHolder: Any? = composer.H()
            val empty = h0.k.a
            if (scopeHolder === empty) {
                val scopeWrapper = h0.x_2(h0.b_2.n(composer))
                composer.e0(scopeWrapper)
                scopeHolder = scopeWrapper
            }
            val scope = (scopeHolder as h0.x_2).a as ue.B_2
            val buttonText = T9.f_2.Q(2131952532, composer)
            // The action is rebuilt when the context, either message or the scope changes.
            // snackbarHost is not a key, so a new host with otherwise unchanged keys keeps the
            // earlier action.
            val changedKeys = composer.i(context) or composer.g(firstMessage) or composer.i(scope) or
                composer.g(secondMessage)
            var onClick: Any? = composer.H()
            if (changedKeys || onClick === empty) {
                val action = ContextSnackbarAction(context, firstMessage, scope, snackbarHost, secondMessage)
                composer.e0(action)
                onClick = action
            }
            Components.SecondaryButton(0, 5, composer, buttonText, onClick as () -> Unit, null, false)
            composer.p(true)
        } else {
            composer.N()
        }
    }

    /**
     * Case 10 reads firstArg as a Context and secondArg as a no-argument callback. A resume effect
     * runs ContextTask with both, followed by a title, body text and a button that runs
     * ContextAction(context, 2).
     */
    private fun renderSettingsSection(p1: Any?, p2: Any?, p3: Any?) {
        val context = firstArg as Context
        val onResult = secondArg as () -> Unit
        val padding = p1 as O.c0
        val composer = p2 as h0.o_2
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        if (composer.K(changed and 1, (changed and 0x13) != 18)) {
            val centerHorizontally = t0.c_2.A
            val rowArrangement = O.j_2.a
            val spacing = 10f
            // The spacing of 10 serves both as the column's item spacing through O.g_2 and as the
            // body text's padding below. The column is also centered horizontally.
            val spacedArrangement = O.g_2(spacing)
            val rootModifier = t0.o_2.a
            val contentModifier = z2.c_2.L(androidx.compose.foundation.layout.b_2.g(rootModifier, padding)
                .e(androidx.compose.foundation.layout.c_2.c), z2.c_2.E(composer))
            val columnPolicy = O.s_2.a(spacedArrangement, centerHorizontally, composer, 54)
            val keyHash = composer.P
            val locals = composer.m()
            val materialized = t0.a_2.c(composer, contentModifier)
            val nodeFactory = S0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, columnPolicy, S0.j_2.f)
            h0.b_2.x(composer, locals, S0.j_2.e)
            val setKeyHash = S0.j_2.g
            if (composer.O || composer.H() != keyHash) {
                ComposeOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            h0.b_2.x(composer, materialized, S0.j_2.d)
            val changedKeys = composer.i(context) or composer.g(onResult)
            var task: Any? = composer.H()
            val empty = h0.k.a
            if (changedKeys || task === empty) {
                task = ContextTask(context, onResult, null, 1)
                composer.e0(task)
            }
            // ContextTask is passed to ResumeEffect as a one-argument function. It is rebuilt when
            // context or onResult changes, since both are keys.
            Components.ResumeEffect(null, task as Function1<Any?, Any?>, composer, 0)
            val titleModifier = androidx.compose.foundation.layout.b_2.h(
                androidx.compose.foundation.layout.c_2.c(rootModifier, 1.0f), 15f)
            val title = T9.f_2.Q(2131951619, composer)
            val titleStyle = (composer.k(h2_2.a) as g2_2).e
            // The title shares the e style field with case 9's title and has 15 of padding on a
            // full-width modifier.
            b2_2.b(title, titleModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false, 0, 0, titleStyle, composer, 48,
                0, 65020)
            b2_2.b(T9.f_2.Q(2131952296, composer), androidx.compose.foundation.layout.b_2.h(rootModifier, spacing), 0L,
                0L, null, 0L, null, o1.k(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 130556)
            val buttonText = T9.f_2.Q(2131952295, composer)
            val changedContext = composer.i(context)
            var onClick: Any? = composer.H()
            if (changedContext || onClick === empty) {
                onClick = ContextAction(context, 2)
                composer.e0(onClick)
            }
            Components.PrimaryButton(0, 5, composer, buttonText, onClick as () -> Unit, null, false)
            composer.p(true)
        } else {
            composer.N()
        }
    }

    /**
     * Case 11 reads firstArg as a Context and secondArg as a Navigator, and it ignores p1. It
     * shows a text line, a primary button that navigates and a secondary button built from the
     * context and a string resource.
     */
    private fun renderContactSupport(p1: Any?, p2: Any?, p3: Any?) {
        val navigator = secondArg as Navigator
        val context = firstArg as Context
        val composer = p2 as h0.o_2
        val changed = p3 as Int
        if (composer.K(changed and 1, (changed and 0x11) != 16)) {
            val textModifier = androidx.compose.foundation.layout.c_2.c(TroubleshootingLayout.contentModifier, 1.0f)
            b2_2.b(T9.f_2.Q(2131952556, composer), textModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false, 0, 0,
                null, composer, 48, 0, 130556)
            val supportText = T9.f_2.Q(2131952113, composer)
            // The route literal is a constant key, so only a navigator change rebuilds
            // NavigatorAction(navigator, 5). The literal itself is not passed to the action.
            val changedSupport = composer.i(navigator) or composer.g("troubleshooting/contact-support")
            var onSupport: Any? = composer.H()
            val empty = h0.k.a
            if (changedSupport || onSupport === empty) {
                onSupport = NavigatorAction(navigator, 5)
                composer.e0(onSupport)
            }
            Components.PrimaryButton(0, 5, composer, supportText, onSupport as () -> Unit, null, false)
            val link = T9.f_2.Q(2131952269, composer)
            val linkText = T9.f_2.Q(2131952612, composer)
            // The string from resource 2131952269 is both a key and an argument of
            // ContextStringAction(2, context, link). A change in either the context or that string
            // rebuilds the action.
            val changedLink = composer.i(context) or composer.g(link)
            var onLink: Any? = composer.H()
            if (changedLink || onLink === empty) {
                onLink = ContextStringAction(2, context, link)
                composer.e0(onLink)
            }
            Components.SecondaryButton(0, 5, composer, linkText, onLink as () -> Unit, null, false)
        } else {
            composer.N()
        }
    }

    /**
     * Case 13 reads firstArg as a route String and secondArg as the Navigator. One button runs
     * NavigatorAction(navigator, 19) and another runs RouteAction(1, navigator, route), below a
     * text line on the troubleshooting content modifier.
     */
    private fun renderWorkingTroubleshooting(p1: Any?, p2: Any?, p3: Any?) {
        val navigator = secondArg as Navigator
        val route = firstArg as String
        val composer = p2 as h0.o_2
        val changed = p3 as Int
        if (composer.K(changed and 1, (changed and 0x11) != 16)) {
            val textModifier = androidx.compose.foundation.layout.c_2.c(TroubleshootingLayout.contentModifier, 1.0f)
            b2_2.b(T9.f_2.Q(2131952160, composer), textModifier, 0L, 0L, null, 0L, null, o1.k(3), 0L, 0, false, 0, 0,
                null, composer, 48, 0, 130556)
            val workingText = T9.f_2.Q(2131952712, composer)
            // The constant route literal only takes part in the change check, so a navigator
            // change alone decides whether NavigatorAction(navigator, 19) is rebuilt.
            val changedWorking = composer.i(navigator) or composer.g("troubleshooting/working")
            var onWorking: Any? = composer.H()
            val empty = h0.k.a
            if (changedWorking || onWorking === empty) {
                onWorking = NavigatorAction(navigator, 19)
                composer.e0(onWorking)
            }
            Components.PrimaryButton(0, 5, composer, workingText, onWorking as () -> Unit, null, false)
            val routeText = T9.f_2.Q(2131952499, composer)
            val changedRoute = composer.i(navigator) or composer.g(route)
            var onRoute: Any? = composer.H()
            if (changedRoute || onRoute === empty) {
                // The route string is both a key and an argument here, so passing a different
                // route rebuilds RouteAction even when the navigator is the same.
                onRoute = RouteAction(1, navigator, route)
                composer.e0(onRoute)
            }
            Components.PrimaryButton(0, 5, composer, routeText, onRoute as () -> Unit, null, false)
        } else {
            composer.N()
        }
    }
}
