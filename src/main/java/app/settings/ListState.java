/*
 * Immutable base holding loading and pending flags, a SettingStatus and a DeviceContext2, with
 * constructor defaults chosen by a bit mask.
 */
package app.settings;

import app.aaw.DeviceState;

public abstract class ListState {
    public final boolean loading;
    public final boolean pending;
    public final SettingStatus status;
    public final DeviceContext2 sorting;

    // Each set bit in defaults replaces the matching argument with its default value.
    public ListState(boolean loading, boolean pending, SettingStatus settingStatus, DeviceContext2 deviceContext2, int defaults) {
        // Bit 4 gives SettingStatus.NONE, bit 8 a new DeviceContext2 on each call, bit 2 pending
        // false; no bit is read for loading, so it is always kept. Example: defaults 12 replaces
        // status and sorting but keeps pending.
        SettingStatus resolvedStatus = (defaults & 4) != 0 ? SettingStatus.NONE : settingStatus;
        DeviceContext2 resolvedSorting = (defaults & 8) != 0 ? new DeviceContext2(new DeviceState(null, null, null, null, null, null, null, 131071), Vd.q_2.a) : deviceContext2;
        boolean resolvedPending = (defaults & 2) != 0 ? false : pending;
        this.loading = loading;
        this.pending = resolvedPending;
        this.status = resolvedStatus;
        this.sorting = resolvedSorting;
    }
}
