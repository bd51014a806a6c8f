/*
 * Stores every argument of TroubleshootingNavGraph.settingsSection except the composer. On invoke
 * it calls that method again with those values and the composer it is given.
 */
package app.troubleshooting;

import app.background.AppSettings;
import app.bradanor.device.AppSettingsRepository;
import app.bradanor.device.DeviceRepository;

import E3.y_2;

/** Recomposes {@link TroubleshootingNavGraph#settingsSection}. */
public final class SectionLambda implements je.e_2 {
    public final int titleRes;
    public final int textRes;
    public final y_2 navController;
    public final AppSettingsRepository appServices;
    public final AppSettings physicalLink;
    public final DeviceRepository deviceStateHolder;
    public final je.c_2 onDone;

    public SectionLambda(int titleRes, int textRes, y_2 navController, AppSettingsRepository appServices, AppSettings physicalLink, DeviceRepository deviceStateHolder, je.c_2 onDone, int changed) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.navController = navController;
        this.appServices = appServices;
        this.physicalLink = physicalLink;
        this.deviceStateHolder = deviceStateHolder;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Number) changedArg).intValue();
        // h0.b_2.A always receives 1, whatever changed value the constructor or invoke was given.
        // A changedArg that is not a Number makes the cast above throw ClassCastException.
        TroubleshootingNavGraph.settingsSection(this.titleRes, this.textRes, this.navController, this.appServices, this.physicalLink, this.deviceStateHolder, this.onDone, (h0.o_2) composer, h0.b_2.A(1));
        return Ud.y_2.a;
    }
}
