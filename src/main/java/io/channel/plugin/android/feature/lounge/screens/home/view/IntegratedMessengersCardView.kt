/*
 * Shows a card of contact buttons, with a "more" button that opens a bottom sheet listing every
 * contact. The lambda-based setContacts wraps its three callbacks in an OnIntegrationClickListener
 * and passes them to the listener-based overload. That overload rebuilds the inline buttons, sets
 * whether the "more" button is visible, and wires it to the dialog. The inline buttons and the
 * dialog share the same listener.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.LoungeAppButtonView
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChViewIntegratedMessengerCardBinding
import com.dordavel.channel.plugin.android.model.entity.Contact
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger.AppMessengerBottomSheetDialog

class IntegratedMessengersCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewIntegratedMessengerCardBinding>(context, attributeSet, defStyleAttr) {
    override fun initBinding(): ChViewIntegratedMessengerCardBinding {
        return ChViewIntegratedMessengerCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setContacts(
        contacts: List<Contact>,
        onLinkClickListener: (String?) -> Unit,
        onCallClickListener: (String) -> Unit,
        onMessengerClickListener: (String) -> Unit
    ) {
        // Each interface method forwards its argument unchanged to the matching lambda, so both
        // overloads behave the same.
        setContacts(
            contacts = contacts,
            contactClickListener = object : OnIntegrationClickListener {
                override fun onLinkClick(url: String?) {
                    onLinkClickListener(url)
                }

                override fun onCallClick(number: String) {
                    onCallClickListener(number)
                }

                override fun onMessengerClick(name: String) {
                    onMessengerClickListener(name)
                }
            }
        )
    }

    fun setContacts(contacts: List<Contact>, contactClickListener: OnIntegrationClickListener) {
        // Clearing the container first lets callers invoke setContacts repeatedly without buttons
        // piling up; an empty list leaves the container empty and hides "more".
        binding.chLayoutIntegratedMessengersContainer.removeAllViews()
        // With more than three contacts only the first two are shown inline; the rest are behind the "more" button
        val showMoreButtonVisibility = contacts.size > 3
        // Example: five contacts show two inline buttons plus "more"; exactly three show all three
        // and hide "more".
        val itemCount = if (showMoreButtonVisibility) 2 else contacts.size
        contacts.take(itemCount)
            .map { LoungeAppButtonView(context, it, contactClickListener) }
            .forEach {
                binding.chLayoutIntegratedMessengersContainer.addView(it)
            }

        binding.chButtonIntegratedMessengersMore.apply buttonMore@{
            // This must use the same threshold as showMoreButtonVisibility, or "more" could appear
            // while every contact is already inline.
            if (contacts.size > 3)
                this@buttonMore.visibility = VISIBLE
            else
                this@buttonMore.visibility = GONE
        }
        // Each call replaces the previous click handler, so the dialog always gets the latest full
        // list, including the contacts shown inline.
        binding.chButtonIntegratedMessengersMore.setOnClickListener {
            AppMessengerBottomSheetDialog(context, contactClickListener, contacts).show()
        }
    }
}
