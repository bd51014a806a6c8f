/*
 * Runs one of three view-model actions when invoked, chosen by the id fixed at construction.
 */
package app.bradanor.ota;

import cache.CacheEntry;

public final class OtaAction implements je.a_2 {
    public final int id;
    public final OtaUpdateViewModel viewModel;

    public OtaAction(OtaUpdateViewModel otaUpdateViewModel, int i) {
        this.id = i;
        this.viewModel = otaUpdateViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                OtaUpdateViewModel otaUpdateViewModel = this.viewModel;
                // Passes a new MapAdapterProvider for this view model, with a null second
                // argument, to ue.E_2.A together with androidx.lifecycle.X_2.h of the same view
                // model.
                ue.E_2.A(androidx.lifecycle.X_2.h(otaUpdateViewModel), null, null, new MapAdapterProvider(otaUpdateViewModel, null), 3);
                return Ud.y_2.a;
            case 1:
                this.viewModel.startDownload(CacheEntry.BETA);
                return Ud.y_2.a;
            // Any id other than 0 or 1 sets OtaStatus.CHANGELOG.
            default:
                this.viewModel.setStatus(OtaStatus.CHANGELOG);
                return Ud.y_2.a;
        }
    }
}
