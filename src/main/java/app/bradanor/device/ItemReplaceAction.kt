/*
 * Type 0 appends the report; other types keep the first report per id and replace the matching
 * one.
 */
package app.bradanor.device

import app.device.BugReport
import app.device.BugReportDatabase

internal val itemReplaceAction: BugReportDatabase.(Int, BugReport) -> BugReportDatabase = { type, item ->
	when (type) {
		0 ->	copy(bugReports = bugReports + item)
		else -> copy(bugReports = bugReports.distinctBy { it.id }.map { if (item.id == it.id) item else it })
	}
}
