/*
 * Screen state whose constructors set the pending-update, connected and dialog fields from a
 * variant code, a chosen dialog or explicit values.
 */
package app.settings

class DialogState : ScreenState {
    // variant 3 marks a pending update, any other value a connected state
    constructor(
        config: ScreenContext,
        variant: Int
    ) : super(
        hasPendingUpdate = variant == 3,
        isConnected = variant != 3,
        entry = config
    )

    /**
     * Opens the given dialog with no pending update, and leaves isConnected at the superclass
     * default.
     */
    constructor(
        activeDialog: SettingDialog,
        config: ScreenContext
    ) : super(
        hasPendingUpdate = false,
        activeDialog = activeDialog,
        entry = config
    )

    /**
     * Passes all four values through unchanged.
     */
    constructor(
        hasPendingUpdate: Boolean,
        isConnected: Boolean,
        activeDialog: SettingDialog?,
        entry: ScreenContext
    ) : super(hasPendingUpdate, isConnected, activeDialog, entry)
}
