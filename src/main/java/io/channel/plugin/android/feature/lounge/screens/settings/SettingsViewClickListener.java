/*
 * Dispatches clicks to one of two layout handlers on SettingsScreenView, passing the screen view
 * and the clicked view. Kind 0 picks initLayout$lambda$0, and every other kind picks the nested
 * one.
 */
package io.channel.plugin.android.feature.lounge.screens.settings;

public final class SettingsViewClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView view;

    public SettingsViewClickListener(io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (this.kind) {
            case 0:
                SettingsScreenView.initLayout$lambda$0(this.view, v);
                break;
            default:
                SettingsScreenView.initLayout$lambda$5$lambda$4$lambda$3(this.view, v);
                break;
        }
    }
}
