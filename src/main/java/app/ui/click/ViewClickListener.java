/*
 * Sends a view click to one of many static handlers, so one listener class serves many targets.
 * The constructor stores an integer kind and two untyped arguments. onClick switches on kind,
 * casts first and second to the types that case expects, and passes them with the clicked view to
 * the chosen static method. Nothing checks the types when the listener is built, so a kind given
 * the wrong objects fails with a ClassCastException only when the view is clicked.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnSendingActionListener;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.HostMessageTextView;
import com.dordavel.channel.plugin.android.activity.chat.viewholder.AbsSendingMessageHolder;
import com.dordavel.channel.plugin.android.activity.language_selector.LanguageSelectorViewHolder;
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.LoungeAppButtonView;
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.databinding.ChViewMobileNumberInputBinding;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.model.rest.AppWidgetInstallation;
import com.dordavel.channel.plugin.android.model.rest.WebPage;
import com.dordavel.channel.plugin.android.model.rest.media.instagram.InstagramData;
import com.dordavel.channel.plugin.android.view.dialog.BaseDialog;
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.IconButtonBottomSheetDialog;
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.listener.OnIconButtonClickListener;
import com.dordavel.channel.plugin.android.view.integrations.instagram.InstagramPreviewItemView;
import com.dordavel.channel.plugin.android.view.integrations.instagram.OnInstagramThumbnailClickListener;

import io.channel.plugin.android.feature.chat.command.auto_complete.AutoCompleteOverlayAdapter;
import io.channel.plugin.android.feature.chat.command.auto_complete.AutoCompleteOverlayItemViewHolder;
import io.channel.plugin.android.feature.chat.command.overlay.command_list.CommandOverlayAdapter;
import io.channel.plugin.android.feature.chat.command.overlay.command_list.CommandOverlayItemViewHolder;
import io.channel.plugin.android.feature.chat.command.overlay.parameter.CommandParameterOverlayAdapter;
import io.channel.plugin.android.feature.chat.command.overlay.parameter.CommandParameterOverlayItemViewHolder;
import io.channel.plugin.android.feature.lounge.screens.home.view.AppWidgetsView;
import io.channel.plugin.android.feature.lounge.screens.settings.view.SettingsHeaderView;
import io.channel.plugin.android.model.api.AlfReference;
import io.channel.plugin.android.model.api.Button;
import io.channel.plugin.android.presentation.common.message.model.BaseMessageContentItem;
import io.channel.plugin.android.presentation.common.message.view.BubbleView;
import io.channel.plugin.android.presentation.common.message.view.ChatView;
import io.channel.plugin.android.presentation.common.message.view.FullScreenPopupContentView;
import io.channel.plugin.android.presentation.feature.popup.view.BubblePopupView;
import io.channel.plugin.android.presentation.feature.popup.view.FullScreenPopupView;
import io.channel.plugin.android.view.form.bottom_sheet_form.FormBottomSheetHolder;
import io.channel.plugin.android.view.form.custom.ChMobileNumberInput;
import io.channel.plugin.android.view.form.dialog.CountryCodeAdapter;
import io.channel.plugin.android.view.form.group.MobileNumberFormGroup;

import callback.ContentLambda2;
import callback.NoArgAction;

/**
 * Immutable once built, so one instance can stay on a view and handle every click, since onClick
 * reads only its final fields.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 through 25 each have their own case, and any other
     * value, negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * First argument given to the handler. Its required type depends on kind, and in some cases it
     * is data or a listener rather than the object whose method runs.
     */
    public final Object first;
    /**
     * Second argument given to the handler, cast according to kind in the same way as first.
     */
    public final Object second;

    /**
     * Only stores references, with no validation; a null first or second reaches the handler as
     * null at click time.
     */
    public ViewClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Cast types and their order differ per case, so a caller must supply objects in exactly
        // the order its case casts them. Example: kind 4 with first set to a ChatActivity and
        // second to a String runs ChatActivity.F(activity, string, view).
        switch (kind) {
            case 0:
                LoungeAppButtonView.b((Contact) first, (OnIntegrationClickListener) second, view);
                break;
            case 1:
                CommandParameterOverlayAdapter.a((CommandParameterOverlayAdapter) first, (CommandParameterOverlayItemViewHolder) second, view);
                break;
            case 2:
                SettingsHeaderView.b((SettingsHeaderView) first, (SettingsHeaderView.State) second, view);
                break;
            case 3:
                GlobalNavigation.f((GlobalNavigation) first, (GlobalNavigation.Button) second, view);
                break;
            case 4:
                ChatActivity.F((ChatActivity) first, (String) second, view);
                break;
            case 5:
                HostMessageTextView.f((HostMessageTextView) first, (AlfReference) second, view);
                break;
            case 6:
                AbsSendingMessageHolder.b((AbsSendingMessageHolder) first, (OnSendingActionListener) second, view);
                break;
            case 7:
                LanguageSelectorViewHolder.LanguageEntry.a((LanguageSelectorViewHolder.LanguageEntry) first, (NoArgAction) second, view);
                break;
            case 8:
                // Kinds 8 and 9 take a caller-supplied View.OnClickListener as second and hand it
                // to the component's handler along with the view.
                BezierButton.b((BezierButton) first, (View.OnClickListener) second, view);
                break;
            case 9:
                BaseDialog.a((BaseDialog) first, (View.OnClickListener) second, view);
                break;
            case 10:
                IconButtonBottomSheetDialog.e((IconButtonBottomSheetDialog) first, (OnIconButtonClickListener) second, view);
                break;
            case 11:
                InstagramPreviewItemView.b((OnInstagramThumbnailClickListener) first, (InstagramData) second, view);
                break;
            case 12:
                AutoCompleteOverlayAdapter.a((AutoCompleteOverlayAdapter) first, (AutoCompleteOverlayItemViewHolder) second, view);
                break;
            case 13:
                CommandOverlayAdapter.a((CommandOverlayAdapter) first, (CommandOverlayItemViewHolder) second, view);
                break;
            case 14:
                AppWidgetsView.a((AppWidgetsView) first, (AppWidgetInstallation) second, view);
                break;
            case 15:
                // Kinds 15 and 16 both dispatch into BubbleView but to different methods, and the
                // BubbleView sits first in one and second in the other; kinds 18 and 19 do the
                // same for FullScreenPopupContentView.
                BubbleView.d((BubbleView) first, (Button) second, view);
                break;
            case 16:
                BubbleView.b((WebPage) first, (BubbleView) second, view);
                break;
            case 17:
                ChatView.b((BaseMessageContentItem) first, (ChatView) second, view);
                break;
            case 18:
                FullScreenPopupContentView.e((WebPage) first, (FullScreenPopupContentView) second, view);
                break;
            case 19:
                FullScreenPopupContentView.b((FullScreenPopupContentView) first, (Button) second, view);
                break;
            case 20:
                // Kinds 20 and 21 both target BubblePopupView, told apart by whether second is a
                // ContentLambda2 or a NoArgAction.
                BubblePopupView.b((BubblePopupView) first, (ContentLambda2) second, view);
                break;
            case 21:
                BubblePopupView.d((BubblePopupView) first, (NoArgAction) second, view);
                break;
            case 22:
                FullScreenPopupView.b((FullScreenPopupView) first, (ContentLambda2) second, view);
                break;
            case 23:
                FormBottomSheetHolder.a((FormBottomSheetHolder) first, (NoArgAction) second, view);
                break;
            case 24:
                ChMobileNumberInput.b((ChMobileNumberInput) first, (ChViewMobileNumberInputBinding) second, view);
                break;
            case 25:
                CountryCodeAdapter.ViewHolder.a((CountryCodeAdapter) first, (CountryCodeAdapter.Entry) second, view);
                break;
            // Takes every kind without an explicit case, so a mistyped kind still reaches
            // MobileNumberFormGroup.b. It then fails at the Context cast unless first happens to
            // be a Context.
            default:
                MobileNumberFormGroup.b((Context) first, (MobileNumberFormGroup) second, view);
                break;
        }
    }
}
