/*
 * Adapts a two-argument function call into one of six screen calls, picked by the kind fixed at
 * construction. Each call passes the stored DeviceController and NavHostController, plus the first
 * argument cast to h0.o_2, and returns Unit. The second argument must be a non-null Integer, or
 * the cast or getClass throws before any screen is reached.
 */
package app.bradanor.ota;

import app.bradanor.background.DeviceController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.bradanor.nav.NavHostController;
import options.OptionsScreens;
import pairing.PairingScreens;
import troubleshooting.TroubleshootingScreens;

public final class ActionComposable implements Function2 {
    public final DeviceController repository;
    public final NavHostController navigator;
    public final int kind;

    /**
     * The two constructors differ only in the order of the repository and navigator arguments, and
     * they set the same three fields.
     */
    public ActionComposable(DeviceController repository, NavHostController navigator, int changed, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.navigator = navigator;
    }

    public ActionComposable(NavHostController navigator, DeviceController repository, int changed, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Kind 0 shows the update dialog, kinds 1 to 3 show pairing screens and kind 4 shows the
        // device options. Any other value, including a negative one, falls to the device error
        // screen.
        switch (kind) {
            case 0:
                h0.o_2 composer = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                UpdateScreens.showUpdateDialog(h0.b_2.A(1), this.repository, this.navigator, composer);
                return unit;
            case 1:
                h0.o_2 composer2 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                PairingScreens.showDeviceScreen(h0.b_2.A(1), this.repository, this.navigator, composer2);
                return unit;
            case 2:
                h0.o_2 composer3 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                PairingScreens.showDeviceSetup(h0.b_2.A(1), this.repository, this.navigator, composer3);
                return unit;
            case 3:
                h0.o_2 it = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                PairingScreens.showConnectionScreen(h0.b_2.A(1), this.repository, this.navigator, it);
                return unit;
            case 4:
                h0.o_2 composer4 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                OptionsScreens.showDeviceOptions(h0.b_2.A(1), this.repository, this.navigator, composer4);
                return unit;
            default:
                h0.o_2 composer5 = (h0.o_2) obj;
                ((Integer) obj2).getClass();
                TroubleshootingScreens.showDeviceError(h0.b_2.A(1), this.repository, this.navigator, composer5);
                return unit;
        }
    }
}
