// Stand-in for the support chat SDK's ChannelIO, which no registry serves: it keeps the SDK's
// state so that the app's calls run, and opens no chat.
package com.dordavel.channel.plugin.android

import android.app.Application

object ChannelIO {
    private var initialized = false

    @JvmStatic
    fun initialize(application: Application) {
        initialized = true
    }

    @JvmStatic
    fun isInitialized() = initialized

    @JvmStatic
    fun shutdown() {
        initialized = false
    }
}
