/*
 * Builds WorkManager workers and one scheduler provider for dependency injection, and also
 * supplies small two-argument functions over coroutine context elements, all chosen by
 * definitionId. Worker branches cast p1 to a Scope and p2 to a ParametersHolder. They take
 * WorkerParameters from the holder and every other argument from the scope by class. Ids 10 and
 * above ignore scopes and take an accumulator and an element, the shape a CoroutineContext fold
 * expects. They return flags, counts, merged contexts or a found ThreadContextElement.
 */
package app.di

import android.content.Context
import androidx.work.WorkerParameters
import app.bradanor.worker.AACertDownloadWorker
import app.bradanor.worker.AppLogUploadWorker
import app.bradanor.worker.BackendSyncWorker
import app.bradanor.worker.BugReportUploadWorker
import app.bradanor.worker.DeviceSyncWorker
import app.bradanor.worker.LogDownloadWorker
import app.bradanor.worker.OTADownloadWorker
import app.bradanor.worker.OTAUpdateWorker
import app.bradanor.worker.ObdUpdateWorker
import app.bradanor.background.BackendSyncCoordinator
import app.bradanor.background.CertDownloader
import app.bradanor.background.DeviceController
import app.bradanor.background.StartupStepResolver
import app.data.SettingsStore
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.BugReportStore
import app.bradanor.device.DeviceConnectionStore
import app.bradanor.device.DeviceRepository
import app.provider.SchedulerProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Worker-Definitionen und Faltfunktionen für Coroutine-Kontexte, über den Index ausgewählt. */
class WorkerModuleFactory(val definitionId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Ids 0 to 16 have their own branches. Any other id, negative ones included, reaches the
        // final branch.
        return when (definitionId) {
            0 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder
                // In each worker branch the holder's value is cast to WorkerParameters before any
                // scope lookup, so a wrong value fails before any dependency is built.
                val params = p2a.a(WorkerParameters::class) as WorkerParameters
                BackendSyncWorker(
                    p1a.a(null, null, Context::class) as Context,
                    params,
                    p1a.a(null, null, BackendSyncCoordinator::class) as BackendSyncCoordinator
                )
            }
            1 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder
                // This branch calls SchedulerProvider.getInstance instead of a constructor, so the
                // scope receives whatever instance that method returns.
                SchedulerProvider.getInstance(p1a.a(null, null, Context::class) as Context)
            }
            2 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                val params = p2a.a(WorkerParameters::class) as WorkerParameters
                val context = p1a.a(null, null, Context::class) as Context
                AppLogUploadWorker(context, params)
            }
            3 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder
                val params = p2a.a(WorkerParameters::class) as WorkerParameters
                LogDownloadWorker(
                    p1a.a(null, null, Context::class) as Context,
                    params,
                    p1a.a(null, null, DeviceController::class) as DeviceController
                )
            }
            4 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder
                val params = p2a.a(WorkerParameters::class) as WorkerParameters
                ObdUpdateWorker(
                    p1a.a(null, null, Context::class) as Context,
                    params,
                    p1a.a(null, null, DeviceController::class) as DeviceController
                )
            }
            5 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder
                val params = p2a.a(WorkerParameters::class) as WorkerParameters
                OTAUpdateWorker(
                    p1a.a(null, null, Context::class) as Context,
                    params,
                    p1a.a(null, null, DeviceController::class) as DeviceController
                )
            }
            6 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder
                val params = p2a.a(WorkerParameters::class) as WorkerParameters
                OTADownloadWorker(
                    p1a.a(null, null, Context::class) as Context,
                    params,
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, DeviceRepository::class) as DeviceRepository
                )
            }
            7 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder
                val params = p2a.a(WorkerParameters::class) as WorkerParameters
                AACertDownloadWorker(
                    p1a.a(null, null, Context::class) as Context,
                    params,
                    p1a.a(null, null, CertDownloader::class) as CertDownloader
                )
            }
            8 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder
                val params = p2a.a(WorkerParameters::class) as WorkerParameters
                BugReportUploadWorker(
                    p1a.a(null, null, Context::class) as Context,
                    params,
                    p1a.a(null, null, SettingsStore::class) as SettingsStore,
                    p1a.a(null, null, BugReportStore::class) as BugReportStore
                )
            }
            9 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder
                val params = p2a.a(WorkerParameters::class) as WorkerParameters
                // DeviceSyncWorker has the longest dependency list of the workers. It includes
                // StartupStepResolver, which itself needs a DeviceController.
                DeviceSyncWorker(
                    p1a.a(null, null, Context::class) as Context,
                    params,
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, AppSettingsRepository::class) as AppSettingsRepository,
                    p1a.a(null, null, DeviceRepository::class) as DeviceRepository,
                    p1a.a(null, null, DeviceConnectionStore::class) as DeviceConnectionStore,
                    p1a.a(null, null, StartupStepResolver::class) as StartupStepResolver
                )
            }
            10 -> {
                val p1a = p1 as Boolean
                val p2a = p2 as CoroutineContext.Element
                // Returns the Boolean accumulator unchanged and ignores the element, though p2
                // must still cast to an Element.
                p1a
            }
            11 -> {
                val p1a = p1 as CoroutineContext
                val p2a = p2 as CoroutineContext.Element
                // Branches 11 and 12 are identical: each adds the element to the accumulated
                // context with plus.
                p1a.plus(p2a)
            }
            12 -> {
                val p1a = p1 as CoroutineContext
                val p2a = p2 as CoroutineContext.Element
                p1a.plus(p2a)
            }
            13 -> {
                val p1a = p1
                val p2a = p2
                // Neither argument is cast, and the comparison uses equals, so any types are
                // accepted and two nulls give true.
                p1a == p2a
            }
            14 -> {
                val p1a = p1 as Int
                val p2a = p2 as CoroutineContext.Element
                // Adds one per element of any kind, so folding from 0 over three elements gives 3.
                p1a + 1
            }
            15 -> {
                val p1a = p1
                val p2a = p2 as CoroutineContext.Element
                if (p2a is ThreadContextElement<*>) {
                    val intVal = p1a as? Int ?: 1
                    // A non-Int accumulator, null included, counts as 1, so it becomes 2. An
                    // accumulator of 0 is replaced by the element itself, and 3 becomes 4.
                    if (intVal == 0) p2a else intVal + 1
                } else {
                    // Elements that are not ThreadContextElement pass the accumulator through
                    // untouched.
                    p1a
                }
            }
            16 -> {
                val p1a = p1 as ThreadContextElement<*>?
                val p2a = p2 as CoroutineContext.Element
                // Keeps the first ThreadContextElement seen. Folding from null over a Job, then
                // element A, then element B yields null, then A, then A.
                p1a ?: p2a as? ThreadContextElement<*>
            }
            else -> {
                val p1a = p1 as ze.z_2
                val p2a = p2 as CoroutineContext.Element
                // Casts p1 to ze.z_2 and returns it unchanged.
                p1a
            }
        }
    }
}
