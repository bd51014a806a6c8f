/*
 * Keeps only the devices whose whole name matches the device pattern, then appends the dummy
 * device, so even an empty list yields it.
 */
package app.bradanor.manager

import app.bradanor.model.BTDevice

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SpecialMappedCollector<T>(
  private val collector: FlowCollector<List<BTDevice>>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    collector.emit(
      (value as List<BTDevice>).filter { AAWDeviceManager.DEVICE_REGEX.matcher(it.name).matches() } + BTDevice.AAW_DUMMY,
    )
  }
}
