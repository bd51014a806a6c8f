/*
 * Block that calls refresh on the held CarSettingsViewModel, with variant 3 also calling start
 * afterwards. invoke never runs invokeSuspend on the instance it is called on: it first makes a
 * fresh instance through create with the given completion and runs invokeSuspend on that one at
 * once, so the held object only supplies the view model and variant.
 */
package app.settings;

public final class RefreshCoroutine extends ae.i_2 implements je.e_2 {
    public final int variant;
    public final CarSettingsViewModel viewModel;

    public RefreshCoroutine(CarSettingsViewModel carSettingsViewModel, Yd.c_2 completion, int variant) {
        // Passes 2 and the completion to ae.i_2; the variant is carried onto every instance that
        // create makes.
        super(2, completion);
        this.variant = variant;
        this.viewModel = carSettingsViewModel;
    }

    @Override
    public final Yd.c_2 create(Object value, Yd.c_2 completion) {
        // Rebuilds with the same variant for 0 to 3 and with 4 otherwise; since invokeSuspend
        // treats 4 like any unlisted value, mapping, say, 7 to 4 keeps the same behavior.
        switch (this.variant) {
            case 0:
                return new RefreshCoroutine(this.viewModel, completion, 0);
            case 1:
                return new RefreshCoroutine(this.viewModel, completion, 1);
            case 2:
                return new RefreshCoroutine(this.viewModel, completion, 2);
            case 3:
                return new RefreshCoroutine(this.viewModel, completion, 3);
            default:
                return new RefreshCoroutine(this.viewModel, completion, 4);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.variant) {
            case 0:
                // Each case casts scope and completion, runs invokeSuspend on the new instance and
                // returns Ud.y_2.a, discarding what invokeSuspend returned.
                RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create((ue.B_2) scope, (Yd.c_2) completion);
                Ud.y_2 unit = Ud.y_2.a;
                refreshCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                RefreshCoroutine refreshCoroutine2 = (RefreshCoroutine) create((ue.B_2) scope, (Yd.c_2) completion);
                Ud.y_2 unit2 = Ud.y_2.a;
                refreshCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                RefreshCoroutine refreshCoroutine3 = (RefreshCoroutine) create((ue.B_2) scope, (Yd.c_2) completion);
                Ud.y_2 unit3 = Ud.y_2.a;
                refreshCoroutine3.invokeSuspend(unit3);
                return unit3;
            case 3:
                RefreshCoroutine refreshCoroutine4 = (RefreshCoroutine) create((ue.B_2) scope, (Yd.c_2) completion);
                Ud.y_2 unit4 = Ud.y_2.a;
                refreshCoroutine4.invokeSuspend(unit4);
                return unit4;
            default:
                RefreshCoroutine refreshCoroutine5 = (RefreshCoroutine) create((ue.B_2) scope, (Yd.c_2) completion);
                Ud.y_2 unit5 = Ud.y_2.a;
                refreshCoroutine5.invokeSuspend(unit5);
                return unit5;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Zd.a_2 suspended = Zd.a_2.COROUTINE_SUSPENDED;
        Ud.y_2 unit = Ud.y_2.a;
        CarSettingsViewModel carSettingsViewModel = this.viewModel;
        // Only variant 3 differs; 0, 1, 2, 4 and any unlisted value take the same refresh-only
        // path.
        switch (this.variant) {
            case 0:
                // K0.c_2.H(result) runs before refresh in every case, so refresh is reached only
                // when that call returns normally.
                K0.c_2.H(result);
                carSettingsViewModel.refresh();
                return unit;
            case 1:
                K0.c_2.H(result);
                carSettingsViewModel.refresh();
                return unit;
            case 2:
                K0.c_2.H(result);
                carSettingsViewModel.refresh();
                return unit;
            case 3:
                K0.c_2.H(result);
                carSettingsViewModel.refresh();
                // start is called only in variant 3 and only after refresh has returned.
                carSettingsViewModel.start();
                return unit;
            default:
                K0.c_2.H(result);
                carSettingsViewModel.refresh();
                return unit;
        }
    }
}
