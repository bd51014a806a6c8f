/*
 * Backs a bug-report screen by keeping loading, error and debug-mode fields in localState and
 * merging them with the device manager's bug report job and report list into the exposed state.
 * Each action launches a coroutine in viewModelScope that sets loading, calls the device manager,
 * then clears loading or records an Error when it throws. Construction calls reload, so the debug
 * flag is fetched before any user action.
 */
package app.bradanor.views.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.util.toState
import app.bradanor.worker.LogDownloadWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import timber.log.Timber

@HiltViewModel
class CreateBugReportViewModel @Inject constructor(private val deviceManager: AAWDeviceManager) :
  ViewModel() {

  /**
   * downloadStatus holds a string resource id, where 0 means no status message.
   */
  data class State(
    val loading: Boolean = true,
    val error: Error? = null,
    val downloadStatus: Int = 0,
    val debugEnabled: Boolean = false,
    val bugReportId: String? = null,
  )

  enum class Error {
    LOAD_DEBUG_MODE_FAILED,
    SET_DEBUG_MODE_FAILED,
    LOG_DOWNLOAD_START_FAILED,
  }

  private val localState = MutableStateFlow(State())

  init {
    reload()
  }

  /**
   * While any bug report exists, the first one's id is exposed and loading is forced true with no
   * status text. Otherwise the job status picks the text: FAILED gives bug_report_download_failed
   * and keeps loading as localState has it.
   */
  val state: StateFlow<State> = combine(
    localState,
    deviceManager.bugReportJob,
    deviceManager.bugReports
  ) { st, bugReportResult, bugReports ->
    if (bugReports.isNotEmpty())
      st.copy(loading = true, downloadStatus = 0, bugReportId = bugReports.first().id.toString())
    else when (bugReportResult?.status) {
      LogDownloadWorker.Status.FAILED -> st.copy(downloadStatus = R.string.bug_report_download_failed)
      LogDownloadWorker.Status.DOWNLOADING ->
        st.copy(loading = true, downloadStatus = R.string.downloading_bug_report)
      else -> st.copy(downloadStatus = 0)
    }
  }.toState(viewModelScope, State())

  fun reload(): Job = viewModelScope.launch {
    try {
      localState.update { it.copy(loading = true, error = null) }
      val data = deviceManager.sync().data
      localState.update {
        it.copy(
          debugEnabled = data.currentDeviceInfo.config.debugging,
          loading = false,
          error = null
        )
      }
    } catch (e: Exception) {
      Timber.e(e, "Could not load debug mode")
      localState.update { it.copy(loading = false, error = Error.LOAD_DEBUG_MODE_FAILED) }
    }
  }

  fun generateBugReport(): Job = viewModelScope.launch {
    try {
      localState.update { it.copy(loading = true, error = null) }
      deviceManager.downloadLog()
      // Later download status reaches the screen through bugReportJob in state.
      localState.update { it.copy(loading = false, error = null) }
    } catch (e: Exception) {
      Timber.e(e, "Could not start download log")
      localState.update { it.copy(loading = false, error = Error.LOG_DOWNLOAD_START_FAILED) }
    }
  }

  fun setDebugMode(enable: Boolean): Job = viewModelScope.launch {
    try {
      // debugEnabled is set before the call so the switch moves at once.
      localState.update { it.copy(loading = true, error = null, debugEnabled = enable) }
      deviceManager.setDebugMode(enable)
      localState.update { it.copy(loading = false, error = null, debugEnabled = enable) }
    } catch (e: Exception) {
      Timber.e(e, "Could not set debug mode")
      // On failure the flag becomes the opposite of the requested value, not the value held before
      // the call.
      localState.update { it.copy(loading = false, error = Error.SET_DEBUG_MODE_FAILED, debugEnabled = !enable) }
    }
  }

  fun clearError() {
    localState.update { it.copy(error = null) }
  }
}
