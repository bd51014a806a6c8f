/*
 * Wraps a ChannelErrorView in a full-screen layout and adds a close button. Callers register the
 * close and refresh listeners, then push a State: its errorState goes to the inner error view, and
 * its flag shows or hides the close button. The close button's top padding is set on attach,
 * because root window insets are only available once the view is in a window.
 */
package io.channel.plugin.android.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChPluginViewFullscreenErrorBinding
import io.channel.plugin.android.base.view.BaseView

internal class ChFullScreenErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChPluginViewFullscreenErrorBinding>(context, attrs, defStyleAttr) {

    data class State(
        val errorState: ChannelErrorView.State,
        val showCloseButton: Boolean
    )

    /**
     * Runs again on every attach, so the padding follows the current insets. It falls back to zero
     * when no insets are reported, and it always resets the left, right and bottom padding to
     * zero.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keep the close button below the top window insets
        binding.chButtonErrorFullScreenClose.setPadding(
            0,
            ViewCompat.getRootWindowInsets(this)?.getInsets(519)?.top ?: 0,
            0,
            0
        )
    }

    fun setOnCloseButtonClickListener(listener: () -> Unit) {
        binding.chButtonErrorFullScreenClose.setOnClickListener { listener() }
    }

    fun setOnRefreshClickListener(listener: () -> Unit) {
        binding.chErrorFullScreen.setOnRefreshClickListener(listener)
    }

    /**
     * Both parts of the State are applied in one call, so the close button's visibility always
     * matches the error screen last shown.
     */
    fun setState(state: State) {
        binding.chErrorFullScreen.setState(state.errorState)
        binding.chButtonErrorFullScreenClose.isVisible = state.showCloseButton
    }

    override fun initBinding(): ChPluginViewFullscreenErrorBinding {
        return ChPluginViewFullscreenErrorBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
