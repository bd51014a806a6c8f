/*
 * Renders a dialog or a pair of buttons for one confirm callback and one dismiss callback, with
 * the id deciding which when invoke runs. Ids 0, 1 and 2 pass both callbacks to
 * DialogScreens.showAlertDialog, DialogScreens.showWarningDialog or
 * HomeDialogs.AcceptDeclineDialog. Every other id, including the 3 set by the two-argument
 * constructor, passes each callback to d1_2.g with its own SettingSwitches content.
 */
package app.bradanor.ota;

import e0.d1_2;
import app.bradanor.home.HomeDialogs;
import app.ui2.SettingSwitches;

public final class DialogBodyContent implements je.e_2 {
    public final int id;
    public final je.a_2 onConfirm;
    public final je.a_2 onDismiss;

    // The first argument is not used; the second selects the body.
    public DialogBodyContent(int i, int i2, je.a_2 actionLambda, je.a_2 actionLambda2) {
        this.id = i2;
        this.onConfirm = actionLambda;
        this.onDismiss = actionLambda2;
    }

    /**
     * Always sets id 3, which is not a listed case, so invoke takes its default branch.
     */
    public DialogBodyContent(je.a_2 actionLambda, je.a_2 actionLambda2) {
        this.id = 3;
        this.onConfirm = actionLambda;
        this.onDismiss = actionLambda2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                ((Integer) obj2).intValue();
                DialogScreens.showAlertDialog(this.onConfirm, this.onDismiss, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 1:
                ((Integer) obj2).intValue();
                DialogScreens.showWarningDialog(this.onConfirm, this.onDismiss, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 2:
                ((Integer) obj2).intValue();
                HomeDialogs.AcceptDeclineDialog(this.onConfirm, this.onDismiss, (h0.o_2) obj, h0.b_2.A(1));
                break;
            default:
                h0.o_2 composer = (h0.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The two d1_2.g calls run only when K returns true for the int's low bit and the
                // test that its low two bits are not 2. For 3 that is (1, true); for 2 it is (0,
                // false), and only N runs. onConfirm is paired with confirmButtonContent and
                // onDismiss with dismissButtonContent.
                if (composer.K(intValue & 1, (intValue & 3) != 2)) {
                    d1_2.g(this.onConfirm, null, false, null, null, null, SettingSwitches.confirmButtonContent, composer, 805306368, 510);
                    d1_2.g(this.onDismiss, null, false, null, null, null, SettingSwitches.dismissButtonContent, composer, 805306368, 510);
                } else {
                    composer.N();
                }
                return Ud.y_2.a;
        }
        return Ud.y_2.a;
    }
}
