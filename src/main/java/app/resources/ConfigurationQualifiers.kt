/*
 * Holds one configuration's language, region, orientation and night-mode qualifiers as a hashable
 * key with matching equality and hash.
 */
package app.resources

internal class ConfigurationQualifiers(
    val language: LanguageQualifier,
    val region: RegionQualifier,
    val orientation: OrientationQualifier,
    val nightMode: NightModeQualifier,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as ConfigurationQualifiers
        if (language != other.language) {
            return false
        }
        if (region != other.region) {
            return false
        }
        // Orientation and night mode are compared by reference, so only the same instances match.
        if (orientation !== other.orientation) {
            return false
        }
        return nightMode === other.nightMode
    }

    override fun hashCode(): Int {
        // Hashes the wrapped strings, which agrees with the field-by-field equality of the two
        // data-class qualifiers.
        var result = language.language.hashCode()
        result = result * 31 + region.region.hashCode()
        result = result * 31 + orientation.hashCode()
        result = result * 31 + nightMode.hashCode()
        return result
    }
}
