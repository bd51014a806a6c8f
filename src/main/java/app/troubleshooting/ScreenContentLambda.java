/*
 * Keeps two numbers, a route and a y_2 controller. On invoke it calls
 * TroubleshootingNavGraph.instructionScreen with them and the composer it is given.
 */
package app.troubleshooting;

import E3.y_2;

/** Recomposes {@link TroubleshootingNavGraph#instructionScreen}. */
public final class ScreenContentLambda implements je.e_2 {
    public final int titleRes;
    public final int textRes;
    public final String route;
    public final y_2 navController;

    public ScreenContentLambda(int titleRes, int textRes, String route, y_2 navController, int mask) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.route = route;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The flags are the constant 384 | 1, which is 385 on every call, whatever value changed
        // holds.
        TroubleshootingNavGraph.instructionScreen(this.titleRes, this.textRes, this.route, this.navController, (h0.o_2) composer, h0.b_2.A(384 | 1));
        return Ud.y_2.a;
    }
}
