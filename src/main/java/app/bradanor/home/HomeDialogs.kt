/*
 * Holds the Compose functions that draw the home screen's dialogs and a banner row, plus the
 * lambda slots they use as icons, titles and buttons. HomeDialogHost is the entry point. It
 * obtains a HomeViewModel and reads its state and activityRequest through le.a_2.h. It then passes
 * effect tasks to h0.b_2.f, keyed on the connected flag and the navigationRoute, shows any pending
 * snackbar, and picks one dialog from the dialog field of HomeUiState before laying out the main
 * content. Each function draws only when composer.K returns true and otherwise calls composer.N.
 * Callbacks are reused from composer.H, and at the end a lambda holding the original arguments is
 * stored in the scope from composer.r.
 */
package app.bradanor.home

import A0.G_2
import O.h0_2
import O.s_2
import android.app.Activity
import androidx.compose.foundation.layout.LayoutWeightElement
import app.bradanor.ComposableLambdas
import app.bradanor.components.ComponentLambdas
import app.bradanor.effects.EffectTask
import app.bradanor.main.CallbackLambda
import app.bradanor.main.ClickLambda
import app.bradanor.main.MainContentLambda
import app.bradanor.main.MainLambdas
import app.bradanor.main.PairRestartLambda
import app.bradanor.tasks.ViewModelTask
import app.bradanor.ui.RestartLambda
import e0.J1_2
import e0.S_2
import e0.U_2
import e0.b2_2
import e0.d1_2
import e0.j1_2
import e0.m1
import e0.n1_2
import e0.s0_2
import h0.o_2

