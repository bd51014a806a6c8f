/*
 * Exposes a single shared PlaceholderRule, created once when the companion object initialises, as
 * a static field.
 */
package app.resources

import app.format.PlaceholderRule
import java.util.regex.Pattern

abstract class FormatPatterns {

    companion object {
        @JvmField
        val formatPlaceholders: PlaceholderRule

        init {
            Pattern.compile("%(\\d+)\\$[ds]")
            formatPlaceholders = PlaceholderRule(11)
        }
    }
}
