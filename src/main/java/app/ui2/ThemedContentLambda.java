/*
 * Captures an action, three p0.c_2 contents and a modifier, and passes them in constructor order
 * to SettingSwitches.themedContent when invoked.
 */
package app.ui2;

public final class ThemedContentLambda implements je.e_2 {
    public final je.a_2 action;
    public final p0.c_2 firstContent;
    public final p0.c_2 secondContent;
    public final t0.r_2 modifier;
    public final p0.c_2 thirdContent;

    public ThemedContentLambda(je.a_2 action, p0.c_2 firstContent, p0.c_2 secondContent, t0.r_2 modifier, p0.c_2 thirdContent, int i) {
        this.action = action;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.modifier = modifier;
        this.thirdContent = thirdContent;
    }

    @Override // je.e_2
    public final Object invoke(Object obj, Object obj2) {
        je.a_2 action = this.action;
        p0.c_2 firstContent = this.firstContent;
        p0.c_2 secondContent = this.secondContent;
        t0.r_2 modifier = this.modifier;
        p0.c_2 thirdContent = this.thirdContent;
        // The h0.b_2.A argument is a fixed constant rather than a stored value, so every instance
        // passes the same one; the first invoke argument must be an h0.o_2.
        SettingSwitches.themedContent(action, firstContent, secondContent, modifier, thirdContent, (h0.o_2) obj, h0.b_2.A(25009));
        return Ud.y_2.a;
    }
}
