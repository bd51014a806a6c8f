/*
 * Captures two ints and a modifier and forwards them, with the first invoke argument cast to
 * h0.o_2 and a fixed h0.b_2.A(1), to SettingSwitches.sizedContent.
 */
package app.ui2;

public final class SizedContentLambda implements je.e_2 {
    public final int value;
    public final int count;
    public final t0.r_2 modifier;

    public SizedContentLambda(int value, int count, t0.r_2 modifier, int i) {
        this.value = value;
        this.count = count;
        this.modifier = modifier;
    }

    @Override // je.e_2
    public final Object invoke(Object obj, Object obj2) {
        int value = this.value;
        int count = this.count;
        t0.r_2 modifier = this.modifier;
        SettingSwitches.sizedContent(value, count, modifier, (h0.o_2) obj, h0.b_2.A(1));
        return Ud.y_2.a;
    }
}
