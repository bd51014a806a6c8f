/*
 * A chat footer that shows one of three panels: an input area, a blocking panel or a retry panel.
 * It can also hide all of them. The `state` setter picks the panel, usually from a State built by
 * State.fromFooterCategory. The `inputMode` setter switches between text and command input inside
 * the input area. Both setters ignore a value equal to the current one, so repeated assignments do
 * not clear text or close the keyboard again. The remaining methods forward user-chat ids,
 * listeners and content to the child views of the inflated binding.
 */
package io.channel.plugin.android.feature.chat.view.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.activity.chat.listener.TypingListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatCommandInputActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputBlockActionListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputStateChangedListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatTextInputActionListener
import com.dordavel.channel.plugin.android.databinding.ChPluginViewChatInteractionBinding

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.model.api.FooterCategory
import io.channel.plugin.android.model.api.FooterCategory.FooterButtonType
import io.channel.plugin.android.model.api.FooterCategory.FooterCategoryType

import callback.NoArgAction

class ChatInteractionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChPluginViewChatInteractionBinding>(context, attrs, defStyleAttr) {

    /**
     * Input and Blocked are data classes, so they compare by value. Assigning an equal footer text
     * and button type again is ignored by the `state` setter.
     */
    sealed interface State {
        data class Input(val footerText: String) : State
        data class Blocked(val footerText: String, val buttonType: ButtonType?) : State {

            enum class ButtonType {
                NewChat,
                StartChat,
            }
        }
        object Default : State
        object Hidden : State

        fun isInput() = this is Input

        companion object {
            /**
             * Converts a footer category into a State. A null category gives Default, and a
             * missing footerText becomes an empty string. For example, a Blocked category with a
             * null buttonType gives Blocked(text, null), and an Unknown type falls back to
             * Default, which shows the retry panel.
             */
            fun fromFooterCategory(footerCategory: FooterCategory?): State {
                if (footerCategory == null) return Default

                val footerText = footerCategory.footerText ?: ""

                return when (footerCategory.type) {
                    FooterCategoryType.Input -> Input(footerText)
                    FooterCategoryType.Blocked -> Blocked(
                        footerText,
                        when (footerCategory.buttonType) {
                            FooterButtonType.StartChat -> Blocked.ButtonType.StartChat
                            FooterButtonType.NewChat -> Blocked.ButtonType.NewChat
                            null -> null
                        }
                    )
                    FooterCategoryType.Hidden -> Hidden
                    FooterCategoryType.Unknown -> Default
                }
            }
        }
    }

    /**
     * Starts as Text, so assigning Text first changes nothing. Switching to Command hides the text
     * input and empties it. Switching back to Text does not restore that text.
     */
    var inputMode: InputMode = InputMode.Text
        set(value) {
            if (field != value) {
                field = value
                when (value) {
                    InputMode.Text -> {
                        binding.chViewChatInteractionTextInput.visibility = View.VISIBLE
                        binding.chViewChatInteractionCommandInput.visibility = View.GONE
                    }
                    InputMode.Command -> {
                        binding.chViewChatInteractionTextInput.visibility = View.GONE
                        binding.chViewChatInteractionCommandInput.visibility = View.VISIBLE
                        binding.chViewChatInteractionTextInput.setText("")
                    }
                }
            }
        }

    /**
     * Starts as Hidden, so an initial assignment of Hidden leaves the views as the layout inflated
     * them.
     */
    var state: State = State.Hidden
        set(value) {
            if (field != value) {
                field = value
                // All three panels are hidden first, so at most one is visible after the `when`
                // runs.
                binding.chViewChatInteractionInputBlock.visibility = View.GONE
                binding.chLayoutChatInteractionInput.visibility = View.GONE
                binding.chViewChatInteractionInputRetry.visibility = View.GONE
                when (value) {
                    is State.Input -> {
                        binding.chLayoutChatInteractionInput.visibility = View.VISIBLE
                        // The footer text is used as the input hint and may be empty.
                        binding.chViewChatInteractionTextInput.setHintText(value.footerText)
                    }
                    is State.Blocked -> {
                        // Every state except Input closes the keyboard, because the text input can
                        // no longer be used.
                        binding.chViewChatInteractionTextInput.closeKeyboard()
                        binding.chViewChatInteractionInputBlock.visibility = View.VISIBLE
                        // The blocking panel receives the whole Blocked value, including its
                        // possibly null button type.
                        binding.chViewChatInteractionInputBlock.setState(value)
                    }
                    State.Hidden -> {
                        binding.chViewChatInteractionTextInput.closeKeyboard()
                    }
                    State.Default -> {
                        binding.chViewChatInteractionTextInput.closeKeyboard()
                        // Default, which covers a null or Unknown footer category, shows only the
                        // retry panel.
                        binding.chViewChatInteractionInputRetry.visibility = View.VISIBLE
                    }
                }
            }
        }

    init {
        // Lets child views draw outside this view's bounds.
        clipChildren = false
    }
    
    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this view.
     */
    override fun initBinding(): ChPluginViewChatInteractionBinding =
        ChPluginViewChatInteractionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Gives the same user-chat id to both the text input and the command input.
     */
    fun initUserChat(userChatId: String) {
        binding.chViewChatInteractionTextInput.initUserChat(userChatId)
        binding.chViewChatInteractionCommandInput.setUserChatId(userChatId)
    }

    fun isBlocked(): Boolean {
        // isShown is true only when the block view and all its ancestors are visible and attached
        // to a window. A Blocked state can therefore still report false while this view is hidden
        // or detached.
        return binding.chViewChatInteractionInputBlock.isShown
    }

    fun requestTextInputFocus() {
        binding.chViewChatInteractionTextInput.requestTextInputFocus()
    }

    fun setChatCommandInputActionListener(listener: ChatCommandInputActionListener) {
        binding.chViewChatInteractionCommandInput.setChatCommandInputActionListener(listener)
    }

    fun setChatInputBlockActionListener(listener: ChatInputBlockActionListener) {
        binding.chViewChatInteractionInputBlock.chatInputBlockActionListener = listener
    }

    fun setChatInputRetryClickListener(listener: NoArgAction) {
        binding.chViewChatInteractionInputRetry.setRetryClickListener(listener)
    }

    fun setChatInputStateChangedListener(listener: ChatInputStateChangedListener) {
        binding.chViewChatInteractionTextInput.setChatInputStateChangedListener(listener)
    }

    fun setChatTextInputActionListener(listener: ChatTextInputActionListener) {
        binding.chViewChatInteractionTextInput.setChatInteractionActionListener(listener)
    }

    fun setCommandButtonAvailable(isAvailable: Boolean) {
        binding.chViewChatInteractionTextInput.setCommandButtonAvailable(isAvailable)
    }

    fun setCommandState(commandInputState: CommandInputState) {
        binding.chViewChatInteractionCommandInput.setState(commandInputState)
    }

    fun setText(string: String) {
        // Writes only to the text input, which stays GONE while inputMode is Command.
        binding.chViewChatInteractionTextInput.setText(string)
    }

    fun setTypingListener(listener: TypingListener) {
        binding.chViewChatInteractionTextInput.setTypingListener(listener)
    }
}
