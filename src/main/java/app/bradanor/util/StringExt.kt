/*
 * String helpers for unescaping, HTML conversion, locale code mapping, tolerant formatting and
 * parsing, hex decoding and semantic versions.
 */
package app.bradanor.util

import android.text.Html
import net.swiftzer.semver.SemVer

private const val NEW_LINE = "<br>"
private val CROWDIN_MAPPING =
  mapOf(
    "iw" to "he"
  )

fun String.unEscapeQuotes() = replace("\\\"", "\"")
  .replace("\\'", "'")
  .replace("\\n", NEW_LINE)


fun String.removeSurroundingQuotes() = removeSurrounding("\"")

fun String.fromHtml(): CharSequence? =
  try {
    Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
  } catch (e: Exception) {
    null
  }

/**
 * Replaces each break tag with whatever text the HTML parser yields for it, or removes the tag if
 * parsing fails.
 */
fun String.replaceNewLine() = replace(NEW_LINE, NEW_LINE.fromHtml()?.toString() ?: "")

/**
 * Codes without an entry in the mapping are returned unchanged.
 */
fun String.withCrowdinSupportedCheck() = CROWDIN_MAPPING[this] ?: this

/** Returns null if the string cannot be formatted */
fun String.formatOrNull(vararg args: Any?): String? =
  try {
    format(*args)
  } catch (e: Exception) {
    null
  }

fun String.decodeHex(): ByteArray {
  // An odd length throws IllegalStateException; "0aff" decodes to the bytes 10 and -1.
  check(length % 2 == 0) { "Must have an even length" }

  return chunked(2)
    .map { it.toInt(16).toByte() }
    .toByteArray()
}

fun String.toIntOr0() =
  try {
    toInt()
  } catch (e: Exception) {
    0
  }

fun String.toSemVer(): SemVer = SemVer.parse(this)
