/*
 * Replays a stored modifier into one of two SettingSwitches calls when invoked, chosen by kind:
 * applyBranchTrue for 0 and applyBranchFalse for every other value.
 */
package app.ui2;

public final class BranchedModifierLambda implements je.e_2 {
    public final int kind;
    public final t0.r_2 modifier;

    public BranchedModifierLambda(t0.r_2 modifier, int i, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override // je.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                t0.r_2 modifier = this.modifier;
                // The first argument must be an h0.o_2, or the cast throws ClassCastException.
                SettingSwitches.applyBranchTrue(modifier, (h0.o_2) obj, h0.b_2.A(7));
                return Ud.y_2.a;
            default:
                t0.r_2 modifier2 = this.modifier;
                SettingSwitches.applyBranchFalse(modifier2, (h0.o_2) obj, h0.b_2.A(7));
                return Ud.y_2.a;
        }
    }
}
