/*
 * Car connection state built either from a context alone or with explicit flags.
 */
package app.settings

class ConnectedState : CarConnectionState {
    /**
     * The single-argument form marks changes as present with no dialog active.
     */
    constructor(
        config: CarSettingsContext
    ) : super(
        isDialogActive = false,
        hasChanges = true,
        entry = config
    )

    constructor(
        isDialogActive: Boolean,
        hasChanges: Boolean,
        entry: CarSettingsContext
    ) : super(isDialogActive, hasChanges, entry)
}
