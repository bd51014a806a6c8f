/*
 * Callback that calls SettingsViewModel3.clearError on the held view model and returns Ud.y_2.a;
 * every variant, listed or not, reaches that same call.
 */
package app.settings;

public final class ClearAction implements je.a_2 {
    public final int variant;
    public final SettingsViewModel3 viewModel;

    public ClearAction(SettingsViewModel3 settingsViewModel3, int variant) {
        this.variant = variant;
        this.viewModel = settingsViewModel3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                SettingsViewModel3.clearError(this.viewModel);
                return Ud.y_2.a;
        }
    }
}
