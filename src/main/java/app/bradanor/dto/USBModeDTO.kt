package app.bradanor.dto

enum class USBModeDTO {
    /**
     * NOT_SET means no mode is chosen, unlike the four concrete modes.
     */
    NOT_SET,
    DIRECT_ACCESSORY,
    MTP_TO_ACCESSORY,
    MTP_TO_ACCESSORY_DELAY,
    MTP_TO_ACCESSORY_RETRY,
}
