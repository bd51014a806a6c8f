/*
 * Function object that maps an AvailableFirmwareDTO to its version string.
 */
package app.bradanor.views.main

import app.bradanor.dto.AvailableFirmwareDTO

internal object SelectFirmwareDialogVersion : (AvailableFirmwareDTO) -> String {
    override fun invoke(dto: AvailableFirmwareDTO) = dto.version
}
