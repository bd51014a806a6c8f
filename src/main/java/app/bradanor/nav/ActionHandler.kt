/*
 * Runs one of eighteen one-argument callbacks, chosen by kind, casting first and second to what
 * that branch needs and p1 to the call's argument. The branches set up navigation options, move
 * lifecycle and destination listeners onto a navigator's core, update firmware and settings dialog
 * state, filter numeric and focus-driven form input, apply permission results and register
 * observers. Several branches return a DisposableAction, EffectResult or CleanupAction built from
 * the same captured values, so the caller can later undo a registration. A kind paired with the
 * wrong value types fails with a ClassCastException at the cast.
 */
package app.bradanor.nav

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.bradanor.util.StringResWithArgs
import app.bradanor.util.WorkProgress
import common.MappingFunction
import common.PendingTask
import common.SettingItem
import deviceinfo.DeviceSettings
import devices.DeviceStore
import dispatch.HandlerDispatcher
import effects.CleanupAction
import firmware.DialogPanelState
import firmware.FirmwareUpdateViewModel
import firmware.PanelState
import firmware.ToggleDialog
import firmware.UpdateUiState
import focus.FocusStatusKind
import forms.FieldState
import input.FieldValue
import io.channel.com.bumptech.glide.VersionParser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import navcompose.DisposableAction
import navcompose.EffectResult
import navgraph.Hierarchies
import navhost.RouteChangeListener
import navhost.RouteScreen
import options.LabeledOption
import permissions.PermissionGroup
import results.ResultLauncher
import runtime.MutableValue
import screens.DeviceOverview
import screens.MainViewModel
import screens.OverviewState
import text.DisplayText

