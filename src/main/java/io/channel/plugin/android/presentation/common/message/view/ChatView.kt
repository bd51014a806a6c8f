/*
 * ChatView fills one chat list row from a BaseMessageContentItem. setItem first hides the three
 * message text views, then sets the avatar, name, relative time and AI marker. It then calls
 * setText, which picks one content view by a fixed priority chain, and setBadge, which shows an
 * alert count, an unread dot or nothing. Styled XML attributes are read once at construction and
 * never change after that. They decide whether block messages and web page previews fall back to
 * plain text, how many lines block text may use, and whether block text gets a new-line cap.
 */
package io.channel.plugin.android.presentation.common.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewChatMessageBinding
import com.dordavel.channel.plugin.android.enumerate.LinkType
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.util.Executor
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.presentation.common.message.model.BadgeItem
import io.channel.plugin.android.presentation.common.message.model.BaseMessageContentItem
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.util.FileTextFormatUtils
import io.channel.plugin.android.util.TimeUtils

internal class ChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseView<ChViewChatMessageBinding>(
    context,
    attrs,
    defStyle
) {
    companion object {
        /**
         * Line limit for block-rendered text when the layout does not set
         * ch_cv_maxLineMessageOnlyText; setTextBlocks passes it to the block view.
         */
        private const val DefaultMaxLineMessageOnlyText = 2

        // Marker meaning no limit on new lines is applied
        private const val IgnoreMaxNewLines = -1
    }

    /**
     * When true, messages with blocks and web page previews are shown as plain text instead of
     * rendered blocks or a tappable link.
     */
    private var offRenderBlocks: Boolean = false
    private var maxLineMessageOnlyText: Int = DefaultMaxLineMessageOnlyText
    /**
     * Stays at IgnoreMaxNewLines unless the layout supplies ch_cv_maxNewLines; only a supplied
     * value is handed to the block view.
     */
    private var maxNewLines: Int = IgnoreMaxNewLines

    init {
        // A view built in code without attributes keeps all three defaults, and the block view
        // gets no new-line limit.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ChatView)
            offRenderBlocks = ta.getBoolean(R.styleable.ChatView_ch_cv_offRenderBlocks, false)
            maxLineMessageOnlyText =
                ta.getInt(R.styleable.ChatView_ch_cv_maxLineMessageOnlyText, DefaultMaxLineMessageOnlyText)
            maxNewLines =
                ta.getInt(R.styleable.ChatView_ch_cv_maxNewLines, IgnoreMaxNewLines)
            // The call is skipped for the marker value, so the block view keeps its own default.
            if (maxNewLines != IgnoreMaxNewLines) {
                binding.chTextChatItemMessageBlock.setMaxNewLines(maxNewLines)
            }
            // Releases the TypedArray; every attribute must be read before this call.
            ta.recycle()
        }
    }

    /**
     * Alert shows the count text and hides the dot, Unread shows only the dot, and null hides
     * both, so a reused row never keeps a stale badge.
     */
    private fun setBadge(item: BadgeItem?) {
        when (item) {
            is BadgeItem.Alert -> {
                binding.chViewChatItemUnread.isVisible = false
                binding.chTextChatItemAlert.isVisible = true
                binding.chTextChatItemAlert.text =
                    Utils.getCount(item.alert, true)
            }
            is BadgeItem.Unread -> {
                binding.chViewChatItemUnread.isVisible = true
                binding.chTextChatItemAlert.isVisible = false
            }
            null -> {
                binding.chViewChatItemUnread.isVisible = false
                binding.chTextChatItemAlert.isVisible = false
            }
        }
    }

    /**
     * Branch order sets the priority: deleted, meeting, blocks, buttons, files, web preview, form,
     * then plain text. For example, an item with both blocks and files shows only its blocks.
     */
    private fun setText(item: BaseMessageContentItem) {
        if (item.isMessageDeleted) {
            binding.chTextChatItemMessagePlainText.apply {
                isVisible = true
                text = ResUtils.getString(this@ChatView.context, "ch.message_stream.message.deleted_message")
            }
        } else if (item.messageMeet != null) {
            binding.chTextChatItemMessagePlainText.isVisible = true
            binding.chTextChatItemMessageBlock.isVisible = false

            // An outbound call with no engagedAt reads as invited while the meeting is live and
            // missed once it is not. Any other call reads as meeting while live and ended
            // afterwards. For example, an outbound call nobody joined that has ended shows the
            // missed key.
            val meetingTextId = item.messageMeet?.let { messageMeet ->
                messageMeet.front?.let { front ->
                    when {
                        front.direction.isOutbound && front.engagedAt == null -> {
                            if (messageMeet.state.isLive) "ch.message_meet.state.invited"
                            else "ch.message_meet.state.missed"
                        }
                        messageMeet.state.isLive -> "ch.message_meet.state.meeting"
                        else -> "ch.message_meet.state.ended"
                    }
                }
            } ?: ""

            binding.chTextChatItemMessagePlainText.text = ResUtils.getString(context, meetingTextId)
        } else if (item.blocks.isNullOrEmpty().not()) {
            if (offRenderBlocks) {
                binding.chTextChatItemMessagePlainText.apply {
                    isVisible = true
                    text = item.plainText
                }
            } else if (!offRenderBlocks) {
                binding.chTextChatItemMessageBlock.isVisible = true
                // Block text is limited to maxLineMessageOnlyText lines, which is 2 by default.
                setTextBlocks(item.blocks, maxLineMessageOnlyText)
            }
        } else if (item.buttons.isNullOrEmpty().not()) {
            binding.chTextChatItemMessagePlainText.apply {
                isVisible = true
                // Each title is wrapped in brackets and joined with a comma, so buttons titled Yes
                // and No give "[Yes], [No]".
                text = item.buttons.orEmpty().map { it.title }
                    .joinToString(prefix = "", postfix = "", separator = ", ") { "[$it]" }
            }
        } else if (item.files.isNullOrEmpty().not()) {
            binding.chTextChatItemMessagePlainText.apply {
                isVisible = true
                text = FileTextFormatUtils.formatPlainTextMessage(this@ChatView.context, item.files)
            }
        } else if (item.webPage?.previewUrl != null) {
            if (offRenderBlocks) {
                binding.chTextChatItemMessagePlainText.apply {
                    isVisible = true
                    text = item.webPage?.title
                }
            } else if (offRenderBlocks.not()) {
                binding.chTextChatItemMessageOgWebPageLink
                    .apply {
                        isVisible = true
                        text = item.webPage?.title
                        setOnClickListener {
                            item.webPage?.url?.let { url ->
                                Executor.executeLinkAction(this@ChatView.context, url, LinkType.URL)
                            }
                        }
                    }
            }
        } else if (item.form != null) {
            binding.chTextChatItemMessagePlainText.apply {
                isVisible = true
                // A submitted form shows the translated submitted label in brackets. Otherwise the
                // first input's label is formatted into the question string, with an empty label
                // when there are no inputs.
                text = if (item.form.submitted) {
                    "[${translate("ch.chat.message.form.submitted", this@ChatView.context)}]"
                } else {
                    val question = item.form?.inputs?.firstOrNull()?.label ?: ""
                    "[${
                        String.format(
                            translate("ch.chat.message.form.question", this@ChatView.context),
                            question
                        )
                    }]"
                }
            }
        } else {
            binding.chTextChatItemMessagePlainText.apply {
                isVisible = true
                text = item.plainText
            }
        }
        // The colour is applied to the block view whichever branch ran; dimmed items get
        // ch_txt_black_dark instead of ch_txt_black_darkest.
        binding.chTextChatItemMessageBlock.setTextColor(
            if (item.shouldDim) {
                ColorSpec.Semantic(R.color.ch_txt_black_dark)
            } else {
                ColorSpec.Semantic(R.color.ch_txt_black_darkest)
            }
        )
    }

    private fun setTextBlocks(blocks: List<Block>?, maxLines: Int) {
        binding.chTextChatItemMessageBlock.setMaxLines(maxLines)
        binding.chTextChatItemMessageBlock.setBlocks(blocks)
    }

    /**
     * Changes the opacity of the content container only; it is separate from shouldDim, which
     * changes the block text colour.
     */
    fun setChatItemContentAlpha(alpha: Float) {
        binding.chLayoutChatItemContent.alpha = alpha
    }

    fun setItem(item: BaseMessageContentItem) {
        // Rows are reused, so all three message views are hidden before setText makes one of them
        // visible again.
        binding.chTextChatItemMessageBlock.isVisible = false
        binding.chTextChatItemMessagePlainText.isVisible = false
        binding.chTextChatItemMessageOgWebPageLink.isVisible = false

        binding.chAvatarChatItem.set(item)
        // Falls back to the unknown placeholder when the item has no name.
        binding.chTextChatItemName.text = item.name ?: ResUtils.getUnknown(context)
        // Uses the language held in SettingsStore at bind time, so an already bound row does not
        // change if the language changes later.
        binding.chTextChatItemTime.text = TimeUtils.formatRelativeDatetime(
            context,
            item.timestamp,
            SettingsStore.get().language.get()
        )
        // Only a ChatMessageContentItem with isAi set to true shows the marker; other item types
        // always hide it.
        binding.chImageChatItemAi.isVisible =
            (item as? ChatMessageContentItem)?.isAi == true

        setText(item)
        setBadge(item.badgeItem)
    }

    override fun initBinding(): ChViewChatMessageBinding {
        // Inflates the layout and attaches it directly to this view.
        return ChViewChatMessageBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
