/*
 * The public constructor that is used sets kind. The phone-list form builds kind 1 and the
 * navigation form builds kind 0. Because the primary constructor is private, no other kind can
 * exist. Both forms store their arguments in the same four untyped slots plus isEnabled. Kind 0
 * sets two shared flags and asks NavigationController.popEntry to remove the given entry, passing
 * isEnabled and the j_2 value. Kind 1 reads the current phone list from a W_2 value and declares
 * one item per phone on the builder it receives.
 */
package app.navigation.screens

import app.bradanor.background.DeviceController
import app.bradanor.background.LambdaDispatcher
import phonesettings.EnabledState
import app.bradanor.ota.ListIndexAccessor
import app.bradanor.ota.PairedPhoneItem
import app.bradanor.ota.UiState2
import app.bradanor.nav.BackStackEntry
import h0.W_2
import p0.c_2
import Q.f_2
import Vd.j_2

import kotlin.jvm.internal.Ref

/**
 * `kind = 0`: pops a back-stack entry from the controller.
 * `kind = 1`: declares the paired phone items of a lazy column.
 */
class ScreenLambda private constructor(
    val kind: Int,
    val isEnabled: Boolean,
    val tracker: Any?,
    val pendingHolder: Any?,
    val scope: Any?,
    val state: Any?,
) : (Any?) -> Any? {

    /**
     * The selectedState Boolean goes into isEnabled and the DeviceController goes into scope. The
     * kind 1 branch reads them back from those slots.
     */
    constructor(
        phoneListFlow: W_2,
        enabledState: EnabledState,
        selectedState: Boolean,
        viewModel: DeviceController,
        isChangingScreen: W_2,
    ) : this(
        kind = 1,
        isEnabled = selectedState,
        tracker = phoneListFlow,
        pendingHolder = enabledState,
        scope = viewModel,
        state = isChangingScreen,
    )

    constructor(
        savedConfigHash: Ref.BooleanRef,
        isDirty: Ref.BooleanRef,
        mainScope: NavigationController,
        skipCheck: Boolean,
        defaultSplitScreenConfig: j_2,
    ) : this(
        kind = 0,
        isEnabled = skipCheck,
        tracker = savedConfigHash,
        pendingHolder = isDirty,
        scope = mainScope,
        state = defaultSplitScreenConfig,
    )

    override fun invoke(
        p1: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val togglePhoneConfirmed = tracker as Ref.BooleanRef
                val exitAppConfirmed = pendingHolder as Ref.BooleanRef
                val hideNavbar = scope as NavigationController
                val hideStatusBarShared = state as j_2
                val entry = p1 as BackStackEntry

                // Both flags are set before popEntry runs, so they are already true even if the
                // pop throws.
                togglePhoneConfirmed.element = true
                exitAppConfirmed.element = true
                hideNavbar.popEntry(
                    entry,
                    isEnabled,
                    hideStatusBarShared,
                )
                return Unit
            }
            else -> {
                val phoneListFlow = tracker as W_2
                val enabledState = pendingHolder as EnabledState
                val selectedState = scope as DeviceController
                val isChangingScreen = state as W_2
                // This local hides the scope property. From here on, scope means the builder
                // passed in, and the stored DeviceController is the local selectedState.
                val scope = p1 as f_2
                // The list is read once per call. The item count, the two per-index lambdas and
                // PairedPhoneItem all share this snapshot, so they agree on its size.
                val phoneList = (phoneListFlow.getValue() as UiState2).content.phones
                val onDisplayNameSelected = LambdaDispatcher(25)
                val onPhoneSelected = A0.l(12, onDisplayNameSelected, phoneList)
                val onServiceSelected = ListIndexAccessor(0, phoneList)
                val onError = PairedPhoneItem(phoneList, enabledState, isEnabled, selectedState, phoneListFlow, isChangingScreen)
                val itemCount = phoneList.size
                scope.b(
                    itemCount,
                    onPhoneSelected,
                    onServiceSelected,
                    c_2(-632812321, onError, true),
                )
                return Unit
            }
        }
    }
}
