/*
 * Shows the command name with its slash prefix in an inflated layout; setText writes into the
 * bound text view, which initBinding attaches to this view.
 */
package io.channel.plugin.android.feature.chat.command.input

import android.content.Context
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewChatCommandNameBinding
import io.channel.plugin.android.base.view.BaseView

internal class CommandNameView(context: Context) :
    BaseView<ChViewChatCommandNameBinding>(context) {

    fun setText(commandNameWithPrefix: String) {
        with(binding) {
            chTextChatCommandName.text = commandNameWithPrefix
        }
    }

    override fun initBinding(): ChViewChatCommandNameBinding {
        return ChViewChatCommandNameBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
