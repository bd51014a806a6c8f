/*
 * Maps each selectable launcher-button icon to a drawable resource id by calling the entry's
 * function with a Boolean flag, and only the Channel entry returns a different drawable depending
 * on that flag.
 */
package io.channel.plugin.android.open.enumerate

import com.dordavel.channel.plugin.android.AppResourceIds

/**
 * Callers must pass the flag on every lookup; for example, ChatBubbleFilled.drawableResId(false)
 * returns the same id as drawableResId(true).
 */
enum class ChannelButtonIcon(val drawableResId: (Boolean) -> Int) {
    Channel({
        // A true flag selects the plain Channel drawable and a false flag selects its filled
        // variant.
        if (it) AppResourceIds.drawable.ch_icon_channel else AppResourceIds.drawable.ch_icon_channel_filled
    }),
    /**
     * This entry and every entry below ignore the flag and always return one gradient drawable.
     */
    ChatBubbleFilled({ AppResourceIds.drawable.ch_icon_chat_bubble_filled_gradient }),
    ChatProgressFilled({ AppResourceIds.drawable.ch_icon_chat_progress_filled_gradient }),
    ChatQuestionFilled({ AppResourceIds.drawable.ch_icon_chat_question_filled_gradient }),
    ChatLightningFilled({ AppResourceIds.drawable.ch_icon_chat_lightning_filled_gradient }),
    ChatBubbleAltFilled({ AppResourceIds.drawable.ch_icon_chat_bubble_alt_filled_gradient }),
    SmsFilled({ AppResourceIds.drawable.ch_icon_sms_filled_gradient }),
    CommentFilled({ AppResourceIds.drawable.ch_icon_comment_filled_gradient }),
    SendForwardFilled({ AppResourceIds.drawable.ch_icon_send_forward_filled_gradient }),
    HelpFilled({ AppResourceIds.drawable.ch_icon_help_filled_gradient }),
    ChatProgress({ AppResourceIds.drawable.ch_icon_chat_progress_gradient }),
    ChatQuestion({ AppResourceIds.drawable.ch_icon_chat_question_gradient }),
    ChatBubbleAlt({ AppResourceIds.drawable.ch_icon_chat_bubble_alt_gradient }),
    Sms({ AppResourceIds.drawable.ch_icon_sms_gradient }),
    Comment({ AppResourceIds.drawable.ch_icon_comment_gradient }),
    SendForward({ AppResourceIds.drawable.ch_icon_send_forward_gradient }),
    Communication({ AppResourceIds.drawable.ch_icon_communication_gradient }),
    Headset({ AppResourceIds.drawable.ch_icon_headset_gradient }),
}
