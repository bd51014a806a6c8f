/*
 * Tappable view for one contact that shows the contact's icon and title. Setting item picks an
 * image slot and loads the icon into it. A tap calls doAction on the current item with the current
 * listener.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChPluginViewIntegrationAppButtonBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.rest.AppMessenger

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.ifTrue

class IntegrationAppButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChPluginViewIntegrationAppButtonBinding>(context, attrs, defStyleAttr) {

    /**
     * Item and listener are read when the tap happens, so values assigned after construction still
     * count. With no item, a tap does nothing.
     */
    init {
        binding.root.setOnClickListener {
            item?.doAction(listener)
        }
    }

    var item: Contact? = null
        set(value) {
            field = value
            value?.let {
                // App messengers use their own image slot, other contacts the generic one
                val contactView = (it is AppMessenger).ifTrue(
                    binding.chImageIntegrationMessengerApp,
                    binding.chImageIntegrationAnotherApp
                )
                // This only makes the chosen slot visible. The other slot keeps whatever
                // visibility it already had.
                contactView.visibility = View.VISIBLE
                it.setIcon(contactView)
            }
            // The title is set even when value is null.
            binding.chTextIntegrationAppName.setText(value?.title)
        }

    var listener: OnIntegrationClickListener? = null

    override fun initBinding(): ChPluginViewIntegrationAppButtonBinding {
        // Passing this with attachToParent true adds the inflated layout as a child of this view.
        return ChPluginViewIntegrationAppButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onDetachedFromWindow() {
        // Stops any Glide load into the messenger image and releases it before the view leaves the
        // window.
        GlideManager.with(context).clear(binding.chImageIntegrationMessengerApp)
        super.onDetachedFromWindow()
    }
}
