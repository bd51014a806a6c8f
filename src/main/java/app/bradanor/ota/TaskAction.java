/*
 * Bundles up to four untyped values and a kind into a no-argument action. Kinds 0 and 2 pass a new
 * AppCoroutine or CoroutineTask, built from the values, to ue.E_2.A with the given scope. Kind 1
 * applies edited settings and clears an unsaved flag. Any other kind moves a work item to a
 * foreground service and then notifies SystemForegroundService. Each kind casts the four fields to
 * its own types, so the values must be given in the order that kind reads them.
 */
package app.bradanor.ota;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.foreground.SystemForegroundService;

import app.bradanor.background.AppCoroutine;
import app.bradanor.background.CoroutineTask;
import app.bradanor.background.DeviceController;
import bluetooth.BtDevice;
import h0.J0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import app.bradanor.nav.NavHostController;
import app.devicepairing.PairingViewModel;

import java.util.UUID;

public final class TaskAction implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public TaskAction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ue.E_2.A((CoroutineScope) this.first, null, null,
                        new AppCoroutine((DeviceController) this.second, (BtDevice) this.third, (NavHostController) this.fourth, null, 8), 3
                );
                return Unit.INSTANCE;
            case 1:
                Function1 updateSettings = (Function1) this.first;
                Function1 restoreSettings = (Function1) this.second;
                J0_2 state = (h0.W_2) this.third;
                h0.W_2 hasUnsavedChanged = (h0.W_2) this.fourth;
                // updateSettings turns the current value's a.b into row data. A null result skips
                // restoreSettings and leaves the unsaved flag as it is.
                Object rowData = updateSettings.invoke(((i1.v_2) state.getValue()).a.b);
                if (rowData != null) {
                    restoreSettings.invoke(rowData);
                    hasUnsavedChanged.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 2:
                ue.E_2.A((CoroutineScope) this.first, null, null,
                        new CoroutineTask((PairingViewModel) this.second, (h0.W_2) this.third, (h0.W_2) this.fourth, null, 16), 3
                );
                return Unit.INSTANCE;
            default:
                q4.k wrapper = (q4.k) this.first;
                UUID workSpecId = (UUID) this.second;
                g4.m_2 foregroundInfo = (g4.m_2) this.third;
                Context context = (Context) this.fourth;
                String workSpecString = workSpecId.toString();
                p4.q_2 workSpecRecord = wrapper.c.j(workSpecString);
                // A missing record, or one for which e8.s_2.a(record.b) is true, is rejected with
                // IllegalStateException before any lock is taken or any intent is sent.
                if (workSpecRecord == null || e8.s_2.a(workSpecRecord.b)) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                h4.d_2 processor = wrapper.b;
                // All reads and writes of processor.g, processor.f and processor.a here happen
                // while holding processor.k.
                synchronized (processor.k) {
                    g4.u_2.d().e(h4.d_2.l, "Moving WorkSpec (" + workSpecString + ") to the foreground");
                    h4.A_2 remove = (h4.A_2) processor.g.remove(workSpecString);
                    // When the id is not in processor.g, nothing moves and this block starts no
                    // service, but the notify intent below is still sent.
                    if (remove != null) {
                        // The wake lock is created and acquired only while processor.a is null;
                        // once set, later moves leave it alone.
                        if (processor.a == null) {
                            PowerManager.WakeLock wakeLock = q4.h_2.a(processor.b, "ProcessorForegroundLck");
                            processor.a = wakeLock;
                            wakeLock.acquire();
                        }
                        // The entry removed from g is put into f under the same id string.
                        processor.f.put(workSpecString, remove);
                        Intent startIntent = o4.a_2.c(processor.b, B6.b_2.t(remove.a), foregroundInfo);
                        F1.b_2.startForegroundService(processor.b, startIntent);
                    }
                }
                // The notify intent carries the notification id, service type and notification
                // from foregroundInfo. It also carries the id and generation that B6.b_2.t derives
                // from the record.
                p4.j_2 generationId = B6.b_2.t(workSpecRecord);
                String tag = o4.a_2.w;
                Intent intent = new Intent(context, SystemForegroundService.class);
                intent.setAction("ACTION_NOTIFY");
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a);
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b);
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c);
                intent.putExtra("KEY_WORKSPEC_ID", generationId.a);
                intent.putExtra("KEY_GENERATION", generationId.b);
                context.startService(intent);
                // Unlike the other kinds, this one returns null, not Unit.
                return null;
        }
    }
}
