/*
 * Equality, hash code and text form all rest on bugReportId alone, so two instances with the same
 * id compare equal, and HomeDialogHost reads the id back out when it draws the dialog.
 */
package app.bradanor.home

/**
 * Dialog state for the bug report with the given id.
 */
class BugReportDialog(
    @JvmField val bugReportId: String,
) : HomeDialogs() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BugReportDialog) {
            return false
        }
        if (bugReportId != other.bugReportId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return bugReportId.hashCode()
    }

    override fun toString(): String {
        return "BugReport(bugReportId=$bugReportId)"
    }
}
