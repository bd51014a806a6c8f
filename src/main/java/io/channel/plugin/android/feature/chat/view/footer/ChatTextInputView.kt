/*
 * Runs the chat footer's text input bar, which has a blurred background, an edit field and attach,
 * send and command buttons. Each text change in the edit field updates which buttons are visible
 * and notifies the typing and input-state listeners. Once initUserChat has set a chat id, each
 * change also sends start or stop typing events through SocketManager and saves the draft to
 * TypingTextSaveStore. A 15-second timer held in typingSubscription sends stop after a pause in
 * typing. Each change and each detach cancels the pending timer.
 */
package io.channel.plugin.android.feature.chat.view.footer

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordavel.channel.plugin.android.activity.chat.listener.TypingListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatInputStateChangedListener
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatTextInputActionListener
import com.dordavel.channel.plugin.android.databinding.ChPluginChatTextInputBinding
import com.dordavel.channel.plugin.android.model.etc.Typing
import com.dordavel.channel.plugin.android.util.io.Keyboard
import com.dordavel.channel.plugin.android.util.lang.StringUtils
import com.dordavel.rx.Observable
import com.dordavel.rx.Subscription
import com.dordavel.rx.android.schedulers.AndroidSchedulers
import com.dordavel.rx.schedulers.Schedulers
import io.channel.libs.blurview.RenderScriptBlur
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.socket.SocketManager
import io.channel.plugin.android.store.TypingTextSaveStore
import java.util.concurrent.TimeUnit

/**
 * The host context must be an Activity, because init casts it to one in order to blur over its
 * content view.
 */
class ChatTextInputView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : BaseView<ChPluginChatTextInputBinding>(context, set) {
    var chatInputStateChangedListener: ChatInputStateChangedListener? = null
    var chatInteractionActionListener: ChatTextInputActionListener? = null

    var typingListener: TypingListener? = null

    /**
     * The pending timer that sends the delayed stop event. It is set to null only when it is
     * cancelled while still active.
     */
    private var typingSubscription: Subscription? = null

    /**
     * Set once by initUserChat. While it is null, text changes send no socket events and save no
     * drafts.
     */
    private var userChatId: String? = null

    private var commandButtonAvailable: Boolean = false

    /**
     * The command button shows only when the field is empty and the flag is true. For example,
     * with the flag true and "hi" typed, the button is GONE.
     */
    fun setCommandButtonAvailable(commandButtonAvailable: Boolean) {
        this.commandButtonAvailable = commandButtonAvailable
        (binding.chButtonChatInputCommand).let { chButtonChatInputCommand ->
            if (binding.chEditChatInput.isEmpty() && commandButtonAvailable) {
                chButtonChatInputCommand.visibility = View.VISIBLE
            } else {
                chButtonChatInputCommand.visibility = View.GONE
            }
        }
    }

