/*
 * Holds a Bluetooth device's address, name and alias. The companion supplies two fixed dummy
 * instances with distinct addresses.
 */
package app.bradanor.model

data class BTDevice(
    val address: String,
    val name: String,
    val alias: String
) {
    companion object {
        val AAW_DUMMY = BTDevice(
            address = "00:00:00:00:00:00",
            name = "BradaNor-dummy",
            alias = "BradaNor-dummy"
        )

        val HFP_DUMMY = BTDevice(
            address = "10:00:00:00:00:00",
            name = "Dummy-HFP",
            alias = "Dummy-HFP"
        )
    }
}
