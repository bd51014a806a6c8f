package app.settings

class DeviceConfigState : ConfigUiState {

    // Kind 2 sets the first flag, every other kind the second
    constructor(
        config: DeviceSnapshot,
        kind: Int
    ) : super(kind == 2, kind != 2, null, config, 4)

    /**
     * All five values pass through unchanged. The kind constructor instead fixes event to null and
     * the mask to 4.
     */
    constructor(
        busy: Boolean,
        dirty: Boolean,
        event: ConfigEvent?,
        config: DeviceSnapshot,
        defaultsMask: Int
    ) : super(busy, dirty, event, config, defaultsMask)
}
