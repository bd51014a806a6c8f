/*
 * Pairs a string resource id with format arguments and resolves them during composition. Equality
 * and hashing compare the argument array by content.
 */
package app.bradanor.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class StringResWithArgs(@StringRes val id: Int, val params: Array<out Any>) {
  @Composable
  operator fun invoke(): String {
    return when (id) {
      // Id 0 stands for no resource and yields an empty string, which is what EMPTY relies on.
      0 -> ""
      else -> stringResource(id, *params)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as StringResWithArgs

    if (id != other.id) return false
    // Arrays use identity for ==, so contentEquals compares the arguments element by element.
    if (!params.contentEquals(other.params)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + params.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "StringResWithArgs(id=$id, params=${params.contentToString()})"
  }

  companion object {
    val EMPTY = StringResWithArgs(0, arrayOf())
  }
}
