/*
 * Concrete UiState adding nothing; every argument, defaults mask included, goes unchanged to
 * UiState.
 */
package app.settings;

public final class ContentState extends UiState {
    public ContentState(boolean loading, boolean pending, Mode mode, DeviceSnapshot snapshot, int defaults) {
        super(loading, pending, mode, snapshot, defaults);
    }
}
