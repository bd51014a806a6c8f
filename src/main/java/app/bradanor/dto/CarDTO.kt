/*
 * Turns a BradaNor.CarInfo message into a plain CarDTO by copying each field across.
 */
package app.bradanor.dto

import app.bradanor.proto.BradaNor

data class CarDTO(
    val carModel: String,
    val carYear: String,
    val carSerial: String,
    val headUnitName: String,
    val headUnitManufacturer: String,
    val headUnitModel: String,
    val softwareBuild: String,
    val softwareVersion: String,
    val hfpMacAddress: String,
    val protocol: CarProtocolDTO,
) {
    /**
     * Empty, so that the from extension below can be called as CarDTO.from(car).
     */
    companion object
}

/**
 * The protocol is matched by enum name, and valueOf throws IllegalArgumentException when
 * CarProtocolDTO has no constant with that name.
 */
fun CarDTO.Companion.from(car: BradaNor.CarInfo) = CarDTO(
    carModel = car.carModel,
    carYear = car.carYear,
    carSerial = car.carSerial,
    headUnitName = car.headUnitName,
    headUnitManufacturer = car.headUnitManufacturer,
    headUnitModel = car.headUnitModel,
    softwareBuild = car.softwareBuild,
    softwareVersion = car.softwareVersion,
    hfpMacAddress = car.hfpMacAddress,
    protocol = CarProtocolDTO.valueOf(car.protocol.name),
)
