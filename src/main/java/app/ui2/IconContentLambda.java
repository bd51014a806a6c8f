/*
 * Captures every argument of NumberPickerKt.NumberPicker and, when invoked with an h0.o_2 as its
 * first argument, calls it again with the same values. Fields map one to one onto those
 * parameters, so adding a parameter there needs a field, a constructor argument and a position in
 * the call here.
 */
package app.ui2;

public final class IconContentLambda implements je.e_2 {
    public final t0.r_2 modifier;
    public final int value;
    public final je.c_2 onValueChange;
    public final oe.e_2 range;
    public final int step;
    public final int size;
    public final boolean enabled;
    public final Integer labelId;
    public final boolean wrap;
    public final je.c_2 onDone;
    public final int changed;
    public final int defaults;

    public IconContentLambda(t0.r_2 modifier, int value, je.c_2 onValueChange, oe.e_2 range, int step, int size, boolean enabled, Integer labelId, boolean wrap, je.c_2 onDone, int changed, int defaults) {
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.range = range;
        this.step = step;
        this.size = size;
        this.enabled = enabled;
        this.labelId = labelId;
        this.wrap = wrap;
        this.onDone = onDone;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // je.e_2
    public final Object invoke(Object obj, Object obj2) {
        t0.r_2 modifier = this.modifier;
        int value = this.value;
        je.c_2 onValueChange = this.onValueChange;
        oe.e_2 range = this.range;
        int step = this.step;
        int size = this.size;
        boolean enabled = this.enabled;
        Integer labelId = this.labelId;
        boolean wrap = this.wrap;
        je.c_2 onDone = this.onDone;
        // changed | 1 forces the lowest bit on, so a stored 6 becomes 7 and a stored 7 stays 7,
        // while defaults is passed through as stored.
        NumberPickerKt.NumberPicker(modifier, value, onValueChange, range, step, size, enabled, labelId, wrap, onDone, (h0.o_2) obj, h0.b_2.A(this.changed | 1), this.defaults);
        return Ud.y_2.a;
    }
}
