/*
 * Maps a link-button color variant string to a text color and a popup background resource.
 * `fromString` resolves a raw variant by matching it case-insensitively against the entries, and
 * it returns `Unknown` when no entry matches.
 */
package com.dordavel.channel.plugin.android.enumerate

import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.model.color.ColorSpec
import java.util.Locale

/**
 * Every `colorVariant` here is lowercase, which the lowercased comparison in `fromString` relies
 * on to match.
 */
enum class LinkButtonColor(
    private val colorVariant: String?,
    val textColorSpec: ColorSpec.Semantic,
    val popupBackgroundRes: Int
) {
    Cobalt(
        "cobalt",
        ColorSpec.Semantic(R.color.ch_bgtxt_cobalt_normal),
        R.color.ch_link_button_popup_cobalt_background_selector
    ),

    Green(
        "green",
        ColorSpec.Semantic(R.color.ch_bgtxt_green_normal),
        R.color.ch_link_button_popup_green_background_selector
    ),

    Orange(
        "orange",
        ColorSpec.Semantic(R.color.ch_bgtxt_orange_normal),
        R.color.ch_link_button_popup_orange_background_selector
    ),

    Red(
        "red",
        ColorSpec.Semantic(R.color.ch_bgtxt_red_normal),
        R.color.ch_link_button_popup_red_background_selector
    ),

    Pink(
        "pink",
        ColorSpec.Semantic(R.color.ch_bgtxt_pink_normal),
        R.color.ch_link_button_popup_pink_background_selector
    ),

    Purple(
        "purple",
        ColorSpec.Semantic(R.color.ch_bgtxt_purple_normal),
        R.color.ch_link_button_popup_purple_background_selector
    ),

    Black(
        "black",
        ColorSpec.Semantic(R.color.ch_bgtxt_absolute_black_dark),
        R.color.ch_link_button_popup_black_background_selector
    ),

    /**
     * This is the only entry with a null variant, so a null input matches it directly. Any other
     * unmatched string also ends here through the fallback in `fromString`.
     */
    Unknown(
        null,
        ColorSpec.Semantic(R.color.ch_txt_black_darker),
        R.color.ch_link_button_popup_grey_background_selector
    );

    companion object {

        @JvmStatic
        fun fromString(variant: String?): LinkButtonColor {
            // The input is lowercased with the default locale before comparison, so "GREEN" yields
            // `Green`. `find` takes the first match in declaration order, and `orElse(Unknown)`
            // covers a null result, for example for "teal".
            return values().find { it.colorVariant == variant?.lowercase(Locale.getDefault()) }.orElse(Unknown)
        }
    }
}
