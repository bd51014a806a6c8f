/*
 * Captures a modifier, a text, an enabled flag, a click action and two ints, and replays them into
 * one of two SettingSwitches calls chosen by kind: textContent for 0, textContentAlt for every
 * other value.
 */
package app.ui2;

public final class TextContentLambda implements je.e_2 {
    public final int kind;
    public final t0.r_2 modifier;
    public final String text;
    public final boolean enabled;
    public final je.a_2 onClick;
    public final int changed;
    public final int defaults;

    public TextContentLambda(t0.r_2 modifier, String text, boolean enabled, je.a_2 onClick, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // je.e_2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                t0.r_2 modifier = this.modifier;
                String text = this.text;
                boolean enabled = this.enabled;
                je.a_2 onClick = this.onClick;
                int defaults = this.defaults;
                // Both calls take the same argument order, which differs from the field order:
                // changed with its lowest bit set and wrapped by h0.b_2.A, defaults, the h0.o_2,
                // text, onClick, modifier, enabled.
                SettingSwitches.textContent(h0.b_2.A(this.changed | 1), defaults, (h0.o_2) obj, text, onClick, modifier, enabled);
                return Ud.y_2.a;
            default:
                t0.r_2 modifier2 = this.modifier;
                String text2 = this.text;
                boolean enabled2 = this.enabled;
                je.a_2 onClick2 = this.onClick;
                int defaults2 = this.defaults;
                // A change to the shared argument list must be made in both branches.
                SettingSwitches.textContentAlt(h0.b_2.A(this.changed | 1), defaults2, (h0.o_2) obj, text2, onClick2, modifier2, enabled2);
                return Ud.y_2.a;
        }
    }
}
