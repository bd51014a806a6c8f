/*
 * Renders one of nineteen screens or content blocks for a navigation controller, picked by a kind
 * fixed at construction, and always returns Unit. Most kinds pass the first argument, cast to
 * h0.o_2, straight to a screen function together with an h0.b_2.A value. Kinds 4, 6, 9, 15 and 16
 * first read the Integer argument and may return after N without going further. Otherwise those
 * kinds reuse or rebuild a navigation action and pass it, with a content constant, to d1_2.d.
 */
package app.bradanor.ota;

import app.bradanor.ota.DialogScreens;
import e0.d1_2;
import images.NavImages;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.bradanor.nav.NavHostController;
import app.bradanor.nav.SettingsAction;
import options.OptionsScreens;
import pairing.PairingAction;
import pairing.PairingScreens;
import app.settings.NavScreens;
import troubleshooting.TroubleshootingScreens;

public final class ScreenComposable implements Function2 {
    public final NavHostController navigator;
    public final int kind;

    /**
     * Both constructors set only the navigator and the kind.
     */
    public ScreenComposable(NavHostController navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    public ScreenComposable(NavHostController navigator, int changed, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Kinds 0 to 2 go to UpdateScreens, 3 to the settings screen and 5 to the navigation graph
        // host. Kinds 7 and 8 go to pairing, and 10 to 14 and 17 go to troubleshooting.
        switch (kind) {
            case 0:
                h0.o_2 composer = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                UpdateScreens.showAbout(this.navigator, composer, h0.b_2.A(1));
                return unit;
            case 1:
                h0.o_2 composer2 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                UpdateScreens.showUpdateScreen(this.navigator, composer2, h0.b_2.A(1));
                return unit;
            case 2:
                h0.o_2 composer3 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                UpdateScreens.showObdUpdateScreen(this.navigator, composer3, h0.b_2.A(1));
                return unit;
            case 3:
                h0.o_2 composer4 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                NavScreens.showSettings(this.navigator, composer4, h0.b_2.A(1));
                return unit;
            case 4:
                h0.o_2 composer5 = (h0.o_2) obj;
                // Bit 0 and the low two bits of this Integer decide the call to K. For example, 3
                // passes 1 and true, while 2 passes 0 and false.
                int intValue = (Integer) obj2;
                // Skip when the composition reports nothing changed
                if (!composer5.K(intValue & 1, (intValue & 3) != 2)) {
                    composer5.N();
                    return unit;
                }

                // The action is built again when i returns true for the navigator or when H yields
                // h0.k.a. It is then stored with e0; in any other case the stored action is
                // reused.
                NavHostController navHostController = this.navigator;
                boolean changed = composer5.i(navHostController);
                Object rememberedValue = composer5.H();
                if (changed || rememberedValue == h0.k.a) {
                    // SettingsAction kind 13 is the callback paired with the settings content
                    // below.
                    rememberedValue = new SettingsAction(navHostController, 13);
                    composer5.e0(rememberedValue);
                }
                // The action goes first and NavScreens.SETTINGS_CONTENT fifth. The trailing 196608
                // and 30 are the same in all five calls of this shape.
                d1_2.d((Function0) rememberedValue, null, false, null, NavScreens.SETTINGS_CONTENT, composer5, 196608, 30);
                return unit;
            case 5:
                h0.o_2 composer6 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                NavImages.NavGraphHost(this.navigator, composer6, h0.b_2.A(1));
                return unit;
            case 6:
                h0.o_2 composer7 = (h0.o_2) obj;
                int intValue2 = (Integer) obj2;
                // This is the same gate as kind 4, applied to this call's Integer.
                if (!composer7.K(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer7.N();
                    return unit;
                }

                NavHostController navHostController2 = this.navigator;
                boolean changed2 = composer7.i(navHostController2);
                Object rememberedValue2 = composer7.H();
                if (changed2 || rememberedValue2 == h0.k.a) {
                    // Kind 23 here, against 13 for the settings content, so the dialog content
                    // gets a SettingsAction of a different kind.
                    rememberedValue2 = new SettingsAction(navHostController2, 23);
                    composer7.e0(rememberedValue2);
                }
                d1_2.d((Function0) rememberedValue2, null, false, null, DialogScreens.DIALOG_CONTENT, composer7, 196608, 30);
                return unit;
            case 7:
                h0.o_2 composer8 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                PairingScreens.showPairingScreen(this.navigator, composer8, h0.b_2.A(1));
                return unit;
            case 8:
                h0.o_2 composer9 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                PairingScreens.showPairingStatus(this.navigator, composer9, h0.b_2.A(1));
                return unit;
            case 9:
                h0.o_2 composer10 = (h0.o_2) obj;
                int intValue3 = (Integer) obj2;
                if (!composer10.K(intValue3 & 1, (intValue3 & 3) != 2)) {
                    composer10.N();
                    return unit;
                }

                NavHostController navHostController3 = this.navigator;
                boolean changed3 = composer10.i(navHostController3);
                Object rememberedValue3 = composer10.H();
                if (changed3 || rememberedValue3 == h0.k.a) {
                    // This case and kinds 15 and 16 build a PairingAction instead of a
                    // SettingsAction, with kinds 1, 14 and 15 in that order.
                    rememberedValue3 = new PairingAction(navHostController3, 1);
                    composer10.e0(rememberedValue3);
                }
                d1_2.d((Function0) rememberedValue3, null, false, null, OptionsScreens.OPTIONS_CONTENT, composer10, 196608, 30);
                return unit;
            case 10:
                h0.o_2 composer11 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                // The troubleshooting screens get different h0.b_2.A values: 7 here and for the
                // finish screen, 55 for setup, 385 for status and 1 for the rest.
                TroubleshootingScreens.showStartScreen(this.navigator, composer11, h0.b_2.A(7));
                return unit;
            case 11:
                h0.o_2 composer12 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                TroubleshootingScreens.showSetupScreen(this.navigator, composer12, h0.b_2.A(55));
                return unit;
            case 12:
                h0.o_2 composer13 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                TroubleshootingScreens.showFinishScreen(this.navigator, composer13, h0.b_2.A(7));
                return unit;
            case 13:
                h0.o_2 composer14 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                TroubleshootingScreens.showStatusScreen(this.navigator, composer14, h0.b_2.A(385));
                return unit;
            case 14:
                h0.o_2 composer15 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                TroubleshootingScreens.showHelpScreen(this.navigator, composer15, h0.b_2.A(1));
                return unit;
            case 15:
                h0.o_2 composer16 = (h0.o_2) obj;
                int intValue4 = (Integer) obj2;
                if (!composer16.K(intValue4 & 1, (intValue4 & 3) != 2)) {
                    composer16.N();
                    return unit;
                }

                NavHostController navHostController4 = this.navigator;
                boolean changed4 = composer16.i(navHostController4);
                Object rememberedValue4 = composer16.H();
                if (changed4 || rememberedValue4 == h0.k.a) {
                    rememberedValue4 = new PairingAction(navHostController4, 14);
                    composer16.e0(rememberedValue4);
                }
                // The help content pairs with PairingAction kind 14, while the dialog content in
                // kind 16 pairs with kind 15.
                d1_2.d((Function0) rememberedValue4, null, false, null, TroubleshootingScreens.HELP_CONTENT, composer16, 196608, 30);
                return unit;
            case 16:
                h0.o_2 composer17 = (h0.o_2) obj;
                int intValue5 = (Integer) obj2;
                if (!composer17.K(intValue5 & 1, (intValue5 & 3) != 2)) {
                    composer17.N();
                    return unit;
                }

                NavHostController navHostController5 = this.navigator;
                boolean changed5 = composer17.i(navHostController5);
                Object rememberedValue5 = composer17.H();
                if (changed5 || rememberedValue5 == h0.k.a) {
                    rememberedValue5 = new PairingAction(navHostController5, 15);
                    composer17.e0(rememberedValue5);
                }
                d1_2.d((Function0) rememberedValue5, null, false, null, TroubleshootingScreens.DIALOG_CONTENT, composer17, 196608, 30);
                return unit;
            case 17:
                h0.o_2 composer18 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                TroubleshootingScreens.showErrorScreen(this.navigator, composer18, h0.b_2.A(1));
                return unit;
            default:
                h0.o_2 composer19 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                // The default catches every kind not listed above, so a kind out of range shows
                // the contact screen.
                TroubleshootingScreens.showContactScreen(this.navigator, composer19, h0.b_2.A(1));
                return unit;
        }
    }
}
