/*
 * Holds a mode, a y_2 controller and a route string, and on invoke passes the controller and route
 * to y_2.c, then returns Ud.y_2.a.
 */
package app.troubleshooting;

import E3.y_2;

/** Navigates to a fixed route. */
public final class ActionLambda implements je.a_2 {
    public final int mode;
    public final y_2 navController;
    public final String route;

    public ActionLambda(int mode, y_2 navController, String route) {
        this.mode = mode;
        this.navController = navController;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        // Every mode value, zero or not, takes the same call.
        switch (this.mode) {
            case 0:
                y_2.c(this.navController, this.route);
                return Ud.y_2.a;
            default:
                y_2.c(this.navController, this.route);
                return Ud.y_2.a;
        }
    }
}
