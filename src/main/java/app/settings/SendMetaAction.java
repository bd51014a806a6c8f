/*
 * Sends meta through viewModel.sendMeta with true as its second argument and does nothing at all
 * when meta is null. Variant 0 passes a DeferredAction built from scope, dialogController and
 * text; other variants pass null and then hand a DataStoreWriteCoroutine for dialogController and
 * text to ue.E_2.A on scope themselves.
 */
package app.settings;

import app.aaw.Meta;
import app.navigation.DeferredAction;
import e0.J1_2;

public final class SendMetaAction implements je.a_2 {
    public final int variant;
    public final Meta meta;
    public final CarSettingsViewModel viewModel;
    public final ue.B_2 scope;
    public final J1_2 dialogController;
    public final String text;

    public SendMetaAction(Meta meta, CarSettingsViewModel carSettingsViewModel, ue.B_2 coroutineScope, J1_2 dialogController, String str, int variant) {
        this.variant = variant;
        this.meta = meta;
        this.viewModel = carSettingsViewModel;
        this.scope = coroutineScope;
        this.dialogController = dialogController;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        Ud.y_2 unit = Ud.y_2.a;
        switch (this.variant) {
            case 0:
                Meta meta = this.meta;
                if (meta != null) {
                    CarSettingsViewModel carSettingsViewModel = this.viewModel;
                    carSettingsViewModel.sendMeta(meta, true, new DeferredAction(this.scope, this.dialogController, this.text));
                }
                return unit;
            default:
                Meta meta2 = this.meta;
                if (meta2 != null) {
                    CarSettingsViewModel carSettingsViewModel2 = this.viewModel;
                    carSettingsViewModel2.sendMeta(meta2, true, null);
                    // Runs after sendMeta returns, so this hand-off happens only once the send
                    // call has completed without throwing.
                    ue.E_2.A(this.scope, null, null, new DataStoreWriteCoroutine(this.dialogController, this.text, null, 1), 3);
                }
                return unit;
        }
    }
}
