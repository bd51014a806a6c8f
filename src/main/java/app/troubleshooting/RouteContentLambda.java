/*
 * Supplies the content for a troubleshooting destination chosen by mode. invoke casts its four
 * arguments once. Each branch then calls ConfigFormatter.checkComposableArgs, reuses or creates an
 * IndexedAction(10), and hands it to io.channel.com.bumptech.glide.e_2.a with false and 48. It
 * then calls TroubleshootingNavGraph.routeScreen with the stored controller, link state, settings
 * and a fixed route. Branches differ only in that route string.
 */
package app.troubleshooting;

import app.background.AppSettings;
import app.bradanor.background.LinkStateHolder;
import app.ui.IndexedAction;
import app.util.ConfigFormatter;

import E3.y_2;

/** Content of a troubleshooting destination; {@code mode} selects the route shown. */
public final class RouteContentLambda implements je.g_2 {
    /**
     * Mode 0, and any value outside 0 to 8, gives blinking-green/clear-data. 1 gives
     * blinking-green/bt-accessories, 2 to 4 give contact-support, 5 gives blinking-blue/which-car,
     * and 6 to 8 give blinking-blue/different-cable.
     */
    public final int mode;
    public final y_2 navController;
    public final LinkStateHolder linkState;
    public final AppSettings settings;

    /**
     * Controller comes first and mode last, unlike the field order.
     */
    public RouteContentLambda(y_2 navController, LinkStateHolder linkState, AppSettings settings, int mode) {
        this.mode = mode;
        this.navController = navController;
        this.linkState = linkState;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object flags) {
        // The casts run before the switch, so a wrong argument type throws ClassCastException
        // before any branch runs.
        int mode = this.mode;
        H.j_2 layoutScope = (H.j_2) scope;
        E3.e_2 backStackEntry = (E3.e_2) entry;
        h0.o_2 composer = (h0.o_2) composerArg;
        // flags is cast to Integer, so a boxed number of any other type throws here.
        Integer changed = (Integer) flags;
        switch (mode) {
            case 0: {
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                // composer.H() is compared only with h0.k.a, with no composer.i check. A new
                // IndexedAction(10) is built and passed to composer.e0 only in that case; any
                // other result is reused as is.
                Object rememberedValue = composer.H();
                if (rememberedValue == h0.k.a) {
                    rememberedValue = new IndexedAction(10);
                    composer.e0(rememberedValue);
                }
                // The cached value is cast to je.a_2, so whatever composer.H() returned must
                // implement it.
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue, composer, 48);
                // The route is fixed per branch. For mode 0 it is
                // troubleshooting/blinking-green/clear-data, with 3072 as the last argument.
                TroubleshootingNavGraph.routeScreen(this.navController, this.linkState, this.settings, "troubleshooting/blinking-green/clear-data", composer, 3072);
                break;
            }
            case 1: {
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                Object rememberedValue2 = composer.H();
                if (rememberedValue2 == h0.k.a) {
                    rememberedValue2 = new IndexedAction(10);
                    composer.e0(rememberedValue2);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue2, composer, 48);
                // Mode 1 differs from mode 0 only in this route.
                TroubleshootingNavGraph.routeScreen(this.navController, this.linkState, this.settings, "troubleshooting/blinking-green/bt-accessories", composer, 3072);
                break;
            }
            case 2: {
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                Object rememberedValue3 = composer.H();
                if (rememberedValue3 == h0.k.a) {
                    rememberedValue3 = new IndexedAction(10);
                    composer.e0(rememberedValue3);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue3, composer, 48);
                // Modes 2, 3 and 4 run identical code and all reach
                // troubleshooting/contact-support.
                TroubleshootingNavGraph.routeScreen(this.navController, this.linkState, this.settings, "troubleshooting/contact-support", composer, 3072);
                break;
            }
            case 3: {
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                Object rememberedValue4 = composer.H();
                if (rememberedValue4 == h0.k.a) {
                    rememberedValue4 = new IndexedAction(10);
                    composer.e0(rememberedValue4);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue4, composer, 48);
                // Mode 3 repeats mode 2 exactly, including its own check against h0.k.a.
                TroubleshootingNavGraph.routeScreen(this.navController, this.linkState, this.settings, "troubleshooting/contact-support", composer, 3072);
                break;
            }
            case 4: {
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                Object rememberedValue5 = composer.H();
                if (rememberedValue5 == h0.k.a) {
                    rememberedValue5 = new IndexedAction(10);
                    composer.e0(rememberedValue5);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue5, composer, 48);
                TroubleshootingNavGraph.routeScreen(this.navController, this.linkState, this.settings, "troubleshooting/contact-support", composer, 3072);
                break;
            }
            case 5: {
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                Object rememberedValue6 = composer.H();
                if (rememberedValue6 == h0.k.a) {
                    rememberedValue6 = new IndexedAction(10);
                    composer.e0(rememberedValue6);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue6, composer, 48);
                // Mode 5 is the only branch that reaches troubleshooting/blinking-blue/which-car.
                TroubleshootingNavGraph.routeScreen(this.navController, this.linkState, this.settings, "troubleshooting/blinking-blue/which-car", composer, 3072);
                break;
            }
            case 6: {
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                Object rememberedValue7 = composer.H();
                if (rememberedValue7 == h0.k.a) {
                    rememberedValue7 = new IndexedAction(10);
                    composer.e0(rememberedValue7);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue7, composer, 48);
                // Modes 6, 7 and 8 share troubleshooting/blinking-blue/different-cable.
                TroubleshootingNavGraph.routeScreen(this.navController, this.linkState, this.settings, "troubleshooting/blinking-blue/different-cable", composer, 3072);
                break;
            }
            case 7: {
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                Object rememberedValue8 = composer.H();
                if (rememberedValue8 == h0.k.a) {
                    rememberedValue8 = new IndexedAction(10);
                    composer.e0(rememberedValue8);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue8, composer, 48);
                // Mode 7 repeats mode 6 step for step.
                TroubleshootingNavGraph.routeScreen(this.navController, this.linkState, this.settings, "troubleshooting/blinking-blue/different-cable", composer, 3072);
                break;
            }
            case 8: {
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                Object rememberedValue9 = composer.H();
                if (rememberedValue9 == h0.k.a) {
                    rememberedValue9 = new IndexedAction(10);
                    composer.e0(rememberedValue9);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue9, composer, 48);
                TroubleshootingNavGraph.routeScreen(this.navController, this.linkState, this.settings, "troubleshooting/blinking-blue/different-cable", composer, 3072);
                break;
            }
            default: {
                // Any mode outside 0 to 8, negative values included, lands here and shows the same
                // route as mode 0.
                ConfigFormatter.checkComposableArgs(changed, layoutScope, "$this$composable", backStackEntry, "it");
                Object rememberedValue10 = composer.H();
                if (rememberedValue10 == h0.k.a) {
                    rememberedValue10 = new IndexedAction(10);
                    composer.e0(rememberedValue10);
                }
                io.channel.com.bumptech.glide.e_2.a(false, (je.a_2) rememberedValue10, composer, 48);
                TroubleshootingNavGraph.routeScreen(this.navController, this.linkState, this.settings, "troubleshooting/blinking-green/clear-data", composer, 3072);
                break;
            }
        }
        // Every branch breaks to this return, so invoke always yields Ud.y_2.a.
        return Ud.y_2.a;
    }
}
