/*
 * A custom view with an optional icon and a title, used as the content of a system toast that
 * appears near the top of the screen for a long duration. On API 30 and above, show cancels any
 * current toast and registers a NextToastCallback. If a toast was current, the new one is parked
 * in nextToast until the callback sees the old one hide; otherwise it is shown at once. In this
 * code only the callback sets currentToast, so on older APIs each toast is simply shown.
 */
package io.channel.plugin.android.view.toast

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.databinding.ChViewBezierToastBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.util.AssetUtils
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.color.ColorSpec

class Toast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewBezierToastBinding>(context, attrs, defStyleAttr) {

    private var icon: Icon? = null

    /**
     * Delegates to the title view's text, so assigning it updates the view directly.
     */
    private var text: CharSequence by binding.chTextBezierToastTitle::text

    override fun initBinding(): ChViewBezierToastBinding {
        return ChViewBezierToastBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setIcon(icon: Icon?) = with(binding) {
        if (icon == null) {
            chIconBezierToast.visibility = View.GONE
        } else {
            chIconBezierToast.visibility = View.VISIBLE
            // An Image applies its tint only when one is given. An Emoji is loaded by Glide from a
            // PNG URL built from the URL-encoded emoji name.
            when (icon) {
                is Image -> {
                    chIconBezierToast.setImageResource(icon.iconId)
                    if (icon.tint != null) {
                        chIconBezierToast.setTint(icon.tint)
                    }
                }
                is Emoji -> GlideManager.with(context)
                    .load(String.format("https://assets.example/asset/emoji/images/44/%s.png", AssetUtils.urlEncode(icon.emojiName)))
                    .centerCrop()
                    .dontAnimate()
                    .cacheOrigin()
                    .into(chIconBezierToast)
            }
        }
        // Stores the last icon applied, including null.
        this@Toast.icon = icon
    }

    sealed class Icon

    class Emoji(val emojiName: String) : Icon()

    class Image(val iconId: Int, val tint: ColorSpec?) : Icon()

    companion object {
        fun show(context: Context, message: String, toastIcon: Icon? = null) {
            // Records whether a toast was current before the lines below cancel it and clear the
            // field.
            var isCallback = false
            if (currentToast != null) {
                isCallback = true
            }
            currentToast?.cancel()
            currentToast = null
            val toast = android.widget.Toast(context)
            val view = Toast(context).apply {
                text = message
                setIcon(toastIcon)
            }
            toast.view = view
            // The vertical offset is 10dp converted to pixels and truncated to an int.
            toast.setGravity(Gravity.TOP or Gravity.CENTER, 0, Utils.dpToPx(context, 10f).toInt())
            toast.duration = android.widget.Toast.LENGTH_LONG
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                toast.addCallback(NextToastCallback(toast))
            }
            // On API 30+, a toast requested while another is showing waits until that one is hidden
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isCallback) {
                // Any toast already waiting in nextToast is replaced and never shown.
                nextToast = toast
            } else {
                toast.show()
            }
        }

        fun showMessage(context: Context, message: String) {
            show(context, message)
        }

        /**
         * Read and written by both show and NextToastCallback; nextToast holds at most one pending
         * toast.
         */
        internal var currentToast: android.widget.Toast? = null
        internal var nextToast: android.widget.Toast? = null
    }
}
