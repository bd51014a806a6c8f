/*
 * Creates a device bug report by downloading the device log into a gzip file in app storage, then
 * replacing any stored report for that device with a new record. The log travels over the device's
 * Wi-Fi connection, or over the network at a fixed address when onlyUseAANetwork is set.
 */
package app.bradanor.manager

import app.bradanor.model.BTDevice
import app.bradanor.proto.BugReportKt
import app.bradanor.proto.Database
import java.util.UUID
import kotlinx.coroutines.flow.first

internal class AAWDeviceManagerCreateBugReport(
    private val manager: AAWDeviceManager,
    private val device: BTDevice,
    private val onlyUseAANetwork: Boolean
) {
    suspend fun run(): Database.BugReport {
        // Colons are stripped from the address, so AA:BB:CC gives syslog-AABBCC.gz.
        val file = this.manager.context.filesDir.resolve("syslog-${this.device.address.replace(":","")}.gz")
        if(file.exists()) {
            file.delete()
        }
        if(!this.onlyUseAANetwork) {
            // first() returns once the first connection's download has finished, then stops
            // collecting.
            AAWDeviceManagerCreateBugReportFlow(this.manager.getWifiConnectionForDevice(this.device.address), manager, file)
                .first()
        } else {
            val connectionInfo = manager.networkManager.getNetwork("10.42.1.1")
                ?: throw IllegalStateException("AA network not connected")
            manager.downloadLog(connectionInfo,file)
        }
        this.manager.bugReportRepository.deleteByDeviceId(this.device.address)
        return BugReportKt.Dsl._create(Database.BugReport.newBuilder()).apply {
            this.id = UUID.randomUUID().toString()
            deviceId = this@AAWDeviceManagerCreateBugReport.device.address
            fileName = file.name
        }._build().also {
            this.manager.bugReportRepository.insert(it)
        }
    }

}
