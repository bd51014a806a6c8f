/*
 * Callback whose variant picks the work: variants 0 and 1 apply an IndexedEdit of value to the
 * sorting of the ListState currently in state and hand the result to
 * SettingsViewModel3.launchSetting, while variant 2 hands value to an h0.a0 state and then runs a
 * wrapped je.a_2.
 */
package app.settings;

import app.common.IndexedEdit;

public final class ActionTask implements je.a_2 {
    public final int variant;
    public final h0.W_2 state;
    public final Object target;
    public final int value;

    public ActionTask(SettingsViewModel3 settingsViewModel3, h0.W_2 state, int value, int variant) {
        this.variant = variant;
        this.target = settingsViewModel3;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        h0.W_2 state = this.state;
        switch (this.variant) {
            case 0:
                // Variant 0 passes 2 as the IndexedEdit's second argument and variant 1 passes 1;
                // state is read each time invoke runs, not when the task is built.
                SettingsViewModel3.launchSetting((SettingsViewModel3) this.target, ((ListState) state.getValue()).sorting.update(new IndexedEdit(this.value, 2)));
                return Ud.y_2.a;
            case 1:
                SettingsViewModel3.launchSetting((SettingsViewModel3) this.target, ((ListState) state.getValue()).sorting.update(new IndexedEdit(this.value, 1)));
                return Ud.y_2.a;
            default:
                // Stores the value in the selection state, then runs the wrapped action.
                je.a_2 action = (je.a_2) this.target;
                ((h0.a0) state).g(this.value);
                action.invoke();
                return Ud.y_2.a;
        }
    }

    /**
     * Sole source of variant 2, whose branch casts target to je.a_2 and state to h0.a0, so that
     * branch relies on this constructor.
     */
    public ActionTask(int value, je.a_2 action, h0.a0 selection) {
        this.variant = 2;
        this.value = value;
        this.target = action;
        this.state = selection;
    }
}
