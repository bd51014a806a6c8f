/*
 * Streams the bug reports that are not yet sent for the device whose address is saved as the
 * selected one in settings.
 */
package app.bradanor.manager

import app.bradanor.proto.Database

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun emitNotSentBugReports(
    collector: FlowCollector<Any?>,
    settings: Database.Settings,
    manager: AAWDeviceManager,
) {
    collector.emitAll(
        manager.bugReportRepository.getNotSentByDeviceId(settings.selectedDevice),
    )
}
