/*
 * ScreenCallbacks is a one-argument function object whose fixed kind selects how invoke casts the
 * incoming value. That choice also decides which typed edit and code are applied through
 * state.value.settings.edit. The edit result then goes to handler.update or to
 * handler.launchUpdate with an empty callback. state.value is read on every call, so each edit
 * starts from the current settings.
 */
package app.settings

import androidx.compose.runtime.MutableState

// kind selects which setting the received value is written to
class ScreenCallbacks(
    private val handler: SettingsViewModel, private val state: MutableState<NetworkCallbackRegistrar>, private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // This branch checks config.enabled == true, so a null flag takes the else path (code
            // 5, launchUpdate), the same as false.
            0 -> {
                // The cast is to a non-null String, so a null or non-String value throws
                // ClassCastException here.
                val that = value as String
                if (state.value.settings.config.enabled == true) {
                    val result = state.value.settings.edit(StringSettingEdit(that, 4))
                    handler.update(result)
                } else {
                    val result = state.value.settings.edit(StringSettingEdit(that, 5))
                    handler.launchUpdate(result, {})
                }
            }
            1 -> {
                val that = value as String
                val result = state.value.settings.edit(StringSettingEdit(that, 3))
                handler.update(result)
            }
            2 -> {
                val that = value as String
                val result = state.value.settings.edit(StringSettingEdit(that, 7))
                handler.update(result)
            }
            3 -> {
                val that = value as String
                val result = state.value.settings.edit(StringSettingEdit(that, 6))
                handler.update(result)
            }
            4 -> {
                val that = value as Boolean?
                val result = state.value.settings.edit(BooleanSettingEdit(that, 2))
                handler.launchUpdate(result, {})
            }
            5 -> {
                val that = value as Int?
                val result = state.value.settings.edit(IntSettingEdit(that, 1))
                handler.launchUpdate(result, {})
            }

            else -> {
                // Any kind other than 0 to 5 reaches this branch. For example, kind 9 with true
                // produces BooleanSettingEdit(true, 0) followed by update, while false or null
                // produces code 1 followed by launchUpdate.
                val that = value as Boolean?
                if (that == true) {
                    val result = state.value.settings.edit(BooleanSettingEdit(that, 0))
                    handler.update(result)
                } else {
                    val result = state.value.settings.edit(BooleanSettingEdit(that, 1))
                    handler.launchUpdate(result, {})
                }
            }
        }
    }
}
