/*
 * invoke takes one of two paths, chosen by launchTask; both return Ud.y_2.a. One sets busyState to
 * true and starts a SettingsNavigationTask through E_2.A in the stored scope. The other passes the
 * controller and route straight to y_2.c.
 */
package app.troubleshooting;

import app.background.AppSettings;
import app.settings.SettingsNavigationTask;

import E3.y_2;

import h0.W_2;

import ue.B_2;
import ue.E_2;

/** Either launches a settings task or navigates to the route directly. */
public final class ToggleAndNavigateLambda implements je.a_2 {
    public final boolean launchTask;
    public final B_2 scope;
    public final y_2 navController;
    public final String route;
    public final W_2 busyState;
    public final AppSettings settings;

    public ToggleAndNavigateLambda(boolean launchTask, B_2 scope, y_2 navController, String route, W_2 busyState, AppSettings settings) {
        this.launchTask = launchTask;
        this.scope = scope;
        this.navController = navController;
        this.route = route;
        this.busyState = busyState;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        boolean launch = this.launchTask;
        y_2 navHostController = this.navController;
        String str = this.route;
        if (launch) {
            // busyState is set before the task is built and started, so it already reads true when
            // E_2.A is called. This class never sets it back to false.
            this.busyState.setValue(Boolean.TRUE);
            SettingsNavigationTask task = new SettingsNavigationTask(this.settings, navHostController, str, null, 9);
            E_2.A(this.scope, null, null, task, 3);
        } else {
            y_2.c(navHostController, str);
        }
        return Ud.y_2.a;
    }
}
