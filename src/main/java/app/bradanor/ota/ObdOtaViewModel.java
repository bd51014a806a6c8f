/*
 * Holds the OBD update screen state, which starts as an UpdateState with loading off and empty
 * texts. Construction wraps the flow that scheduler.d returns for "ObdOTAUpdate" in an
 * IndexedFlow. It then hands two ObdOtaCoroutine tasks, kinds 0 and 1, to ue.E_2.A on the view
 * model scope. refreshObd hands over kind 4 the same way.
 */
package app.bradanor.ota;

import androidx.lifecycle.ViewModelKt;
import app.bradanor.util.StateViewModel;
import app.bradanor.util.StringResWithArgs;
import app.bradanor.background.DeviceController;
import app.bradanor.background.IndexedFlow;
import kotlinx.coroutines.flow.Flow;
import obd.SettingsStore2;

public final class ObdOtaViewModel extends StateViewModel {

    public final DeviceController repository;
    public final SettingsStore2 obdSource;
    public final IndexedFlow stateHolder;

    public ObdOtaViewModel(DeviceController repository, SettingsStore2 obdSource, g4.H_2 scheduler) {
        super(new UpdateState(false, 0, StringResWithArgs.EMPTY, StringResWithArgs.EMPTY, null, null, Vd.q_2.a, null, Vd.q_2.a));

        this.repository = repository;
        this.obdSource = obdSource;
        // This name differs from the "OTAUpdate" name that UpdateViewModel uses, so the two view
        // models read flows for different names.
        Flow workInfos = scheduler.d("ObdOTAUpdate");
        this.stateHolder = new IndexedFlow(workInfos, 8);

        ue.E_2.A(ViewModelKt.getViewModelScope(this), null, null,
                new ObdOtaCoroutine(this, null, 0), 3
        );
        ue.E_2.A(ViewModelKt.getViewModelScope(this), null, null,
                new ObdOtaCoroutine(this, null, 1), 3
        );
    }

    public final void refreshObd() {
        ue.E_2.A(ViewModelKt.getViewModelScope(this), null, null, new ObdOtaCoroutine(this, null, 4), 3);
    }

}
