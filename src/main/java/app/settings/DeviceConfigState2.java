/*
 * Concrete CarSettingsState adding nothing; every argument, defaults mask included, goes unchanged
 * to CarSettingsState.
 */
package app.settings;

public final class DeviceConfigState2 extends CarSettingsState {
    public DeviceConfigState2(boolean loading, boolean pending, DeviceContext3 deviceContext3, int defaults) {
        super(loading, pending, deviceContext3, defaults);
    }
}
