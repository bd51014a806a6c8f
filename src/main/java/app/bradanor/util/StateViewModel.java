/*
 * View model that holds a state built by xe.m_2.b from the initial value and exposes it through an
 * xe.Y_2 wrapper. update reads the current value and applies transform, retrying while h reports
 * failure, so transform may run more than once and should be free of side effects.
 */
package app.bradanor.util;

import androidx.lifecycle.d0_2;

import xe.Y_2;
import xe.l0_2;

public abstract class StateViewModel extends d0_2 {
    public final l0_2 state;
    public final Y_2 stateFlow;

    public StateViewModel(Object obj) {
        this.state = xe.m_2.b(obj);
        this.stateFlow = new Y_2(this.state);
    }

    public final void update(je.c_2 transform) {
        l0_2 mutableStateFlow = this.state;
        Object value;
        // retry until the transformed value is set without a concurrent change
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.h(value, transform.invoke(value)));
    }
}
