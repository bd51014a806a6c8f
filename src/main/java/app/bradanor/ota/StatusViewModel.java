/*
 * Builds the status screen state by merging a local UiState flow with the controller's status and
 * session flows. Construction first creates the local flow and hands a StatusCoroutine of kind 1
 * to ue.E_2.A. It then feeds all three flows to one UpdateStateReducer and exposes the result as
 * combinedState, which starts as a new UiState.
 */
package app.bradanor.ota;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.bradanor.util.NetworkFlows;
import app.bradanor.background.DeviceController;
import app.bradanor.background.IndexedFlow;
import app.bradanor.background.SuspendCollector;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class StatusViewModel extends ViewModel {

    public final DeviceController repository;

    public final xe.l0_2 stateFlow;
    public final xe.Y_2 combinedState;

    public StatusViewModel(DeviceController repository) {
        this.repository = repository;
        this.stateFlow = xe.m_2.b(new UiState());

        ue.E_2.A(ViewModelKt.getViewModelScope(this), null, null,
                new StatusCoroutine(this, null, 1), 3
        );

        IndexedFlow statusFlow = repository.statusFlow;
        Flow sessionFlow = repository.sessionFlow;
        // This instance has no continuation, and each reduction runs on a fresh reducer built in
        // invoke.
        UpdateStateReducer reducer = new UpdateStateReducer(4, null);

        // The order matters: the reducer casts its inputs to UiState, StateHolder and List in
        // exactly this order.
        SuspendCollector suspend = new SuspendCollector(new Flow[]{stateFlow, statusFlow, sessionFlow}, reducer);
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        this.combinedState = NetworkFlows.stateIn(suspend, viewModelScope, new UiState());
    }

}
