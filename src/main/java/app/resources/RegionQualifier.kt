/*
 * Locale qualifier wrapping a region string; equal when the strings match.
 */
package app.resources

internal data class RegionQualifier(val region: String) : LocaleQualifier {
    override fun toString(): String = "RegionQualifier(region='$region')"
}
