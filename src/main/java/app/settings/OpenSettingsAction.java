/*
 * Callback that builds a SettingsAction on navController and passes it, inside a
 * DevicePairingCoroutine for viewModel, to ue.E_2.A on the scope androidx.lifecycle.X_2.h derives
 * from viewModel. Variant 0 uses 10 and a false flag; every other variant uses 22 and true.
 */
package app.settings;

import app.bradanor.nav.SettingsAction;

public final class OpenSettingsAction implements je.a_2 {
    public final int variant;
    public final CarSettingsViewModel viewModel;
    public final E3.y_2 navController;

    public OpenSettingsAction(CarSettingsViewModel carSettingsViewModel, E3.y_2 navController, int variant) {
        this.variant = variant;
        this.viewModel = carSettingsViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SettingsAction settingsAction = new SettingsAction(this.navController, 10);
                CarSettingsViewModel carSettingsViewModel = this.viewModel;
                // getClass throws NullPointerException for a null view model, after the
                // SettingsAction is built but before anything reaches ue.E_2.A.
                carSettingsViewModel.getClass();
                ue.E_2.A(androidx.lifecycle.X_2.h(carSettingsViewModel), null, null, new DevicePairingCoroutine(carSettingsViewModel, settingsAction, false, null, 0), 3);
                return Ud.y_2.a;
            default:
                SettingsAction settingsAction2 = new SettingsAction(this.navController, 22);
                CarSettingsViewModel carSettingsViewModel2 = this.viewModel;
                carSettingsViewModel2.getClass();
                ue.E_2.A(androidx.lifecycle.X_2.h(carSettingsViewModel2), null, null, new DevicePairingCoroutine(carSettingsViewModel2, settingsAction2, true, null, 0), 3);
                return Ud.y_2.a;
        }
    }
}
