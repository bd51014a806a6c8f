/*
 * Packs several unrelated callbacks into one three-argument function object, and the `kind` fixed
 * at construction picks the body that runs on invoke. Two bodies release concurrency primitives,
 * and the fallback body forwards a Throwable to a handler. The remaining bodies are composable:
 * they read the Composer from the second argument and a bit mask from the third. Some of them emit
 * UI, such as a badge label, a permission screen, a chip per device or a padded scrollable column.
 * Others return a modifier that draws a vertical scrollbar for a list or column state. Any body
 * that starts a group or a node closes it again before returning.
 */
package app.bluetooth.ui

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.layout.LayoutWeightElement
import badge.BadgeState
import checks.InlineChecks
import devicelist.ClickLambda
import gestures.ColumnScrollState
import gestures.ScrollOrientation
import graphics.ColorValue
import icons.BluetoothIcons
import image.ImageComponents
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnLayout
import layout.ColumnReceiver
import layout.InnerPadding
import lists.ListScrollState
import material.ChipComponents
import material.ContentColors
import material.TextComponents
import material.TypographyLocals
import material.TypographySet
import app.navigation.compose.MultiActionFunction2
import node.NodeOps
import app.firmware.ComposeHelper
import painter.PainterResources
import app.permission.dialog.PermissionDialogsKt
import platform.CompositionLocals
import resources.StringResources
import runtime.Composer
import runtime.ComposerEmpty
import runtime.MutableValue
import runtime.ReadableValue
import runtime.RuntimeFunctions
import scale.ContentScaling
import scroll.ScrollModifiers
import scrollbar.ScrollbarDrawer
import scrollbar.ScrollbarStyle
import app.bradanor.ota.StateSetter
import style.TextAlignment
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import ui.UiModifier
import unit.DensityScale
import unit.LayoutDirectionKind
import widgets.ListScrollbarStyle
import app.ui2.SettingSwitches

