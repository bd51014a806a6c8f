/*
 * Builds the default BradaNor.Config through the generated Kotlin DSL: USB mode DEFAULT, every
 * listed flag off except preferLastConnected, and CarPlay disabled.
 */
package app.bradanor.util

import app.bradanor.proto.BradaNor
import app.bradanor.proto.CarplayConfigKt
import app.bradanor.proto.ConfigKt

fun ConfigKt.saneDefaults(): BradaNor.Config = ConfigKt.Dsl._create(BradaNor.Config.newBuilder()).apply {
    usbMode = BradaNor.USBMode.DEFAULT
    disableMediaSink = false
    disableTtsSink = false
    force24 = false
    developerMode = false
    dpi = 0
    removeTap = false
    autoVideoFocus = false
    wifiConnectTimeout = 20000 //20 seconds
    disableAutoConnect = false
    wifiClient = false
    debugging = false
    preferLastConnected = true

    waitForHuHfp = false
    waitForHuUsb = false
    gmFix = false

    // The nested CarplayConfig is built and assigned as a finished message; only enable is set, so
    // its other fields keep their protobuf defaults.
    carplayConfig = CarplayConfigKt.Dsl._create(BradaNor.CarplayConfig.newBuilder()).apply {
        enable = false
    }._build()
}._build()
