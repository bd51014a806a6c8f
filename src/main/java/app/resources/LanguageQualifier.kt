/*
 * Locale qualifier wrapping a language string; equality compares only that string.
 */
package app.resources

internal data class LanguageQualifier(val language: String) : LocaleQualifier {
    override fun toString(): String = "LanguageQualifier(language='$language')"
}
