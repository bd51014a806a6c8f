/*
 * Saves a chosen resource to the device. The steps are: disable the UI, download the resource by
 * its UUID, send it as an update, and then optionally request a restart. On success the given
 * callback runs, or, without one, the state is re-enabled with the returned device state. Any
 * exception is logged and the UI is re-enabled with an error message. The companion helper only
 * runs a SyslogExportTask inside a coroutine scope.
 */
package app.settings

import app.aaw.ConfigHolder
import app.aaw.Meta
import app.bradanor.background.SyslogExportTask
import app.message.ResourceMessage
import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SaveResourceCoroutine(
    private val owner: CarSettingsViewModel,
    private val meta: Meta,
    private val restart: Boolean,
    private val callback: (() -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = owner.repository
        val state = owner.state
        try {
            state.update { it.disable() }
            // A missing UUID throws here and reaches the catch below, so it ends like any other
            // failed save.
            val uuid = meta.uuid ?: error("UUID of selected resource is null")
            val config = owner.resourceRepository.downloadResource(uuid)
            val newState = repository.sendResourceUpdate(config).deviceState
                ?: error("Device state is null")
            // The restart is sent only after the update returned a device state, so a failed
            // update never triggers it.
            if (restart) {
                repository.sendRequest(ConfigHolder.RESTART_REQUEST, null)
            }
            if (callback != null) {
                // With a callback, this method does not re-enable the state, which stays disabled
                // unless the callback changes it.
                callback()
            } else {
                state.update { it.copy(enabled = true, deviceState = newState) }
            }
        } catch (e: Exception) {
            Ef.d_2.a.d(e, "Saving resource failed")
            state.update { it.enableWithError(ResourceMessage(2131952125)) }
        }
    }

    companion object {
        suspend fun runSyslogExport(
            collector: FlowCollector<*>,
            impl: WorkDatabase_Impl,
            ss: Array<String>,
            callable: Callable<*>,
            restart: Boolean,
        ) {
            // Suspends until the export task and any children it starts have finished.
            coroutineScope(
                SyslogExportTask(
                    restart,
                    impl,
                    collector,
                    ss,
                    callable,
                    null
                )
            )
        }
    }
}
