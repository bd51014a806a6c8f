/*
 * Bottom sheet that lists integration contacts. Building the dialog inflates its layout, adds the
 * layout as content, passes the listener and contact list to the embedded integration view, and
 * makes the dialog button cancel the dialog.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger

import android.content.Context
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomSheetAppMessengerBinding
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog

class AppMessengerBottomSheetDialog(
    context: Context,
    listener: OnIntegrationClickListener?,
    list: List<Contact>?,
) : BaseBottomSheetDialog(context) {
    private var binding: ChDialogBottomSheetAppMessengerBinding = ChDialogBottomSheetAppMessengerBinding.inflate(
        LayoutInflater.from(context),
    ).also { it ->
        addContentView(it.root)
        // The listener must be set before the list, because the list setter copies the current
        // listener into each button it creates.
        it.chViewDialogAppMessengerIntegration.itemClickListener = listener
        // A null list becomes an empty list, so the sheet then shows no buttons.
        it.chViewDialogAppMessengerIntegration.appMessengers = list.orEmpty()
        it.chButtonDialogAppMessenger.setOnClickListener {
            cancel()
        }
    }
}
