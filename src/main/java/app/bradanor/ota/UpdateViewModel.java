/*
 * Drives the firmware update screen. A local FirmwareUpdateState flow is merged with device info,
 * the work flow named "OTAUpdate", the OBD probe state and the network state into combinedState.
 * User actions either start coroutines on the view model scope (initial load, retry, download) or
 * rewrite the local state in a retry loop. combinedState starts as a new FirmwareUpdateState until
 * the merge produces a value.
 */
package app.bradanor.ota;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.bradanor.util.NetworkFlows;
import app.bradanor.background.AppCoroutine;
import app.bradanor.background.DeviceController;
import app.bradanor.background.IndexedFlow;
import app.bradanor.background.NetworkResolver;
import app.bradanor.background.ProbeCollector;
import background.ResultSink;
import app.bradanor.background.SuspendCollector;
import cache.CacheEntry;
import app.bradanor.device.DeviceRepository;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class UpdateViewModel extends ViewModel {

    public final DeviceRepository settings;
    public final DeviceController repository;

    public final xe.l0_2 uiStateFlow;
    public final xe.Y_2 combinedState;
    public final ProbeCollector obdRepository;
    public final ResultSink obdDevice;

    public UpdateViewModel(DeviceController repository, DeviceRepository settings, g4.H_2 scheduler, ProbeCollector obdRepository, NetworkResolver networkResolver, ResultSink obdDevice) {

        this.settings = settings;
        this.repository = repository;

        this.obdRepository = obdRepository;
        this.obdDevice = obdDevice;

        this.uiStateFlow = xe.m_2.b(new FirmwareUpdateState());

        // Device info enters the merge only through xe.m_2.s, together with an UpdateCoroutine2
        // bound to this view model.
        Flow deviceFlow = xe.m_2.s(repository.deviceInfoFlow, new UpdateCoroutine2(null, this, 0));
        Flow workInfosFlow = scheduler.d("OTAUpdate");
        Flow map = new IndexedFlow(workInfosFlow, 7);
        Flow networkState = networkResolver.networkState;

        // The five flows are listed in a fixed order for UpdateDialogCoroutine, so adding or
        // moving one changes which value reaches each position.
        SuspendCollector suspend = new SuspendCollector(10, new Flow[]{uiStateFlow, deviceFlow, map, obdRepository.stateFlow, networkState}, new UpdateDialogCoroutine(this, null));
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        this.combinedState = NetworkFlows.stateIn(suspend, viewModelScope, new FirmwareUpdateState());
    }

    /**
     * This is a static method, so callers pass the view model in. It starts UpdateCoroutine kind
     * 0, while retry starts kind 1.
     */
    public static final void launchInitialLoad(UpdateViewModel viewModel) {
        ue.E_2.A(ViewModelKt.getViewModelScope(viewModel), null, null,
                new UpdateCoroutine(viewModel, null, 0), 3
        );
    }

    public final void startDownload(CacheEntry uiModel) {
        ue.E_2.A(
                ViewModelKt.getViewModelScope(this), null, null,
                new AppCoroutine(this, uiModel, null, 10), 3
        );
    }

    public final void resetState() {
        // Retry until the compare-and-set wins against concurrent updates
        while (true) {
            xe.l0_2 mStateFlow = this.uiStateFlow;
            Object value;
            value = mStateFlow.getValue();
            FirmwareUpdateState firmwareUpdateState = (FirmwareUpdateState) value;
            Session2 company = Session2.NONE;
            // This is the same copy as in setStatus with Session2.NONE, so resetState() matches
            // setStatus(Session2.NONE). When h returns false, the loop reads the value again and
            // rebuilds the copy.
            if (mStateFlow.h(value, FirmwareUpdateState.copy(firmwareUpdateState, false, 0, 0, null, null, null, null, false, null, null, false, company, null, null, null, 30719))) {
                break;
            }
        }
    }

    /**
     * Loops until h returns true, rebuilding the copy from a fresh read on each pass, so the new
     * status is applied on top of the latest value.
     */
    public final void setStatus(Session2 company) {
        while (true) {
            xe.l0_2 mStateFlow = this.uiStateFlow;
            Object value;
            value = mStateFlow.getValue();
            FirmwareUpdateState firmwareUpdateState = (FirmwareUpdateState) value;
            if (mStateFlow.h(value, FirmwareUpdateState.copy(firmwareUpdateState, false, 0, 0, null, null, null, null, false, null, null, false, company, null, null, null, 30719))) {
                break;
            }
        }
    }

    public final void retry() {
        ue.E_2.A(
                ViewModelKt.getViewModelScope(this), null, null,
                new UpdateCoroutine(this, null, 1), 3
        );
    }

}
