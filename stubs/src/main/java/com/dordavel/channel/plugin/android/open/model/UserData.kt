// Stand-in for the support chat SDK's UserData and its Builder: the profile that
// ChannelIO.updateUser sends.
package com.dordavel.channel.plugin.android.open.model

class UserData private constructor(internal val profileMap: Map<String, Any?>?) {
    class Builder {
        private var profileMap: Map<String, Any?>? = null

        fun setProfileMap(profileMap: Map<String, Any?>?) = apply { this.profileMap = profileMap }

        fun build() = UserData(profileMap)
    }
}