abstract class HomeDialogs {
    companion object {
        /**
         * Each slot wraps a ComposableLambdas or MainLambdas instance, chosen by its index, under
         * a fixed integer key. BugReportIcon and BugReportTitle are passed to d1_2.a when
         * HomeDialogHost shows a BugReportDialog.
         */
        @JvmField
        val BugReportIcon = p0.c_2(1083888471, ComposableLambdas(15, 0.toByte()), false)

        @JvmField
        val BugReportTitle = p0.c_2(1228298166, ComposableLambdas(19, 0.toByte()), false)

        @JvmField
        val DialogContentSlot = p0.c_2(127146032, ComposableLambdas(20, 0.toByte()), false)

        @JvmField
        val ButtonBarSlot = p0.c_2(-131102091, ComposableLambdas(21, 0.toByte()), false)

        @JvmField
        val SendingStatusSlot = p0.c_2(-1914529524, ComposableLambdas(22, 0.toByte()), false)

        @JvmField
        val SwitchLabelSlot = p0.c_2(1473288753, MainLambdas(7), false)

        /**
         * Icon and title passed to d1_2.a by DismissableDialog.
         */
        @JvmField
        val DismissableDialogIcon = p0.c_2(1288252426, ComposableLambdas(23, 0.toByte()), false)

        @JvmField
        val DismissableDialogTitle = p0.c_2(-1780469079, ComposableLambdas(24, 0.toByte()), false)

        /**
         * Confirm slot and title passed to d1_2.a by ErrorDialog.
         */
        @JvmField
        val ErrorConfirmButton = p0.c_2(-1768898066, ComposableLambdas(16, 0.toByte()), false)

        @JvmField
        val ErrorTitle = p0.c_2(1888123081, ComposableLambdas(17, 0.toByte()), false)

        /**
         * Content passed to d1_2.b by SwitchRow.
         */
        @JvmField
        val SwitchButtonContent = p0.c_2(1313524680, MainLambdas(6), false)

        /**
         * Passed to d1_2.d as the content of CarBanner's decline control.
         */
        @JvmField
        val DeclineIcon = p0.c_2(336133556, ComposableLambdas(18, 0.toByte()), false)

        /**
         * Draws a full-width row padded by 16. The row holds a 24-size car icon, a weighted column
         * that becomes clickable with the accept callback and shows two text lines, and a 24-size
         * decline control built around decline.
         */
        @JvmStatic
        fun CarBanner(accept: je.a_2, decline: je.a_2, composer: o_2, changed: Int) {
            composer.V(-1073185195)
            // accept adds 4 or 2 and decline adds 32 or 16, depending on composer.i. If both give
            // the low values and changed adds nothing, dirty is 18. Then dirty and 0x13 equals 18,
            // composer.K gets false as its second argument, and the else branch calls composer.N
            // instead of drawing.
            val dirty = changed or (if (composer.i(accept)) 4 else 2) or (if (composer.i(decline)) 32 else 16)
            if (composer.K(dirty and 1, (dirty and 0x13) != 18)) {
                val modifier = t0.o_2.a
                val cardModifier = androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.a_2.a(
                        android.support.v4.media.session.b_2.k(
                            androidx.compose.foundation.layout.b_2.j(modifier, 10f, 0.0f, 2),
                            (composer.k(n1_2.a) as m1).b
                        ),
                        V4.b_2.a,
                        G_2.a
                    ),
                    1.0f
                )
                val padding = 16f
                val rowModifier = androidx.compose.foundation.layout.b_2.h(cardModifier, padding)
                val rowPolicy = h0_2.a(O.j_2.g, t0.c_2.x, composer, 54)
                val rowKeyHash = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = t0.a_2.c(composer, rowModifier)
                // The inner column below reuses nodeFactory and the setter references taken here.
                // The node is then filled in a fixed order: measure policy, locals, key hash,
                // modifier.
                val nodeFactory = S0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = S0.j_2.f
                h0.b_2.x(composer, rowPolicy, setMeasurePolicy)
                val setLocals = S0.j_2.e
                h0.b_2.x(composer, rowLocals, setLocals)
                val setKeyHash = S0.j_2.g
                // The key hash goes to J.j0_2.m only when composer.O is true or the stored value
                // differs from rowKeyHash. Otherwise no call is made.
                if (composer.O || composer.H() != rowKeyHash) {
                    J.j0_2.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = S0.j_2.d
                h0.b_2.x(composer, rowMaterialized, setModifier)
                val iconSize = 24f
                val iconModifier = androidx.compose.foundation.layout.c_2.j(modifier, iconSize)
                s0_2.b(xf.g_2.t(), "Car", iconModifier, (composer.k(U_2.a) as S_2).a, composer, 432, 0)
                if (!(1.0f > 0.0)) {
                    P.a_2.a("invalid weight; must be greater than zero")
                }
                val textModifier = androidx.compose.foundation.layout.b_2.j(LayoutWeightElement(1.0f, true), padding, 0.0f, 2)
                // True when the two bits accept placed in dirty equal 4, for example when
                // composer.i(accept) returned true and changed set nothing in those bits. A result
                // of 2 or 6 leaves the flag false.
                val acceptChanged = (dirty and 0xe) == 4
                var onAccept = composer.H()
                val empty = h0.k.a
                // The ClickLambda around accept is rebuilt only when that flag is set or
                // composer.H returns the h0.k.a sentinel. Otherwise the stored instance is handed
                // to the clickable modifier again.
                if (acceptChanged || onAccept === empty) {
                    onAccept = ClickLambda(1, accept)
                    composer.e0(onAccept)
                }
                val clickableModifier = androidx.compose.foundation.a_2.d(textModifier, false, null, onAccept as je.a_2, 7)
                val columnPolicy = s_2.a(O.j_2.c, t0.c_2.z, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = t0.a_2.c(composer, clickableModifier)
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                h0.b_2.x(composer, columnPolicy, setMeasurePolicy)
                h0.b_2.x(composer, columnLocals, setLocals)
                if (composer.O || composer.H() != columnKeyHash) {
                    J.j0_2.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                h0.b_2.x(composer, columnMaterialized, setModifier)
                b2_2.b(T9.f_2.Q(2131952626, composer), null, 0L, 0L, h1.r_2.g, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    196608, 0, 131038)
                b2_2.b(T9.f_2.Q(2131952627, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    131070)
                composer.p(true)
                // This follows the same reuse rule as onAccept, but tests decline's bits with mask
                // 0x70 against 32.
                val declineChanged = (dirty and 0x70) == 32
                var onDecline = composer.H()
                if (declineChanged || onDecline === empty) {
                    onDecline = ClickLambda(2, decline)
                    composer.e0(onDecline)
                }
                d1_2.d(onDecline as je.a_2, androidx.compose.foundation.layout.c_2.j(modifier, iconSize), false, null, DeclineIcon,
                    composer, 196656, 28)
                composer.p(true)
            } else {
                composer.N()
            }
            // The scope may be null. When it exists, it receives the original changed, not dirty,
            // together with accept and decline.
            val scope = composer.r()
            if (scope != null) {
                scope.d = PairRestartLambda(changed, 2, accept, decline)
            }
        }

        /**
         * The viewModel parameter is used only when bit 0 of changed is set and composer.w returns
         * false. In every other case a HomeViewModel is obtained from the current
         * ViewModelStoreOwner.
         */
        @JvmStatic
        fun HomeDialogHost(navController: E3.y_2, viewModel: HomeViewModel?, composer: o_2, changed: Int) {
            composer.V(-357372492)
            // 0x10 is always set for the viewModel parameter, so only navController's bits depend
            // on composer.i.
            val dirty = changed or (if (composer.i(navController)) 4 else 2) or 0x10
            val currentViewModel: HomeViewModel?
            if (composer.K(dirty and 1, (dirty and 0x13) != 18)) {
                composer.P()
                val vm: HomeViewModel
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                    // On this path a null viewModel throws NullPointerException at the !!
                    // operator.
                    vm = viewModel!!
                } else {
                    composer.T(-1614864554)
                    // Without an owner the call throws IllegalStateException. With one, ef.c_2.C
                    // receives the HomeViewModel class, the owner's viewModelStore, the extras
                    // from b_2.o and the scope from Ye.a_2.a.
                    val owner = t2.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = android.support.v4.media.session.b_2.o(owner)
                    val koinScope = Ye.a_2.a(composer)
                    val created = ef.c_2.C(HomeViewModel::class, owner.viewModelStore, extras, koinScope)
                    composer.p(false)
                    vm = created as HomeViewModel
                }
                currentViewModel = vm
                composer.q()
                val remembered = composer.H()
                val empty = h0.k.a
                // The snackbar host state is the value held by composer.H, or a new one from
                // J.j0_2.e when H returns the sentinel.
                val snackbarHostState = (if (remembered === empty) J.j0_2.e(composer) else remembered) as J1_2
                val uiState = le.a_2.h(vm.state, composer)
                val activityRequest = le.a_2.h(vm.activityRequest, composer)
                // The EffectTask with mode 2 exists only while activityRequest holds a non-null
                // value. Each branch calls composer.T with its own key before the shared
                // composer.p(false).
                if (activityRequest.value != null) {
                    composer.T(740362086)
                    val activity = composer.k(e.g_2.a) as Activity
                    // The task is rebuilt when composer.i or composer.g reports true for vm,
                    // activity or activityRequest, or on the sentinel. It is passed to h0.b_2.f
                    // with the fixed key Ud.y_2.a.
                    val requestChanged = composer.i(vm) or composer.i(activity) or composer.g(activityRequest)
                    var requestEffect = composer.H()
                    if (requestChanged || requestEffect === empty) {
                        requestEffect = EffectTask(vm, activity, activityRequest, null, 2)
                        composer.e0(requestEffect)
                    }
                    h0.b_2.f(composer, Ud.y_2.a, requestEffect as je.e_2)
                } else {
                    composer.T(737149742)
                }
                composer.p(false)
                // The connected flag is the key passed to h0.b_2.f with ViewModelTask mode 5. The
                // navigationRoute read below is the key for the EffectTask mode 3, which also
                // receives navController.
                val connected: Boolean = (uiState.value as HomeUiState).connected
                val connectedChanged = composer.g(uiState) or composer.i(vm)
                var connectedEffect = composer.H()
                if (connectedChanged || connectedEffect === empty) {
                    connectedEffect = ViewModelTask(vm, uiState, null, 5)
                    composer.e0(connectedEffect)
                }
                h0.b_2.f(composer, connected, connectedEffect as je.e_2)
                val route = (uiState.value as HomeUiState).navigationRoute
                val routeChanged = composer.g(uiState) or composer.i(navController) or composer.i(vm)
                var routeEffect = composer.H()
                if (routeChanged || routeEffect === empty) {
                    val task = EffectTask(navController, vm, uiState, null, 3)
                    composer.e0(task)
                    routeEffect = task
                }
                h0.b_2.f(composer, route, routeEffect as je.e_2)
                val snackbar = (uiState.value as HomeUiState).snackbar
                // A null snackbar still calls composer.T, under its own key, so both branches end
                // at the same composer.p(false).
                if (snackbar == null) {
                    composer.T(740859666)
                } else {
                    composer.T(162446031)
                    snackbar.show(snackbarHostState, composer, 6)
                }
                composer.p(false)
                // One dialog branch runs per call, chosen by the dialog field: a BugReportDialog,
                // the UnsupportedFirmwareDialog value, an ErrorDialogState, or anything else,
                // which draws nothing. Each branch calls composer.T with its own key.
                val dialog = (uiState.value as HomeUiState).dialog
                if (dialog is BugReportDialog) {
                    composer.T(740986550)
                    val bugReport = (uiState.value as HomeUiState).dialog as BugReportDialog
                    val bugReportId = bugReport.bugReportId
                    // This onDismiss is checked only against the sentinel, so the
                    // ComponentLambdas(10) is built once and then kept. The two BugReportButton
                    // slots, modes 0 and 1, each receive vm and the bug report id.
                    var onDismiss = composer.H()
                    if (onDismiss === empty) {
                        onDismiss = ComponentLambdas(10)
                        composer.e0(onDismiss)
                    }
                    d1_2.a(onDismiss as je.a_2, p0.h_2.d(506249691, BugReportButton(vm, bugReportId, 0), composer), null,
                        p0.h_2.d(795069081, BugReportButton(vm, bugReportId, 1), composer), BugReportIcon, BugReportTitle, null,
                        0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 16276)
                    composer.p(false)
                } else if (dialog == UnsupportedFirmwareDialog) {
                    composer.T(741739974)
                    val vmChanged = composer.i(vm)
                    var onDismiss = composer.H()
                    if (vmChanged || onDismiss === empty) {
                        // HomeAction code 7 reaches HomeAction's fallback branch, which sets
                        // dialog to null. The action is rebuilt whenever composer.i(vm) reports
                        // true.
                        onDismiss = HomeAction(vm, 7)
                        composer.e0(onDismiss)
                    }
                    DismissableDialog(onDismiss as je.a_2, composer, 0)
                    composer.p(false)
                } else if (dialog is ErrorDialogState) {
                    composer.T(162479371)
                    // ErrorDialog gets changed 0 and receives nothing from the ErrorDialogState
                    // itself.
                    ErrorDialog(0, composer)
                    composer.p(false)
                } else {
                    composer.T(741933228)
                    composer.p(false)
                }
                // The outer layout gets a snackbar host slot built from snackbarHostState and a
                // content slot that receives navController, vm and uiState.
                j1_2.a(null, null, null, p0.h_2.d(-1942725382, SnackbarHostSlot(snackbarHostState, 0), composer), null, 0, 0L, 0L,
                    null, p0.h_2.d(341079427, MainContentLambda(navController, vm, uiState, 1), composer), composer, 805309440, 503)
            } else {
                // When composer.K returns false nothing is drawn, and the stored restart lambda
                // keeps the passed viewModel, which may be null.
                composer.N()
                currentViewModel = viewModel
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = RestartLambda(navController, changed, 9, currentViewModel)
            }
        }

        /**
         * Shows a dialog with onDismiss as its dismiss callback and a confirm slot built as a
         * CallbackLambda around onDismiss. Only one parameter feeds dirty, so the test masks with
         * 3 and compares with 2.
         */
        @JvmStatic
        fun DismissableDialog(onDismiss: je.a_2, composer: o_2, changed: Int) {
            composer.V(1789895382)
            val dirty = changed or (if (composer.i(onDismiss)) 4 else 2)
            if (composer.K(dirty and 1, (dirty and 3) != 2)) {
                // (dirty and 0xe) forwards onDismiss's bits to d1_2.a, combined with the fixed
                // bits 0x1b0030.
                d1_2.a(onDismiss, p0.h_2.d(678236558, CallbackLambda(3, onDismiss), composer), null, null, DismissableDialogIcon,
                    DismissableDialogTitle, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, (dirty and 0xe) or 0x1b0030, 16284)
            } else {
                composer.N()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = CallbackLambda(onDismiss, changed, 4)
            }
        }

        /**
         * Draws a full-width column padded by 10 that holds one button receiving onSwitch, padded
         * by 5, with SwitchButtonContent as its content. Its colors come from e0.z_2.a, given
         * field f of the S_2 read through U_2.a and two A0.r_2 colors.
         */
        @JvmStatic
        fun SwitchRow(onSwitch: je.a_2, composer: o_2, changed: Int) {
            composer.V(-1507601042)
            val dirty = changed or (if (composer.i(onSwitch)) 4 else 2)
            if (composer.K(dirty and 1, (dirty and 3) != 2)) {
                val modifier = t0.o_2.a
                val columnModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 10f)
                val alignment = t0.c_2.A
                val columnPolicy = s_2.a(O.j_2.c, alignment, composer, 48)
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = t0.a_2.c(composer, columnModifier)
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
                // As in CarBanner, the key hash goes to J.j0_2.m only when composer.O is true or
                // the stored value differs.
                if (composer.O || composer.H() != keyHash) {
                    J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                }
                h0.b_2.x(composer, materialized, S0.j_2.d)
                val contentPadding = e0.z_2.a
                val containerColor = (composer.k(U_2.a) as S_2).f
                val contentColor = A0.r_2.e
                val colors = e0.z_2.a(containerColor, contentColor, A0.r_2.d, contentColor, composer)
                d1_2.b(onSwitch, androidx.compose.foundation.layout.b_2.h(modifier, 5f), false, null, colors, null, null, null,
                    SwitchButtonContent, composer, (dirty and 0xe) or 0x30000030, 492)
                composer.p(true)
            } else {
                composer.N()
            }
            val scope = composer.r()
            if (scope != null) {
                // The restart lambda holds onSwitch and the original changed, with mode 2.
                scope.d = CallbackLambda(onSwitch, changed, 2)
            }
        }

        /**
         * Takes no parameters besides changed, so there is no dirty mask. composer.K receives bit
         * 0 of changed and whether changed is non-zero, and the scope later stores
         * ComposableLambdas(changed).
         */
        @JvmStatic
        fun ErrorDialog(changed: Int, composer: o_2) {
            composer.V(-1353528010)
            if (composer.K(changed and 1, changed != 0)) {
                // The dismiss lambda is created once on the sentinel and then reused, as in the
                // bug report branch of HomeDialogHost.
                var onDismiss = composer.H()
                if (onDismiss === h0.k.a) {
                    onDismiss = ComponentLambdas(10)
                    composer.e0(onDismiss)
                }
                d1_2.a(onDismiss as je.a_2, ErrorConfirmButton, null, null, null, ErrorTitle, null, 0L, 0L, 0L, 0L, 0.0f, null,
                    composer, 1572918, 16316)
            } else {
                composer.N()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ComposableLambdas(changed)
            }
        }
    }
}
