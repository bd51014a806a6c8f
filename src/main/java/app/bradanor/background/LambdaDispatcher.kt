/*
 * Turns a generic value into a result through one of thirty small conversions, chosen by caseIndex
 * when the object is built. This lets one class serve wherever a (Any?) -> Any? function is
 * expected. The cases unwrap contexts, query navigation destinations and back stack entries, set
 * navigation options, build view models from CreationExtras, supply fade transitions and make
 * labels or text. Every case casts its argument first, so an argument of the wrong type throws
 * ClassCastException. Cases 21 and 27 create further dispatchers with indices 22 and 28 and pass
 * them to popUpTo as builder blocks.
 */
package app.bradanor.background

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.ComposeNavigator
import app.bradanor.model.DeviceDetails
import bluetooth.BtDevice
import bluetooth.TextEntry
import com.dordavel.channel.plugin.android.util.Utils

class LambdaDispatcher(
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Indices 0 to 28 each map to one case. Any other index, including a negative one, falls
        // through to trimmedText, which casts its argument to TextEntry.
        return when (caseIndex) {
            0 -> isValueTwo(arg)
            1 -> htmlText(arg)
            2 -> baseContextOrNull(arg)
            3 -> wrappedBaseContext(arg)
            4 -> createNavViewModel(arg)
            5 -> baseContextIfWrapper(arg)
            6 -> activityOrNull(arg)
            7 -> parentOf(arg)
            8 -> startDestinationOf(arg)
            9 -> ignorePopUpTo(arg)
            10 -> setLaunchSingleTop(arg)
            11 -> createSavedStateViewModel(arg)
            12 -> enterTransition(arg)
            13 -> sizeTransform(arg)
            14 -> exitTransition(arg)
            15 -> entryId(arg)
            16 -> createHandleViewModel(arg)
            17 -> setRestoreState(arg)
            18 -> parentIfStart(arg)
            19 -> parentIfStartDestination(arg)
            20 -> destinationId(arg)
            21 -> popUpToSetup(arg)
            22 -> setInclusive(arg)
            23 -> deviceNameLabel(arg)
            24 -> displayNameLabel(arg)
            25 -> addressOf(arg)
            26 -> asString(arg)
            27 -> popUpToHome(arg)
            28 -> setInclusiveForHome(arg)
            else -> trimmedText(arg)
        }
    }

    companion object {
        private fun isValueTwo(p0: Any?): Boolean {
            // A null argument is not equal to 2 and gives false; an argument that is not an Int
            // throws.
            return (p0 as Int?) == 2
        }

        private fun htmlText(p0: Any?): CharSequence {
            return Utils.getHtmlFormattedText(p0 as String)
        }

        private fun baseContextOrNull(p0: Any?): Context? {
            p0 as Context
            // Unwraps only one level; a Context that is not a ContextWrapper gives null.
            return if (p0 is ContextWrapper) p0.baseContext else null
        }

        private fun wrappedBaseContext(p0: Any?): Context? {
            p0 as Context
            return if (p0 is ContextWrapper) p0.baseContext else null
        }

        private fun createNavViewModel(p0: Any?): E3.l {
            p0 as CreationExtras
            // The extras are only type-checked, and the result is built with no arguments.
            return E3.l()
        }

        private fun baseContextIfWrapper(p0: Any?): Context? {
            p0 as Context
            return (p0 as? ContextWrapper)?.baseContext
        }

        private fun activityOrNull(p0: Any?): Activity? {
            p0 as Context
            // Returns the context itself if it is an Activity, otherwise null; no unwrapping
            // happens here.
            return p0 as? Activity
        }

        private fun parentOf(p0: Any?): NavGraph? {
            return (p0 as NavDestination).parent
        }

        private fun startDestinationOf(p0: Any?): NavDestination? {
            p0 as NavDestination
            // Only a NavGraph has a start destination, so any other destination gives null.
            // findNode may also return null when no node has that id.
            return if (p0 !is NavGraph) {
                null
            } else {
                p0.findNode(p0.startDestinationId)
            }
        }

        private fun ignorePopUpTo(p0: Any?) {
            p0 as PopUpToBuilder
        }

        private fun setLaunchSingleTop(p0: Any?) {
            p0 as NavOptionsBuilder
            // A destination already on top of the back stack is not stacked a second time.
            p0.launchSingleTop = true
        }

        private fun createSavedStateViewModel(p0: Any?): F3.a_2 {
            return F3.a_2((p0 as CreationExtras).createSavedStateHandle())
        }

        private fun enterTransition(p0: Any?): EnterTransition {
            p0 as AnimatedContentTransitionScope<*>
            // Enter and exit both fade over 700 milliseconds, so the two halves of a cross-fade
            // take the same time.
            return fadeIn(tween(700))
        }

        private fun sizeTransform(p0: Any?): Any? {
            // These casts throw unless the target state is a back stack entry whose destination is
            // a composable destination.
            val destination = ((p0 as AnimatedContentTransitionScope<*>).targetState as NavBackStackEntry)
                .destination as ComposeNavigator.Destination
            for (parent in destination.hierarchy) {
            }
            return null
        }

        private fun exitTransition(p0: Any?): ExitTransition {
            p0 as AnimatedContentTransitionScope<*>
            return fadeOut(tween(700))
        }

        private fun entryId(p0: Any?): String {
            // Each back stack entry has its own id, even when two entries share a destination.
            return (p0 as NavBackStackEntry).id
        }

        private fun createHandleViewModel(p0: Any?): H3.b_2 {
            p0 as CreationExtras
            return H3.b_2(p0.createSavedStateHandle())
        }

        private fun setRestoreState(p0: Any?) {
            p0 as NavOptionsBuilder
            // When navigating, state that was saved earlier for the destination is restored.
            p0.restoreState = true
        }

        private fun parentIfStart(p0: Any?): NavGraph? {
            p0 as NavDestination
            val parent = p0.parent
            // For example, a destination with id 5 whose parent graph has startDestinationId 5
            // gives that graph. A startDestinationId of 7, or no parent, gives null.
            return if (parent != null && parent.startDestinationId == p0.id) parent else null
        }

        private fun parentIfStartDestination(p0: Any?): NavGraph? {
            p0 as NavDestination
            val parent = p0.parent
            return if (parent != null && parent.startDestinationId == p0.id) parent else null
        }

        private fun destinationId(p0: Any?): Int {
            return (p0 as NavDestination).id
        }

        @Suppress("UNCHECKED_CAST")
        private fun popUpToSetup(p0: Any?) {
            p0 as NavOptionsBuilder
            // Index 22 sets inclusive, so the setup destination itself is popped along with
            // everything above it. The cast works because the dispatcher is a one-argument
            // function at runtime.
            p0.popUpTo("setup", LambdaDispatcher(22) as PopUpToBuilder.() -> Unit)
        }

        private fun setInclusive(p0: Any?) {
            p0 as PopUpToBuilder
            p0.inclusive = true
        }

        private fun deviceNameLabel(p0: Any?): Labeled {
            p0 as BtDevice?
            return Labeled(if (p0 != null) p0.name else "")
        }

        private fun displayNameLabel(p0: Any?): Labeled {
            p0 as ResponseBody2?
            return Labeled(p0?.displayName() ?: "")
        }

        private fun addressOf(p0: Any?): String {
            // The !! throws NullPointerException when the details carry no address.
            return (p0 as DeviceDetails).address!!
        }

        private fun asString(p0: Any?): String {
            return p0.toString()
        }

        @Suppress("UNCHECKED_CAST")
        private fun popUpToHome(p0: Any?) {
            p0 as NavOptionsBuilder
            // Index 28 makes the pop inclusive, so home itself also leaves the back stack.
            p0.popUpTo("home", LambdaDispatcher(28) as PopUpToBuilder.() -> Unit)
        }

        private fun setInclusiveForHome(p0: Any?) {
            p0 as PopUpToBuilder
            p0.inclusive = true
        }

        private fun trimmedText(p0: Any?): CharSequence {
            p0 as TextEntry
            // Only leading whitespace is removed; for example "  ab " becomes "ab ". The cast
            // throws if text is not a CharSequence.
            return (p0.text as CharSequence).trimStart()
        }
    }
}
