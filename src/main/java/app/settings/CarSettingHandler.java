/*
 * Takes an Action2 and wraps it, with timingConfig and state, in a CarSettingAction that is passed
 * with CarSetting.INSTANCE to timingConfig.perform rather than run here. Variant 0 yields a
 * variant 0 CarSettingAction and any other variant yields variant 1.
 */
package app.settings;

import app.aaw.Action2;

public final class CarSettingHandler implements je.c_2 {
    public final int variant;
    public final TimingConfig timingConfig;
    public final h0.W_2 state;

    public CarSettingHandler(TimingConfig timingConfig, h0.W_2 state, int variant) {
        this.variant = variant;
        this.timingConfig = timingConfig;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Action2 action2 = (Action2) obj;
        switch (this.variant) {
            case 0:
                this.timingConfig.perform(CarSetting.INSTANCE, new CarSettingAction(this.timingConfig, this.state, action2, 0));
                return Ud.y_2.a;
            default:
                this.timingConfig.perform(CarSetting.INSTANCE, new CarSettingAction(this.timingConfig, this.state, action2, 1));
                return Ud.y_2.a;
        }
    }
}
