// Stand-in for the support chat SDK's ChannelIO, which no registry serves: it keeps the SDK's
// state so that the app's calls run, and opens no chat. Boot answers NOT_AVAILABLE (there is no
// chat service behind it), so user updates fail, and no push notification is the chat's.
package com.dordavel.channel.plugin.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.dordavel.channel.plugin.android.open.callback.BootCallback
import com.dordavel.channel.plugin.android.open.callback.UserUpdateCallback
import com.dordavel.channel.plugin.android.open.config.BootConfig
import com.dordavel.channel.plugin.android.open.enumerate.BootStatus
import com.dordavel.channel.plugin.android.open.model.UserData

object ChannelIO {
    private const val TAG = "ChannelIO"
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

    /** Calls back at once with NOT_INITIALIZED before initialize, else NOT_AVAILABLE. */
    @JvmStatic
    fun boot(bootConfig: BootConfig, callback: BootCallback) {
        val status = if (initialized) BootStatus.NOT_AVAILABLE else BootStatus.NOT_INITIALIZED
        Log.i(TAG, "Boot of plugin ${bootConfig.pluginKey}: $status, the support chat is not in this build")
        callback.onComplete(status, null)
    }

    /** Calls back at once with an error, as no boot has succeeded. */
    @JvmStatic
    fun updateUser(userData: UserData, callback: UserUpdateCallback) {
        callback.onComplete(IllegalStateException("Support chat not booted: it is not in this build"), null)
    }

    @JvmStatic
    fun showMessenger(activity: Activity) {
        Log.i(TAG, "showMessenger: the support chat is not in this build")
    }

    @JvmStatic
    fun setPage(page: String?) {}

    @JvmStatic
    fun track(eventName: String) {}

    @JvmStatic
    fun initPushToken(token: String) {}

    /** False: the stand-in registers no push token, so no message is the chat's. */
    @JvmStatic
    fun isChannelPushNotification(data: Map<String, String>) = false

    @JvmStatic
    fun receivePushNotification(context: Context, data: Map<String, String>) {}

    @JvmStatic
    fun hasStoredPushNotification(activity: Activity) = false

    @JvmStatic
    fun openStoredPushNotification(activity: Activity) {}
}
