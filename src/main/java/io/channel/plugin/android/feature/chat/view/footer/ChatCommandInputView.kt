/*
 * Shows the command being composed in the chat footer as a row of views inside a flex layout: a
 * fixed name view, one chip per command parameter and an optional placeholder, each keyed by its
 * tag. setState is the entry point. It saves the input mode and command text for the current
 * userChatId, reconciles the children against the new CommandInputState through refreshViewStates,
 * then pushes per-chip and placeholder state and focus. User actions on chips, the placeholder and
 * the cancel and execute buttons are forwarded to chatCommandInputActionListener. onMeasure keeps
 * chipNameMaxWidth at a third of the usable width, and hiding the view clears every child so the
 * next setState rebuilds them.
 */
package io.channel.plugin.android.feature.chat.view.footer

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordavel.channel.plugin.android.activity.chat.listener.view.ChatCommandInputActionListener
import com.dordavel.channel.plugin.android.databinding.ChPluginChatCommandInputBinding
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.libs.blurview.RenderScriptBlur
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.getChildren
import io.channel.plugin.android.feature.chat.command.input.CommandChipView
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.command.input.CommandNameView
import io.channel.plugin.android.feature.chat.command.input.CommandParamState
import io.channel.plugin.android.feature.chat.command.input.CommandParamStateType
import io.channel.plugin.android.feature.chat.command.input.CommandPlaceHolderView
import io.channel.plugin.android.feature.chat.enumerate.InputMode
import io.channel.plugin.android.model.SavedCommand
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.store.TypingTextSaveStore

internal class ChatCommandInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseView<ChPluginChatCommandInputBinding>(context, attributeSet) {
    /**
     * Width limit for chip names; it stays 0 until the first measure and is handed to each chip as
     * it is created.
     */
    private var chipNameMaxWidth: Int = 0

    var chatCommandInputActionListener: ChatCommandInputActionListener? = null

    /**
     * When null, setState skips saving the typed command to TypingTextSaveStore.
     */
    var userChatId: String? = null

    override fun initBinding(): ChPluginChatCommandInputBinding {
        return ChPluginChatCommandInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // The context is cast to Activity, so inflating this view with any other context fails
        // here; the blur samples the activity's content root and keeps updating as that root
        // changes.
        binding.chLayoutChatInputBackground.setupWith(
            (this.context as Activity).findViewById<ViewGroup>(android.R.id.content)
        )
            .setBlurAlgorithm(RenderScriptBlur(this.context))
            .setBlurRadius(15f)
            .setBlurAutoUpdate(true)
            .setHasFixedTransformationMatrix(false)

        binding.chButtonChatCommandInputCancel.setOnClickListener(this::onCancelButtonClick)
        binding.chButtonChatCommandInputExecute.setOnClickListener(this::onExecuteButtonClick)

        // The execute button and the progress card share the form submit colours, so the spinner
        // shown while processing matches the button it replaces; bind(this) ties the subscription
        // to this view.
        ColorSelector.bindFormSubmitButtonColorSet(context) { (contentColor, bgColor) ->
            binding.chButtonChatCommandInputExecute.setBackColor(bgColor)
            binding.chButtonChatCommandInputExecute.setContentColor(contentColor)

            binding.chProgressChatCommandInputExecute.setIndicatorColor(contentColor)
            binding.chProgressChatCommandInputExecuteLayout.setCardBackgroundColor(bgColor)
        }.bind(this)
    }

    private fun onCancelButtonClick(view: View) {
        chatCommandInputActionListener?.onCommandModeCancel()
    }

    private fun onExecuteButtonClick(view: View) {
        chatCommandInputActionListener?.onCommandExecuteButtonClick()
    }

