/*
 * Applies a StateCopyLambda for action to the configs of the CarSettingsState currently in state,
 * then hands an AppCoroutine carrying the resulting DeviceContext3 to ue.E_2.A on the scope that
 * androidx.lifecycle.X_2.h derives from timingConfig. Variant 0 builds the lambda with 0 and every
 * other variant uses 1.
 */
package app.settings;

import app.bradanor.background.AppCoroutine;
import app.aaw.Action2;

public final class CarSettingAction implements je.a_2 {
    public final int variant;
    public final TimingConfig timingConfig;
    public final h0.W_2 state;
    public final Action2 action;

    public CarSettingAction(TimingConfig timingConfig, h0.W_2 state, Action2 action2, int variant) {
        this.variant = variant;
        this.timingConfig = timingConfig;
        this.state = state;
        this.action = action2;
    }

    @Override
    public final Object invoke() {
        h0.W_2 state = this.state;
        int copyVariant = 0;
        Action2 action2 = this.action;
        switch (this.variant) {
            case 0:
                DeviceContext3 updated = ((CarSettingsState) state.getValue()).configs.update(new StateCopyLambda(action2, copyVariant));
                TimingConfig timingConfig = this.timingConfig;
                // getClass throws NullPointerException for a null timingConfig, so nothing is
                // handed to ue.E_2.A in that case, though the configs update has already been
                // computed.
                timingConfig.getClass();
                ue.E_2.A(androidx.lifecycle.X_2.h(timingConfig), null, null, new AppCoroutine(timingConfig, updated, null, 25), 3);
                return Ud.y_2.a;
            default:
                DeviceContext3 updated2 = ((CarSettingsState) state.getValue()).configs.update(new StateCopyLambda(action2, 1));
                TimingConfig timingConfig2 = this.timingConfig;
                timingConfig2.getClass();
                ue.E_2.A(androidx.lifecycle.X_2.h(timingConfig2), null, null, new AppCoroutine(timingConfig2, updated2, null, 25), 3);
                return Ud.y_2.a;
        }
    }
}
