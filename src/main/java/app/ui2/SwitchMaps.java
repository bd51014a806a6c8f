/*
 * Builds two int arrays, sized by the number of SettingKind and SettingState values, that map an
 * index to a small case number. Indices not written keep Java's default 0.
 */
package app.ui2;

import settings.SettingKind;
import settings.SettingState;

public abstract class SwitchMaps {
    /**
     * Index 1 gives 1, 3 gives 2, 2 gives 3 and 0 gives 4.
     */
    public static final int[] $SwitchMap$settings$SettingKind;
    /**
     * Only indices 1 and 2 are set, to 1 and 2; any other index reads 0.
     */
    public static final int[] $SwitchMap$settings$SettingState;

    static {
        int[] kindMap = new int[SettingKind.values().length];
        try {
            var companion = SettingKind.Companion;
            kindMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            var companion = SettingKind.Companion;
            kindMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            var companion = SettingKind.Companion;
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            var companion = SettingKind.Companion;
            kindMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$settings$SettingKind = kindMap;
        int[] stateMap = new int[SettingState.values().length];
        try {
            var companion = SettingState.Companion;
            stateMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            var companion = SettingState.Companion;
            stateMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$settings$SettingState = stateMap;
    }
}
