/*
 * Immutable base holding loading and pending flags, a Mode and a DeviceSnapshot, with constructor
 * defaults chosen by a bit mask.
 */
package app.settings;

import app.aaw.DeviceState;

public abstract class UiState {
    public final boolean loading;
    public final boolean pending;
    public final Mode mode;
    public final DeviceSnapshot snapshot;

    // Each set bit in defaults replaces the matching argument with its default value.
    public UiState(boolean loading, boolean pending, Mode mode, DeviceSnapshot snapshot, int defaults) {
        // Bit 4 gives Mode.NONE, bit 8 a new DeviceSnapshot with false as its last argument, bit 2
        // pending false; loading is always kept. Defaults 12 replaces mode and snapshot only.
        Mode resolvedMode = (defaults & 4) != 0 ? Mode.NONE : mode;
        DeviceSnapshot resolvedSnapshot = (defaults & 8) != 0 ? new DeviceSnapshot(new DeviceState(null, null, null, null, null, null, null, 131071), Vd.q_2.a, false) : snapshot;
        boolean resolvedPending = (defaults & 2) != 0 ? false : pending;
        this.loading = loading;
        this.pending = resolvedPending;
        this.mode = resolvedMode;
        this.snapshot = resolvedSnapshot;
    }
}
