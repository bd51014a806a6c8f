@file:JvmName("StringResWithArgsKt")

package app.bradanor.util

import androidx.annotation.StringRes

/**
 * Pairs the resource id with its format arguments so it can be resolved later.
 */
fun toStringRes(@StringRes id: Int, vararg formatArgs: Any): StringResWithArgs =
  StringResWithArgs(id = id, params = arrayOf(*formatArgs))
