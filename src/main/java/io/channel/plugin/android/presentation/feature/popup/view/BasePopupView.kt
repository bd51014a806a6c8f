/*
 * Shared base for popup views that show a MessageContentItem and report clicks through listener
 * callbacks. Callers use show and hide. These toggle visibility and keep or clear chatId and
 * alertLevel from the item, then hand off to the subclass hooks onShow and onHide. The subclass
 * click handlers read chatId and skip their callback while it is null, so after hide they do
 * nothing.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewbinding.ViewBinding
import com.dordavel.channel.plugin.android.model.rest.Marketing
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.model.api.Action
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem

@Suppress("BlankLineBetweenProperties")
internal abstract class BasePopupView<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<T>(context, attrs, defStyleAttr) {

    var chatId: String? = null

    var alertLevel: AlertLevel? = null

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    abstract fun onShow(item: MessageContentItem)

    abstract fun onHide()

    abstract fun setOnActionButtonClickListener(listener: (String, Marketing?, String, Action) -> Unit)

    abstract fun setOnPopupClickListener(listener: (String) -> Unit)

    abstract fun setOnPopupCloseButtonClickListener(listener: (String, AlertLevel?) -> Unit)

    /**
     * The fields are set before onShow so that the subclass can already read chatId during it, for
     * example to send a view event.
     */
    fun show(item: MessageContentItem) {
        visibility = View.VISIBLE
        this.chatId = item.chatId
        this.alertLevel = item.alertLevel
        onShow(item)
    }

    fun hide() {
        visibility = View.GONE
        this.chatId = null
        this.alertLevel = null
        onHide()
    }

}
