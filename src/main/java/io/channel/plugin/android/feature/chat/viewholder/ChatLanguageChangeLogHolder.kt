/*
 * Renders one chat log line about switching language as styled, tappable text in the binding's
 * root TextView. bind picks one of two forms: a plain completion sentence once the item is
 * confirmed, or a suggestion sentence followed by a bold action phrase. The suggestion fills its
 * {from} and {to} tokens through replaceTokenWithSpan, which attaches an underlined clickable span
 * and an optional icon to the target language. Both clickable spans report to the optional
 * listener through onLanguageChangeClick, with false for the language name and true for the action
 * phrase.
 */
package io.channel.plugin.android.feature.chat.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageLanguageChangeActionListener
import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem
import com.dordavel.channel.plugin.android.databinding.ChPluginItemMessageLanguageChangeBinding
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.base.view.BaseViewHolder

internal class ChatLanguageChangeLogHolder(
    binding: ChPluginItemMessageLanguageChangeBinding,
    private val onMessageLanguageChangeActionListener: OnMessageLanguageChangeActionListener?,
) : BaseViewHolder<ChPluginItemMessageLanguageChangeBinding>(binding) {

    init {
        // Without this movement method the TextView does not pass touches to the ClickableSpans
        // built below, so taps on the language name or the action text would do nothing.
        binding.root.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bind(item: ChatLanguageChangeLogItem) {
        val sb = SpannableStringBuilder()
        // A confirmed item gets a plain string with no spans, so nothing in it can be tapped.
        // Otherwise the suggestion and action phrases are joined by a single space.
        if (item.isConfirm) {
            sb.append(createLanguageChangeCompleteText(item))
        } else {
            sb.append(createLanguageSuggestionText(item))
            sb.append(" ")
            sb.append(createLanguageConfirmText())
        }
        binding.root.text = sb
    }

    private fun createClickableSpan(
        underline: Boolean,
        @ColorRes colorRes: Int,
        onClick: () -> Unit
    ) = object : ClickableSpan() {
        override fun onClick(tv: View) {
            onClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The colour is looked up from the theme on every draw. The base call runs first so
            // that these settings replace its link colour and underline.
            ds.color = ResUtils.getThemedColor(context, colorRes)
            ds.isUnderlineText = underline
        }
    }

    private fun createLanguageChangeCompleteText(
        item: ChatLanguageChangeLogItem,
    ): CharSequence {
        return ResUtils.getString(context, "ch.language_conversion.complete")
            .replace("{to}", item.expectedChangeLanguageName)
    }

    private fun createLanguageSuggestionText(
        item: ChatLanguageChangeLogItem
    ): CharSequence {
        val sb = SpannableStringBuilder(
            ResUtils.getString(context, "ch.language_conversion.suggestion")
        )

        // from
        val currentLanguage = ResUtils.getString(context, item.actualCurrentLanguageName)
        // The current language name is passed to ResUtils as a string key, while the target name
        // below is inserted exactly as given.
        sb.replaceTokenWithSpan("{from}", currentLanguage)

        // to
        val expectLanguage = item.expectedChangeLanguageName
        val expectClickableSpan = createClickableSpan(true, R.color.ch_txt_black_dark) {
            onMessageLanguageChangeActionListener?.onLanguageChangeClick(false)
        }
        val expectClickableSpans = mutableListOf<Any>(expectClickableSpan)
        ResourcesCompat.getDrawable(
            context.resources, R.drawable.ch_icon_translate, null,
        )?.let { drawable ->
            val iconSize = Utils.dpToPx(15f + 1f).toInt()
            // The icon is tinted with the TextView's own colour state list and set to 16 dp
            // square, because ImageSpan draws the drawable at these bounds.
            DrawableCompat.setTintList(drawable, binding.root.textColors)
            drawable.setBounds(0, 0, iconSize, iconSize)
            val verticalAlignImageSpan = ImageSpan(drawable)
            expectClickableSpans.add(verticalAlignImageSpan)
        }
        // The leading space in the replacement is the character the icon span covers, so the icon
        // sits before the name while the clickable span underlines the whole replacement.
        sb.replaceTokenWithSpan(
            "{to}", " $expectLanguage", expectClickableSpans
        )
        return sb
    }

    private fun createLanguageConfirmText(): CharSequence {
        val sb = SpannableStringBuilder(
            ResUtils.getString(context, "ch.language_conversion.action")
        )
        sb.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            sb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(
            createClickableSpan(false, R.color.ch_txt_black_darker) {
                onMessageLanguageChangeActionListener?.onLanguageChangeClick(true)
            },
            0,
            sb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sb
    }

    /**
     * Only the first occurrence of the token is replaced, and the token must be present. For
     * example, with {to} at index 10 and the replacement " English" (8 chars), the range 10..14 is
     * replaced, clickable spans cover 10..18, and an ImageSpan covers only 10..11.
     */
    private fun SpannableStringBuilder.replaceTokenWithSpan(
        token: String,
        replacement: String,
        spans: List<Any> = emptyList()
    ) {
        val start = indexOf(token)
        val end = start + token.length
        val targetEnd = start + replacement.length

        replace(start, end, replacement)

        spans.forEach { span ->
            if (span is ImageSpan) {
                // image span 은 항상 한 글자만 적용할 수 있음
                this@replaceTokenWithSpan.setSpan(span, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // Spans are exclusive at both ends, so text inserted right next to the replacement
                // later does not pick them up.
                this@replaceTokenWithSpan.setSpan(span, start, targetEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            parent: ViewGroup,
            messageLanguageChangeActionListener: OnMessageLanguageChangeActionListener?,
        ): ChatLanguageChangeLogHolder {
            return ChatLanguageChangeLogHolder(
                ChPluginItemMessageLanguageChangeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false,
                ),
                messageLanguageChangeActionListener,
            )
        }
    }
}
