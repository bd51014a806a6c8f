/*
 * States of the bug-report send flow; only Sending reports loading.
 */
package app.bradanor.views.main

sealed class SendBugReportState(val loading: Boolean = true) {
    object Initial : SendBugReportState(false)
    object Sending : SendBugReportState()
    object Error : SendBugReportState(false)
}
