/*
 * Draws the body of one troubleshooting screen: the constructor's caseId picks one of eight
 * branches in invoke, and each branch composes its text, images and buttons through the Composer
 * it is handed. Every branch follows the same cycle. It asks the composer whether it may skip,
 * then emits layout nodes, and then reads remembered slots to reuse or rebuild click lambdas. Most
 * of those lambdas capture the shared navigator, so the remembered copy is rebuilt only when a
 * different navigator instance arrives. Branch 3 also owns a list state that a launched effect
 * fills, and that list decides its heading text and whether its two buttons are enabled.
 */
package app.devicepairing

import actions.ContextAction
import actions.ViewFactory
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.L_2
import buttons.Buttons
import checks.Preconditions
import collections.EmptyItems
import core.UnitValue
import dialogs.Dialogs
import effects.LoadEffect
import functions.ContentLambda3
import functions.Lambda0
import functions.Lambda1
import functions.Lambda2
import app.firmware.ComposeHelper
import images.ImageComposable
import io.channel.com.bumptech.glide.d_2
import lambdas.ComposableLambdas
import layouts.Arrangements
import layouts.ColumnLayout
import layouts.ColumnMeasurePolicy
import layouts.FlowRowLayout
import layouts.RowLayout
import layouts.SpacedArrangement
import layouts.TextButtonScope
import lists.StateListContent
import material.ContentColorHolder
import material.LocalTypography
import material.TextKt
import modifiers.CommonModifiers
import navigation.LaunchAction
import app.bradanor.nav.NavHostController
import navigation.NavigationAction
import node.NodeUpdaters
import painters.PainterResources
import results.ResultCallback
import results.ResultContentLambdas
import runtime.Composer
import runtime.Composers
import runtime.MutableState
import runtime.MutableStateHolder
import runtime.RuntimeHelpers
import scaling.ContentScales
import state.StateAction
import strings.StringResources
import textstyle.TextAlignment
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierCompanion
import views.ViewUpdate

/**
 * Composable content of the troubleshooting screens; [caseId] selects which screen is drawn.
 */
