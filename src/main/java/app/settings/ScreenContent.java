/*
 * Renders one settings screen with navController and viewModel, picked by variant: 0 draws
 * NavScreens.CarSettingsScreen, 1 General, 2 Connection, 3 Display, and any other value
 * NavigationScreens.AboutScreen.
 */
package app.settings;

import app.feature.main.NavigationScreens;

public final class ScreenContent implements je.e_2 {
    public final int variant;
    public final E3.y_2 navController;
    public final CarSettingsViewModel viewModel;

    public ScreenContent(E3.y_2 navController, CarSettingsViewModel carSettingsViewModel, int unusedFlags, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.viewModel = carSettingsViewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Every screen receives h0.b_2.A(1) as its last argument, computed once before the switch,
        // and the composer cast to h0.o_2.
        int changed = h0.b_2.A(1);
        Ud.y_2 unit = Ud.y_2.a;
        switch (this.variant) {
            case 0:
                // NavScreens comes from this package, while the other four screens come from
                // app.feature.main.NavigationScreens.
                NavScreens.CarSettingsScreen(this.navController, this.viewModel, (h0.o_2) composer, changed);
                return unit;
            case 1:
                NavigationScreens.GeneralScreen(this.navController, this.viewModel, (h0.o_2) composer, changed);
                return unit;
            case 2:
                NavigationScreens.ConnectionScreen(this.navController, this.viewModel, (h0.o_2) composer, changed);
                return unit;
            case 3:
                NavigationScreens.DisplayScreen(this.navController, this.viewModel, (h0.o_2) composer, changed);
                return unit;
            default:
                NavigationScreens.AboutScreen(this.navController, this.viewModel, (h0.o_2) composer, changed);
                return unit;
        }
    }
}
