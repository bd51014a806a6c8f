/*
 * Shared loading ListState: INSTANCE has loading true, pending false and, through defaults 12,
 * status NONE and a default sorting. equals treats any two LoadingListState objects as equal
 * whatever their fields, matched by a constant hashCode, and toString prints Loading.
 */
package app.settings;

public final class LoadingListState extends ListState {
    public static final LoadingListState INSTANCE = new LoadingListState(true, false, null, null, 12);

    public LoadingListState(boolean loading, boolean pending, SettingStatus settingStatus, DeviceContext2 deviceContext2, int defaults) {
        super(loading, pending, settingStatus, deviceContext2, defaults);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingListState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1004307576;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
