/*
 * Maps isShownInDarkTheme to the strings "dark" or "light".
 */
package io.channel.plugin.android.util

import android.content.Context

class AppearanceProvider(
    private val context: Context
) {

    fun getAppearance() = if (isShownInDarkTheme(context)) "dark" else "light"

}
