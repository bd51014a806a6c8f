/*
 * Builds the Compose content for three settings screens and picks the screen from the integer
 * `kind` fixed at construction. Kind 0 renders the car settings rows from a `MainState`. Kind 1
 * renders the device settings rows from a `ScreenState`. Any other kind hands off to the
 * troubleshooting page. In the first two branches, each row's click or change handler is kept with
 * `rememberedValue`/`updateRememberedValue`; the handler is rebuilt only when an object it
 * captures changes, and each row then passes its handler to a shared renderer in `app.ui2` or
 * `app.items`.
 */
package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.DeviceOptionChangeAction
import app.actions.DeviceOptionEventAction
import app.bradanor.background.DeviceController
import app.bradanor.background.EventHandler
import app.bradanor.background.LinkStateHolder
import app.background.TapCounterAction
import app.choices.ChoiceItem
import app.aaw.BluetoothDevice2
import app.device.DeviceNavigateAction
import app.items.SettingsAction
import app.labels.StateTextContent
import app.labels.TextContent
import app.nav.AppNavigator
import app.nav.NavigateAction
import app.navigation.NetworkUtils
import app.troubleshooting.TroubleshootingNavGraph
import app.ui2.ChoiceComponents
import app.ui2.SettingSwitches
import app.ui2.SliderContent
import app.ui2.SliderOptions
import kotlinx.coroutines.CoroutineScope

/**
 * Compose calls this as a two-argument composable lambda: `p1` is the `Composer` and `p2` is the
 * change-flags `Int`. `invoke` always returns `Unit`, and its only effect is to emit UI into the
 * composer.
 */
class SettingsContentLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in `invoke`: 0 for car settings, 1 for device settings, anything else for
     * troubleshooting. The first constructor always stores 2.
     */
    @JvmField
    val kind: Int

    /**
     * The four captured values are untyped, and `invoke` casts them according to `kind`. A
     * mismatch between `kind` and the stored types fails with a `ClassCastException` when the
     * branch runs, not at construction.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    // The trailing argument is ignored; this constructor always builds the troubleshooting page content.
    constructor(navHost: AppNavigator, viewModel: DeviceController, controller: LinkStateHolder, text: String, i: Int) {
        kind = 2
        first = navHost
        second = viewModel
        third = controller
        fourth = text
    }

    /**
     * Stores all four values and the kind unchanged. The caller must pass the types that the
     * chosen `kind` branch casts to: a view model, a scope or navigator, a state holder, and a
     * sink or event handler.
     */
    constructor(first: Any?, second: Any?, stateHolder: MutableState<*>, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = stateHolder
        this.fourth = fourth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The three branches share no state. Each one reads only the four fields and the composer
        // it receives.
        when (kind) {
            0 -> {
                val settingsAction = first as CarSettingsViewModel
                val scope = second as CoroutineScope
                val stateHolder = third as MutableState<MainState>
                val resultSink = fourth as e0.J1_2
                val composer = p1 as Composer
                val flags = p2 as Int
                // Uses the standard Compose skip test. The body runs unless the low two flag bits
                // equal 2, meaning no parameter changed, and the composer allows skipping;
                // otherwise the else branch skips this group's recorded content.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val nameA = NetworkUtils.getString(2131952294, composer)
                    val state = stateHolder.value
                    // The config map is keyed by integer, and key 1 feeds the first switch row.
                    // The matching item is found by comparing keys against the configured entry;
                    // when `confA` is null the comparison is against null.
                    val confA = state.config.map[1]
                    val itemsA = state.firstChoices.items.firstOrNull { it.key == confA?.key }
                    val itemsAList = state.firstChoices.items
                    val enabledA = state.enabled
                    // A row counts as changed only when a matching item exists and its label
                    // differs from the configured one. For example, item label "Auto" against
                    // configured label "Manual" gives true. If no item has the configured key,
                    // `itemsA` is null and the result is false.
                    val changedA = itemsA != null && itemsA.label != confA?.label

                    // Remembered values are read back by position. The number and order of
                    // `rememberedValue` calls outside conditional groups must stay the same on
                    // every recomposition, or each handler receives another's slot. The first read
                    // returns `Composer.Empty`, which forces creation.
                    val onClickA = composer.changedInstance(settingsAction)
                    var callbackA = composer.rememberedValue()
                    if (onClickA || callbackA === Composer.Empty) {
                        callbackA = SettingChangeAction(settingsAction, 0)
                        composer.updateRememberedValue(callbackA)
                    }
                    // Rebuilds the reset handler whenever the matched item, view model, scope or
                    // string changes, so the handler never captures an outdated item. `resultSink`
                    // is passed in but is not part of this check.
                    val resetChangedA = composer.changedInstance(itemsA) or composer.changedInstance(settingsAction) or
                        composer.changedInstance(scope) or composer.changed(nameA)
                    var resetA = composer.rememberedValue()
                    if (resetChangedA || resetA === Composer.Empty) {
                        resetA = CarSettingsResetAction(itemsA, settingsAction, scope, resultSink, nameA, 0)
                        composer.updateRememberedValue(resetA)
                    }
                    // Captures only a constant index, so it is created once and never replaced.
                    var infoA = composer.rememberedValue()
                    if (infoA === Composer.Empty) {
                        infoA = SettingInfoAction(0)
                        composer.updateRememberedValue(infoA)
                    }

                    // Row A pairs handler index 0 with info index 0. The two resource ids and the
                    // final flags argument are passed through as they stand.
                    SettingSwitches.render(
                        confA,
                        itemsAList,
                        callbackA as (Any?) -> Unit,
                        2131952186,
                        null,
                        enabledA,
                        changedA,
                        resetA as () -> Unit,
                        2131952187,
                        infoA as (Any?) -> Unit,
                        null,
                        composer,
                        0,
                    )

                    // Key 2 in the same config map feeds the second row. The second row searches
                    // `secondChoices` instead of `firstChoices`, and its change test matches row
                    // A's.
                    val confB = state.config.map[2]
                    val itemsB = state.secondChoices.items.firstOrNull { it.key == confB?.key }
                    val itemsBList = state.secondChoices.items
                    val enabledB = state.enabled
                    val changedB = itemsB != null && itemsB.label != confB?.label

                    val onClickB = composer.changedInstance(settingsAction)
                    var callbackB = composer.rememberedValue()
                    if (onClickB || callbackB === Composer.Empty) {
                        callbackB = SettingChangeAction(settingsAction, 1)
                        composer.updateRememberedValue(callbackB)
                    }
                    // Row B's reset handler receives and keys on the same `nameA` string as row A,
                    // with index 1 instead of 0.
                    val resetChangedB = composer.changedInstance(itemsB) or composer.changedInstance(settingsAction) or
                        composer.changedInstance(scope) or composer.changed(nameA)
                    var resetB = composer.rememberedValue()
                    if (resetChangedB || resetB === Composer.Empty) {
                        resetB = CarSettingsResetAction(itemsB, settingsAction, scope, resultSink, nameA, 1)
                        composer.updateRememberedValue(resetB)
                    }
                    var infoB = composer.rememberedValue()
                    if (infoB === Composer.Empty) {
                        infoB = SettingInfoAction(1)
                        composer.updateRememberedValue(infoB)
                    }

                    SettingSwitches.render(
                        confB,
                        itemsBList,
                        callbackB as (Any?) -> Unit,
                        2131952517,
                        null,
                        enabledB,
                        changedB,
                        resetB as () -> Unit,
                        2131952518,
                        infoB as (Any?) -> Unit,
                        null,
                        composer,
                        0,
                    )

                    // This string is read on every execution of the branch, even when a configured
                    // device exists and the fallback is not used.
                    val nameB = NetworkUtils.getString(2131952506, composer)
                    // Falls back to a default entry named by the resource string when none is configured.
                    val device = state.config.config?.bootstrap?.device ?: BluetoothDevice2(null, 5, nameB)

                    val listE = state.list.items
                    val enabledC = state.enabled
                    // True whenever the flag is false or null, so a missing flag marks the slider
                    // row as changed.
                    val changedC = state.list.flag != true

                    val onClickC = composer.changedInstance(settingsAction)
                    var callbackC = composer.rememberedValue()
                    if (onClickC || callbackC === Composer.Empty) {
                        callbackC = SettingChangeAction(settingsAction, 2)
                        composer.updateRememberedValue(callbackC)
                    }
                    var infoC = composer.rememberedValue()
                    if (infoC === Composer.Empty) {
                        infoC = SettingInfoAction(2)
                        composer.updateRememberedValue(infoC)
                    }
                    // Two separate remembered slots hold `CarSettingsAction` with selector values
                    // 5 and 0. Both are keyed only on the view model and are passed as the
                    // slider's two trailing callbacks, in that order.
                    val actionChangedA = composer.changedInstance(settingsAction)
                    var actionA = composer.rememberedValue()
                    if (actionChangedA || actionA === Composer.Empty) {
                        actionA = CarSettingsAction(settingsAction, 5)
                        composer.updateRememberedValue(actionA)
                    }
                    val actionChangedB = composer.changedInstance(settingsAction)
                    var actionB = composer.rememberedValue()
                    if (actionChangedB || actionB === Composer.Empty) {
                        actionB = CarSettingsAction(settingsAction, 0)
                        composer.updateRememberedValue(actionB)
                    }

                    // The slider's handler uses change index 2 and info index 2, continuing the
                    // numbering from the two switch rows.
                    SliderContent.render(
                        device,
                        callbackC as (Any?) -> Unit,
                        listE,
                        null,
                        enabledC,
                        2131952521,
                        infoC as (Any?) -> Unit,
                        changedC,
                        actionA as () -> Unit,
                        actionB as () -> Unit,
                        composer,
                        100663296,
                    )

                    // The action row's handler uses selector 4 of `CarSettingsAction`, keyed only
                    // on the view model like the others.
                    val enabledD = state.enabled
                    val onClickD = composer.changedInstance(settingsAction)
                    var callbackD = composer.rememberedValue()
                    if (onClickD || callbackD === Composer.Empty) {
                        callbackD = CarSettingsAction(settingsAction, 4)
                        composer.updateRememberedValue(callbackD)
                    }

                    SettingsAction.render(
                        SettingsComposables.carLinkIcon,
                        null,
                        enabledD,
                        null,
                        SettingsComposables.carLinkTitle,
                        null,
                        callbackD as () -> Unit,
                        composer,
                        24582,
                        42,
                    )

                    // Tests the configured bootstrap device directly, not the fallback built
                    // above. The OBD row therefore appears only when a device is really
                    // configured.
                    val bt2 = state.config.config?.bootstrap?.device
                    if (bt2 != null) {
                        // Both branches open a replaceable group with distinct keys, so Compose
                        // can tell which branch ran last time. The single `endReplaceableGroup`
                        // after the if/else closes whichever group was opened.
                        composer.startReplaceableGroup(-1633316346)
                        SettingSwitches.renderObd(
                            state.obd,
                            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            composer,
                            48,
                        )
                    } else {
                        composer.startReplaceableGroup(-1640565913)
                    }
                    composer.endReplaceableGroup()
                } else {
                    // Reuses everything emitted last time without rerunning the rows or touching
                    // their remembered handlers.
                    composer.skipToGroupEnd()
                }
            }

            // The device settings branch reads `stateHolder.value` afresh at each row. A state
            // change therefore triggers recomposition of this lambda, and each optional row
            // appears only when its config field is non-null.
            1 -> {
                val navHost = first as AppNavigator
                val vm = second as CarPlaySettingViewModel
                val stateHolder = third as MutableState<ScreenState>
                val events = fourth as EventHandler
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val navChanged = composer.changedInstance(navHost)
                    var callback = composer.rememberedValue()
                    if (navChanged || callback === Composer.Empty) {
                        callback = NavigateAction(navHost, 11)
                        composer.updateRememberedValue(callback)
                    }
                    // The first row passes a fixed `false` where the later rows pass the screen's
                    // enabled flag, and it navigates with selector 11.
                    SettingsAction.render(
                        SettingsComposables.deviceIcon,
                        null,
                        false,
                        null,
                        SettingsComposables.deviceTitle,
                        null,
                        callback as () -> Unit,
                        composer,
                        24582,
                        46,
                    )

                    // Each optional row sits in its own replaceable group, so rows that appear or
                    // disappear do not shift the remembered slots of the rows that follow.
                    if (stateHolder.value.device.info.config?.extraFeature != null) {
                        composer.startReplaceableGroup(1519183063)
                        val enabled = stateHolder.value.enabled
                        val featureChanged = composer.changedInstance(navHost)
                        var openFeature = composer.rememberedValue()
                        if (featureChanged || openFeature === Composer.Empty) {
                            openFeature = NavigateAction(navHost, 15)
                            composer.updateRememberedValue(openFeature)
                        }
                        SettingsAction.render(
                            SettingsComposables.optionalFeatureIcon,
                            null,
                            enabled,
                            null,
                            SettingsComposables.optionalFeatureTitle,
                            null,
                            openFeature as () -> Unit,
                            composer,
                            24582,
                            42,
                        )
                    } else {
                        // All empty else branches in this section open groups with the same key.
                        // Each is closed by the `endReplaceableGroup` that follows its if/else.
                        composer.startReplaceableGroup(1509992865)
                    }
                    composer.endReplaceableGroup()

                    // The level row shows only when the percent is present, not merely the level
                    // setting.
                    val level = stateHolder.value.device.info.config?.levelSetting?.percent
                    if (level != null) {
                        composer.startReplaceableGroup(1519733003)
                        // The outer check guarantees `levelSetting` and its percent are non-null
                        // here. The null test inside the condition never picks the 100 branch.
                        val percent = stateHolder.value.device.info.config?.levelSetting!!.percent
                        // A stored value of 0 is shown as 100.
                        val value = if (percent == null || percent != 0) {
                            stateHolder.value.device.info.config?.levelSetting!!.percent!!
                        } else {
                            100
                        }
                        // `changed(stateHolder)` compares the holder object itself, not its value.
                        // The handler is therefore rebuilt only when a different holder is passed,
                        // not when the state inside it updates.
                        val levelChanged = composer.changedInstance(vm) or composer.changed(stateHolder)
                        var onLevelChange = composer.rememberedValue()
                        if (levelChanged || onLevelChange === Composer.Empty) {
                            onLevelChange = DeviceSettingChangeAction(vm, stateHolder, 2)
                            composer.updateRememberedValue(onLevelChange)
                        }
                        // The slider covers 1 to 100, so the 0-to-100 mapping above keeps the
                        // shown value inside the range. For example, a stored 0 displays as 100
                        // and a stored 45 displays as 45.
                        SliderOptions.render(
                            null,
                            value,
                            onLevelChange as (Any?) -> Unit,
                            1.0f..100.0f,
                            2131952307,
                            2131952308,
                            stateHolder.value.enabled,
                            null,
                            composer,
                            0,
                            385,
                        )
                    } else {
                        composer.startReplaceableGroup(1509992865)
                    }
                    composer.endReplaceableGroup()

                    // The extra action row navigates through `DeviceNavigateAction`, which
                    // receives the view model, the navigator and the state holder. Its key
                    // therefore covers all three.
                    if (stateHolder.value.device.info.config?.actionSetting != null) {
                        composer.startReplaceableGroup(1520572080)
                        val enabled = stateHolder.value.enabled
                        val actionChanged = composer.changedInstance(vm) or composer.changed(stateHolder) or
                            composer.changedInstance(navHost)
                        var onAction = composer.rememberedValue()
                        if (actionChanged || onAction === Composer.Empty) {
                            onAction = DeviceNavigateAction(vm, navHost, stateHolder, 6)
                            composer.updateRememberedValue(onAction)
                        }
                        SettingsAction.render(
                            SettingsComposables.extraActionIcon,
                            null,
                            enabled,
                            null,
                            SettingsComposables.extraActionTitle,
                            null,
                            onAction as () -> Unit,
                            composer,
                            24582,
                            42,
                        )
                    } else {
                        composer.startReplaceableGroup(1509992865)
                    }
                    composer.endReplaceableGroup()

                    // The choice list is rebuilt only when the options list is unequal to the
                    // previous one. It maps each option's id and name into a `ChoiceItem`, and
                    // unchanged recompositions reuse the cached list.
                    val entries = stateHolder.value.device.options
                    val entriesChanged = composer.changed(entries)
                    var cachedChoices = composer.rememberedValue()
                    if (entriesChanged || cachedChoices === Composer.Empty) {
                        cachedChoices = entries.map { ChoiceItem(it.id, it.name) }
                        composer.updateRememberedValue(cachedChoices)
                    }
                    val choices = cachedChoices as List<ChoiceItem>
                    // `selected` and `choices` are computed outside any optional group, and both
                    // option rows below share them.
                    val selectedKey = stateHolder.value.device.info.config?.selectedOption ?: ""
                    // An unknown key is shown as its own entry.
                    val selected = choices.firstOrNull { it.key == selectedKey } ?: ChoiceItem(selectedKey, selectedKey)

                    // The primary option row is shown when `optionEnabled` is set to either true
                    // or false. The checked state is true only for true, so false and absence
                    // differ only in whether the row exists.
                    if (stateHolder.value.device.info.config?.optionEnabled != null) {
                        composer.startReplaceableGroup(1521949751)
                        val checked = stateHolder.value.device.info.config?.optionEnabled == true
                        val enabled = stateHolder.value.enabled
                        val optionChanged = composer.changedInstance(vm) or composer.changed(stateHolder)
                        var onOptionChange = composer.rememberedValue()
                        if (optionChanged || onOptionChange === Composer.Empty) {
                            onOptionChange = DeviceOptionChangeAction(15, vm, stateHolder)
                            composer.updateRememberedValue(onOptionChange)
                        }
                        var optionInfo = composer.rememberedValue()
                        if (optionInfo === Composer.Empty) {
                            optionInfo = SettingInfoAction(4)
                            composer.updateRememberedValue(optionInfo)
                        }
                        // The row uses `DeviceOptionChangeAction` with selector 15 and info index
                        // 4. Its handler is two-argument, unlike the one-argument handlers of the
                        // switch and slider rows.
                        ChoiceComponents.render(
                            selected,
                            choices,
                            checked,
                            onOptionChange as (Any?, Any?) -> Unit,
                            2131951684,
                            null,
                            optionInfo as (Any?) -> Unit,
                            enabled,
                            2131951685,
                            null,
                            null,
                            composer,
                            1572864,
                        )
                    } else {
                        composer.startReplaceableGroup(1509992865)
                    }
                    composer.endReplaceableGroup()

                    // The secondary option row mirrors the primary one but reads
                    // `secondaryOptionEnabled` and uses info index 5. It reuses the same
                    // `selected` and `choices`.
                    if (stateHolder.value.device.info.config?.secondaryOptionEnabled != null) {
                        composer.startReplaceableGroup(1523188976)
                        val checked = stateHolder.value.device.info.config?.secondaryOptionEnabled == true
                        val enabled = stateHolder.value.enabled
                        val optionChanged = composer.changedInstance(vm) or composer.changed(stateHolder) or
                            composer.changedInstance(events)
                        var onOptionChange = composer.rememberedValue()
                        if (optionChanged || onOptionChange === Composer.Empty) {
                            // This handler also receives the event handler, so a new `events`
                            // instance rebuilds it along with the view model or holder.
                            onOptionChange = DeviceOptionEventAction(vm, events, stateHolder, 9)
                            composer.updateRememberedValue(onOptionChange)
                        }
                        var optionInfo = composer.rememberedValue()
                        if (optionInfo === Composer.Empty) {
                            optionInfo = SettingInfoAction(5)
                            composer.updateRememberedValue(optionInfo)
                        }
                        ChoiceComponents.render(
                            selected,
                            choices,
                            checked,
                            onOptionChange as (Any?, Any?) -> Unit,
                            2131952636,
                            null,
                            optionInfo as (Any?) -> Unit,
                            enabled,
                            2131952637,
                            null,
                            null,
                            composer,
                            1572864,
                        )
                    } else {
                        composer.startReplaceableGroup(1509992865)
                    }
                    composer.endReplaceableGroup()

                    // The toggle row is shown when `extras.toggle` is set, whatever its value. Its
                    // title and subtitle are chosen from the device model string.
                    if (stateHolder.value.device.info.config?.extras?.toggle != null) {
                        composer.startReplaceableGroup(1524784298)
                        val model = stateHolder.value.device.info.model
                        val labels: Pair<String, String>
                        // The match is a case-sensitive substring test. For example, "mini-plus"
                        // takes the first pair, while "Plus" or a null model takes the second.
                        // Each choice sits in its own nested group inside the outer toggle group.
                        if (model != null && model.contains("plus")) {
                            composer.startReplaceableGroup(1988852538)
                            labels = Pair(
                                NetworkUtils.getString(2131951745, composer),
                                NetworkUtils.getString(2131951746, composer),
                            )
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1988859397)
                            labels = Pair(
                                NetworkUtils.getString(2131951736, composer),
                                NetworkUtils.getString(2131951736, composer),
                            )
                            composer.endReplaceableGroup()
                        }
                        val title = labels.first
                        val subtitle = labels.second
                        // The non-null assertion depends on the enclosing check: `extras?.toggle`
                        // being non-null implies `extras` is non-null.
                        val checked = stateHolder.value.device.info.config?.extras!!.toggle == true
                        val enabled = stateHolder.value.enabled
                        val toggleChanged = composer.changedInstance(vm) or composer.changed(stateHolder)
                        var onToggle = composer.rememberedValue()
                        if (toggleChanged || onToggle === Composer.Empty) {
                            onToggle = DeviceSettingChangeAction(vm, stateHolder, 0)
                            composer.updateRememberedValue(onToggle)
                        }
                        // Title and subtitle are passed as composable lambdas that wrap the chosen
                        // strings. The toggle handler is `DeviceSettingChangeAction` selector 0,
                        // while the level slider uses selector 2.
                        SettingsAction.renderSwitch(
                            checked,
                            onToggle as (Any?) -> Unit,
                            composableLambda(composer, 1833034645, true, TextContent(title, 1)),
                            null,
                            enabled,
                            composableLambda(composer, 238183577, true, TextContent(subtitle, 2)),
                            composer,
                            1573248,
                            40,
                        )
                    } else {
                        composer.startReplaceableGroup(1509992865)
                    }
                    composer.endReplaceableGroup()

                    // The remaining rows are always shown and come after every optional group.
                    // They navigate with selector 12 and call `DeviceSettingAction` selector 7.
                    val enabledR = stateHolder.value.enabled
                    val moreChanged = composer.changedInstance(navHost)
                    var onMore = composer.rememberedValue()
                    if (moreChanged || onMore === Composer.Empty) {
                        onMore = NavigateAction(navHost, 12)
                        composer.updateRememberedValue(onMore)
                    }
                    SettingsAction.render(
                        SettingsComposables.moreIcon,
                        null,
                        enabledR,
                        null,
                        SettingsComposables.moreTitle,
                        null,
                        onMore as () -> Unit,
                        composer,
                        24582,
                        42,
                    )

                    // Keyed only on the view model; the state holder is not captured.
                    val enabledT = stateHolder.value.enabled
                    val deviceActionChanged = composer.changedInstance(vm)
                    var onDeviceAction = composer.rememberedValue()
                    if (deviceActionChanged || onDeviceAction === Composer.Empty) {
                        onDeviceAction = DeviceSettingAction(vm, 7)
                        composer.updateRememberedValue(onDeviceAction)
                    }
                    SettingsAction.render(
                        SettingsComposables.deviceActionIcon,
                        null,
                        enabledT,
                        null,
                        SettingsComposables.deviceActionTitle,
                        null,
                        onDeviceAction as () -> Unit,
                        composer,
                        24582,
                        42,
                    )

                    // Remembered counter shared with the last item's click action.
                    var counter = composer.rememberedValue()
                    // Created with no keys, so it survives every recomposition of this branch. A
                    // new navigator rebuilds the click handler around the same counter, and the
                    // count carries over.
                    if (counter === Composer.Empty) {
                        counter = mutableIntStateOf(0)
                        composer.updateRememberedValue(counter)
                    }
                    val tapCount = counter as MutableIntState
                    // The version title reads the state holder through `StateTextContent`, so its
                    // text follows state changes without rebuilding this row's handler.
                    val versionTitle = composableLambda(composer, 322090598, true, StateTextContent(stateHolder, 2))
                    val versionChanged = composer.changedInstance(navHost)
                    var onVersion = composer.rememberedValue()
                    if (versionChanged || onVersion === Composer.Empty) {
                        // The counter object itself is passed, not its current value, so the
                        // handler sees increments made between recompositions.
                        onVersion = TapCounterAction(11, navHost, tapCount)
                        composer.updateRememberedValue(onVersion)
                    }
                    // Like the first row, this row passes `false` in the enabled position while
                    // still receiving a click handler.
                    SettingsAction.render(
                        SettingsComposables.versionIcon,
                        null,
                        false,
                        null,
                        versionTitle,
                        null,
                        onVersion as () -> Unit,
                        composer,
                        24582,
                        46,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any `kind` other than 0 or 1 lands here, and the casts assume the first
                // constructor's types. This branch does not read `p2`, so it never skips and
                // delegates on every invocation.
                val navHost = first as AppNavigator
                val viewModel = second as DeviceController
                val controller = third as LinkStateHolder
                val text = fourth as String
                val composer = p1 as Composer
                // The composer is passed through so the troubleshooting page composes within this
                // lambda's group. The trailing integer is forwarded unchanged as its flags.
                TroubleshootingNavGraph.showTroubleshootingPage(
                    navHost, viewModel, controller, text, composer, 3073
                )
            }
        }
        // Every branch ends here. Compose ignores the result, which only satisfies the `Function2`
        // return type.
        return Unit
    }
}
