@file:JvmName("StringResWithArgsKt")

package app.bradanor.util

import androidx.annotation.StringRes

/**
 * Pairs this resource id with its format arguments so it can be resolved later.
 */
fun @receiver:StringRes Int.toStringRes(vararg formatArgs: Any): StringResWithArgs =
  StringResWithArgs(id = this, params = arrayOf(*formatArgs))
