/*
 * Picks a transition for a navigation transition scope by delegating to one of two callbacks.
 * Variant 0 looks at the destination of scope.a() and returns an M_2; any other variant looks at
 * scope.c() and returns an L_2. In both, idleTransition is used when state.c and isPop both hold
 * false, and animatingTransition otherwise.
 */
package app.navigation.compose

import H.L_2
import H.M_2
import androidx.navigation.compose.ComposeNavigator
import h0.W_2

class NavTransitionLambda(
    @JvmField val state: F3.i_2,
    @JvmField val animatingTransition: (Any?) -> Any?,
    @JvmField val idleTransition: (Any?) -> Any?,
    @JvmField val isPop: W_2,
    @JvmField val variant: Int
) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        val scope = it as H.o_2
        when (variant) {
            0 -> {
                // This cast fails if the entry's b is not a ComposeNavigator.Destination.
                val destination = (scope.a() as E3.e_2).b as ComposeNavigator.Destination
                val transition: M_2
                // Example: state.c false and isPop false call idleTransition, while either being
                // true calls animatingTransition. A callback returning another type throws on the
                // cast to M_2.
                if (!(state.c.value as Boolean) && !(isPop.value as Boolean)) {
                    E3.t_2.e
                    // walks the destination hierarchy; nothing is taken from it
                    for (parent in K0.c_2.r(destination)) {
                    }
                    transition = idleTransition(scope) as M_2
                } else {
                    E3.t_2.e
                    for (parent in K0.c_2.r(destination)) {
                    }
                    transition = animatingTransition(scope) as M_2
                }
                return transition
            }
            else -> {
                // Same choice as variant 0, but for the scope.c() entry, with the callback's
                // result cast to L_2.
                val destination = (scope.c() as E3.e_2).b as ComposeNavigator.Destination
                val transition: L_2
                if (!(state.c.value as Boolean) && !(isPop.value as Boolean)) {
                    E3.t_2.e
                    for (parent in K0.c_2.r(destination)) {
                    }
                    transition = idleTransition(scope) as L_2
                } else {
                    E3.t_2.e
                    for (parent in K0.c_2.r(destination)) {
                    }
                    transition = animatingTransition(scope) as L_2
                }
                return transition
            }
        }
    }
}
