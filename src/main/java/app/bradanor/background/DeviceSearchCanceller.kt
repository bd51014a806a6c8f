/*
 * Completion handler that ignores its cause and has BluetoothDeviceManager close the profile proxy
 * held in cancelRef.
 */
package app.bradanor.background

import kotlin.jvm.internal.Ref

class DeviceSearchCanceller(
    val cancelRef: Ref.ObjectRef<*>,
    val owner: BluetoothDeviceManager,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        BluetoothDeviceManager.closeProfileProxy(cancelRef, owner)
    }
}
