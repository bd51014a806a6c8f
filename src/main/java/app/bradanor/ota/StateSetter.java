/*
 * Wraps a state value in a no-argument action chosen by kind. Most kinds write a fixed value into
 * the state and return Unit, while kinds 1 and 2 read it and return a Float. Kinds 1 to 3 cast the
 * current value without checking, so it must have the type each of them expects.
 */
package app.bradanor.ota;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.about.CompositionLocalErrors;

public final class StateSetter implements Function0 {
    public final h0.W_2 state;
    public final int kind;

    public StateSetter(h0.W_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                // Turns a percentage into a fraction from 0 to 1; for example, progress 45 gives
                // 0.45f.
                return Float.valueOf(((FirmwareUpdateState) this.state.getValue()).progress / 100.0f);
            case 2:
                UpdateState downloadDetails = (UpdateState) this.state.getValue();
                downloadDetails.getClass();
                // The value is only checked for null, and the result is 0.0f whatever it holds.
                return 0 / 100.0f;
            case 3:
                h0.W_2 _state = this.state;
                // Builds the ReadyState from a CacheConfig.copy of the current details, so the
                // current value must be a UiState2 or the cast throws.
                CacheConfig finishedDetails = CacheConfig.copy(((UiState2) _state.getValue()).details, null, 3);
                _state.setValue(new ReadyState(false, finishedDetails));
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(ProbeBlock.SHOWN);
                return Unit.INSTANCE;
            case 5:
                // Kinds 5, 6 and 8 clear the flag through CompositionLocalErrors, and kind 7 sets
                // it.
                CompositionLocalErrors.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 6:
                CompositionLocalErrors.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 7:
                CompositionLocalErrors.setFlag(this.state, true);
                return Unit.INSTANCE;
            case 8:
                CompositionLocalErrors.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 9:
                // From here on each kind writes a fixed Boolean. TRUE goes with kinds 10, 13, 15,
                // 16, 17, 20 and 21. FALSE goes with 9, 11, 12, 14, 18, 19 and 22, and with any
                // kind not listed.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
