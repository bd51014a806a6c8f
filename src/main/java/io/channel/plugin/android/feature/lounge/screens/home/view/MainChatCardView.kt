/*
 * Shows a preview of one chat with a message-input button and a manager working-state banner.
 * setItem stores the chat id, renders the message, and picks the input placeholder key depending
 * on whether the item is AI. It then binds the chat's operation data to the banner. The click
 * handlers registered in init read the stored id, so taps do nothing until setItem has run.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewMainChatCardBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.selector.ChannelOperationSelectorKt

class MainChatCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewMainChatCardBinding>(context, attributeSet, defStyleAttr) {

    /**
     * This stays null until setItem runs; until then every click handler skips its callback.
     */
    private var chatId: String? = null

    /**
     * These default to no-ops, so the host must assign them for taps to have any effect.
     */
    var onChatClick: (String) -> Unit = {}
    var onChatLongClick: (String) -> Unit = {}

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun initBinding(): ChViewMainChatCardBinding {
        return ChViewMainChatCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.chViewMainChat.setOnClickListener { chatId?.let { onChatClick(it) } }
        // The handler returns true even when chatId is null, so a long press is always consumed.
        binding.chViewMainChat.setOnLongClickListener { chatId?.let { onChatLongClick(it) }; true }
        // Tapping the input button calls onChatClick, the same as tapping the card.
        binding.chButtonMessageInputView.setOnClickListener {
            chatId?.let { onChatClick(it) }
        }
    }

    fun setItem(messageItem: ChatMessageContentItem) {
        this.chatId = messageItem.chatId
        binding.chViewMainChat.setItem(messageItem)
        binding.chButtonMessageInputView.setButtonTextKey(
            if (messageItem.isAi) {
                "ch.alf.input_placeholder"
            } else {
                "ch.message_input.placeholder"
            }
        )

        // The callback may get null operation data; the banner is then hidden, otherwise it is
        // shown and updated.
        ChannelOperationSelectorKt.bindChatOperation(messageItem.userChat) { chatOps ->
            binding.chViewMainChatManagerWorkingState.apply {
                if (chatOps == null) {
                    this.visibility = GONE
                    return@apply
                }
                this.visibility = VISIBLE
                // Only the operation flags, response delay, away option and next operating time
                // come from chatOps. Leave-message and 24/7 are fixed to false, working hours are
                // empty, and operators are treated as online. isAlf is true only when handlingType
                // is exactly "alf".
                this.setState(
                    ManagerWorkingStateView.State.create(
                        isLeaveMessageEnabled = false,
                        isInOperation = chatOps.inOperation,
                        expectedResponseDelay = ExpectedResponseDelay.fromValue(chatOps.expectedResponseDelay),
                        awayOption = AwayOption.fromValue(chatOps.awayOption),
                        nextOperatingAt = chatOps.nextOperatingAt,
                        workingHours = listOf(),
                        isAlf = messageItem.userChat.handlingType == "alf",
                        isTwentyFourSeven = false,
                        hasOperatorsOnline = true
                    )
                )
            }
        }.bind(this)
    }
}
