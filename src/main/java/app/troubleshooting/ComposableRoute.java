/*
 * Supplies the content for one destination. invoke casts its four arguments and passes them to
 * ConfigFormatter.checkComposableArgs. Modes 0 and 1 then show
 * TroubleshootingNavGraph.settingsSection with a cached VehicleTroubleshootingAction. Any other
 * mode hands a cached BackgroundTask to h0.b_2.f. The three Object fields are shared by all
 * branches but hold different types per branch, so the constructor used decides which mode can
 * run.
 */
package app.troubleshooting;

import app.background.AppSettings;
import app.background.BackgroundTask;
import app.bradanor.background.BluetoothDeviceManager;
import app.bradanor.background.StartupStepResolver;
import app.bradanor.device.AppSettingsRepository;
import app.bradanor.device.DeviceRepository;
import app.util.ConfigFormatter;

import E3.y_2;

import h0.W_2;

/** Content of a composable destination; {@code mode} selects the screen shown. */
public final class ComposableRoute implements je.g_2 {
    /**
     * Set at construction. The four-argument constructor always sets 2. The five-argument one
     * accepts any value, but only 0 and 1 match the types it stores.
     */
    public final int mode;
    /**
     * For modes 0 and 1 these hold AppSettingsRepository, AppSettings and DeviceRepository. For
     * any other mode they hold BluetoothDeviceManager, W_2 and StartupStepResolver. A mismatch
     * makes the casts in invoke throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final y_2 navController;

    /**
     * Always selects the default branch, whose casts expect exactly these three types in this
     * order.
     */
    public ComposableRoute(BluetoothDeviceManager bluetoothDeviceManager, W_2 mutableState, StartupStepResolver startupStepResolver, y_2 navController) {
        this.mode = 2;
        this.first = bluetoothDeviceManager;
        this.second = mutableState;
        this.third = startupStepResolver;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object flags) {
        switch (this.mode) {
            case 0: {
                AppSettingsRepository appServices = (AppSettingsRepository) this.first;
                AppSettings physicalLink = (AppSettings) this.second;
                DeviceRepository deviceStateHolder = (DeviceRepository) this.third;
                H.j_2 layoutScope = (H.j_2) scope;
                E3.e_2 backStackEntry = (E3.e_2) entry;
                h0.o_2 composer = (h0.o_2) composerArg;
                ConfigFormatter.checkComposableArgs((Integer) flags, layoutScope, "$this$composable", backStackEntry, "it");
                y_2 navHostController = this.navController;
                // A new VehicleTroubleshootingAction is built and passed to composer.e0 only when
                // composer.i returns true for the controller or composer.H() returns h0.k.a.
                // Otherwise the object from composer.H() is reused.
                boolean changed = composer.i(navHostController);
                Object rememberedValue = composer.H();
                if (changed || rememberedValue == h0.k.a) {
                    rememberedValue = new VehicleTroubleshootingAction(navHostController, 2);
                    composer.e0(rememberedValue);
                }
                // Mode 0 passes one pair of fixed numbers and builds its action with 2. Mode 1
                // below differs only in its numbers and passes 1.
                TroubleshootingNavGraph.settingsSection(2131952697, 2131952696, navHostController, appServices, physicalLink, deviceStateHolder, (je.c_2) rememberedValue, composer, 0);
                return Ud.y_2.a;
            }
            case 1: {
                AppSettingsRepository appServices = (AppSettingsRepository) this.first;
                AppSettings physicalLink = (AppSettings) this.second;
                DeviceRepository deviceStateHolder = (DeviceRepository) this.third;
                H.j_2 layoutScope = (H.j_2) scope;
                E3.e_2 backStackEntry = (E3.e_2) entry;
                h0.o_2 composer2 = (h0.o_2) composerArg;
                ConfigFormatter.checkComposableArgs((Integer) flags, layoutScope, "$this$composable", backStackEntry, "it");
                y_2 navHostController2 = this.navController;
                boolean changed2 = composer2.i(navHostController2);
                Object rememberedValue2 = composer2.H();
                if (changed2 || rememberedValue2 == h0.k.a) {
                    rememberedValue2 = new VehicleTroubleshootingAction(navHostController2, 1);
                    composer2.e0(rememberedValue2);
                }
                TroubleshootingNavGraph.settingsSection(2131952634, 2131952617, navHostController2, appServices, physicalLink, deviceStateHolder, (je.c_2) rememberedValue2, composer2, 0);
                return Ud.y_2.a;
            }
            default: {
                BluetoothDeviceManager bluetoothDeviceManager = (BluetoothDeviceManager) this.first;
                W_2 mutableState = (W_2) this.second;
                StartupStepResolver connectionHandler = (StartupStepResolver) this.third;
                H.j_2 layoutScope = (H.j_2) scope;
                E3.e_2 backStackEntry = (E3.e_2) entry;
                h0.o_2 composer3 = (h0.o_2) composerArg;
                ConfigFormatter.checkComposableArgs((Integer) flags, layoutScope, "$this$composable", backStackEntry, "it");
                // The non-short-circuit | makes every composer.i and composer.g call run, even
                // after one has returned true.
                boolean changed3 = composer3.i(bluetoothDeviceManager) | composer3.g(mutableState) | composer3.i(connectionHandler);
                y_2 navHostController3 = this.navController;
                boolean changedAll = changed3 | composer3.i(navHostController3);
                Object rememberedValue3 = composer3.H();
                if (changedAll || rememberedValue3 == h0.k.a) {
                    // A change reported for any one of the four inputs replaces the cached task.
                    // The trailing null is passed on as written.
                    BackgroundTask launcher3 = new BackgroundTask(bluetoothDeviceManager, connectionHandler, navHostController3, mutableState, null);
                    composer3.e0(launcher3);
                    rememberedValue3 = launcher3;
                }
                je.e_2 effect = (je.e_2) rememberedValue3;
                Ud.y_2 unit = Ud.y_2.a;
                // The cached task goes to h0.b_2.f with Ud.y_2.a as the other argument, and that
                // same value is returned.
                h0.b_2.f(composer3, unit, effect);
                return unit;
            }
        }
    }

    /**
     * Argument order differs from field order: the controller comes first and mode last.
     */
    public ComposableRoute(y_2 navController, AppSettingsRepository appServices, AppSettings physicalLink, DeviceRepository deviceStateHolder, int mode) {
        this.mode = mode;
        this.navController = navController;
        this.first = appServices;
        this.second = physicalLink;
        this.third = deviceStateHolder;
    }
}
