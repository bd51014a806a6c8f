/*
 * Stores a label, an int, a modifier, a click action and an enabled flag, and replays them into
 * SettingSwitches.labeledClickItem when invoked.
 */
package app.ui2;

public final class LabeledClickLambda implements je.e_2 {
    public final String label;
    public final int value;
    public final t0.r_2 modifier;
    public final je.a_2 onClick;
    public final boolean enabled;

    public LabeledClickLambda(String label, int value, t0.r_2 modifier, je.a_2 onClick, boolean enabled, int i) {
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override // je.e_2
    public final Object invoke(Object obj, Object obj2) {
        String label = this.label;
        int value = this.value;
        t0.r_2 modifier = this.modifier;
        je.a_2 onClick = this.onClick;
        boolean enabled = this.enabled;
        // The call order differs from the field order: value, a fixed h0.b_2.A(1), the h0.o_2,
        // then label, onClick, modifier and enabled.
        SettingSwitches.labeledClickItem(value, h0.b_2.A(1), (h0.o_2) obj, label, onClick, modifier, enabled);
        return Ud.y_2.a;
    }
}
