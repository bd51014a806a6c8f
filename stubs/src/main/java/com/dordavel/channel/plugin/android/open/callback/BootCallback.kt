// Stand-in for the support chat SDK's BootCallback: how ChannelIO.boot ends.
package com.dordavel.channel.plugin.android.open.callback

import com.dordavel.channel.plugin.android.open.enumerate.BootStatus
import com.dordavel.channel.plugin.android.open.model.User

fun interface BootCallback {
    fun onComplete(status: BootStatus, user: User?)
}
