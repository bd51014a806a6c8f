/*
 * Stores every argument of TroubleshootingNavGraph.troubleshootingScaffold except the composer. On
 * invoke it calls that method again with the given composer, with changed | 1 passed through
 * h0.b_2.A, and with the stored defaults.
 */
package app.troubleshooting;

import E3.y_2;

import e0.J1_2;

/** Recomposes {@link TroubleshootingNavGraph#troubleshootingScaffold}. */
public final class ScaffoldLambda implements je.e_2 {
    public final int titleRes;
    public final y_2 navController;
    public final J1_2 hostState;
    public final je.e_2 actions;
    public final p0.c_2 content;
    public final int changed;
    public final int defaults;

    public ScaffoldLambda(int titleRes, y_2 navController, J1_2 hostState, je.e_2 actions, p0.c_2 content, int changed, int defaults) {
        this.titleRes = titleRes;
        this.navController = navController;
        this.hostState = hostState;
        this.actions = actions;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Number) changedArg).intValue();
        // changed | 1 sets the lowest bit, so 4 becomes 5 while 5 stays 5.
        TroubleshootingNavGraph.troubleshootingScaffold(this.titleRes, this.navController, this.hostState, this.actions, this.content, (h0.o_2) composer, h0.b_2.A(this.changed | 1), this.defaults);
        return Ud.y_2.a;
    }
}
