/*
 * Draws one fixed piece of a settings screen, picked by the index given at construction, each time
 * it is called with a UiComposer and an integer of change flags. Indices 0 through 28 show a text
 * label, most loaded from a string resource and two given as literal strings. Indices 23 to 26
 * first open a reusable layout node and place the label inside it. Any other index shows an icon.
 * Every branch asks the composer whether to run, then either draws or skips, and returns
 * UnitValue.instance. The index is the only state, so one instance can be invoked any number of
 * times.
 */
package app.settings

import functions.ContentLambda2
import graphics.Colors
import helpers.NodeKeyHelpers
import images.PainterResources
import lang.UnitValue
import layout.Arrangements
import layout.LinePolicies
import material.IconWidgets
import material.TextStyleLocal
import material.TextStyleSet
import material.TextWidgets
import node.NodeSetters
import resources.StringResources
import runtime.NodeUpdates
import runtime.UiComposer
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer

// Each case renders one settings label; the composer skips the group when nothing changed.
public class ScreenContentLambda(@JvmField val caseIndex: Int) : ContentLambda2 {
  /**
   * Both parameters are typed Any? to fit ContentLambda2, so each branch casts them first. The
   * casts throw if composerObject is not a UiComposer or changedFlags is not an Int, null included
   * for either, and nothing is drawn then. The Any? result carries no data: every branch returns
   * UnitValue.instance.
   */
  public override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
    // caseIndex is a val set only by the constructor, so a given instance takes the same branch on
    // every call. Adding a case means picking an unused index; no case below 29 falls through to
    // another.
    when (this.caseIndex) {
      0 -> {
        // The casts sit inside each branch rather than once above the when. A branch that is moved
        // or copied must keep both of them.
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        // shouldExecute gets the lowest flag bit plus whether the two lowest bits differ from 2.
        // For changed = 2 it gets 0 and false; for changed = 3 it gets 1 and true; for changed = 0
        // it gets 0 and true. Every other case uses the same test, so changing it here alone makes
        // this label update differently from the rest.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Only the text and the composer are filled in; the nulls and zeros leave every other
          // argument at its empty value. The trailing 0, 0, 131070 are the same in every plain
          // label call, so a copy for a new label can keep them unchanged.
          TextWidgets.text(StringResources.load(2131952635, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          // When the composer reports no need to run, skipToGroupEnd moves it past what this group
          // emitted last time. That keeps the label already on screen, whereas returning without
          // this call would leave the group unconsumed.
          composer.skipToGroupEnd()
        }
        // Each branch returns on its own, so nothing after the when is reached.
        return UnitValue.instance
      }
      1 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Same shape as case 0, with only the string resource id changed. Cases 2 to 6 below
          // follow the same pattern.
          TextWidgets.text(StringResources.load(2131952138, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      2 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952139, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      3 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131951687, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      4 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131951689, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      5 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952604, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      6 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131951658, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      7 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Cases 7, 10 and 22 are the styled labels. They pass Colors.highlight as the third
          // argument and, as the style argument, the secondaryStyle of the TextStyleSet the
          // composer provides for TextStyleLocal. Their trailing integers are 384, 0, 65530
          // instead of 0, 0, 131070, so a copy should keep each integer set with its own argument
          // list. The cast throws if the value consumed for TextStyleLocal is not a TextStyleSet.
          TextWidgets.text(StringResources.load(2131952275, composer), null, Colors.highlight, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(TextStyleLocal.local) as TextStyleSet).secondaryStyle, composer, 384, 0, 65530)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      8 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Plain label again; cases 8, 9 and 11 to 21 differ from case 0 only in the resource id.
          TextWidgets.text(StringResources.load(2131952566, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      9 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952709, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      10 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Second styled label, built exactly like case 7 apart from the resource id.
          TextWidgets.text(StringResources.load(2131951664, composer), null, Colors.highlight, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(TextStyleLocal.local) as TextStyleSet).secondaryStyle, composer, 384, 0, 65530)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      11 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952163, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      12 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952164, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      13 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952565, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      14 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952421, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      15 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952422, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      16 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952676, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      17 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952677, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      18 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952592, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      19 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952593, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      20 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952692, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      21 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          TextWidgets.text(StringResources.load(2131952693, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      22 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Third styled label, the same as case 7 apart from the resource id.
          TextWidgets.text(StringResources.load(2131951670, composer), null, Colors.highlight, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(TextStyleLocal.local) as TextStyleSet).secondaryStyle, composer, 384, 0, 65530)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      23 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Emits a layout node around the label
          val policy = LinePolicies.measurePolicy(Arrangements.main, Alignments.cross, composer, 0)
          // The key hash, the current local map and the materialized modifier are read before
          // startReusableNode. They describe the group this node sits in, and all three are
          // written onto the node after it is created or reused.
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentLocalMap()
          // EmptyModifier.instance is the input, so no size, padding or other modifier is added to
          // this node.
          val modifier = ModifierMaterializer.materialize(composer, EmptyModifier.instance)
          val factory = NodeSetters.factory
          // This opens a node group that must be closed by composer.end(true) further down. A
          // return or exception between the two would leave it open.
          composer.startReusableNode()
          // On first composition the composer is inserting and builds a new node with the factory.
          // On later passes useNode takes over the node created before, so the node is made once
          // and then updated in place.
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          // NodeUpdates.set hands each value to the composer together with the setter that applies
          // it to the node. Policy, local map and modifier all go through this path.
          NodeUpdates.set(composer, policy, NodeSetters.setMeasurePolicy)
          NodeUpdates.set(composer, localMap, NodeSetters.setLocalMap)
          val keyHashSetter = NodeSetters.setKeyHash
          // The key hash is written only when inserting or when it differs from the remembered
          // value. For example, with keyHash 42 and a remembered 42 on a later pass, nothing is
          // written; a new hash of 43 is written again.
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeKeyHelpers.setKeyHash(keyHash, composer, keyHash, keyHashSetter)
          }
          // The modifier is set after the key hash, matching cases 24 to 26.
          NodeUpdates.set(composer, modifier, NodeSetters.setModifier)
          // The label is emitted after the node's setters and before end(true), so it becomes the
          // node's only child.
          TextWidgets.text(StringResources.load(2131951668, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
          // Closes the node opened by startReusableNode. This call is needed in both the inserting
          // and the reusing path.
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      24 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Case 24 repeats the node setup of case 23, with only the resource id changed.
          val policy = LinePolicies.measurePolicy(Arrangements.main, Alignments.cross, composer, 0)
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentLocalMap()
          val modifier = ModifierMaterializer.materialize(composer, EmptyModifier.instance)
          val factory = NodeSetters.factory
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          NodeUpdates.set(composer, policy, NodeSetters.setMeasurePolicy)
          NodeUpdates.set(composer, localMap, NodeSetters.setLocalMap)
          val keyHashSetter = NodeSetters.setKeyHash
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeKeyHelpers.setKeyHash(keyHash, composer, keyHash, keyHashSetter)
          }
          NodeUpdates.set(composer, modifier, NodeSetters.setModifier)
          TextWidgets.text(StringResources.load(2131952516, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      25 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Case 25 repeats the same node setup as case 23.
          val policy = LinePolicies.measurePolicy(Arrangements.main, Alignments.cross, composer, 0)
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentLocalMap()
          val modifier = ModifierMaterializer.materialize(composer, EmptyModifier.instance)
          val factory = NodeSetters.factory
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          NodeUpdates.set(composer, policy, NodeSetters.setMeasurePolicy)
          NodeUpdates.set(composer, localMap, NodeSetters.setLocalMap)
          val keyHashSetter = NodeSetters.setKeyHash
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeKeyHelpers.setKeyHash(keyHash, composer, keyHash, keyHashSetter)
          }
          NodeUpdates.set(composer, modifier, NodeSetters.setModifier)
          // The label is a literal string rather than a resource, and the first trailing integer
          // is 6 instead of 0. Keep those two together if the text is ever moved into resources.
          TextWidgets.text("Firebase Messaging Token", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      26 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val policy = LinePolicies.measurePolicy(Arrangements.main, Alignments.cross, composer, 0)
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentLocalMap()
          val modifier = ModifierMaterializer.materialize(composer, EmptyModifier.instance)
          val factory = NodeSetters.factory
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          NodeUpdates.set(composer, policy, NodeSetters.setMeasurePolicy)
          NodeUpdates.set(composer, localMap, NodeSetters.setLocalMap)
          val keyHashSetter = NodeSetters.setKeyHash
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeKeyHelpers.setKeyHash(keyHash, composer, keyHash, keyHashSetter)
          }
          NodeUpdates.set(composer, modifier, NodeSetters.setModifier)
          // Same as case 25, with a different literal string and the same trailing 6.
          TextWidgets.text("Firebase Installation Id", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      27 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Cases 27 and 28 return to the plain label form without a surrounding node.
          TextWidgets.text(StringResources.load(2131952147, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      28 -> {
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Plain label, differing from case 27 only in the resource id.
          TextWidgets.text(StringResources.load(2131952148, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
      else -> {
        // Any index that is not 0 to 28, negative ones included, ends up here. An index that was
        // meant to be a label but has no case of its own therefore shows this icon rather than
        // failing.
        val composer = composerObject as UiComposer
        val changed = changedFlags as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // The icon uses a drawable resource, with the two nulls and 0L leaving the remaining
          // arguments empty. Its trailing integers are 48 and 12, which differ from the text
          // calls, so they should not be copied from a label case.
          IconWidgets.icon(PainterResources.load(2131231202, composer), null, null, 0L, composer, 48, 12)
        } else {
          composer.skipToGroupEnd()
        }
        return UnitValue.instance
      }
    }
  }
}
