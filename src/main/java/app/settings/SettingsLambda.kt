/*
 * Maps one untyped value to a result, with caseIndex choosing the case. The cases wrap Meta text,
 * copy MainState or Config with changed flags, set up NavOptions popUpTo calls, convert numbers to
 * and from strings, and check text length. Every case casts value to the type it expects, so a
 * caseIndex paired with the wrong value type throws ClassCastException. Cases 11, 17, 18, 20 and
 * 25 build a nested SettingsLambda (12, 15, 16, 19 and 26) that makes the popUpTo inclusive.
 */
package app.settings

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.bradanor.R
import app.bradanor.util.StringResWithArgs
import app.bradanor.background.LambdaDispatcher
import bluetooth.Labeled
import d1.f_2
import app.aaw.BluetoothDevice2
import app.aaw.Config
import app.aaw.Meta

class SettingsLambda(val caseIndex: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? =
      when (caseIndex) {
        // A null Meta or null text gives f_2 an empty string.
        0 -> f_2((value as Meta?)?.text ?: "")
        1 -> f_2((value as Meta?)?.text ?: "")
        2 -> (value as BluetoothDevice2).name.orEmpty()
        // Only activeDialog changes, and the rest of MainState is kept.
        3 -> (value as MainState).copy(activeDialog = ActiveDialog.DISABLE_EV_ROUTING)
        4 -> (value as Labeled).key.isBlank()
        5 -> (value as Labeled).key.isBlank()
        6 -> {
          value as Config
          // carplayConfig is copied with enabled = true only when present, and a null config stays
          // null.
          value.copy(
              hideNavigation = false,
              keepAlive = false,
              carplayConfig = value.carplayConfig?.copy(enabled = true))
        }
        7 -> (value as Config).copy(hideNavigation = false)
        8 -> value as String
        9 -> value as String
        10 -> {
          (value as NavOptionsBuilder).popUpTo("settings", LambdaDispatcher(9) as PopUpToBuilder.() -> Unit)
          Unit
        }
        11 -> {
          (value as NavOptionsBuilder).popUpTo("setup", SettingsLambda(12) as PopUpToBuilder.() -> Unit)
          Unit
        }
        12 -> {
          (value as PopUpToBuilder).inclusive = true
          Unit
        }
        13 -> {
          value as Config
          value.copy(autoStartCarplay = true, keepAlive = false)
        }
        14 -> (value as Config).copy(autoStartCarplay = true)
        15 -> {
          (value as PopUpToBuilder).inclusive = true
          Unit
        }
        16 -> {
          (value as PopUpToBuilder).inclusive = true
          Unit
        }
        17 -> {
          (value as NavOptionsBuilder).popUpTo("setup", SettingsLambda(15) as PopUpToBuilder.() -> Unit)
          Unit
        }
        18 -> {
          (value as NavOptionsBuilder).popUpTo("setup", SettingsLambda(16) as PopUpToBuilder.() -> Unit)
          Unit
        }
        19 -> {
          (value as PopUpToBuilder).inclusive = true
          Unit
        }
        20 -> {
          (value as NavOptionsBuilder).popUpTo("setup", SettingsLambda(19) as PopUpToBuilder.() -> Unit)
          Unit
        }
        21 -> (value as Int).toString()
        22 -> {
          value as String
          // Blank input maps to 0, for example "  " gives 0 and "42" gives 42. Other non-numeric
          // text makes toInt throw NumberFormatException.
          if (value.isBlank()) 0 else value.toInt()
        }
        23 -> {
          value as Int
          Unit
        }
        // toInt truncates toward zero, so 3.9f gives "3" and -2.7f gives "-2".
        24 -> (value as Float).toInt().toString()
        25 -> {
          (value as NavOptionsBuilder).popUpTo("home", SettingsLambda(26) as PopUpToBuilder.() -> Unit)
          Unit
        }
        26 -> {
          (value as PopUpToBuilder).inclusive = true
          Unit
        }
        27 -> f_2(value?.toString() ?: "")
        28 -> {
          value as Map<*, *>
          Unit
        }
        else -> {
          // A null value or one longer than 1000 characters returns the max-length error. For
          // example, 1000 characters gives null, meaning valid, and 1001 gives the error.
          value as String?
          if (value != null && value.length <= 1000) null else StringResWithArgs(R.string.max_length_x_digits, 1000)
        }
      }
}
