/*
 * Renders one of many dialog bodies or buttons for a single stored callback, with the id choosing
 * the branch each time invoke runs. Ids 1, 2, 4, 5, 6 and 14 to 21 hand the callback to a named
 * dialog function in DialogScreens, HomeDialogs, HexUtils, NetworkUtils or PermissionDialogsKt.
 * The remaining ids run their work only when K on the first argument returns true, and otherwise
 * call N. Ids 7, 8, 11, 12, 13 and the default wrap the callback in a DismissLambda kept through
 * the first argument. Id 9 builds a nested instance with id 10.
 */
package app.bradanor.ota;

import e0.d1_2;
import app.bradanor.home.HomeDialogs;
import network.NetworkUtils;
import app.permission.dialog.PermissionDialogsKt;
import app.ui2.SettingSwitches;
import util.HexUtils;

public final class DialogContentLambda implements je.e_2 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 21, negative ones included, takes the
     * default branch.
     */
    public final int id;
    public final je.a_2 action;

    /**
     * Takes the branch id first, whereas the three-argument constructor takes it last.
     */
    public DialogContentLambda(int i, je.a_2 actionLambda) {
        this.id = i;
        this.action = actionLambda;
    }

    // The first int argument is not used; the second selects the body.
    public DialogContentLambda(je.a_2 actionLambda, int i, int i2) {
        this.id = i2;
        this.action = actionLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                h0.o_2 composer = (h0.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // K gets the int's low bit and whether its low two bits differ from 2. For 3 that
                // is (1, true); for 2 it is (0, false). The body runs only when K returns true;
                // otherwise only N is called.
                if (composer.K(intValue & 1, (intValue & 3) != 2)) {
                    // Passes the stored callback straight to d1_2.g with
                    // DialogScreens.contentSlotH and no DismissLambda wrapper, unlike ids 7 and 8.
                    d1_2.g(this.action, null, false, null, null, null, DialogScreens.contentSlotH, composer, 805306368, 510);
                } else {
                    composer.N();
                }
                return Ud.y_2.a;
            case 1:
                ((Integer) obj2).intValue();
                // The unguarded ids 1, 2, 4 to 6 and 14 to 21 leave the switch with break and end
                // at the final return, which yields the same value as the guarded branches.
                DialogScreens.showOpenDialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 2:
                ((Integer) obj2).intValue();
                HomeDialogs.SwitchRow(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 3:
                h0.o_2 composer2 = (h0.o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.K(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Same guarded shape as id 0, but with the modifier from b_2.h(t0.o_2.a, 5) in
                    // the second slot and HomeDialogs.SwitchLabelSlot as content. The two trailing
                    // ints also differ from id 0's.
                    d1_2.g(this.action, androidx.compose.foundation.layout.b_2.h(t0.o_2.a, 5), false, null, null, null, HomeDialogs.SwitchLabelSlot, composer2, 805306416, 508);
                } else {
                    composer2.N();
                }
                return Ud.y_2.a;
            case 4:
                ((Integer) obj2).intValue();
                HomeDialogs.DismissableDialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 5:
                ((Integer) obj2).intValue();
                HexUtils.Dialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 6:
                ((Integer) obj2).intValue();
                NetworkUtils.Dialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 7:
                h0.o_2 composer3 = (h0.o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.K(intValue3 & 1, (intValue3 & 3) != 2)) {
                    je.a_2 actionLambda = this.action;
                    boolean changed = composer3.g(actionLambda);
                    Object cached = composer3.H();
                    // A new DismissLambda(4, action) is built and stored with e0 only when g
                    // returns true for the callback, or when H returns the marker h0.k.a.
                    // Otherwise the object H returned is passed to d1_2.g as it is.
                    if (changed || cached == h0.k.a) {
                        cached = new DismissLambda(4, actionLambda);
                        composer3.e0(cached);
                    }
                    d1_2.g((je.a_2) cached, null, false, null, null, null, SettingSwitches.okButtonContent, composer3, 805306368, 510);
                } else {
                    composer3.N();
                }
                return Ud.y_2.a;
            case 8:
                h0.o_2 composer4 = (h0.o_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.K(intValue4 & 1, (intValue4 & 3) != 2)) {
                    je.a_2 actionLambda2 = this.action;
                    boolean changed2 = composer4.g(actionLambda2);
                    Object cached2 = composer4.H();
                    // Same caching steps as id 7, but with DismissLambda variant 6 and
                    // SettingSwitches.closeButtonContent as content.
                    if (changed2 || cached2 == h0.k.a) {
                        cached2 = new DismissLambda(6, actionLambda2);
                        composer4.e0(cached2);
                    }
                    d1_2.g((je.a_2) cached2, null, false, null, null, null, SettingSwitches.closeButtonContent, composer4, 805306368, 510);
                } else {
                    composer4.N();
                }
                return Ud.y_2.a;
            case 9:
                h0.o_2 composer5 = (h0.o_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.K(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // Wraps a new DialogContentLambda with id 10 and the same callback through
                    // p0.h_2.d. This is passed to h0.b_2.a together with
                    // e0.t0_2.a.a(Boolean.FALSE), so the inner instance later renders
                    // PermissionDialogsKt.dismissAction for this callback.
                    h0.b_2.a(e0.t0_2.a.a(Boolean.FALSE), p0.h_2.d(-1371455277, new DialogContentLambda(10, this.action), composer5), composer5, 56);
                } else {
                    composer5.N();
                }
                return Ud.y_2.a;
            case 10:
                h0.o_2 composer6 = (h0.o_2) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.K(intValue6 & 1, (intValue6 & 3) != 2)) {
                    d1_2.g(this.action, null, false, null, null, null, PermissionDialogsKt.dismissAction, composer6, 805306368, 510);
                } else {
                    composer6.N();
                }
                return Ud.y_2.a;
            case 11:
                h0.o_2 composer7 = (h0.o_2) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer7.K(intValue7 & 1, (intValue7 & 3) != 2)) {
                    je.a_2 actionLambda3 = this.action;
                    boolean changed3 = composer7.g(actionLambda3);
                    Object cached3 = composer7.H();
                    // Ids 11, 12 and 13 share this shape: a DismissLambda variant (10, 11 or 12),
                    // cached as in id 7, is handed to SettingSwitches.DialogTextButton with a
                    // fixed resource id.
                    if (changed3 || cached3 == h0.k.a) {
                        cached3 = new DismissLambda(10, actionLambda3);
                        composer7.e0(cached3);
                    }
                    SettingSwitches.DialogTextButton(2131952281, (je.a_2) cached3, composer7, 0);
                } else {
                    composer7.N();
                }
                return Ud.y_2.a;
            case 12:
                h0.o_2 composer8 = (h0.o_2) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.K(intValue8 & 1, (intValue8 & 3) != 2)) {
                    je.a_2 actionLambda4 = this.action;
                    boolean changed4 = composer8.g(actionLambda4);
                    Object cached4 = composer8.H();
                    if (changed4 || cached4 == h0.k.a) {
                        cached4 = new DismissLambda(11, actionLambda4);
                        composer8.e0(cached4);
                    }
                    SettingSwitches.DialogTextButton(2131951726, (je.a_2) cached4, composer8, 0);
                } else {
                    composer8.N();
                }
                return Ud.y_2.a;
            case 13:
                h0.o_2 composer9 = (h0.o_2) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.K(intValue9 & 1, (intValue9 & 3) != 2)) {
                    je.a_2 actionLambda5 = this.action;
                    boolean changed5 = composer9.g(actionLambda5);
                    Object cached5 = composer9.H();
                    // Uses the same resource id as id 11 but caches DismissLambda variant 12
                    // instead of 10.
                    if (changed5 || cached5 == h0.k.a) {
                        cached5 = new DismissLambda(12, actionLambda5);
                        composer9.e0(cached5);
                    }
                    SettingSwitches.DialogTextButton(2131952281, (je.a_2) cached5, composer9, 0);
                } else {
                    composer9.N();
                }
                return Ud.y_2.a;
            case 14:
                ((Integer) obj2).intValue();
                // Ids 14 to 21 each forward only the callback to a different PermissionDialogsKt
                // dialog function.
                PermissionDialogsKt.rationaleDialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 15:
                ((Integer) obj2).intValue();
                PermissionDialogsKt.infoDialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 16:
                ((Integer) obj2).intValue();
                PermissionDialogsKt.helpDialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 17:
                ((Integer) obj2).intValue();
                PermissionDialogsKt.noticeDialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 18:
                ((Integer) obj2).intValue();
                PermissionDialogsKt.errorDialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 19:
                ((Integer) obj2).intValue();
                PermissionDialogsKt.warningDialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 20:
                ((Integer) obj2).intValue();
                PermissionDialogsKt.storageDeniedDialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            case 21:
                ((Integer) obj2).intValue();
                PermissionDialogsKt.deniedDialog(this.action, (h0.o_2) obj, h0.b_2.A(1));
                break;
            default:
                // Reached for id 22 and above or any negative id. Renders
                // PermissionDialogsKt.settingsAction with the same modifier and trailing ints as
                // id 3, through a DismissLambda variant 13 cached the same way as in id 7.
                h0.o_2 composer10 = (h0.o_2) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer10.K(intValue10 & 1, (intValue10 & 3) != 2)) {
                    t0.r_2 modifier = androidx.compose.foundation.layout.b_2.h(t0.o_2.a, 5);
                    je.a_2 actionLambda6 = this.action;
                    boolean changed6 = composer10.g(actionLambda6);
                    Object cached6 = composer10.H();
                    if (changed6 || cached6 == h0.k.a) {
                        cached6 = new DismissLambda(13, actionLambda6);
                        composer10.e0(cached6);
                    }
                    d1_2.g((je.a_2) cached6, modifier, false, null, null, null, PermissionDialogsKt.settingsAction, composer10, 805306416, 508);
                } else {
                    composer10.N();
                }
                return Ud.y_2.a;
        }
        // Reached only after a break; guarded branches return this same value directly.
        return Ud.y_2.a;
    }
}
