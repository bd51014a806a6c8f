/*
 * Shows a setting row whose dialog picks one entry of values. ChoiceSelector wraps a title, a
 * summary of the current state and a ScreenContentLambda case 0 body in p0.h_2.d lambdas, and
 * passes them to SettingsComponents.DialogSetting. Change flags for each argument, packed into bit
 * fields, decide whether it draws.
 */
package app.ui2

import app.common.ValueSummaryLambda
import app.aaw.BluetoothDevice2

fun ChoiceSelector(
    state: BluetoothDevice2?,
    onValueChange: (Any?) -> Any?,
    values: List<*>,
    modifier: t0.r_2?,
    enabled: Boolean,
    textRes: Int?,
    labelProvider: ((Any?) -> Any?)?,
    showPlaceholder: Boolean,
    onAction: (() -> Unit)?,
    onItemClick: (() -> Unit)?,
    composer: h0.o_2,
    changed: Int
) {
    composer.V(705704669)
    // Each argument gets its own 3-bit slot: the first value (4, 32, 256, …) when composer reports
    // a change, and the second value (2, 16, 128, …) otherwise.
    val stateDirty = changed or if (composer.g(state)) 4 else 2
    val dirty = stateDirty or
        (if (composer.i(onValueChange)) 32 else 16) or
        (if (composer.i(values)) 256 else 128) or
        (if (composer.e(2131952520)) 2048 else 1024) or
        0x6000 or
        (if (composer.h(enabled)) 131072 else 65536) or
        0x180000 or
        (if (composer.g(textRes)) 8388608 else 4194304)
    val changedCount = (if (composer.h(showPlaceholder)) 536870912 else 268435456) or dirty
    val actionChanged = if (composer.i(onAction)) 4 else 2
    val callbacksChanged = (if (composer.i(onItemClick)) 32 else 16) or actionChanged
    // composer.K gets false as its second argument only when bit 0 is clear, the masked bits 1, 4,
    // 7 … 28 of changedCount are all set, and callbacksChanged masked by 0x13 is 18 (onAction 2
    // plus onItemClick 16).
    val usedModifier: t0.r_2?
    if (composer.K(
            changedCount and 1,
            (0x12492493 and changedCount) != 306783378 || (callbacksChanged and 0x13) != 18
        )
    ) {
        val title = p0.h_2.d(-1301980915, SettingLambdas(7), composer)
        val summary = p0.h_2.d(1216911307, ValueSummaryLambda(textRes, state, labelProvider, 13), composer)
        val dialogContent = p0.h_2.d(
            551595912,
            ScreenContentLambda(0, values, state, onValueChange, labelProvider, showPlaceholder),
            composer
        )
        // Shifting by 15 moves onAction's bits 1–3 to 16–18 and onItemClick's bits 4–6 to 19–21,
        // so 18 becomes 0x90000; shr 6 moves enabled's bits 16–18 to 10–12.
        val shiftedCallbacks = callbacksChanged shl 15
        val defaultModifier = t0.o_2.a
        SettingsComponents.DialogSetting(
            title,
            defaultModifier,
            summary,
            enabled,
            onAction,
            onItemClick,
            dialogContent,
            composer,
            ((changedCount shr 6) and 0x1c00) or 0xc061b6 or (0x70000 and shiftedCallbacks) or
                (shiftedCallbacks and 0x380000),
            0
        )
        // The restart lambda gets t0.o_2.a on this path, and the caller's modifier after
        // composer.N.
        usedModifier = defaultModifier
    } else {
        composer.N()
        usedModifier = modifier
    }
    val restartScope = composer.r()
    if (restartScope != null) {
        restartScope.d = ChoiceSelectorRestartLambda(
            state,
            onValueChange,
            values,
            usedModifier,
            enabled,
            textRes,
            labelProvider,
            showPlaceholder,
            onAction,
            onItemClick,
            changed
        )
    }
}