/** Single-argument actions of the navigation and settings screens, selected by [kind]. */
class ActionHandler(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    /**
     * Takes the navigator before first and stores it as second, where the navigator branches cast
     * it back to RouteNavigator.
     */
    constructor(navigator: RouteNavigator, first: Any?, kind: Int) : this(kind, first, navigator)

    override fun invoke(
        p1: Any?
    ): Any? = when (kind) {
        0 -> {
            val destination = first as Destination
            val core = (second as RouteNavigator).impl
            val builder = p1 as OptionsBuilder
            val anim = builder.anim
            // Both animation values are set to 0 before any pop-up settings are applied.
            anim.enter = 0
            anim.exit = 0
            // When the graph does not already contain the current destination's parent,
            // pop up to the last destination reached from the root graph.
            if (destination is DestinationGraph &&
                Hierarchies.of(destination).none { it == core.currentDestination()?.parent }
            ) {
                // Starts at the root graph and steps with MappingFunction(8) until it yields null,
                // then pops up to the id of the last element reached; if the first step yields
                // null, the root graph itself is the target.
                builder.popUpToId = generateSequence(core.graph(), MappingFunction(8)).last().impl.id
                // The target stays on the stack, and the state of the popped entries is saved.
                builder.popUpToInclusive = false
                builder.popUpToSaveState = true
            }
            Unit
        }
        // p1 is unused; the two captured values go to a DisposableAction of kind 1.
        1 -> DisposableAction(1, first, second)
        2 -> {
            val navigator = second as RouteNavigator
            val owner = first as LifecycleOwner
            val core = navigator.impl
            val observer = core.lifecycleObserver
            // Move the lifecycle observer to the new owner.
            if (owner != core.lifecycleOwner) {
                // The previous owner may be null, so removal is skipped then, and the inequality
                // check keeps the observer from being added twice to the same owner.
                core.lifecycleOwner?.lifecycle?.removeObserver(observer)
                core.lifecycleOwner = owner
                owner.lifecycle.addObserver(observer)
            }
            EffectResult()
        }
        // p1 is the route string; the navigator and mutable value are passed on together with 0.
        3 -> RouteScreen(p1 as String, second as RouteNavigator, first as MutableValue<*>, 0)
        4 -> {
            val navigator = second as RouteNavigator
            val listener = RouteChangeListener(first)
            val core = navigator.impl
            // The listener is registered before the immediate report, so it also receives later
            // changes until the returned DisposableAction of kind 2 acts on the navigator and
            // listener.
            core.destinationListeners.add(listener)
            val backQueue = core.backQueue
            // Report the current destination to the new listener right away.
            if (!backQueue.isEmpty()) {
                val entry = backQueue.last()
                val controller = core.controller
                val destination = entry.destination
                entry.impl.arguments()
                listener.onDestinationChanged(controller, destination)
            }
            DisposableAction(2, navigator, listener)
        }
        5 -> {
            val progress = first as WorkProgress
            val viewModel = second as FirmwareUpdateViewModel
            val state = p1 as UpdateUiState
            // Copies the current state with a message formatted with the progress name and a
            // cancel action bound to cancelUpdate on the view model.
            UpdateUiState.copyWith(
                state, false, 0,
                StringResWithArgs(2131952551, progress.name),
                StringResWithArgs(2131951726),
                viewModel::cancelUpdate,
                null, null, null, null, 979
            )
        }
        6 -> {
            @Suppress("UNCHECKED_CAST")
            val panel = first as MutableValue<PanelState>
            val item = second as SettingItem
            val enabled = p1 as Boolean
            // The panel's current content is kept, and only the dialog becomes a ToggleDialog for
            // the item and the new enabled value.
            val content = panel.value.content
            panel.value = DialogPanelState(content, ToggleDialog(item, enabled, null))
            Unit
        }
        7 -> {
            @Suppress("UNCHECKED_CAST")
            val onChange = first as (Any?) -> Any?
            val last = second as Ref.FloatRef
            val floatVal = p1 as Float
            // The callback runs before the value is stored, so the reference still holds the
            // previous float while the callback executes.
            onChange(floatVal)
            last.element = floatVal
            Unit
        }
        8 -> {
            val viewModel = first as MainViewModel
            val navigator = second as RouteNavigator
            // true schedules SettingsAction kind 14, which calls goBack, as a PendingTask in the
            // view model scope; false calls cancelPending instead.
            if (p1 as Boolean) {
                val back = SettingsAction(navigator, 14)
                viewModel.viewModelScope.launch(block = PendingTask(viewModel, back, null, 17))
            } else {
                viewModel.cancelPending()
            }
            Unit
        }
        9 -> {
            @Suppress("UNCHECKED_CAST")
            val options = first as List<LabeledOption>
            val fallback = second as String
            val key = p1 as String
            // Matching is by exact key, so with duplicate keys the first option wins, and a key
            // with no match shows the fallback text.
            val match = options.firstOrNull { it.key == key }
            if (match != null) DisplayText(match.label) else DisplayText(fallback)
        }
        10 -> {
            val info = (first as DeviceStore).info
            val items = second as List<*>
            // Without device info the overview is still built, from version 1.0.0, default
            // settings, no entries and a null name.
            val version = info?.version ?: "1.0.0"
            val parsed = VersionParser.parse(version)
            val settings = info?.settings ?: DeviceSettings()
            val entries = info?.entries ?: emptyList()
            OverviewState(DeviceOverview(parsed, items, entries, info?.name, settings))
        }
        11 -> {
            @Suppress("UNCHECKED_CAST")
            val onValueChange = first as (Any?) -> Any?
            val range = second as IntRange
            val value = p1 as FieldValue
            val text = value.displayText
            // Empty text always passes so the field can be cleared; other text passes only if it
            // parses as an Int inside range. With range 1..10, 7 passes, while 12, abc and a
            // number too large for Int are dropped.
            if (text.text.isEmpty()) {
                onValueChange(value)
            } else {
                try {
                    if (text.text.toInt() in range) {
                        onValueChange(value)
                    }
                } catch (e: Exception) {
                    // Input that is not a number is ignored.
                }
            }
            Unit
        }
        12 -> {
            val field = first as FieldState
            @Suppress("UNCHECKED_CAST")
            val focused = second as MutableValue<Boolean>
            val status = p1 as FocusStatusKind
            // Mark the field as touched once it loses focus after having had it.
            if (status.isFocused()) {
                focused.value = true
            } else if (focused.value) {
                field.touched.value = true
            }
            Unit
        }
        13 -> {
            val group = first as PermissionGroup
            @Suppress("UNCHECKED_CAST")
            val onResult = second as (Any?) -> Any?
            @Suppress("UNCHECKED_CAST")
            val results = p1 as Map<String, Boolean?>
            // Only names with a matching entry and a non-null result refresh, and the new status
            // comes from currentStatus rather than the map's value; the callback then receives the
            // whole map, unmatched names included.
            for (name in results.keys) {
                val entry = group.entries.firstOrNull { it.name == name }
                if (entry != null && results[name] != null) {
                    entry.status.value = entry.currentStatus()
                }
            }
            onResult(results)
            Unit
        }
        14 -> {
            val group = first as PermissionGroup
            // The launcher is stored on the group, and a CleanupAction of kind 5 is returned for
            // the group.
            group.launcher = second as ResultLauncher
            CleanupAction(group, 5)
        }
        15 -> {
            val lifecycle = first as Lifecycle
            val observer = second as LifecycleObserver
            // The observer is added at once, and a DisposableAction of kind 10 receives the
            // lifecycle and observer.
            lifecycle.addObserver(observer)
            DisposableAction(10, lifecycle, observer)
        }
        16 -> {
            @Suppress("UNCHECKED_CAST")
            (first as MediatorLiveData<Any?>).value = (second as MappingFunction).invoke(p1)
            Unit
        }
        else -> {
            // Every kind above 16, and any negative kind, reaches this branch and removes the
            // runnable from the dispatcher's handler.
            val dispatcher = first as HandlerDispatcher
            dispatcher.handler.removeCallbacks(second as Runnable)
            Unit
        }
    }
}