// Several lambda bodies share this class; `kind` selects which one runs.
class ComposeLambda(val target: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Selects kind 0, so invoking this object clears the lock's owner and unlocks it.
     */
    constructor(lock: MutexLock, waiter: LockWaiter) : this(lock, 0)

    /**
     * Selects kind 6, the body that builds the column scrollbar modifier, with the scroll state as
     * its target.
     */
    constructor(scrollState: ColumnScrollState) : this(scrollState, 6) {
        val direction = ScrollOrientation.Vertical
    }

    /**
     * Selects kind 3, the body that builds the list scrollbar modifier, with the list state as its
     * target.
     */
    constructor(listState: ListScrollState) : this(listState, 3) {
        val direction = ScrollOrientation.Vertical
    }

    /**
     * Casts of the target and arguments to generic function types are unchecked, so a target of
     * the wrong type for the chosen kind fails at the cast or at the call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind outside 0 through 8 falls to the else branch, which treats the target as a
        // Throwable handler.
        when (kind) {
            0 -> {
                val lock = target as MutexLock
                // Resets the owner field through its atomic updater before unlocking, and unlock
                // then receives null as the owner.
                MutexLock.ownerUpdater.set(lock, null)
                lock.unlock(null)
                return Unit
            }
            1 -> {
                val permits = target as PermitPool
                // Returns one permit to the pool and touches nothing else.
                permits.release()
                return Unit
            }
            2 -> {
                val badge = target as BadgeState
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.skipping(intValue and 1, (intValue and 0x11) != 16)) {
                    // For example, a count of 12 gives "+", 7 gives "7", and 0 or -1 give an empty
                    // label.
                    val count = badge.count
                    // "+" above nine, the count itself above zero, nothing otherwise
                    TextComponents.text(
                        if (count > 9) "+" else if (count > 0) count.toString() else "",
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    // When the composer reports that this body can be skipped, the label emitted
                    // earlier is kept as it is.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val direction = ScrollOrientation.Vertical
                val listState = target as ListScrollState
                val modifier = p1 as UiModifier
                val composer = p2 as Composer
                // Opens a replaceable group for the remembered drawer slot, and end(false) closes
                // it before the modifier is returned.
                composer.startReplaceableGroup(-1377031331)
                val layoutDirection = composer.consume(CompositionLocals.layoutDirection)
                val ltr = LayoutDirectionKind.Ltr
                // The scrollbar colour is the current content colour at 12 percent alpha.
                val color = ColorValue.withAlpha((composer.consume(ContentColors.local) as ColorValue).value, 0.12F)
                // Thickness is converted to pixels with the current density, so a density change
                // alters it and forces a new drawer.
                val thickness = (composer.consume(CompositionLocals.density) as DensityScale).toPx(ScrollbarStyle.thickness)
                // Every drawer input is compared with the previous composition, and the
                // non-short-circuit or runs each changed call so that every slot is updated even
                // after an earlier one reports a change.
                val changed = composer.changed(0) or composer.changed(thickness) or composer.changed(true) or composer.changed(true) or composer.changedInstance(listState) or composer.changed(color) or composer.changed(true)
                var drawer = composer.rememberedValue()
                // The drawer is rebuilt when any input changed or nothing is remembered yet, and
                // the previous instance is reused otherwise.
                if (changed || drawer === ComposerEmpty.marker) {
                    drawer = ScrollbarDrawer(thickness, true, true, listState, color, true)
                    composer.updateRememberedValue(drawer)
                }
                // This body returns the modifier produced here, not Unit.
                val result = androidx.compose.ui.draw.a_2.c(modifier, drawer as (Any?) -> Unit)
                composer.end(false)
                return result
            }
            4 -> {
                val onConfirm = target as () -> Unit
                val padding = p1 as InnerPadding
                val composer = p2 as Composer
                var intValue = p3 as Int
                // When bits 1 and 2 of the mask are both clear, the padding's change state is
                // computed here as 4 if it changed and 2 otherwise; for example, mask 0 with
                // unchanged padding becomes 2.
                if ((intValue and 6) == 0) intValue = intValue or if (composer.changed(padding)) 4 else 2
                // The second skipping argument is false only when the mask's bits under 0x13 equal
                // 18: mask 0x12 passes false, while 0x14, where the padding changed, passes true.
                if (composer.skipping(intValue and 1, (intValue and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.b_2.g(EmptyModifier.INSTANCE, padding)
                        .then(androidx.compose.foundation.layout.c_2.c)
                    // Children are centred both vertically and horizontally inside the column.
                    val policy = ColumnLayout.measurePolicy(Arrangements.center, Alignments.centerHorizontally, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    // Starts a layout node, which is created from the factory while inserting and
                    // reused otherwise, and the end(true) below closes it.
                    composer.startNode()
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    RuntimeFunctions.applyUpdate(composer, policy, NodeOps.setMeasurePolicy)
                    RuntimeFunctions.applyUpdate(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The measure policy, locals and modifier are always applied, but the key hash
                    // is rewritten only while inserting or when the remembered hash differs.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelper.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeFunctions.applyUpdate(composer, materialized, NodeOps.setModifier)
                    val textModifier = androidx.compose.foundation.layout.b_2.h(EmptyModifier.INSTANCE, 10)
                    val title = StringResources.stringResource(2131952578, composer)
                    val titleStyle = (composer.consume(TypographyLocals.typography) as TypographySet).titleStyle
                    TextComponents.text(title, textModifier, 0L, 0L, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 65020)
                    val imagePadding = androidx.compose.foundation.layout.b_2.h(EmptyModifier.INSTANCE, 20)
                    if (!(1.0f > 0.0)) {
                        InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The image takes weight 1 with fill, so it occupies the height left after the
                    // title and the button.
                    val imageModifier = imagePadding.then(LayoutWeightElement(1.0f, true))
                    ImageComponents.image(PainterResources.painterResource(2131231305, composer), null, imageModifier, null, ContentScaling.imageScale, 0.0f, null, composer, 24624, 104)
                    // Dialog visibility is remembered across recompositions and starts false, so
                    // the dialog is hidden on first composition.
                    var rememberedState = composer.rememberedValue()
                    if (rememberedState === ComposerEmpty.marker) {
                        rememberedState = RuntimeFunctions.mutableValueOf(false)
                        composer.updateRememberedValue(rememberedState)
                    }
                    val dialogVisible = rememberedState as MutableValue
                    // The two branches open groups with different keys so the composer can tell
                    // the dialog-present shape from the dialog-absent one, and end(false) closes
                    // whichever group was opened.
                    if (dialogVisible.value as Boolean) {
                        composer.startReplaceableGroup(-171445553)
                        // The confirm callback held as this object's target is handed to the
                        // dialog.
                        PermissionDialogsKt.permissionDialog(2131952564, 2131952144, 0, onConfirm, composer, 0, 4)
                    } else {
                        composer.startReplaceableGroup(-173726998)
                    }
                    composer.end(false)
                    val buttonText = StringResources.stringResource(2131952497, composer)
                    // The button's click handler wraps the visibility state and is created only
                    // once, then reused on later compositions.
                    var showDialog = composer.rememberedValue()
                    if (showDialog === ComposerEmpty.marker) {
                        showDialog = StateSetter(dialogVisible, 17)
                        composer.updateRememberedValue(showDialog)
                    }
                    SettingSwitches.textButton(3072, 5, composer, buttonText, showDialog as () -> Unit, null, false)
                    // Closes the column node started above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val content = target as (Composer, Int) -> Unit
                val composer = p2 as Composer
                val intValue = p3 as Int
                // The wrapped content is invoked with a zero mask, so it makes its own skipping
                // decision.
                if (composer.skipping(intValue and 1, (intValue and 0x11) != 16)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val direction = ScrollOrientation.Vertical
                val scrollState = target as ColumnScrollState
                val modifier = p1 as UiModifier
                val composer = p2 as Composer
                composer.startReplaceableGroup(-1549308371)
                val layoutDirection = composer.consume(CompositionLocals.layoutDirection)
                val ltr = LayoutDirectionKind.Ltr
                val color = ColorValue.withAlpha((composer.consume(ContentColors.local) as ColorValue).value, 0.12F)
                // This body matches the list scrollbar body, except that it uses a column scroll
                // state and takes its thickness from ListScrollbarStyle.
                val thickness = (composer.consume(CompositionLocals.density) as DensityScale).toPx(ListScrollbarStyle.thickness)
                val changed = composer.changed(0) or composer.changed(thickness) or composer.changed(true) or composer.changed(true) or composer.changedInstance(scrollState) or composer.changed(color) or composer.changed(true)
                var drawer = composer.rememberedValue()
                if (changed || drawer === ComposerEmpty.marker) {
                    drawer = ScrollbarDrawer(thickness, true, true, scrollState, color, true)
                    composer.updateRememberedValue(drawer)
                }
                val result = androidx.compose.ui.draw.a_2.c(modifier, drawer as (Any?) -> Unit)
                composer.end(false)
                return result
            }
            7 -> {
                val devices: ReadableValue = target as MutableValue
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.skipping(intValue and 1, (intValue and 0x11) != 16)) {
                    // One chip is emitted for each device in the current list, in list order.
                    for (device in (devices.value as List<BluetoothDevice>)) {
                        // On every iteration the click handler is read from the next remembered
                        // slot, and it is created only when that slot is empty.
                        var onClick = composer.rememberedValue()
                        if (onClick === ComposerEmpty.marker) {
                            onClick = ClickLambda(10)
                            composer.updateRememberedValue(onClick)
                        }
                        // The chip's label is a remembered composable lambda built around this
                        // device.
                        ChipComponents.chip(
                            onClick as () -> Unit,
                            ComposableLambdas.rememberLambda(-204556487, MultiActionFunction2(device, 4), composer),
                            null, false, BluetoothIcons.leadingIcon,
                            null, null, null, null, composer, 24630
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val content = target as ComposableLambda
                val padding = p1 as InnerPadding
                val composer = p2 as Composer
                var intValue = p3 as Int
                if ((intValue and 6) == 0) intValue = intValue or if (composer.changed(padding)) 4 else 2
                if (composer.skipping(intValue and 1, (intValue and 0x13) != 18)) {
                    // The modifier chain starts from the given inner padding and is made
                    // scrollable with a scroll state remembered in this composition.
                    val modifier = ScrollModifiers.scrollable(
                        androidx.compose.foundation.layout.b_2.h(
                            androidx.compose.foundation.layout.b_2.g(EmptyModifier.INSTANCE, padding), 5
                        ).then(androidx.compose.foundation.layout.c_2.c),
                        ScrollModifiers.rememberState(composer)
                    )
                    // Children stack from the top and align to the start edge.
                    val policy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    composer.startNode()
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    RuntimeFunctions.applyUpdate(composer, policy, NodeOps.setMeasurePolicy)
                    RuntimeFunctions.applyUpdate(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelper.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeFunctions.applyUpdate(composer, materialized, NodeOps.setModifier)
                    // The content runs inside the column node with the column receiver, so the
                    // children it emits become the column's children.
                    content.invoke(ColumnReceiver.instance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Fallback body that passes the cause, which may be null, straight to the handler.
                val handler = target as (Throwable?) -> Unit
                val cause = p1 as Throwable?
                handler.invoke(cause)
                return Unit
            }
        }
    }
}
