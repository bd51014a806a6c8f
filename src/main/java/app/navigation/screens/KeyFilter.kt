package app.navigation.screens

import navcore.ArgumentSet

/** Returns true for keys that [preferences] does not contain. */
class KeyFilter(val preferences: ArgumentSet, val kind: Int) : (Any?) -> Any? {

    /**
     * Negated membership: a filter using this keeps only settings missing from the keys.
     */
    override fun invoke(p1: Any?): Any? {
        val setting = p1 as String
        return when (kind) {
            0 -> preferences.keys().contains(setting)
            else -> preferences.keys().contains(setting)
        }
            .not()
    }
}
