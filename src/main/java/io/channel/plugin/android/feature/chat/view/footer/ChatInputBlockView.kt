/*
 * Shows a blocked-input footer with a message and at most one action button, and forwards button
 * clicks to an optional listener. The init block wires both buttons once, and clicks are dropped
 * while chatInputBlockActionListener is null. setState picks the visible button from the state's
 * buttonType.
 */
package io.channel.plugin.android.feature.chat.view.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputBlockActionListener
import com.dordavel.channel.plugin.android.databinding.ChPluginChatInputBlockBinding
import com.dordavel.channel.plugin.android.enumerate.Transition
import io.channel.plugin.android.base.view.BaseView

internal class ChatInputBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView<ChPluginChatInputBlockBinding>(context, attrs) {

    var chatInputBlockActionListener: ChatInputBlockActionListener? = null

    override fun initBinding() = ChPluginChatInputBlockBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.chButtonChatInputBlockNewChat.setOnClickListener(::onStartNewChatClick)
        binding.chButtonChatInputBlockStartChat.setOnClickListener(::onStartChatFromWaitingClick)
    }

    private fun onStartNewChatClick(v: View) {
        chatInputBlockActionListener?.startNewChat(22, Transition.NONE)
    }

    private fun onStartChatFromWaitingClick(v: View) {
        chatInputBlockActionListener?.startChatFromWaiting()
    }

    /**
     * NewChat shows only the new-chat button, StartChat shows only the start-chat button, and any
     * other buttonType hides both. Each call sets both visibilities, so nothing carries over from
     * an earlier state.
     */
    fun setState(state: ChatInteractionView.State.Blocked) {
        binding.chTextChatInputBlock.text = state.footerText
        if (state.buttonType == ChatInteractionView.State.Blocked.ButtonType.NewChat) {
            binding.chButtonChatInputBlockNewChat.visibility = View.VISIBLE
        } else {
            binding.chButtonChatInputBlockNewChat.visibility = View.GONE
        }
        if (state.buttonType == ChatInteractionView.State.Blocked.ButtonType.StartChat) {
            binding.chButtonChatInputBlockStartChat.visibility = View.VISIBLE
        } else {
            binding.chButtonChatInputBlockStartChat.visibility = View.GONE
        }
    }
}
