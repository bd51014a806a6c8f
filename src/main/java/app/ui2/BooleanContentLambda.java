/*
 * Holds a modifier, an int, a boolean and a content object, and when invoked forwards them
 * unchanged to SettingSwitches.booleanContent along with the first argument cast to h0.o_2.
 */
package app.ui2;

public final class BooleanContentLambda implements je.e_2 {
    public final t0.r_2 modifier;
    public final int value;
    public final boolean flag;
    public final p0.c_2 content;

    public BooleanContentLambda(t0.r_2 modifier, int value, boolean flag, p0.c_2 content, int i) {
        this.modifier = modifier;
        this.value = value;
        this.flag = flag;
        this.content = content;
    }

    @Override // je.e_2
    public final Object invoke(Object obj, Object obj2) {
        t0.r_2 modifier = this.modifier;
        int value = this.value;
        boolean flag = this.flag;
        p0.c_2 content = this.content;
        // The last argument is built from a fixed constant, not from any stored field.
        SettingSwitches.booleanContent(modifier, value, flag, content, (h0.o_2) obj, h0.b_2.A(3121));
        return Ud.y_2.a;
    }
}
