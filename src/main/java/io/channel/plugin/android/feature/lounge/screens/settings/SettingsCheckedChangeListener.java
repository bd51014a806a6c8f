/*
 * Relays checked-state changes from a compound button to one of two static handlers on
 * SettingsScreenView, passing the screen view, the button and its new state. Kind 0 picks the
 * handler named for the send-logs dialog, and every other kind picks the one named for the
 * hide-conversation dialog.
 */
package io.channel.plugin.android.feature.lounge.screens.settings;

public final class SettingsCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView view;

    public SettingsCheckedChangeListener(io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SettingsScreenView.showSendLogsDialog$lambda$16$lambda$15(this.view, button, isChecked);
                break;
            default:
                SettingsScreenView.showHideConversationDialog$lambda$18$lambda$17(this.view, button, isChecked);
                break;
        }
    }
}
