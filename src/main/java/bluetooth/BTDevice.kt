/*
 * Immutable Bluetooth device record holding address, name and alias, with one shared placeholder
 * instance in DUMMY.
 */
package bluetooth

data class BTDevice(
    val address: String,
    val name: String,
    val alias: String
) {

    companion object {
        @JvmField
        val DUMMY = BTDevice(
            "00:00:00:00:00:00",
            "DemoLink-dummy",
            "Dummy alias"
        )
    }
}
