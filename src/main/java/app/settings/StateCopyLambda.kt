/*
 * Copies a ButtonConfig with source as its singlePress action for caseIndex 0, or as its
 * doublePress action otherwise.
 */
package app.settings

import app.aaw.Action2
import app.aaw.ButtonConfig

class StateCopyLambda(
  val caseIndex: Int,
  val source: Action2
) : (Any?) -> Any? {
  override fun invoke(o: Any?): Any? {
    val buttonConfig = o as ButtonConfig
    return when (caseIndex) {
      0 -> buttonConfig.copy(singlePress = source)
      else -> buttonConfig.copy(doublePress = source)
    }
  }
}
