/*
 * Derives a new UiState from the current UiState, an optional download status and a list of bug
 * reports. invoke copies the three inputs into a fresh reducer and runs invokeSuspend on it. Every
 * branch of invokeSuspend returns a copy of the UiState.
 */
package app.bradanor.ota;

import app.bradanor.util.StateHolder;
import app.device.BugReport;
import download.DownloadState;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class UpdateStateReducer extends SuspendLambda implements Function4 {
    public UiState state;
    public StateHolder status;
    public List reports;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        UiState uiState = (UiState) obj;
        StateHolder statusHolder = (StateHolder) obj2;
        List reportList = (List) obj3;
        Continuation continuation = (Continuation) obj4;
        // A new instance per call means the fields of the instance passed to the collector are
        // never written.
        UpdateStateReducer reducer = new UpdateStateReducer(4, continuation);
        reducer.state = uiState;
        reducer.status = statusHolder;
        reducer.reports = reportList;
        return reducer.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UiState uiState = this.state;
        StateHolder statusHolder = this.status;
        List reportList = this.reports;
        CoroutineSingletons company = CoroutineSingletons.COROUTINE_SUSPENDED;
        K0.c_2.H(obj);
        // A pending bug report takes precedence over the download state
        if (!reportList.isEmpty()) {
            // Vd.l.W picks which report's id is stored, and the copy also turns loading on.
            return UiState.copy(uiState, true, null, 0, false, ((BugReport) Vd.l.W(reportList)).id, 10);
        }
        DownloadState downloadState = null;
        if (statusHolder != null) {
            downloadState = (DownloadState) statusHolder.value;
        }
        int branch;
        // A null holder or null value gives branch -1, which falls to the plain copy with loading
        // off and resource 0. Ordinal 2 gives branch 2 and the copy with 2131951715. Ordinal 0
        // gives loading on with 2131952170, and ordinal 1 or 3 gives the plain copy.
        if (downloadState == null) {
            branch = -1;
        } else {
            switch (downloadState.ordinal()) {
                case 0:
                    branch = 1;
                    break;
                case 2:
                    branch = 2;
                    break;
                default:
                    branch = 0;
                    break;
            }
        }
        if (branch != 1) {
            if (branch != 2) {
                return UiState.copy(uiState, false, null, 0, false, null, 27);
            }
            return UiState.copy(uiState, false, null, 2131951715, false, null, 27);
        }
        return UiState.copy(uiState, true, null, 2131952170, false, null, 26);
    }

    public UpdateStateReducer(int i, Continuation continuation) {
        super(i, continuation);
    }
}
