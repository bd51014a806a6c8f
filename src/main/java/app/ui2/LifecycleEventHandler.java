/*
 * Reacts to lifecycle events in one of two ways chosen by kind. Kind 0 starts a SuspendBlock in a
 * scope each time one chosen event arrives. Any other kind adds a provider to a host's list on the
 * event that reaches a given state, removes it on the event n_2.a gives for that state, and calls
 * host.b on ON_DESTROY, running the host's runnable after each list change.
 */
package app.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleEventHandler implements LifecycleEventObserver {
    public final int kind;
    /**
     * The three Object fields are cast to different types per kind, so constructing with the wrong
     * kind throws ClassCastException on the first event.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public LifecycleEventHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.Event upEvent;
        switch (this.kind) {
            case 0:
                Lifecycle.Event triggerEvent = (Lifecycle.Event) this.first;
                ue.B_2 scope = (ue.B_2) this.second;
                je.c_2 block = (je.c_2) this.third;
                // Every other event is ignored; each arrival of the trigger event starts a new
                // block.
                if (event == triggerEvent) {
                    ue.E_2.A(scope, null, null, new SuspendBlock(block, null, 0), 3);
                }
                return;
            default:
                S1.k host = (S1.k) this.first;
                Lifecycle.State state = (Lifecycle.State) this.second;
                S1.l provider = (S1.l) this.third;
                Runnable runnable = host.a;
                CopyOnWriteArrayList providers = host.b;
                // event that brings the lifecycle up to the given state
                int ordinal = state.ordinal();
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // For DESTROYED and INITIALIZED, ordinals 0 and 1, upEvent stays null and
                        // the add branch never matches a non-null event.
                        upEvent = ordinal != 4 ? null : Lifecycle.Event.ON_RESUME;
                    } else {
                        upEvent = Lifecycle.Event.ON_START;
                    }
                } else {
                    upEvent = Lifecycle.Event.ON_CREATE;
                }
                if (event == upEvent) {
                    providers.add(provider);
                    runnable.run();
                    return;
                } else {
                    // Checked before the n_2.a comparison, so ON_DESTROY goes to host.b even if
                    // that comparison would also match.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        host.b(provider);
                        return;
                    }
                    if (event == androidx.lifecycle.n_2.a(state)) {
                        providers.remove(provider);
                        runnable.run();
                        return;
                    }
                    return;
                }
        }
    }
}
