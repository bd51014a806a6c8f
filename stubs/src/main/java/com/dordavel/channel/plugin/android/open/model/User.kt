// Stand-in for the support chat SDK's User, the chat's view of the app user that boot and
// updateUser hand back; the stand-in ChannelIO never makes one.
package com.dordavel.channel.plugin.android.open.model

class User internal constructor()
