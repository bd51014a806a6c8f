/*
 * One click listener runs one of fourteen actions, chosen by an integer kind, against a target
 * object stored untyped. Kinds 0 to 10 pass the target and the clicked view to static handlers on
 * settings, popup, form, bottom sheet and video player classes. Kind 11 empties an edit text, kind
 * 12 calls t on its target, and any other kind toggles password masking on a text view. Each
 * branch casts the target to the type it expects, so the target and kind given to the constructor
 * must agree.
 */
package io.channel.plugin.android.feature.lounge.screens.settings;

import io.channel.plugin.android.presentation.common.message.view.FullScreenPopupContentView;
import io.channel.plugin.android.presentation.feature.popup.view.FullScreenPopupView;
import io.channel.plugin.android.view.bottomsheet.operation.ChOperationTimesBottomSheet;
import io.channel.plugin.android.view.form.ChCheckBox;
import io.channel.plugin.android.view.form.ChRadioButton;
import io.channel.plugin.android.view.form.ChTextField;
import io.channel.plugin.android.view.form.bottom_sheet_form.ChBaseSelectFormBottomSheet;
import io.channel.plugin.android.view.form.dialog.ChCountryCodeBottomSheetDialog;
import io.channel.plugin.android.view.form.group.CsatSelectFormGroup;
import io.channel.plugin.android.view.video.YouTubePlayerView;

import o7.i_2;
import o7.s_2;

public final class SettingsActionClickListener implements android.view.View.OnClickListener {
    public final int kind;
    /**
     * The field is typed Object so that one listener class can hold any of the targets. Its
     * runtime type must match what the kind's branch casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public SettingsActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (this.kind) {
            case 0:
                // Kind 0 is the only branch whose target is a String rather than a view or form
                // object.
                SettingsScreenView.showSyncLanguageBottomSheet$lambda$7$lambda$6$lambda$3$lambda$2((String) this.target, v);
                break;
            case 1:
                // Kinds 1 to 10 all follow the same shape: cast the target, then hand it and the
                // clicked view to a static method on that target's class.
                FullScreenPopupContentView.onViewClick(
                    (io.channel.plugin.android.presentation.common.message.view.FullScreenPopupContentView) this.target,
                    v
                );
                break;
            case 2:
                FullScreenPopupView.handleContentClick$lambda$22$lambda$21((FullScreenPopupView) this.target, v);
                break;
            case 3:
                ChOperationTimesBottomSheet.buildLayout$lambda$0(
                    (io.channel.plugin.android.view.bottomsheet.operation.ChOperationTimesBottomSheet) this.target,
                    v
                );
                break;
            case 4:
                ChCheckBox.onViewClick((io.channel.plugin.android.view.form.ChCheckBox) this.target, v);
                break;
            case 5:
                ChRadioButton.onViewClick((io.channel.plugin.android.view.form.ChRadioButton) this.target, v);
                break;
            case 6:
                ChTextField.onViewClick((io.channel.plugin.android.view.form.ChTextField) this.target, v);
                break;
            case 7:
                ChBaseSelectFormBottomSheet.onViewClick(
                    (io.channel.plugin.android.view.form.bottom_sheet_form.ChBaseSelectFormBottomSheet) this.target,
                    v
                );
                break;
            case 8:
                ChCountryCodeBottomSheetDialog.onViewClick(
                    (io.channel.plugin.android.view.form.dialog.ChCountryCodeBottomSheetDialog) this.target,
                    v
                );
                break;
            case 9:
                CsatSelectFormGroup.addEmojiButton$lambda$1$lambda$0(
                    (io.channel.plugin.android.view.form.group.CsatSelectFormGroup) this.target,
                    v
                );
                break;
            case 10:
                YouTubePlayerView.onViewClick((io.channel.plugin.android.view.video.YouTubePlayerView) this.target, v);
                break;
            case 11:
                // Clear the edit text's content
                o7.c_2 form = (o7.c_2) this.target;
                // When the edit text is null, nothing is cleared and p is not called either.
                android.widget.EditText editText = form.i;
                if (editText != null) {
                    android.text.Editable text = editText.getText();
                    // getText is checked for null before clearing, but p still runs whenever the
                    // edit text itself exists.
                    if (text != null) {
                        text.clear();
                    }
                    form.p();
                }
                break;
            case 12:
                ((i_2) this.target).t();
                break;
            default:
                // Toggle password visibility while keeping the cursor position
                s_2 field = (s_2) this.target;
                android.widget.TextView textView = field.f;
                if (textView != null) {
                    // The cursor end is read before the transformation changes, because swapping
                    // the transformation method re-sets the displayed text and can move the
                    // cursor. The saved end is restored below.
                    int selectionEnd = textView.getSelectionEnd();
                    android.widget.TextView textView2 = field.f;
                    // Text masked by a PasswordTransformationMethod is unmasked by setting null.
                    // Any other method, including none, switches the field to masking.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod)) {
                        field.f.setTransformationMethod(null);
                    }
                    else {
                        field.f.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and that value is
                    // never passed to setSelection.
                    if (selectionEnd >= 0) {
                        field.f.setSelection(selectionEnd);
                    }
                    field.p();
                }
                break;
        }
    }
}