class TroubleshootingScaffoldContent(
    @JvmField val navigator: NavHostController,
    @JvmField val caseId: Int
) : ContentLambda3
{
    // Called by the composition runtime with a receiver, a Composer and an Int of change bits, all
    // typed Any?, so each branch casts them itself. Only branches 0 and 1 use the receiver. Every
    // branch either emits its content or calls skipToGroupEnd, then returns UnitValue.instance, so
    // the result carries no data. Within a branch, the remembered slots are read in a fixed order.
    // Adding, removing or moving a rememberedValue call shifts which stored object each later read
    // gets back.
    override fun invoke(receiver: Any?, composerParam: Any?, changedParam: Any?): Any {
        // caseId is fixed at construction, so one instance always draws the same screen. Any value
        // other than 0 to 6, including negatives, falls to the else branch.
        when (caseId) {
            0 -> {
                // The receiver must be a ColumnMeasurePolicy here, or the cast throws
                // ClassCastException. It is used as the padding source for the outer column.
                val padding = receiver as ColumnMeasurePolicy
                val composer = composerParam as Composer
                var flags = changedParam as Int
                // When bits 2 and 4 (mask 6) are both clear, the caller has not said whether the
                // padding changed, so the composer is asked. A changed padding sets 4 and an
                // unchanged one sets 2. Example with changedParam 16 and unchanged padding: flags
                // becomes 18, 18 and 0x13 equals 18, so the second shouldExecute argument is
                // false. If the padding changed, flags becomes 20, 20 and 0x13 equals 16, which is
                // not 18, so the argument is true.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(padding)) 4 else 2)
                }

                // Skips the body when nothing changed and skipping is allowed
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val modifier = ModifierCompanion.instance
                    // The outer column's modifier is built from padding. That is why padding took
                    // part in the change check above: new padding must rerun the body to rebuild
                    // this chain.
                    val columnModifier = b_2.g(modifier, padding).then(c_2.c)
                    // The column's children are centred both vertically and horizontally. The
                    // measure policy is obtained through the composer, so it can be reused across
                    // passes.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.center, Alignments.centerHorizontally, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, columnModifier)
                    val factory = NodeUpdaters.nodeFactory
                    // startReusableNode opens a node group. On the first pass (inserting) a new
                    // node is created from the factory, and on later passes the existing node is
                    // reused. Every such opening is matched by a composer.end(true) after the
                    // node's children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, the composition-local map and later the modifier are
                    // written to the node through updateNode. These writes must come after
                    // createNode or useNode, so that they target the node just opened.
                    RuntimeHelpers.updateNode(composer, columnPolicy, NodeUpdaters.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, localMap, NodeUpdaters.setLocalMap)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    // The composite key hash is written on first insert. On later passes it is
                    // written only when the remembered value differs from the current
                    // compoundKeyHash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, NodeUpdaters.setModifier)
                    // The title's style comes from LocalTypography. The provided value must be a
                    // ContentColorHolder, or the cast fails at composition time. TextAlignment(3)
                    // is passed unchanged to every text call in this class.
                    val titleModifier = b_2.h(modifier, 10f)
                    val title = StringResources.stringResource(2131952579, composer)
                    val textStyle = (composer.consume(LocalTypography.local) as ContentColorHolder).textStyle
                    TextKt.text(
                        title,
                        titleModifier,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composer,
                        48,
                        0,
                        65020
                    )
                    val imagePadding = b_2.h(modifier, 20f)
                    // The weight literal must stay above zero; otherwise
                    // Preconditions.throwIllegalArgument runs before the weight element is built.
                    // Keep this check and the 1.0f on the next statement in step.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The image is the only child in this column given a weight. It therefore
                    // takes the height left after the title and the button, and the true argument
                    // asks it to fill that share.
                    val imageModifier = imagePadding.then(LayoutWeightElement(1.0f, true))
                    ImageComposable.image(
                        PainterResources.painterResource(2131231304, composer),
                        null,
                        imageModifier,
                        null,
                        ContentScales.imageScale,
                        0.0f,
                        null,
                        composer,
                        24624,
                        104
                    )
                    // The dialog visibility flag starts as false the first time this slot is
                    // empty, and the same MutableState is then returned on every later pass.
                    // Because the click lambda below holds this exact object, replacing it would
                    // cut the button off from the dialog.
                    var dialogStateValue = composer.rememberedValue()
                    val empty = Composers.empty
                    if (dialogStateValue == empty) {
                        dialogStateValue = RuntimeHelpers.mutableStateOf(false)
                        composer.updateRememberedValue(dialogStateValue)
                    }

                    val showDialog = dialogStateValue as MutableState<*>
                    // Each branch opens a replace group under its own key, so the dialog's
                    // remembered slots exist only while the flag is true. Switching the flag swaps
                    // the whole group instead of misreading slots. Both branches are closed by the
                    // single end(false) after the if.
                    if (showDialog.value as Boolean) {
                        composer.startReplaceGroup(2086501267)
                        val controller = navigator
                        val controllerChanged = composer.changedInstance(controller)
                        var onConfirm = composer.rememberedValue()
                        // The confirm lambda is rebuilt when a different navigator instance is
                        // passed in or on first use. Otherwise the stored NavigationAction is
                        // reused, so the dialog does not see a new lambda each pass.
                        if (controllerChanged || onConfirm == empty) {
                            onConfirm = NavigationAction(controller, 24)
                            composer.updateRememberedValue(onConfirm)
                        }
                        // The resource ids, the confirm lambda and the trailing Int arguments are
                        // passed through to Dialogs.messageDialog.
                        Dialogs.messageDialog(2131952580, 2131952143, 0, onConfirm as Lambda0, composer, 0, 4)
                    } else {
                        composer.startReplaceGroup(2084143190)
                    }

                    // end(false) closes the replace group started in whichever branch ran above.
                    // It runs on both paths, so the group stack stays balanced.
                    composer.end(false)
                    val buttonText = StringResources.stringResource(2131952497, composer)
                    // The click lambda has no key besides the empty check. It captures showDialog,
                    // which is itself remembered for the life of this group, so one instance
                    // serves every pass.
                    var onButtonClick = composer.rememberedValue()
                    if (onButtonClick == empty) {
                        onButtonClick = StateAction(showDialog, 16)
                        composer.updateRememberedValue(onButtonClick)
                    }
                    Buttons.primaryButton(3072, 5, composer, buttonText, onButtonClick as Lambda0, null, false)
                    // Closes the node group opened for the outer column, after the title, image,
                    // optional dialog and button have been emitted as its children.
                    composer.end(true)
                } else {
                    // When the composer reports that nothing must be redrawn, everything up to the
                    // end of this group is kept as it was, and the branch still returns the unit
                    // value.
                    composer.skipToGroupEnd()
                }

                return UnitValue.instance
            }
            1 -> {
                // Branch 1 uses the same padding cast and change-bit logic as branch 0, so the
                // same worked values for flags 18 and 20 apply.
                val padding = receiver as ColumnMeasurePolicy
                val composer = composerParam as Composer
                var flags = changedParam as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(padding)) 4 else 2)
                }

                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The outer column is centred and wraps a second column, so two node groups
                    // are open at once below.
                    val columnModifier = b_2.g(ModifierCompanion.instance, padding).then(c_2.c)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.center, Alignments.centerHorizontally, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, columnModifier)
                    val factory = NodeUpdaters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
                    RuntimeHelpers.updateNode(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = NodeUpdaters.setLocalMap
                    RuntimeHelpers.updateNode(composer, localMap, setLocalMap)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeUpdaters.setModifier
                    RuntimeHelpers.updateNode(composer, materialized, setModifier)
                    // The inner column uses spaceBetween with two children, so the first button
                    // sits at its start and the second at its end, with the free space between
                    // them. The fill element from c_2 is its modifier.
                    val fillModifier: FillElement = c_2.b
                    // The same factory and the same setter objects are reused for the inner node.
                    // Only the policy, local map, key hash and modifier differ.
                    val innerPolicy = ColumnLayout.measurePolicy(Arrangements.spaceBetween, Alignments.start, composer, 6)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocalMap = composer.currentCompositionLocalMap()
                    val innerMaterialized = ComposedModifiers.materialize(composer, fillModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, innerPolicy, setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, innerLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        ComposeHelper.updateCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, innerMaterialized, setModifier)
                    val controller = navigator
                    // Each button reads its own slot, even though both are keyed on the same
                    // navigator. Sharing one slot would hand the wrong NavigationAction to one of
                    // them.
                    val firstChanged = composer.changedInstance(controller)
                    var firstAction = composer.rememberedValue()
                    val empty = Composers.empty
                    if (firstChanged || firstAction == empty) {
                        firstAction = NavigationAction(controller, 25)
                        composer.updateRememberedValue(firstAction)
                    }
                    // The button content comes from TroubleshootingContentLambdas. Only the click
                    // lambda and this content differ between the two buttons; the other arguments
                    // are the same.
                    Buttons.contentButton(null, firstAction as Lambda0, false, TroubleshootingContentLambdas.firstOption, composer, 3072, 5)
                    val secondChanged = composer.changedInstance(controller)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction == empty) {
                        secondAction = NavigationAction(controller, 26)
                        composer.updateRememberedValue(secondAction)
                    }
                    Buttons.contentButton(null, secondAction as Lambda0, false, TroubleshootingContentLambdas.secondOption, composer, 3072, 5)
                    // The first end closes the inner column and the second closes the outer one.
                    // Removing either would leave a node group open for the rest of the
                    // composition.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }

                return UnitValue.instance
            }
            2 -> {
                val composer = composerParam as Composer
                val flags = changedParam as Int
                // Branches 2 onward take no receiver, so only bits 1 and 16 (mask 0x11) are
                // checked. changedParam 16 gives 16, so the second argument is false. changedParam
                // 17 gives 17, so the second argument is true, and flags and 1 is also 1.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val textModifier = c_2.c(CommonModifiers.base, 1.0f)
                    TextKt.text(
                        StringResources.stringResource(2131951701, composer),
                        textModifier,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        48,
                        0,
                        130556
                    )
                    // A contract object and a remembered result callback are combined by d_2.C
                    // into a launcher. That launcher is what the button later starts.
                    val contract = L_2(3)
                    val controller = navigator
                    // The route string literal is passed to changed on every pass. Because the
                    // literal is constant, in practice only a new navigator instance rebuilds the
                    // callback after the first pass.
                    val resultChanged = composer.changedInstance(controller) or
                            composer.changed("troubleshooting/blinking-green/bt-accessories-result")
                    var onResult = composer.rememberedValue()
                    val empty = Composers.empty
                    if (resultChanged || onResult == empty) {
                        onResult = ResultCallback(controller, 0)
                        composer.updateRememberedValue(onResult)
                    }
                    val launcher = d_2.C(contract, onResult as Lambda1, composer)
                    val buttonText = StringResources.stringResource(2131952528, composer)
                    val launcherChanged = composer.changedInstance(launcher)
                    var onLaunch = composer.rememberedValue()
                    // The launch lambda is keyed on the launcher instance. If the launcher object
                    // is replaced, the button gets a lambda bound to the new one.
                    if (launcherChanged || onLaunch == empty) {
                        onLaunch = LaunchAction(launcher, 10)
                        composer.updateRememberedValue(onLaunch)
                    }
                    Buttons.primaryButton(0, 5, composer, buttonText, onLaunch as Lambda0, null, false)
                } else {
                    composer.skipToGroupEnd()
                }

                return UnitValue.instance
            }
            3 -> {
                val composer = composerParam as Composer
                val flags = changedParam as Int
                val shouldRun = composer.shouldExecute(flags and 1, (flags and 0x11) != 16)
                val unit = UnitValue.instance
                if (shouldRun) {
                    // The value read from the composition local is cast to Context. The effect
                    // below and the views in later branches depend on it.
                    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                    var pairingsValue = composer.rememberedValue()
                    val empty = Composers.empty
                    // The pairing list starts as EmptyItems.instance on first composition. Until
                    // the effect stores something else, the heading shows the empty-case string
                    // and both buttons are disabled.
                    if (pairingsValue == empty) {
                        pairingsValue = RuntimeHelpers.mutableStateOf(EmptyItems.instance)
                        composer.updateRememberedValue(pairingsValue)
                    }
                    val pairings: MutableStateHolder<*> = pairingsValue as MutableState<*>
                    val contextChanged = composer.changedInstance(context)
                    val controller = navigator
                    // The effect lambda is rebuilt when the Context instance or the navigator
                    // instance changes. The route literal is also checked, but it is constant. The
                    // lambda captures pairings, so the loader can write its result back into the
                    // state this branch reads.
                    val effectKeysChanged = contextChanged or composer.changedInstance(controller) or
                            composer.changed("troubleshooting/blinking-green/remove-hu-hfp-pairing")
                    var loadEffect = composer.rememberedValue()
                    if (effectKeysChanged || loadEffect == empty) {
                        loadEffect = LoadEffect(context, controller, pairings, null, 6)
                        composer.updateRememberedValue(loadEffect)
                    }
                    // The effect is keyed on UnitValue.instance, which does not change. A rebuilt
                    // loadEffect lambda alone therefore does not restart it.
                    RuntimeHelpers.launchedEffect(composer, unit, loadEffect as Lambda2)
                    val textModifier = c_2.c(CommonModifiers.base, 1.0f)
                    // The heading picks its string from the current list. An empty list, as on
                    // first composition, gives 2131952315. Once the effect stores a list with,
                    // say, two entries, the state read triggers recomposition and 2131952109 is
                    // shown instead.
                    TextKt.text(
                        StringResources.stringResource(if (!(pairings.value as List<*>).isEmpty()) 2131952109 else 2131952315, composer),
                        textModifier,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        48,
                        0,
                        130556
                    )
                    val horizontalArrangement = Arrangements.spaceBetween
                    val spacing = 7f
                    val verticalArrangement = SpacedArrangement(spacing)
                    // The items are laid out in a flow row with spaceBetween across each line. The
                    // same 7f value goes into both the vertical SpacedArrangement and the row
                    // modifier. The content lambda is remembered under a fixed group key and reads
                    // pairings, so it redraws when the list changes.
                    FlowRowLayout.flowRow(
                        c_2.c(b_2.h(ModifierCompanion.instance, spacing), 1.0f),
                        horizontalArrangement,
                        verticalArrangement,
                        null,
                        0,
                        0,
                        ComposableLambdas.rememberLambda(1668015721, StateListContent(pairings, 7), composer),
                        composer,
                        1573302
                    )
                    val supportText = StringResources.stringResource(2131952712, composer)
                    // Both buttons are enabled only when the list holds at least one entry. Each
                    // button recomputes this from pairings.value rather than sharing one boolean.
                    val supportEnabled = !(pairings.value as List<*>).isEmpty()
                    val supportChanged = composer.changedInstance(controller) or
                            composer.changed("troubleshooting/contact-support")
                    var onSupport = composer.rememberedValue()
                    if (supportChanged || onSupport == empty) {
                        onSupport = TroubleshootingAction(controller, 2)
                        composer.updateRememberedValue(onSupport)
                    }
                    Buttons.primaryButton(0, 1, composer, supportText, onSupport as Lambda0, null, supportEnabled)
                    val removeText = StringResources.stringResource(2131952499, composer)
                    val removeEnabled = !(pairings.value as List<*>).isEmpty()
                    // This key includes the same route literal as the effect above. The remove
                    // action is stored in its own slot, separate from the support action, even
                    // though both capture the same navigator.
                    val removeChanged = composer.changedInstance(controller) or
                            composer.changed("troubleshooting/blinking-green/remove-hu-hfp-pairing")
                    var onRemove = composer.rememberedValue()
                    if (removeChanged || onRemove == empty) {
                        onRemove = TroubleshootingAction(controller, 3)
                        composer.updateRememberedValue(onRemove)
                    }
                    Buttons.primaryButton(0, 1, composer, removeText, onRemove as Lambda0, null, removeEnabled)
                } else {
                    composer.skipToGroupEnd()
                }

                // Returns the unit value captured before the branch, the same object the other
                // branches return directly.
                return unit
            }
            4 -> {
                val composer = composerParam as Composer
                val flags = changedParam as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val textModifier = c_2.c(CommonModifiers.base, 1.0f)
                    TextKt.text(
                        StringResources.stringResource(2131952072, composer),
                        textModifier,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        48,
                        0,
                        130556
                    )
                    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                    val settingsText = StringResources.stringResource(2131951622, composer)
                    val contextChanged = composer.changedInstance(context)
                    var onSettings = composer.rememberedValue()
                    val empty = Composers.empty
                    // The settings lambda captures the Context and is rebuilt only when a
                    // different Context instance arrives.
                    if (contextChanged || onSettings == empty) {
                        onSettings = ContextAction(context, 4)
                        composer.updateRememberedValue(onSettings)
                    }
                    Buttons.secondaryButton(0, 5, composer, settingsText, onSettings as Lambda0, null, false)
                    val nextText = StringResources.stringResource(2131952497, composer)
                    val controller = navigator
                    // The next-step lambda is keyed on the navigator and a constant route literal,
                    // so a new navigator instance is what rebuilds it.
                    val nextChanged = composer.changedInstance(controller) or
                            composer.changed("troubleshooting/blinking-green/clear-data-result")
                    var onNext = composer.rememberedValue()
                    if (nextChanged || onNext == empty) {
                        onNext = TroubleshootingAction(controller, 4)
                        composer.updateRememberedValue(onNext)
                    }
                    Buttons.primaryButton(0, 5, composer, nextText, onNext as Lambda0, null, false)
                } else {
                    composer.skipToGroupEnd()
                }

                return UnitValue.instance
            }
            5 -> {
                val composer = composerParam as Composer
                val flags = changedParam as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Branch 5 builds a top-aligned column holding a heading and four rows. All
                    // five node groups follow the same open, update and end sequence, and the same
                    // setters are shared across them.
                    val modifier = ModifierCompanion.instance
                    val columnModifier = c_2.c(modifier, 1.0f)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, columnModifier)
                    val factory = NodeUpdaters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
                    RuntimeHelpers.updateNode(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = NodeUpdaters.setLocalMap
                    RuntimeHelpers.updateNode(composer, localMap, setLocalMap)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeUpdaters.setModifier
                    RuntimeHelpers.updateNode(composer, materialized, setModifier)
                    val textModifier = c_2.c(CommonModifiers.base, 1.0f)
                    TextKt.text(
                        StringResources.stringResource(2131952309, composer),
                        textModifier,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        48,
                        0,
                        130556
                    )

                    // First row: two media buttons
                    val firstRowModifier = c_2.c(b_2.l(modifier, 0.0f, 25f, 0.0f, 0.0f, 13), 1.0f)
                    // The arrangement and alignment chosen here are shared by the first three
                    // rows. The last row uses Arrangements.start instead.
                    val rowArrangement = Arrangements.center
                    val rowAlignment = Alignments.centerVertically
                    val firstRowPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 6)
                    val firstRowKeyHash = composer.compoundKeyHash
                    val firstRowLocalMap = composer.currentCompositionLocalMap()
                    val firstRowMaterialized = ComposedModifiers.materialize(composer, firstRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, firstRowPolicy, setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, firstRowLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != firstRowKeyHash) {
                        ComposeHelper.updateCompositeKeyHash(firstRowKeyHash, composer, firstRowKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, firstRowMaterialized, setModifier)
                    val firstMediaText = StringResources.stringResource(2131952306, composer)
                    val buttonPadding = 10f
                    // Each half-width button gets weight 50f. With two such siblings in a row,
                    // each receives 50 / (50 + 50) = 0.5 of the width left after unweighted
                    // content. Changing one weight without the other makes the pair uneven.
                    val firstMediaWeighted = TextButtonScope.weight(b_2.j(modifier, buttonPadding, 0.0f, 2), 50.0f)
                    val maxButtonHeight = 120f
                    // This exact modifier recipe, 10f in b_2.j, weight 50f, then c_2.b with 0f,
                    // 120f and 1, is repeated for all six paired buttons, so a layout change must
                    // be made in each copy.
                    val firstMediaModifier = c_2.b(firstMediaWeighted, 0.0f, maxButtonHeight, 1)
                    val controller = navigator
                    val firstMediaChanged = composer.changedInstance(controller)
                    var onFirstMedia = composer.rememberedValue()
                    val empty = Composers.empty
                    // Every button in this branch captures the same navigator with a different
                    // TroubleshootingAction number, 6 through 12. Each number has its own
                    // remembered slot, rebuilt only when the navigator instance changes.
                    if (firstMediaChanged || onFirstMedia == empty) {
                        onFirstMedia = TroubleshootingAction(controller, 6)
                        composer.updateRememberedValue(onFirstMedia)
                    }
                    Buttons.mediaButton(2131886087, 0, composer, firstMediaText, onFirstMedia as Lambda0, firstMediaModifier, false)
                    val secondMediaText = StringResources.stringResource(2131952305, composer)
                    val secondMediaModifier = c_2.b(
                        TextButtonScope.weight(b_2.j(modifier, buttonPadding, 0.0f, 2), 50.0f),
                        0.0f,
                        maxButtonHeight,
                        1
                    )
                    val secondMediaChanged = composer.changedInstance(controller)
                    var onSecondMedia = composer.rememberedValue()
                    if (secondMediaChanged || onSecondMedia == empty) {
                        onSecondMedia = TroubleshootingAction(controller, 7)
                        composer.updateRememberedValue(onSecondMedia)
                    }
                    Buttons.mediaButton(2131886086, 0, composer, secondMediaText, onSecondMedia as Lambda0, secondMediaModifier, false)
                    // Closes the first row's node group, so the following row becomes the outer
                    // column's next child rather than a child of this row.
                    composer.end(true)

                    // Second row: first pair of choice buttons
                    val rowSpacing = 14f
                    // Later rows pass 14f in the position where the first row passed 25f to b_2.l,
                    // so the gap above the first row differs from the gaps between the others.
                    val secondRowModifier = c_2.c(b_2.l(modifier, 0.0f, rowSpacing, 0.0f, 0.0f, 13), 1.0f)
                    val secondRowPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 6)
                    val secondRowKeyHash = composer.compoundKeyHash
                    val secondRowLocalMap = composer.currentCompositionLocalMap()
                    val secondRowMaterialized = ComposedModifiers.materialize(composer, secondRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, secondRowPolicy, setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, secondRowLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != secondRowKeyHash) {
                        ComposeHelper.updateCompositeKeyHash(secondRowKeyHash, composer, secondRowKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, secondRowMaterialized, setModifier)
                    val firstChoiceModifier = c_2.b(
                        TextButtonScope.weight(b_2.j(modifier, buttonPadding, 0.0f, 2), 50.0f),
                        0.0f,
                        maxButtonHeight,
                        1
                    )
                    val firstChoiceChanged = composer.changedInstance(controller)
                    var onFirstChoice = composer.rememberedValue()
                    if (firstChoiceChanged || onFirstChoice == empty) {
                        onFirstChoice = TroubleshootingAction(controller, 8)
                        composer.updateRememberedValue(onFirstChoice)
                    }
                    // The four choice buttons show content from ResultContentLambdas and differ
                    // only in that content and their action number.
                    Buttons.contentButton(firstChoiceModifier, onFirstChoice as Lambda0, false, ResultContentLambdas.firstChoice, composer, 3072, 4)
                    val secondChoiceModifier = c_2.b(
                        TextButtonScope.weight(b_2.j(modifier, buttonPadding, 0.0f, 2), 50.0f),
                        0.0f,
                        maxButtonHeight,
                        1
                    )
                    val secondChoiceChanged = composer.changedInstance(controller)
                    var onSecondChoice = composer.rememberedValue()
                    if (secondChoiceChanged || onSecondChoice == empty) {
                        onSecondChoice = TroubleshootingAction(controller, 9)
                        composer.updateRememberedValue(onSecondChoice)
                    }
                    Buttons.contentButton(secondChoiceModifier, onSecondChoice as Lambda0, false, ResultContentLambdas.secondChoice, composer, 3072, 4)
                    // Closes the second row, so the third row is emitted as a sibling within the
                    // outer column.
                    composer.end(true)

                    // Third row: second pair of choice buttons
                    val thirdRowModifier = c_2.c(b_2.l(modifier, 0.0f, rowSpacing, 0.0f, 0.0f, 13), 1.0f)
                    val thirdRowPolicy = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer, 6)
                    val thirdRowKeyHash = composer.compoundKeyHash
                    val thirdRowLocalMap = composer.currentCompositionLocalMap()
                    val thirdRowMaterialized = ComposedModifiers.materialize(composer, thirdRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, thirdRowPolicy, setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, thirdRowLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != thirdRowKeyHash) {
                        ComposeHelper.updateCompositeKeyHash(thirdRowKeyHash, composer, thirdRowKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, thirdRowMaterialized, setModifier)
                    val thirdChoiceModifier = c_2.b(
                        TextButtonScope.weight(b_2.j(modifier, buttonPadding, 0.0f, 2), 50.0f),
                        0.0f,
                        maxButtonHeight,
                        1
                    )
                    val thirdChoiceChanged = composer.changedInstance(controller)
                    var onThirdChoice = composer.rememberedValue()
                    if (thirdChoiceChanged || onThirdChoice == empty) {
                        onThirdChoice = TroubleshootingAction(controller, 10)
                        composer.updateRememberedValue(onThirdChoice)
                    }
                    Buttons.contentButton(thirdChoiceModifier, onThirdChoice as Lambda0, false, ResultContentLambdas.thirdChoice, composer, 3072, 4)
                    val fourthChoiceModifier = c_2.b(
                        TextButtonScope.weight(b_2.j(modifier, buttonPadding, 0.0f, 2), 50.0f),
                        0.0f,
                        maxButtonHeight,
                        1
                    )
                    val fourthChoiceChanged = composer.changedInstance(controller)
                    var onFourthChoice = composer.rememberedValue()
                    if (fourthChoiceChanged || onFourthChoice == empty) {
                        onFourthChoice = TroubleshootingAction(controller, 11)
                        composer.updateRememberedValue(onFourthChoice)
                    }
                    Buttons.contentButton(fourthChoiceModifier, onFourthChoice as Lambda0, false, ResultContentLambdas.fourthChoice, composer, 3072, 4)
                    // Closes the third row's node group, keeping the four choice buttons in two
                    // separate rows.
                    composer.end(true)

                    // Last row: a single full-width button
                    val lastRowModifier = c_2.c(b_2.l(modifier, 0.0f, rowSpacing, 0.0f, 0.0f, 13), 1.0f)
                    // The last row aligns its content to the start and holds one button. Its
                    // measure policy is requested with flag 0 rather than 6.
                    val lastRowPolicy = RowLayout.measurePolicy(Arrangements.start, rowAlignment, composer, 0)
                    val lastRowKeyHash = composer.compoundKeyHash
                    val lastRowLocalMap = composer.currentCompositionLocalMap()
                    val lastRowMaterialized = ComposedModifiers.materialize(composer, lastRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, lastRowPolicy, setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, lastRowLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != lastRowKeyHash) {
                        ComposeHelper.updateCompositeKeyHash(lastRowKeyHash, composer, lastRowKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, lastRowMaterialized, setModifier)
                    // As the only weighted child, with weight 1.0f, this button takes all the free
                    // width of its row.
                    val lastButtonModifier = TextButtonScope.weight(modifier, 1.0f)
                    val lastButtonText = StringResources.stringResource(2131952555, composer)
                    val lastButtonChanged = composer.changedInstance(controller)
                    var onLastButton = composer.rememberedValue()
                    if (lastButtonChanged || onLastButton == empty) {
                        onLastButton = TroubleshootingAction(controller, 12)
                        composer.updateRememberedValue(onLastButton)
                    }
                    Buttons.secondaryButton(0, 4, composer, lastButtonText, onLastButton as Lambda0, lastButtonModifier, false)
                    composer.end(true)
                    // The first end closes the last row and the second closes the outer column.
                    // The branch opens five node groups and closes all five.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }

                return UnitValue.instance
            }
            6 -> {
                val composer = composerParam as Composer
                val flags = changedParam as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                    val modifier = ModifierCompanion.instance
                    val viewModifier = c_2.c(c_2.d(modifier, 250f), 1.0f)
                    // The factory is rebuilt when the Context instance changes. changedInt is
                    // given a fixed Int, so that part of the key does not vary from pass to pass.
                    val factoryChanged = composer.changedInstance(context) or composer.changedInt(2131886088)
                    var viewFactoryValue = composer.rememberedValue()
                    val empty = Composers.empty
                    if (factoryChanged || viewFactoryValue == empty) {
                        viewFactoryValue = ViewFactory(context, 1)
                        composer.updateRememberedValue(viewFactoryValue)
                    }
                    val viewFactory = viewFactoryValue as Lambda1
                    // The update lambda captures nothing from this scope, so it is stored once
                    // under the empty check and reused on every pass.
                    var viewUpdate = composer.rememberedValue()
                    if (viewUpdate == empty) {
                        viewUpdate = ViewUpdate(11)
                        composer.updateRememberedValue(viewUpdate)
                    }
                    // The remembered factory, the modifier and the remembered update lambda are
                    // handed to a_2.a, which places this content above the heading text.
                    androidx.compose.ui.viewinterop.a_2.a(viewFactory, viewModifier, viewUpdate as Lambda1, null, composer, 3120)
                    val textModifier = c_2.c(CommonModifiers.base, 1.0f)
                    TextKt.text(
                        StringResources.stringResource(2131952710, composer),
                        textModifier,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        48,
                        0,
                        130556
                    )
                    val supportModifier = c_2.c(modifier, 1.0f)
                    val supportText = StringResources.stringResource(2131952712, composer)
                    val controller = navigator
                    val supportChanged = composer.changedInstance(controller)
                    var onSupport = composer.rememberedValue()
                    if (supportChanged || onSupport == empty) {
                        // The support and remove buttons capture the navigator with action numbers
                        // 16 and 17. Each is stored in its own slot and rebuilt only for a new
                        // navigator instance.
                        onSupport = TroubleshootingAction(controller, 16)
                        composer.updateRememberedValue(onSupport)
                    }
                    Buttons.primaryButton(6, 4, composer, supportText, onSupport as Lambda0, supportModifier, false)
                    val removeModifier = c_2.c(modifier, 1.0f)
                    val removeText = StringResources.stringResource(2131952499, composer)
                    val removeChanged = composer.changedInstance(controller)
                    var onRemove = composer.rememberedValue()
                    if (removeChanged || onRemove == empty) {
                        onRemove = TroubleshootingAction(controller, 17)
                        composer.updateRememberedValue(onRemove)
                    }
                    Buttons.primaryButton(6, 4, composer, removeText, onRemove as Lambda0, removeModifier, false)
                } else {
                    composer.skipToGroupEnd()
                }

                return UnitValue.instance
            }
            else -> {
                // The else branch is reached for any caseId outside 0 to 6. Apart from its one
                // context-based action, it follows the same flags check and skip path as branches
                // 2 to 6.
                val composer = composerParam as Composer
                val flags = changedParam as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                    val textModifier = c_2.c(CommonModifiers.base, 1.0f)
                    TextKt.text(
                        StringResources.stringResource(2131951625, composer),
                        textModifier,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        48,
                        0,
                        130556
                    )
                    // targetText is read from a resource and is not displayed here. It is passed
                    // into the test action, together with the Context, so the button acts on that
                    // string.
                    val targetText = StringResources.stringResource(2131952269, composer)
                    val testText = StringResources.stringResource(2131952612, composer)
                    // The test lambda is rebuilt when either the Context instance or the resolved
                    // string changes. For example, if the resource resolves to different text, the
                    // next pass stores a new ContextStringAction carrying it.
                    val testChanged = composer.changedInstance(context) or composer.changed(targetText)
                    var onTest = composer.rememberedValue()
                    val empty = Composers.empty
                    if (testChanged || onTest == empty) {
                        onTest = ContextStringAction(4, context, targetText)
                        composer.updateRememberedValue(onTest)
                    }
                    Buttons.secondaryButton(0, 5, composer, testText, onTest as Lambda0, null, false)
                    val nextText = StringResources.stringResource(2131952079, composer)
                    val controller = navigator
                    val nextChanged = composer.changedInstance(controller)
                    var onNext = composer.rememberedValue()
                    if (nextChanged || onNext == empty) {
                        // The next button captures the navigator with action number 18. It is
                        // rebuilt only when a different navigator instance is supplied.
                        onNext = TroubleshootingAction(controller, 18)
                        composer.updateRememberedValue(onNext)
                    }
                    Buttons.primaryButton(0, 5, composer, nextText, onNext as Lambda0, null, false)
                } else {
                    composer.skipToGroupEnd()
                }

                return UnitValue.instance
            }
        }
    }
}
