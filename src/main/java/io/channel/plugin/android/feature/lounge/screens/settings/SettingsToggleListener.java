/*
 * Acts as both a gb.b_2 callback and a toggle listener for SettingsScreenView. call forwards a
 * SettingsHeaderView.State to the state observer regardless of kind. Toggle changes carry the
 * checked value and whether the user caused them. Kind 1 sends them to the systems bottom sheet
 * handler, and any other kind sends them to the theme bottom sheet handler.
 */
package io.channel.plugin.android.feature.lounge.screens.settings;

public final class SettingsToggleListener implements gb.b_2, com.dordavel.channel.plugin.android.view.toggle.ChToggleView.OnCheckedValueChangedListener {
    public final int kind;
    public final io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView view;

    public SettingsToggleListener(io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void call(Object state) {
        // kind is not consulted here, and an argument of any other type fails the cast.
        SettingsScreenView.observeState$lambda$25(this.view, (io.channel.plugin.android.feature.lounge.screens.settings.view.SettingsHeaderView.State) state);
    }

    @Override
    public void onCheckValueChanged(com.dordavel.channel.plugin.android.view.toggle.ChToggleView toggleView, boolean checked, boolean fromUser) {
        switch (this.kind) {
            case 1:
                SettingsScreenView.showSystemsBottomSheet$lambda$23(this.view, toggleView, checked, fromUser);
                break;
            default:
                SettingsScreenView.showSyncThemeBottomSheet$lambda$14$lambda$9(this.view, toggleView, checked, fromUser);
                break;
        }
    }
}
