/*
 * A toggle-style button whose icon is an emoji image loaded over the network. setIconEmoji
 * URL-encodes the emoji, fills it into a fixed asset URL template and loads the result through
 * GlideManager into the button's image view.
 */
package io.channel.plugin.android.view.form

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChComponentToggleButtonBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.util.AssetUtils
import io.channel.plugin.android.base.view.BaseView

internal class ChToggleIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChComponentToggleButtonBinding>(context, attrs, defStyleAttr) {

    /**
     * The emoji is URL-encoded before it is put into the path, so characters that are not allowed
     * in a URL do not break the request. The image is center-cropped with no animation, and each
     * call starts a new load into the same image view.
     */
    fun setIconEmoji(emoji: String) {
        GlideManager.with(context)
            .load(String.format("https://cf.example/asset/emoji/images/44/%s.png", AssetUtils.urlEncode(emoji)))
            .centerCrop()
            .dontAnimate()
            .cacheOrigin()
            .into(binding.chImageToggleButton)
    }

    override fun initBinding(): ChComponentToggleButtonBinding {
        return ChComponentToggleButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
