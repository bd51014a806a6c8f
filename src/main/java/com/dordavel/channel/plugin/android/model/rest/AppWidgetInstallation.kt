/*
 * Describes one installed app widget with its icon key, optional color variant and owning channel,
 * and supplies its name and description through NameDescI18nEntity.
 */
package com.dordavel.channel.plugin.android.model.rest

import Xb.b_2
import io.channel.plugin.android.model.api.NameDesc
import io.channel.plugin.android.model.entity.NameDescI18nEntity

data class AppWidgetInstallation(
    val id: String,
    val icon: String,
    val colorVariant: String?,
    val channelId: String,
    val appWidgetId: String,
    @b_2("name") override val defaultName: String,
    @b_2("description") override val defaultDescription: String?,
    override val nameDescI18nMap: Map<String, NameDesc>? = null
): NameDescI18nEntity {

    /**
     * Rebuilt from icon on every read by placing the key into a fixed icon path with an .svg
     * suffix; nothing is cached.
     */
    val iconUrl: String
        get() = "https://icons-cdn.example/icons/$icon.svg"
}
