/*
 * Hosts at most one bubble popup and one full-screen popup, creating each child on its first show
 * and reusing it afterwards. showPopup may ring an alarm, then routes by Type, and showing one
 * kind hides the other. A close click clears the stored popup message, reports the close, marks
 * the message read unless its level is Alert, and hides both children. setListener must run before
 * the first popup is created, because creation reads the lateinit listener.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.util.AlarmCenter
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.open.model.Appearance
import io.channel.plugin.android.open.option.BubbleOption
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem
import io.channel.plugin.android.store.PopupStore
import io.channel.plugin.android.view.base.ChFrameLayout

internal class PopupContainerView : ChFrameLayout {

    sealed class Type {
        data class Bubble(val bubbleOption: BubbleOption): Type()
        object Full: Type()
    }

    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    private var latestAppearance: Appearance? = null

    private var bubblePopupView: BubblePopupView? = null
    private var fullScreenPopupView: FullScreenPopupView? = null

    private lateinit var listener: OnPopupClickListener

    fun setListener(listener: OnPopupClickListener) {
        this.listener = listener
    }

    fun showPopup(popupMessage: PopupMessage, type: Type) {
        // The alarm rings only when the popup-alarm preference is on and the message itself asks
        // for it.
        if(PrefSupervisor.isEnabledPopupAlarm(context) && popupMessage.shouldRingAlarm) {
            AlarmCenter.alarm(context, 3000L)
        }
        when(type) {
            is Type.Bubble -> showBubblePopup(popupMessage.item, type.bubbleOption)
            Type.Full -> showFullScreenPopup(popupMessage.item)
        }
    }

    fun hidePopup() {
        bubblePopupView?.hide()
        fullScreenPopupView?.hide()
    }
    // region popup view

    private fun showBubblePopup(item: MessageContentItem, option: BubbleOption) {
        fullScreenPopupView?.hide()
        // The bound references such as listener::onPopupClick capture the listener held at
        // creation, so a later setListener call does not reach children that already exist.
        bubblePopupView = bubblePopupView ?: BubblePopupView(context).also {
            it.setOnPopupClickListener(listener::onPopupClick)
            it.setOnActionButtonClickListener(listener::onActionButtonClick)
            it.setOnPopupCloseButtonClickListener(::closePopup)

            // The bubble spans the full width and wraps its height, while the full-screen child
            // gets addView's default layout params.
            addView(it, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        bubblePopupView?.also {
            it.show(item)
            // The position is applied on every show, so a reused bubble still follows the latest
            // BubbleOption.
            it.setPopupPosition(option)
        }
    }

    private fun showFullScreenPopup(item: MessageContentItem) {
        bubblePopupView?.hide()
        fullScreenPopupView = fullScreenPopupView ?: FullScreenPopupView(context).also {
            it.setOnPopupClickListener(listener::onPopupClick)
            it.setOnActionButtonClickListener(listener::onActionButtonClick)
            it.setOnPopupCloseButtonClickListener(::closePopup)
            addView(it)
        }
        fullScreenPopupView?.show(item)
    }

    private fun closePopup(openId: String, alertLevel: AlertLevel) {
        PopupStore.get().popupMessage.set(null)
        UserAction.closePopUp()
        // Alert-level popups are closed without the read call.
        if (alertLevel != AlertLevel.Alert) {
            Api.read2(openId).call()
        }
        hidePopup()
    }

    // endregion popup view

    fun updatePopupViewsByAppearance(appearance: Appearance) {
        // This is an identity check, so an equal but distinct Appearance instance still triggers a
        // rebuild.
        if (latestAppearance !== appearance) {
            latestAppearance = appearance

            // Dropping the children and nulling both fields makes the next show build fresh views,
            // and any popup on screen disappears until then.
            removeAllViews()
            bubblePopupView = null
            fullScreenPopupView = null
        }
    }
}
