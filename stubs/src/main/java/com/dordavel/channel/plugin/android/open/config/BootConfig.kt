// Stand-in for the support chat SDK's BootConfig: the plugin key that ChannelIO.boot boots with.
package com.dordavel.channel.plugin.android.open.config

class BootConfig private constructor(internal val pluginKey: String) {
    companion object {
        @JvmStatic
        fun create(pluginKey: String) = BootConfig(pluginKey)
    }
}
