/*
 * Captures a scope and five values. Each invoke builds a new BackgroundTask from the five values,
 * passes it to E_2.A with that scope, and returns Ud.y_2.a.
 */
package app.troubleshooting;

import app.background.AppSettings;
import app.background.BackgroundTask;
import app.bradanor.device.AppSettingsRepository;
import app.bradanor.device.DeviceRepository;

import h0.W_2;

import ue.B_2;
import ue.E_2;

/** Launches a {@link BackgroundTask} in the given scope. */
public final class LaunchNavigationLambda implements je.a_2 {
    public final B_2 scope;
    public final W_2 mutableState;
    public final AppSettings physicalLink;
    public final je.c_2 onDone;
    public final AppSettingsRepository appServices;
    public final DeviceRepository deviceStateHolder;

    public LaunchNavigationLambda(B_2 scope, W_2 mutableState, AppSettings physicalLink, je.c_2 onDone, AppSettingsRepository appServices, DeviceRepository deviceStateHolder) {
        this.scope = scope;
        this.mutableState = mutableState;
        this.physicalLink = physicalLink;
        this.onDone = onDone;
        this.appServices = appServices;
        this.deviceStateHolder = deviceStateHolder;
    }

    @Override
    public final Object invoke() {
        // Arguments go in the order mutableState, physicalLink, onDone, appServices,
        // deviceStateHolder, then null and 8. No task is kept between calls, so each invoke passes
        // a separate task.
        BackgroundTask task = new BackgroundTask(this.mutableState, this.physicalLink, this.onDone, this.appServices, this.deviceStateHolder, null, 8);
        E_2.A(this.scope, null, null, task, 3);
        return Ud.y_2.a;
    }
}
