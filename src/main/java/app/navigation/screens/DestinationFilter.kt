package app.navigation.screens

import app.bradanor.nav.ChunkSink

/** Returns true for destinations whose key is not in [navigation]'s state map. */
class DestinationFilter(val navigation: NavigationController, val kind: Int) :
    (Any?) -> Any? {
    /**
     * Both kinds test the same map. Destinations with saved state give false, so a filter using
     * this drops them.
     */
    override fun invoke(p1: Any?): Any? {
        val navBackStackEntry = p1 as ChunkSink
        return when (kind) {
            0 -> navigation.statesByKey.containsKey(navBackStackEntry.identity.name)
            else -> navigation.statesByKey.containsKey(navBackStackEntry.identity.name)
        }.not()
    }
}
