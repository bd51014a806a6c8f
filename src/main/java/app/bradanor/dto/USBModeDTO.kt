/*
 * Mirrors the proto USBMode enum and converts by constant name, with NOT_SET matching the proto's
 * DEFAULT.
 */
package app.bradanor.dto

import app.bradanor.proto.BradaNor

enum class USBModeDTO {
    NOT_SET,
    DIRECT_ACCESSORY,
    MTP_TO_ACCESSORY,
    MTP_TO_ACCESSORY_DELAY,
    MTP_TO_ACCESSORY_RETRY,
}

/**
 * valueOf throws when no constant has the same name.
 */
fun USBModeDTO.toProto(): BradaNor.USBMode =
    if (this == USBModeDTO.NOT_SET) BradaNor.USBMode.DEFAULT else BradaNor.USBMode.valueOf(name)

fun BradaNor.USBMode.toDTO(): USBModeDTO =
    if (this == BradaNor.USBMode.DEFAULT) USBModeDTO.NOT_SET else USBModeDTO.valueOf(name)
