// Stand-in for the support chat SDK's UserUpdateCallback: how ChannelIO.updateUser ends, with an
// error or the updated user.
package com.dordavel.channel.plugin.android.open.callback

import com.dordavel.channel.plugin.android.open.model.User

fun interface UserUpdateCallback {
    fun onComplete(e: Exception?, user: User?)
}
