/*
 * FormView shows a small form bubble. setItem uses the first input's label as the title and
 * describes the form either as a single question or with a question count. It also shows an alert
 * count, an unread dot or no badge. Each time the view is attached to a window it binds the form
 * submit button colour set, which tints the icon and the card background. Every badge view's
 * visibility is set on each setItem call, so a reused view can be filled again safely.
 */
package io.channel.plugin.android.presentation.common.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChViewBubbleFormBinding
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.model.entity.Form
import io.channel.plugin.android.presentation.common.message.model.BadgeItem
import io.channel.plugin.android.selector.ColorSelector

internal class FormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseView<ChViewBubbleFormBinding>(
    context,
    attrs,
    defStyle
) {
    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // This runs again on every attach; the selector's textColor tints the icon and its
        // backColor fills the card.
        ColorSelector.bindFormSubmitButtonColorSet(context) { colors ->
            binding.chImageBubbleForm.setTint(colors.textColor)
            binding.chCardBubbleForm.setCardBackgroundColor(colors.backColor)
        }.bind(this, BindAction.BIND_COLOR)
    }

    fun setItem(form: Form, badgeItem: BadgeItem?) {
        // getOrNull means an empty inputs list leaves the title null instead of throwing.
        val firstInput = form.inputs.getOrNull(0)

        binding.chTextBubbleFormTitle.text = firstInput?.label

        // Three inputs format the count string with 3; zero or one input uses the single-question
        // string.
        binding.chTextBubbleFormDescription.text =
            if (form.inputs.size > 1) {
                String.format(
                    translate("ch.popup.question_count", context),
                    form.inputs.size
                )
            } else {
                translate("ch.popup.question", context)
            }

        // The badge container is visible whenever a badge exists; the when below then chooses
        // which child inside it is shown.
        if (badgeItem != null) {
            binding.chLayoutBubbleFormBadge.isVisible = true
        } else {
            binding.chLayoutBubbleFormBadge.isVisible = false
        }
        // Alert shows the formatted count and hides the dot, Unread shows only the dot, and null
        // hides both children as well as the container.
        when (badgeItem) {
            is BadgeItem.Alert -> {
                binding.chBadgeBubbleFormUnread.isVisible = false
                binding.chBadgeBubbleFormAlert.isVisible = true
                binding.chBadgeBubbleFormAlert.text =
                    Utils.getCount(badgeItem.alert, true)
            }
            is BadgeItem.Unread -> {
                binding.chBadgeBubbleFormUnread.isVisible = true
                binding.chBadgeBubbleFormAlert.isVisible = false
            }
            null -> {
                binding.chBadgeBubbleFormUnread.isVisible = false
                binding.chBadgeBubbleFormAlert.isVisible = false
            }
        }
    }

    override fun initBinding(): ChViewBubbleFormBinding {
        // Inflates the layout and attaches it directly to this view.
        return ChViewBubbleFormBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
