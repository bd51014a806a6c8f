/*
 * Shows a text banner that can be folded and unfolded with a button. A click chooses collapse or
 * expand from the text view's isExpanded flag, swaps the button label, and once the text view
 * finishes the change it re-runs resolveExpandButton. That method decides after layout whether the
 * button is needed at all, so it also runs at creation and after each setDescription.
 */
package io.channel.plugin.android.feature.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChViewExpandableTextBannerBinding
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import io.channel.plugin.android.base.view.BaseView

class ExpandableTextBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewExpandableTextBannerBinding>(
    context,
    attrs,
    defStyleAttr,
) {
    init {
        // Runs once at creation so the button matches the initial text before any description is
        // set.
        resolveExpandButton()
        binding.chButtonExpandableTextBanner.setOnClickListener {
            when (binding.chTextExpandableTextBanner.isExpanded) {
                true -> collapse()
                else -> expand()
            }
        }
    }

    override fun initBinding(): ChViewExpandableTextBannerBinding {
        return ChViewExpandableTextBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Sets the label that offers expanding again, then rechecks the button after the text has
     * folded.
     */
    private fun collapse() {
        binding.chButtonExpandableTextBanner.apply {
            setTextKey("ch.chat_list_card.button.more")
        }
        binding.chTextExpandableTextBanner.collapse {
            resolveExpandButton()
        }
    }

    private fun expand() {
        binding.chButtonExpandableTextBanner.apply {
            setTextKey("ch.messenger.fold")
        }
        binding.chTextExpandableTextBanner.expand {
            resolveExpandButton()
        }
    }

    private fun isEllipsized(view: ChTextView): Boolean {
        val layout = view.layout ?: return false
        // Only the last line's ellipsis count is checked; with no layout yet this returns false
        // and the button is hidden.
        return layout.getEllipsisCount(view.lineCount - 1) > 0
    }

    private fun resolveExpandButton() {
        // Wait for layout so that line count and ellipsis are known
        with(binding.chTextExpandableTextBanner) {
            post {
                when (isExpanded) {
                    true -> {
                        // An expanded text keeps the button only if it has more than two lines,
                        // for example two lines hides it and three shows it.
                        this@ExpandableTextBannerView.binding.chButtonExpandableTextBanner.isVisible = lineCount > 2
                    }
                    false -> {
                        this@ExpandableTextBannerView.binding.chButtonExpandableTextBanner.isVisible = isEllipsized(this)
                    }
                }
            }
        }
    }

    fun setDescription(description: String) {
        binding.chTextExpandableTextBanner.setText(description)
        // The new text may be longer or shorter than before, so the button is re-evaluated.
        resolveExpandButton()
    }
}
