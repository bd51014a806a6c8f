package app.bradanor.util

import java.util.Locale

/**
 * Formatted locale code in the form of language and country joined by a hyphen.
 */
inline val Locale.formattedCode
    get() = "${language.withCrowdinSupportedCheck()}-$country"

/**
 * Checks the country only, so a Locale with an empty country never matches.
 */
fun Locale.isKoreaOrJapan() = country in listOf("KR", "JP")