    /**
     * Reconciles the layout's children with the state by tag: children whose tag is still wanted
     * stay in place, the rest are removed, and only missing views are created. Because each kept
     * tag is taken out of displayIds, a second child carrying the same tag is removed too.
     */
    private fun refreshViewStates(state: CommandInputState) {
        // stage 0. 이름 세팅
        if (binding.chFlexLayoutChatCommandItems.getChildren().none { it.tag == "Name" }) {
            binding.chFlexLayoutChatCommandItems.addView(
                CommandNameView(context).apply {
                    setText(state.commandNameWithPrefix)
                    tag = "Name"
                }
            )
        }

        // stage 1. 현재 표시되어야 하는 aliases 조회(+ placeholder)
        val displayIds = state.paramStates.map { it.param.id }
            .plus("Name")
            .let {
                if (state.placeholderState != null) {
                    it.plus("placeholder")
                } else {
                    it
                }
            }
            .toMutableList()

        // stage 2. 현재 표시되어야 하는 view 이면서, 현재 view 에 이미 표시되어있는 aliases 의 경우 skip & 그 외 View Remove
        val removeTargetViews = mutableListOf<View>()

        binding.chFlexLayoutChatCommandItems.getChildren()
            .forEach {
                if (displayIds.contains(it.tag)) {
                    displayIds.remove(it.tag)
                } else {
                    removeTargetViews.add(it)
                }
            }

        removeTargetViews.forEach {
            binding.chFlexLayoutChatCommandItems.removeView(it)
        }

        // stage 3. 현재 표시되어야 하는 aliases 를 기준으로 view 생성
        if (displayIds.contains("placeholder")) {
            state.toPlaceholderView()?.let {
                it.setOnBackspacePressListener {
                    chatCommandInputActionListener?.onPlaceholderBackPressed()
                }
                binding.chFlexLayoutChatCommandItems.addView(it)
            }
        }

        val displayParams = state.paramStates
            .filter { displayIds.contains(it.param.id) }

        // The Name child is always kept, so the layout is never empty here and last() has a child
        // to read. Example: children [Name, a, placeholder] plus new param b gives index 3 - 1 =
        // 2, yielding [Name, a, b, placeholder].
        displayParams
            .forEach {
                val commandParamView = it.toCommandParamView()

                // When the last child is the placeholder, each param goes just before the last
                // child; otherwise it is appended.
                binding.chFlexLayoutChatCommandItems.addView(
                    commandParamView,
                    if (binding.chFlexLayoutChatCommandItems.getChildren().last().tag == "placeholder") {
                        binding.chFlexLayoutChatCommandItems.getChildren().count() - 1
                    } else {
                        binding.chFlexLayoutChatCommandItems.getChildren().count()
                    }
                )
            }
    }

    /**
     * onMeasure calls this on every measure pass, so the chips are only touched when the width
     * actually changes.
     */
    private fun setChipNameMaxWidth(width: Int) {
        if (chipNameMaxWidth != width) {
            chipNameMaxWidth = width

            binding.chFlexLayoutChatCommandItems.getChildren().filterIsInstance<CommandChipView>()
                .forEach {
                    it.setChipNameMaxWidth(chipNameMaxWidth)
                }
        }
    }

    /**
     * The chip's tag is the param id, which refreshViewStates and setState use to match the chip
     * to its state; each callback reports that id or state to the listener.
     */
    private fun CommandParamState.toCommandParamView(): CommandChipView {
        return CommandChipView(context).apply {
            setChipNameMaxWidth(this@ChatCommandInputView.chipNameMaxWidth)

            setOnNextClick {
                chatCommandInputActionListener?.onCommandNextClick()
            }

            setOnChipRemove {
                chatCommandInputActionListener?.onChipRemoved(this@toCommandParamView.param.id)
            }

            setOnChipFocused {
                chatCommandInputActionListener?.onFocusedElementChange(
                    CommandInputState.FocusedElement.Param(this@toCommandParamView.param.id)
                )
            }

            // The listener receives a copy of the state captured when this chip was built, with
            // only inputValue replaced, so its other fields reflect that moment rather than the
            // latest setState.
            setOnChipInputChanged {
                chatCommandInputActionListener?.onChipStateChanged(
                    this@toCommandParamView.copy(
                        inputValue = it
                    )
                )
            }

            tag = this@toCommandParamView.param.id
        }
    }

