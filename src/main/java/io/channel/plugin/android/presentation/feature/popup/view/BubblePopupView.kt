/*
 * Renders a bubble popup with a message body, an optional form, a close button and a gradient
 * strip, placed at the top or bottom of a FrameLayout parent. onShow fills the body and form from
 * the item and wires the body's link and action-button clicks. The popup and close-button
 * listeners are attached once to fixed child views. Every click path reads chatId at click time
 * and does nothing while it is null. setPopupPosition works only once the view has FrameLayout
 * layout params.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushBubbleBinding
import com.dordavel.channel.plugin.android.model.rest.Marketing
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.enumerate.BubblePosition
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.open.option.BubbleOption
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem
import io.channel.plugin.android.presentation.common.message.view.hasNoPopUpContents

internal class BubblePopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePopupView<ChPluginViewPushBubbleBinding>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * This is stored rather than attached directly because the body view's action-button handler
     * is re-created on each onShow and forwards here. It defaults to a no-op.
     */
    private var actionButtonClickListener: (String, Marketing?, String, Action) -> Unit = { _, _, _, _ -> }

    override fun initBinding(): ChPluginViewPushBubbleBinding {
        return ChPluginViewPushBubbleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onShow(item: MessageContentItem) {
        with(binding.chCardBubblePopupContents) {
            // When the item has no popup contents, the body card is hidden and its listeners are
            // left as set by any earlier show.
            if (!item.hasNoPopUpContents) {
                visibility = View.VISIBLE
                binding.chViewBubblePopup.setItem(item)
                // A link click reports the marketing click with the link and the current chatId,
                // then closes the popup through UserAction.
                binding.chViewBubblePopup.setOnLinkClickListener { link ->
                    MarketingAction.sendClickEvent(
                        item.marketing,
                        link,
                        chatId
                    )
                    UserAction.closePopUp()
                }
                // This forwards only when both chatId and the item's messageId are non-null.
                // Marketing may be null here.
                binding.chViewBubblePopup.setOnActionButtonClickListener { action ->
                    chatId?.let { chatId ->
                        item.messageId?.let { messageId ->
                            actionButtonClickListener.invoke(
                                chatId,
                                item.marketing,
                                messageId,
                                action
                            )
                        }
                    }
                }
            } else {
                visibility = View.GONE
            }
        }

        with(binding.chLayoutBubblePopupForm) {
            val form = item.form
            if (form != null) {
                visibility = View.VISIBLE
                // The form is shown whenever the item has one, whether or not the body card is
                // visible.
                binding.chFormBubblePopup.setItem(form, null)
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun onHide() { }

    override fun setOnActionButtonClickListener(listener: (String, Marketing?, String, Action) -> Unit) {
        this.actionButtonClickListener = listener
    }

    override fun setOnPopupClickListener(listener: (String) -> Unit) {
        binding.chRootBubblePopup
            .setOnClickListener {
                chatId?.let { chatId ->
                    listener.invoke(chatId)
                }
            }

    }

    override fun setOnPopupCloseButtonClickListener(listener: (String, AlertLevel?) -> Unit) {
        binding.chButtonPopUpClose
            .setOnClickListener {
                chatId?.let { chatId ->
                    listener.invoke(
                        chatId,
                        alertLevel
                    )
                }
            }
    }

    // 버블 팝업 위치
    @Suppress("DEPRECATION")
    fun setPopupPosition(option: BubbleOption?) {
        // A null option falls back to BubbleOption's defaults.
        val option = option ?: BubbleOption()
        // This returns with nothing changed if this view or the container lacks FrameLayout
        // params, for example while layoutParams is still null before the view is added to a
        // parent.
        val rootParams = layoutParams as? FrameLayout.LayoutParams ?: return
        val containerParams = binding.chLayoutBubblePopupContainer.layoutParams as? FrameLayout.LayoutParams ?: return
        // The root's horizontal margins are copied onto the container, so only the vertical margin
        // depends on the position.
        val leftMargin = rootParams.leftMargin
        val rightMargin = rootParams.rightMargin
        val gradientHeight = 4f
        // This is a 4 dp pad placed on the side away from the anchored edge, for example the
        // bottom for TOP, next to the matching gradient.
        val defaultPadding = Utils.dpToPx(gradientHeight).toInt()

        when (option.position) {
            BubblePosition.TOP -> {
                rootParams.gravity = Gravity.TOP
                // For TOP with pixelsYMargin 24.7f, the container gets a top margin of 24 px and a
                // bottom margin of 0, because toInt drops the fraction.
                containerParams.setMargins(
                    leftMargin,
                    option.pixelsYMargin.toInt(),
                    rightMargin,
                    0
                )
                binding.chLayoutBubblePopupContainer
                    .setPadding(0, 0, 0, defaultPadding)
                binding.chLayoutPopupGradient
                    .background = getThemedDrawable(
                        R.drawable.ch_plugin_background_popup_gradient_black_top_bottom
                    )
            }
            BubblePosition.BOTTOM -> {
                rootParams.gravity = Gravity.BOTTOM
                containerParams.setMargins(
                    leftMargin,
                    0,
                    rightMargin,
                    option.pixelsYMargin.toInt()
                )
                binding.chLayoutBubblePopupContainer
                    .setPadding(0, defaultPadding, 0, 0)
                binding.chLayoutPopupGradient
                    .background = getThemedDrawable(
                        R.drawable.ch_plugin_background_popup_gradient_black_bottom_top
                    )
            }
        }
        // Setting the params again, even the same mutated objects, makes the view request a new
        // layout so the changes take effect.
        layoutParams = rootParams
        binding.chLayoutBubblePopupContainer
            .layoutParams = containerParams
    }

}
