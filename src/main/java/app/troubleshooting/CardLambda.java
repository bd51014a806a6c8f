/*
 * Stores every argument of TroubleshootingNavGraph.troubleshootingCard except the composer, and on
 * invoke calls that method again with the stored values, the composer it is given, and a changed
 * value with its lowest bit set.
 */
package app.troubleshooting;

import app.background.AppSettings;

import E3.y_2;

/** Recomposes {@link TroubleshootingNavGraph#troubleshootingCard}. */
public final class CardLambda implements je.e_2 {
    public final int titleRes;
    public final int textRes;
    public final je.c_2 onFirst;
    public final String firstRoute;
    public final String secondRoute;
    public final y_2 navController;
    public final AppSettings settings;
    public final je.c_2 onSecond;
    public final int changed;
    public final int defaults;

    public CardLambda(int titleRes, int textRes, je.c_2 onFirst, String firstRoute, String secondRoute, y_2 navController, AppSettings settings, je.c_2 onSecond, int changed, int defaults) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.onFirst = onFirst;
        this.firstRoute = firstRoute;
        this.secondRoute = secondRoute;
        this.navController = navController;
        this.settings = settings;
        this.onSecond = onSecond;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Number) changedArg).intValue();
        // changedArg must be a Number, or the cast above throws ClassCastException. changed | 1
        // sets only the lowest bit before h0.b_2.A receives it: 6 becomes 7, while 7 stays 7.
        // defaults is passed on as stored.
        TroubleshootingNavGraph.troubleshootingCard(this.titleRes, this.textRes, this.onFirst, this.firstRoute, this.secondRoute, this.navController, this.settings, this.onSecond, (h0.o_2) composer, h0.b_2.A(this.changed | 1), this.defaults);
        return Ud.y_2.a;
    }
}