    /**
     * Returns null when there is no placeholder state; the "placeholder" tag is what the
     * reconciliation and the param insertion look for.
     */
    private fun CommandInputState.toPlaceholderView(): CommandPlaceHolderView? {
        if (this.placeholderState != null) {
            return CommandPlaceHolderView(context).also {
                it.setOnDoneClick {
                    chatCommandInputActionListener?.onCommandNextClick()
                }
                it.setOnPlaceholderFocusedListener {
                    chatCommandInputActionListener?.onFocusedElementChange(CommandInputState.FocusedElement.Placeholder)
                }
                it.tag = "placeholder"
            }
        }

        return null
    }

    override val bindingLifecycle: BindingLifecycle get() = BindingLifecycle.VIEW

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Subtracts 20dp from the offered width and gives a third of the rest to chip names:
        // 1080px at density 3 gives (1080 - 60) / 3 = 340px. The limit is set before
        // super.onMeasure so the chips measure with it.
        val width = MeasureSpec.getSize(widthMeasureSpec) - Utils.dpToPx(20f).toInt()
        setChipNameMaxWidth((width / 3))

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setState(state: CommandInputState) {
        // Saving runs on every call and before the views refresh, so the store holds the latest
        // plain text of the command for this chat.
        userChatId?.let {
            TypingTextSaveStore.get().savedInputModes.upsert(it to InputMode.Command)

            TypingTextSaveStore.get().savedCommands.upsert(it to SavedCommand(
                state.command.id,
                state.asPlainText().toString()
            ))
        }

        refreshViewStates(state)
        binding.chButtonChatCommandInputExecute.visibility = if (!state.isProcessing) View.VISIBLE else View.GONE
        binding.chProgressChatCommandInputExecuteLayout.visibility = if (state.isProcessing) View.VISIBLE else View.GONE

        val focusedId = state.focusedParameter

        // The first param chip after the "Name" child is the one whose name is editable; it is
        // null when there are no chips.
        val firstId = binding.chFlexLayoutChatCommandItems.getChildren()
            .filterIsInstance<CommandChipView>().firstOrNull()?.tag

        binding.chFlexLayoutChatCommandItems.getChildren()
            .filterIsInstance<CommandChipView>()
            .forEach { chip ->
                val param = state.paramStates.first { it.param.id == chip.tag }
                // A chip counts as focused only when focusedParameter equals its whole param state
                // under ==.
                val isFocused = focusedId == param
                chip.setState(
                    CommandChipView.State(
                        name = param.param.name ?: "",
                        input = param.inputValue,
                        inputSelection = param.selection,
                        isFocused = isFocused,
                        isError = param.commandParamStateType is CommandParamStateType.Error,
                        isNameEditable = firstId == param.param.id,
                    )
                )

                if (isFocused) {
                    chip.requestChipFocus()
                }
            }

        // Only the first placeholder view is updated. Focus is requested only when the state names
        // the placeholder as the focused element.
        binding.chFlexLayoutChatCommandItems.getChildren()
            .filterIsInstance<CommandPlaceHolderView>()
            .firstOrNull()
            ?.also { holderView ->
                state.placeholderState?.run { holderView.setState(this) }

                if (state.focusedElement == CommandInputState.FocusedElement.Placeholder) {
                    holderView.requestPlaceholderFocus()
                }
            }
    }

    /**
     * Hiding the view drops every child, the Name view included, so the next setState recreates
     * all of them from scratch.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility != View.VISIBLE) {
            binding.chFlexLayoutChatCommandItems.removeAllViews()
        }
    }
}
