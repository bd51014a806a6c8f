/*
 * Captures the arguments of SettingSwitches.showAlert and replays them when invoked, with the
 * first invoke argument cast to h0.o_2.
 */
package app.ui2;

import app.about.DialogType;
import java.util.List;

public final class StateContentLambda implements je.e_2 {
    /**
     * Passed through as Object with no cast here.
     */
    public final Object value;
    public final je.c_2 onChange;
    /**
     * The list is stored by reference, so changes made to it later are seen by the next invoke.
     */
    public final List items;
    public final String text;
    public final boolean enabled;
    public final String secondaryText;
    public final je.c_2 onAction;
    public final int changed;

    public StateContentLambda(Object value, je.c_2 onChange, List items, String text, boolean enabled, String secondaryText, je.c_2 onAction, int changed) {
        DialogType dialogType = DialogType.ALERT_DIALOG;
        this.value = value;
        this.onChange = onChange;
        this.items = items;
        this.text = text;
        this.enabled = enabled;
        this.secondaryText = secondaryText;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // je.e_2
    public final Object invoke(Object obj, Object obj2) {
        DialogType dialogType = DialogType.ALERT_DIALOG;
        Object value = this.value;
        je.c_2 onChange = this.onChange;
        List items = this.items;
        String text = this.text;
        boolean enabled = this.enabled;
        String secondaryText = this.secondaryText;
        je.c_2 onAction = this.onAction;
        // changed | 1 sets the lowest bit before wrapping, so a stored 0 is passed as 1 and a
        // stored 5 stays 5.
        SettingSwitches.showAlert(value, onChange, items, text, enabled, secondaryText, onAction, (h0.o_2) obj, h0.b_2.A(this.changed | 1));
        return Ud.y_2.a;
    }
}
