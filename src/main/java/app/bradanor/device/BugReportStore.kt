/*
 * Stores bug reports in a DataStore file, exposes the list as a flow, and applies each edit
 * through storeEditAction or itemReplaceAction using a numeric type code.
 */
package app.bradanor.device

import android.content.Context
import app.device.BugReport
import app.device.BugReportDatabase
import kotlinx.coroutines.flow.map
import okio.ByteString

class BugReportStore(context: Context) {
    private val store = context.createDataStore(
        default = BugReportDatabase(emptyList(), ByteString.EMPTY),
        "bug_report.pb"
    )
	val adapter = store.data.map { it.bugReports }

    suspend fun removeByIdentifier(identifier: String) =
        store.updateData {
	        // Code 0 removes reports whose id equals the identifier.
	        storeEditAction(0, it, identifier) as BugReportDatabase
        }.bugReports
	
    suspend fun removeByName(name: String) =
        store.updateData {
 	       // Code 1 removes reports whose deviceId equals the given name.
 	       storeEditAction(1, it, name) as BugReportDatabase
        }.bugReports
	
	suspend fun addItem(report: BugReport) = store.updateData {
		itemReplaceAction(it, 0, report)
	}.bugReports
	
	suspend fun replaceItem(report: BugReport) = store.updateData {
		itemReplaceAction(it, 1, report)
	}.bugReports
}
