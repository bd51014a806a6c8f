/*
 * Named firmware versions, each parsed once into a SemVer so callers can compare them; LATEST
 * points at the newest listed version, 4.0.0.
 */
package app.bradanor.util

import net.swiftzer.semver.SemVer

object FirmwareVersion {
    val V1_0_0 = "1.0.0".toSemVer()
    val V1_1_0 = "1.1.0".toSemVer()
    val V1_2_0 = "1.2.0".toSemVer()
    val V1_4_0 = "1.4.0".toSemVer()
    val V2_0_0 = "2.0.0".toSemVer()
    val V2_1_0 = "2.1.0".toSemVer()
    val V3_0_0 = "3.0.0".toSemVer()
    val V3_1_0 = "3.1.0".toSemVer()
    val V3_2_0 = "3.2.0".toSemVer()
    val V3_3_0 = "3.3.0".toSemVer()
    val V4_0_0 = "4.0.0".toSemVer()

    val LATEST: SemVer = V4_0_0
}
