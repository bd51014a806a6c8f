/*
 * Holds a status screen's state, starting as loading with no error; toString prints it under the
 * name State.
 */
package app.bradanor.ota

data class UiState(
    val loading: Boolean = true,
    val error: ErrorInfo? = null,
    val downloadStatus: Int = 0,
    val debugEnabled: Boolean = false,
    val bugReportId: String? = null,
) {
    override fun toString(): String =
        "State(loading=$loading, error=$error, downloadStatus=$downloadStatus, debugEnabled=$debugEnabled, bugReportId=$bugReportId)"
}
