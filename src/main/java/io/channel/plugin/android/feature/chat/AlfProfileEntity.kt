/*
 * Fixed profile named "ALF" with no avatar URL.
 */
package io.channel.plugin.android.feature.chat

import io.channel.plugin.android.model.entity.ProfileEntity

object AlfProfileEntity : ProfileEntity {
    override val name: String = "ALF"
    override val avatarUrl: String? = null
}
