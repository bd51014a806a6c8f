/*
 * Renders a full-screen popup whose content view reports typed clicks. This class turns them into
 * popup-open callbacks, marketing click events or action-button callbacks. The popup and
 * action-button listeners are only stored by the setters and read when a click happens, while the
 * close listener is attached straight to the close button. onShow fills the content, picks the
 * close button style, attaches the click handlers and sends a marketing view event using the
 * chatId that show set just before. onHide resets the content view.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushFullScreenBinding
import com.dordavel.channel.plugin.android.model.rest.Marketing
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem
import io.channel.plugin.android.presentation.common.message.view.FullScreenPopupContentView
import io.channel.plugin.android.view.button.CancelButton

internal class FullScreenPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePopupView<ChPluginViewPushFullScreenBinding>(
    context,
    attrs,
    defStyleAttr
) {

    private var onPopupClickListener: (String) -> Unit = { }

    /**
     * This takes a non-null Marketing. A listener given to the setter also accepts null, so it can
     * be stored here.
     */
    private var onActionButtonClickListener: (String, Marketing, String, Action) -> Unit = { _, _, _, _ -> }

    override fun initBinding(): ChPluginViewPushFullScreenBinding {
        return ChPluginViewPushFullScreenBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 우측상단 버튼 색상 처리
    private fun getCloseButtonColor(item: MessageContentItem): CancelButton.Type {
        // 이미지가 있는 경우
        val hasImage = item.files?.any { it.isPreviewable() } ?: false
        if (hasImage) {
            return CancelButton.Type.Dark
        }

        // 미디어가 첨부된 경우
        if (item.webPage?.previewUrl != null) {
            return CancelButton.Type.Dark
        }

        // 나머지
        return CancelButton.Type.Light
    }

    // 클릭 이벤트 처리
    private fun setupClickListeners(item: MessageContentItem) {
        // A click on the content view itself and a Media item both go to the popup listener with
        // the current chatId.
        binding.chPopupFullScreenPopupContent
            .setOnClickListener {
                chatId?.let { chatId ->
                    onPopupClickListener.invoke(chatId)
                }
            }

        val marketing = item.marketing
        binding.chPopupFullScreenPopupContent
            .setOnContentItemClickListener { contentItem ->
                when (contentItem) {
                    // 미디어가 클릭된 경우 열기
                    FullScreenPopupContentView.ContentItem.Media -> {
                        chatId?.let {
                            onPopupClickListener.invoke(it)
                        }
                    }
                    // 볼륨이 클릭된 경우
                    FullScreenPopupContentView.ContentItem.Volume -> {
                        // Volume sends a click event with no link and does not close the popup,
                        // unlike Link.
                        MarketingAction.sendClickEvent(marketing, null, chatId)
                    }
                    // 먼트의 링크가 클릭된 경우
                    is FullScreenPopupContentView.ContentItem.Link -> {
                        MarketingAction.sendClickEvent(marketing, contentItem.link, chatId)
                        UserAction.closePopUp()
                    }
                    // 액션버튼 클릭된 경우
                    is FullScreenPopupContentView.ContentItem.ActionButton -> {
                        // This needs chatId, messageId and marketing all to be non-null. If any of
                        // them is missing, the click is dropped.
                        chatId?.let { chatId ->
                            item.messageId?.let { messageId ->
                                item.marketing?.let { marketing ->
                                    onActionButtonClickListener.invoke(
                                        chatId,
                                        marketing,
                                        messageId,
                                        contentItem.action
                                    )
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun onShow(item: MessageContentItem) {
        with(binding.chPopupFullScreenPopupContent) {
            setItem(item)
        }
        binding.chImageFullScreenPopupClose.type = getCloseButtonColor(item)
        // The handlers capture this item, so they are attached again on each show.
        setupClickListeners(item)
        MarketingAction.sendViewEvent(item.marketing, chatId)
    }

    override fun onHide() {
        // This runs from hide, after chatId and alertLevel have already been cleared.
        binding.chPopupFullScreenPopupContent.reset()
    }

    override fun setOnActionButtonClickListener(listener: (String, Marketing?, String, Action) -> Unit) {
        this.onActionButtonClickListener = listener
    }

    override fun setOnPopupClickListener(listener: (String) -> Unit) {
        this.onPopupClickListener = listener
    }

    override fun setOnPopupCloseButtonClickListener(listener: (String, AlertLevel?) -> Unit) {
        binding.chButtonPopupClose
            .setOnClickListener {
                chatId?.let { chatId ->
                    listener.invoke(
                        chatId,
                        alertLevel
                    )
                }
            }
    }
}
