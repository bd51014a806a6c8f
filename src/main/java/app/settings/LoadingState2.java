/*
 * Shared loading UiState: INSTANCE has loading true, pending false and, through defaults 12, mode
 * NONE and a default snapshot. equals matches any LoadingState2 regardless of fields, consistent
 * with its constant hashCode, and toString prints Loading.
 */
package app.settings;

public final class LoadingState2 extends UiState {
    public static final LoadingState2 INSTANCE = new LoadingState2(true, false, null, null, 12);

    public LoadingState2(boolean loading, boolean pending, Mode mode, DeviceSnapshot snapshot, int defaults) {
        super(loading, pending, mode, snapshot, defaults);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1657369104;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
