/*
 * Concrete ListState adding nothing; every argument, defaults mask included, goes unchanged to
 * ListState.
 */
package app.settings;

public final class EmptyState extends ListState {
    public EmptyState(boolean loading, boolean pending, SettingStatus settingStatus, DeviceContext2 deviceContext2, int defaults) {
        super(loading, pending, settingStatus, deviceContext2, defaults);
    }
}
