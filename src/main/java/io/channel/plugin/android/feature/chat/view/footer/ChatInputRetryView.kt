/*
 * Hosts a single retry button inflated into this view and lets the caller attach its click
 * handler.
 */
package io.channel.plugin.android.feature.chat.view.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.databinding.ChPluginChatInputRetryBinding
import io.channel.plugin.android.base.view.BaseView

internal class ChatInputRetryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView<ChPluginChatInputRetryBinding>(context, attrs) {

    override fun initBinding() = ChPluginChatInputRetryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call replaces the button's previous listener, since a view holds only one click
     * listener.
     */
    fun setRetryClickListener(listener: (View) -> Unit) {
        binding.chButtonChatInputRetry.setOnClickListener(listener)
    }
}
