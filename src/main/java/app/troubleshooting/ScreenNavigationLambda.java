/*
 * Supplies the content for one of four destinations chosen by mode. After the arguments pass
 * ConfigFormatter.checkComposableArgs, mode 0 shows nextStepScreen for
 * troubleshooting/contact-support, mode 1 mainScreen, mode 2 detailScreen, and any other value
 * introScreen. Only modes 0 and 1 first reuse or create an IndexedAction(10) and pass it to
 * io.channel.com.bumptech.glide.e_2.a.
 */
package app.troubleshooting;

import app.ui.IndexedAction;
import app.util.ConfigFormatter;

import E3.y_2;

/** Content of a troubleshooting destination; {@code mode} selects the screen shown. */
public final class ScreenNavigationLambda implements je.g_2 {
    public final int mode;
    public final y_2 navController;

    public ScreenNavigationLambda(y_2 navController, int mode) {
        this.mode = mode;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object flags) {
        int mode = this.mode;
        H.j_2 layoutScope = (H.j_2) scope;
        E3.e_2 backStackEntry = (E3.e_2) entry;
        h0.o_2 composer2 = (h0.o_2) composerArg;
        Integer changed = (Integer) flags;
        // Shared by modes 0 and 1, the only branches that assign it.
        Object rememberedValue;
        switch (mode) {
            case 0:
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                rememberedValue = composer2.H();
                // A new IndexedAction(10) is built only when composer.H() returns h0.k.a.
                // Otherwise the earlier object is reused, and it must be a je.a_2 for the cast
                // below.
                if (rememberedValue == h0.k.a) {
                    rememberedValue = new IndexedAction(10);
                    composer2.e0(rememberedValue);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue, composer2, 48);
                TroubleshootingNavGraph.nextStepScreen("troubleshooting/contact-support", this.navController, composer2, 3456);
                break;
            case 1:
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                rememberedValue = composer2.H();
                if (rememberedValue == h0.k.a) {
                    rememberedValue = new IndexedAction(10);
                    composer2.e0(rememberedValue);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue, composer2, 48);
                TroubleshootingNavGraph.mainScreen(this.navController, composer2, 0);
                break;
            case 2:
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                // Mode 2 skips the IndexedAction step entirely and passes 384 to detailScreen.
                TroubleshootingNavGraph.detailScreen(this.navController, composer2, 384);
                break;
            default:
                // Any mode other than 0, 1 or 2, negative values included, reaches introScreen,
                // which receives 54.
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                TroubleshootingNavGraph.introScreen(this.navController, composer2, 54);
                break;
        }
        return Ud.y_2.a;
    }
}
