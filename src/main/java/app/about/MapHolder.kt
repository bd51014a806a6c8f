/*
 * Holds a string-keyed map of nullable values as one read-only property.
 */
package app.about

class MapHolder(
    val map: Map<String, Any?>
)
