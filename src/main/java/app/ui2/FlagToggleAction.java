/*
 * Wraps an action with a change to a boolean flag: kind 0 sets the flag to true and then runs the
 * action, and any other kind runs the action first and then sets the flag to false.
 */
package app.ui2;

public final class FlagToggleAction implements je.a_2 {
    public final int kind;
    public final je.a_2 action;
    public final h0.W_2 flag;

    public FlagToggleAction(je.a_2 action, h0.W_2 flag, int kind) {
        this.kind = kind;
        this.action = action;
        this.flag = flag;
    }

    @Override // je.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                h0.W_2 flag = this.flag;
                flag.setValue(Boolean.TRUE);
                this.action.invoke();
                return Ud.y_2.a;
            default:
                // If the action throws, the flag is left unchanged.
                this.action.invoke();
                h0.W_2 flag2 = this.flag;
                Boolean bool = Boolean.FALSE;
                flag2.setValue(bool);
                return Ud.y_2.a;
        }
    }
}