    /**
     * The blur samples the Activity's android.R.id.content with radius 15 and keeps redrawing as
     * that content changes.
     */
    init {
        (binding.chLayoutChatInputBackground).setupWith(
            (this.context as Activity).findViewById<ViewGroup>(android.R.id.content)
        ).setBlurAlgorithm(
            RenderScriptBlur(this.context)
        ).setBlurRadius(
            15f
        ).setBlurAutoUpdate(
            true
        ).setHasFixedTransformationMatrix(
            false
        )
        binding.chButtonChatInputAttach.setOnClickListener {
            chatInteractionActionListener?.onAttachmentButtonClick()
        }
        binding.chButtonChatInputSend.setOnClickListener {
            // Trailing whitespace is stripped, so "hi  " is sent as "hi". Whitespace-only input
            // sends nothing, but the field is still cleared. Clearing goes through the text
            // watcher, which sends a stop event.
            val text = StringUtils.stripEnd(binding.chEditChatInput.string, null)
            if (!TextUtils.isEmpty(text)) {
                chatInteractionActionListener?.onSendClick(text)
            }
            (binding.chEditChatInput).setText("")
        }

        // Binding to this view ties the send-button colour updates to the view's binding
        // lifecycle.
        ColorSelector.bindFormSubmitButtonColorSet(context) { (contentColor, backColor) ->
            binding.chButtonChatInputSend.setBackColor(backColor)
            binding.chButtonChatInputSend.setContentColor(contentColor)
        }.bind(this)

        (binding.chEditChatInput).setWatchedTextChangedListener { text ->
            val hasNoText = TextUtils.isEmpty(StringUtils.stripEnd(text, null))
            (binding.chButtonChatInputAttach).let { chButtonChatInputAttach ->
                if (hasNoText) {
                    chButtonChatInputAttach.visibility = View.VISIBLE
                } else {
                    chButtonChatInputAttach.visibility = View.GONE
                }
            }
            (binding.chButtonChatInputSend).let { chButtonChatInputSend ->
                if (!hasNoText) {
                    chButtonChatInputSend.visibility = View.VISIBLE
                } else {
                    chButtonChatInputSend.visibility = View.GONE
                }
            }
            (binding.chButtonChatInputCommand).let { chButtonChatInputCommand ->
                if (binding.chEditChatInput.isEmpty() && commandButtonAvailable) {
                    chButtonChatInputCommand.visibility = View.VISIBLE
                } else {
                    chButtonChatInputCommand.visibility = View.GONE
                }
            }

            typingListener?.onTypingStateChange(!TextUtils.isEmpty(text))
            userChatId?.let { chatId ->
                removeTypingSubscription()
                if (!TextUtils.isEmpty(text)) {
                    SocketManager.get().typing(
                        Typing.create("start", chatId)
                    )
                    // Sends a stop event when no further input arrives within 15 seconds
                    typingSubscription = Observable.timer(
                        15,
                        TimeUnit.SECONDS
                    ).onBackpressureBuffer().subscribeOn(
                        Schedulers.io()
                    ).observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribe {
                        SocketManager.get().typing(
                            Typing.create("stop", chatId)
                        )
                    }
                } else {
                    // Emptying the field sends stop at once instead of waiting for the timer.
                    SocketManager.get().typing(Typing.create("stop", chatId))
                }

                // Drafts are stored only while the view and its ancestors are visible.
                if (isShown) {
                    TypingTextSaveStore.get().savedInputModes.upsert(Pair(chatId, InputMode.Text))
                    TypingTextSaveStore.get().savedTexts.upsert(Pair(chatId, text))
                }
            }

            chatInputStateChangedListener?.onChatInputStateChanged(text)
        }

        (binding.chButtonChatInputCommand).setOnClickListener {
            // Inserts "/" at the start of the text. The field is then non-empty, so the watcher
            // hides the command button.
            binding.chEditChatInput.text?.replace(0, 0, "/")
        }
    }

    override fun initBinding(): ChPluginChatTextInputBinding {
        // The layout is inflated straight into this view.
        return ChPluginChatTextInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    fun closeKeyboard() {
        Keyboard.close(context, binding.chEditChatInput)
    }

    /**
     * Cancels the pending stop timer if it is still active.
     */
    private fun removeTypingSubscription() {
        typingSubscription?.let { subscription ->
            if (!subscription.isUnsubscribed) {
                subscription.unsubscribe()
                typingSubscription = null
            }
        }
    }

    /**
     * Only the first chat id is kept, and later calls do nothing. A saved draft is restored only
     * into an empty field. Setting that text runs the watcher with the id already set, so a start
     * event is sent.
     */
    fun initUserChat(userChatId: String) {
        if (this.userChatId == null) {
            this.userChatId = userChatId

            if (binding.chEditChatInput.isEmpty()) {
                TypingTextSaveStore.get().savedTexts.get(userChatId)?.second?.let {
                    binding.chEditChatInput.setText(it)
                }
            }
        }
    }

    /**
     * Cancels the timer and sends stop, so leaving the screen does not leave the chat marked as
     * typing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTypingSubscription()
        userChatId?.let { chatId ->
            SocketManager.get().typing(
                Typing.create(
                    "stop",
                    chatId
                )
            )
        }
    }

    /**
     * Opening the keyboard is posted so that it runs after the focus request has been handled.
     */
    fun requestTextInputFocus() {
        (binding.chEditChatInput).requestFocus()
        (binding.chEditChatInput).post {
            Keyboard.open(
                context,
                binding.chEditChatInput
            )
        }
    }

    fun setHintText(hintText: String) {
        (binding.chEditChatInput).hint = hintText
    }

    /**
     * Puts the cursor after the new text. Like typing, this goes through the text watcher.
     */
    fun setText(text: String) {
        binding.chEditChatInput.setText(text)
        binding.chEditChatInput.setSelection(text.length)
    }
}
