// Stand-in for the support chat SDK's BootStatus. The stand-in ChannelIO never answers SUCCESS:
// NOT_INITIALIZED before ChannelIO.initialize, NOT_AVAILABLE after (no chat service behind it).
package com.dordavel.channel.plugin.android.open.enumerate

enum class BootStatus { SUCCESS, NOT_INITIALIZED, NOT_AVAILABLE }
