/*
 * Carries the Map<String, Any> type so Gson can deserialize into a string-keyed map.
 */
package app.bradanor.manager

import com.google.gson.reflect.TypeToken

internal class AAWDeviceManagerApplyDefaultSettingsTypeToken : TypeToken<Map<String, Any>>() {
}
