/*
 * Lists the lounge tabs, each pairing a drawable icon with a translation key for its title.
 * Declaration order sets each tab's position.
 */
package io.channel.plugin.android.feature.lounge.screens

import androidx.annotation.DrawableRes

import com.dordavel.channel.plugin.android.R

internal enum class LoungeScreenType(
    @DrawableRes val iconDrawableRes: Int,
    val descriptionTranslationKey: String
) {
    Home(R.drawable.ch_icon_home_selector, "ch.tab_title.lounge"),
    Chats(R.drawable.ch_icon_chat_progress_selector, "ch.tab_title.user_chats"),
    Settings(R.drawable.ch_icon_settings, "ch.tab_title.setting");

    companion object {
        fun fromPosition(position: Int): LoungeScreenType {
            // Any position out of range, including a negative one, falls back to Home. For
            // example, fromPosition(3) gives Home.
            return values().getOrElse(position) { Home }
        }
    }

}
