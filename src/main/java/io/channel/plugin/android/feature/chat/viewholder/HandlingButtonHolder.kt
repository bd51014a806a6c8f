/*
 * Shows a row of handling buttons for one chat item and reports which button was tapped. bind
 * clears the root container on every call, so a recycled holder never keeps buttons from an
 * earlier item. It then hides the row when the item is already clicked or has no buttons.
 * Otherwise it adds one HandlingButtonView per button, along with its position index, and each tap
 * passes that button's id and name to the optional listener.
 */
package io.channel.plugin.android.feature.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnHandlingButtonActionListener
import com.dordavel.channel.plugin.android.activity.chat.model.HandlingButtonItem
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.HandlingButtonView
import com.dordavel.channel.plugin.android.base.adapter.BaseViewHolder
import com.dordavel.channel.plugin.android.databinding.ChPluginItemMessageHandlingButtonBinding

internal class HandlingButtonHolder private constructor(
    binding: ChPluginItemMessageHandlingButtonBinding,
    private val listener: OnHandlingButtonActionListener?
) : BaseViewHolder(binding.root) {

    private val root = binding.root

    fun bind(item: HandlingButtonItem) {
        root.removeAllViews()
        val buttons = item.buttons

        if (item.isClicked || buttons.isEmpty()) {
            root.visibility = View.GONE
        } else {
            root.visibility = View.VISIBLE
            buttons.forEachIndexed { index, button ->
                val buttonView = HandlingButtonView(root.context, button.name, index) {
                    listener?.onHandlingButtonClick(button.id, button.name)
                }

                root.addView(buttonView)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            parent: ViewGroup,
            listener: OnHandlingButtonActionListener?
        ): HandlingButtonHolder {
            return HandlingButtonHolder(
                ChPluginItemMessageHandlingButtonBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), listener
            )
        }
    }
}
