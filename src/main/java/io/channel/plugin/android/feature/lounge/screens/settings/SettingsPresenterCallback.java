/*
 * Adapts SettingsScreenPresenter handlers to the network error and success callbacks and to
 * gb.b_2. An error always goes to the same handler whatever the kind. A value is treated as a List
 * for observeState when kind is 1, and is otherwise cast to SettingsScreenView.State.
 */
package io.channel.plugin.android.feature.lounge.screens.settings;

public final class SettingsPresenterCallback implements com.dordavel.channel.plugin.android.network.ApiCaller.ErrorFunction, com.dordavel.channel.plugin.android.network.ApiCaller.SuccessFunction, gb.b_2 {
    public final int kind;
    public final io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenPresenter presenter;

    public SettingsPresenterCallback(io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void call(com.dordavel.channel.plugin.android.network.RetrofitException e) {
        SettingsScreenPresenter.observeActions$lambda$1(this.presenter, e);
    }

    @Override
    public void call(Object value) {
        switch (this.kind) {
            case 1:
                SettingsScreenPresenter.observeState$lambda$2(this.presenter, (java.util.List) value);
                break;
            default:
                // Any kind but 1 casts to State, so a List arriving with kind 0 would throw
                // ClassCastException.
                SettingsScreenPresenter.observeActions$lambda$0(this.presenter, (io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView.State) value);
                break;
        }
    }
}
