package app.bradanor.manager

import app.bradanor.model.BTDevice
import app.bradanor.proto.Database

/**
 * Picks the device matching the saved address, else the first one, else null.
 */
internal fun selectDevice(
  list: List<BTDevice>,
  settings: Database.Settings,
): BTDevice? = list.firstOrNull { it.address == settings.selectedDevice } ?: list.firstOrNull()
