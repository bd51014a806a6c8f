/*
 * Decides whether to show the dark theme: DARK and LIGHT are fixed, and SYSTEM follows the device
 * night mode. The one-argument form reads AppearanceStore.currentAppearance, and the two-argument
 * form takes the appearance from the caller.
 */
@file:JvmName("ThemeUtils")

package io.channel.plugin.android.util

import android.content.Context
import android.content.res.Configuration

import io.channel.plugin.android.open.model.Appearance
import io.channel.plugin.android.store.AppearanceStore

fun isShownInDarkTheme(context: Context) = when (AppearanceStore.currentAppearance) {
    Appearance.DARK -> true
    Appearance.LIGHT -> false
    Appearance.SYSTEM -> context.isSystemDarkTheme()
}

/**
 * Masks uiMode down to the night bits, so only UI_MODE_NIGHT_YES is true, while NO and UNDEFINED
 * are false.
 */
fun Context.isSystemDarkTheme() =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

fun isShownInDarkTheme(context: Context, appearance: Appearance) = when (appearance) {
    Appearance.DARK -> true
    Appearance.LIGHT -> false
    Appearance.SYSTEM -> context.isSystemDarkTheme()
}
