/*
 * A chip for one command argument, made of a name label and an editable value field. Typing,
 * pressing delete on an empty field, gaining focus and the IME next or done action are passed out
 * through four nullable callbacks. Any callback left null is ignored. The owner sends a State back
 * through setState, which recolours the chip, syncs the text and selection, and rebinds the focus
 * and editor listeners. Edit mode gives the field a minimum width, focuses it and opens the
 * keyboard. Losing focus leaves edit mode.
 */
package io.channel.plugin.android.feature.chat.command.input

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewChatCommandChipBinding
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.util.io.Keyboard

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.color.ColorSpec

import oe.h_2

internal class CommandChipView(context: Context): BaseView<ChViewChatCommandChipBinding>(context) {

    /**
     * Gets the full text on every change. This includes text replaced by setState, because setText
     * also fires onTextChanged.
     */
    var onChipInputChanged: ((String) -> Unit)? = null
    var onChipRemove: (() -> Unit)? = null
    var onChipFocused: (() -> Unit)? = null
    var onNextClick: (() -> Unit)? = null

    init {
        // Tapping anywhere on the chip has the same effect as requestChipFocus.
        binding.root.setOnClickListener {
            setEditMode(true)
        }
        binding.chEditChatCommandChipValue.apply {
            setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            addTextChangedListener(object: TextWatcher {
                // Records whether the 4dp start margin is applied. For example, "" to "a" adds
                // 4dp, "a" to "ab" leaves the margin alone, and clearing the field resets it to 0.
                var existMargin: Boolean = false
                override fun afterTextChanged(p0: Editable?) {

                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    onChipInputChanged?.invoke(p0.toString())
                    val layoutParams = (binding.chEditChatCommandChipValue.layoutParams as LinearLayout.LayoutParams)
                    if (binding.chEditChatCommandChipValue.text.isNullOrEmpty()) {
                        existMargin = false
                        layoutParams.setMarginStart(0)
                    } else if (!existMargin) {
                        existMargin = true
                        layoutParams.setMarginStart(Utils.dpToPx(context, 4f).toInt())
                    }
                    // The params are assigned back so the margin change triggers a new layout.
                    binding.chEditChatCommandChipValue.layoutParams = layoutParams
                }
            })

            setOnKeyListener { _, keyCode, event ->
                if (binding.chEditChatCommandChipValue.text.isNullOrEmpty()) {
                    // Only ACTION_DOWN is handled, so one press removes the chip once. Returning
                    // true keeps the delete key from reaching the empty field.
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        onChipRemove?.invoke()
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }
        }
    }

    fun setChipNameMaxWidth(width: Int) {
        binding.chTextChatCommandChipName.maxWidth = width
    }

    fun setState(state: State) {
        // Error takes priority over focus, so a chip that is both focused and in error shows
        // orange.
        val colorResId = when {
            state.isError -> R.color.ch_bgtxt_orange_lighter
            state.isFocused -> R.color.ch_bgtxt_blue_lighter
            else -> R.color.ch_bg_black_lighter
        }
        binding.chLayoutChatCommandChip.setCardBackgroundColor(ColorSpec.Semantic(colorResId))
        binding.chTextChatCommandChipName.text = state.name
        // Text is replaced only when it differs, so echoing the user's own typing back does not
        // move the cursor or fire onChipInputChanged again.
        if (state.inputValue != binding.chEditChatCommandChipValue.text?.toString()) {
            binding.chEditChatCommandChipValue.setText(state.inputValue)
        }
        if (state.selection != h_2.d) {
            // The selection range must lie within the text set just above.
            binding.chEditChatCommandChipValue.setSelection(state.selection.a, state.selection.b)
        }
        binding.chEditChatCommandChipValue.apply {
            // The listener is replaced on every setState so that it reads the latest isFocused.
            // Gaining focus when the state already says focused does not notify the owner again.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (!state.isFocused) {
                        onChipFocused?.invoke()
                    }
                } else {
                    setEditMode(false)
                }
            }
            // The last chip shows Done and the others show Next, but both actions call
            // onNextClick, so the owner decides what happens next.
            imeOptions = if (state.isLastElement) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_DONE -> {
                        onNextClick?.invoke()
                        return@setOnEditorActionListener true
                    }
                    else -> false
                }
            }
        }
    }

    fun requestChipFocus() {
        setEditMode(true)
    }

    private fun setEditMode(editMode: Boolean) {
        if (editMode) {
            // The minimum width stops an empty field from collapsing to zero width while the user
            // is editing it.
            binding.chEditChatCommandChipValue.minimumWidth = Utils.dpToPx(context, 2f).toInt()
            binding.chEditChatCommandChipValue.apply {
                requestFocus()
                // The keyboard is opened in a posted task, so it runs after the focus request has
                // been handled.
                post {
                    Keyboard.open(this@CommandChipView.context, binding.chEditChatCommandChipValue)
                }
            }
        } else {
            // Leaving edit mode lets an empty field shrink back to zero width.
            binding.chEditChatCommandChipValue.minimumWidth = 0
        }
    }

    override fun initBinding(): ChViewChatCommandChipBinding {
        // Passing true attaches the inflated layout directly to this view.
        return ChViewChatCommandChipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A full snapshot from the owner. Every setState call applies all of its fields.
     */
    data class State(
        val name: String,
        val inputValue: String,
        val selection: h_2,
        val isFocused: Boolean,
        val isError: Boolean,
        val isLastElement: Boolean
    )

}
