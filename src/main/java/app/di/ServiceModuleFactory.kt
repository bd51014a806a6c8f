/*
 * Builds the objects behind dependency definitions, picking one constructor call by the
 * definitionId given at creation. Each invocation receives a Koin Scope and a ParametersHolder,
 * and every branch casts both first. Each constructor argument is the result of calling a on the
 * scope with that argument's class, cast to that class. Many argument types are also constructed
 * by other branches here, such as BackendSyncCoordinator in branch 6 and DeviceController in
 * branch 0. Only the final branch reads anything from the ParametersHolder, and what it reads is
 * its WorkerParameters.
 */
package app.di

import android.content.Context
import androidx.work.WorkerParameters
import app.bradanor.worker.BackendInfoUpdateWorker
import app.bradanor.background.AppLogUploadScheduler
import app.bradanor.background.BackendSyncCoordinator
import app.bradanor.background.BluetoothDeviceManager
import app.bradanor.background.CertDownloader
import app.bradanor.background.DeviceController
import app.bradanor.background.EventHandler
import app.bradanor.background.LinkStateHolder
import app.bradanor.background.NetworkResolver
import app.bradanor.background.ProbeCollector
import app.bradanor.background.StartupStepResolver
import app.data.SettingsStore
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.BackendSyncStore
import app.bradanor.device.BugReportStore
import app.bradanor.device.DeviceConnectionStore
import app.bradanor.device.DeviceRepository
import app.devicepairing.PairingViewModel
import app.bradanor.home.MainViewModel
import app.ota.DeviceOtaViewModel
import app.bradanor.ota.ObdOtaViewModel
import app.bradanor.ota.OtaUpdateViewModel
import app.scheduling.WorkScheduler
import app.settings.BluetoothSettingsViewModel
import app.settings.CarInfoController
import app.settings.CarPlaySettingViewModel
import app.settings.CarSettingsViewModel
import app.settings.DeviceSettingsViewModel
import app.settings.SettingsViewModel
import app.settings.VersionGatedUpdater
import app.update.UpdateCheckTask
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin-Definitionen, über den Index ausgewählt. */
class ServiceModuleFactory(val definitionId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Both arguments are cast before any work is done. In every branch, a p1 that is not a Scope
     * or a p2 that is not a ParametersHolder throws ClassCastException, even in branches that
     * never read the holder. The result is typed Any?, so callers must cast it back to the
     * constructed type.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // definitionId is fixed per instance, so one instance always produces the same kind of
        // object. Ids 0 to 28 have their own branches, and any other value, negative ones
        // included, falls through to the worker branch at the end.
        return when (definitionId) {
            0 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                // DeviceController takes ten dependencies. Seven of them (AppSettingsRepository,
                // NetworkResolver, DeviceRepository, BugReportStore, BluetoothDeviceManager,
                // CertDownloader and BackendSyncCoordinator) are types that branches 13, 4, 15,
                // 12, 3, 8 and 6 construct.
                DeviceController(
                    p1a.a(null, null, Context::class) as Context,
                    p1a.a(null, null, SettingsStore::class) as SettingsStore,
                    p1a.a(null, null, AppSettingsRepository::class) as AppSettingsRepository,
                    p1a.a(null, null, WorkScheduler::class) as WorkScheduler,
                    p1a.a(null, null, NetworkResolver::class) as NetworkResolver,
                    p1a.a(null, null, DeviceRepository::class) as DeviceRepository,
                    p1a.a(null, null, BugReportStore::class) as BugReportStore,
                    p1a.a(null, null, BluetoothDeviceManager::class) as BluetoothDeviceManager,
                    p1a.a(null, null, CertDownloader::class) as CertDownloader,
                    p1a.a(null, null, BackendSyncCoordinator::class) as BackendSyncCoordinator
                )
            }
            1 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                // ProbeCollector needs only the settings repository and the backend coordinator.
                // MainViewModel and OtaUpdateViewModel later request a ProbeCollector by class.
                ProbeCollector(
                    p1a.a(null, null, AppSettingsRepository::class) as AppSettingsRepository,
                    p1a.a(null, null, BackendSyncCoordinator::class) as BackendSyncCoordinator
                )
            }
            2 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                val context = p1a.a(null, null, Context::class) as Context
                // The application context is used when present, and the resolved Context is the
                // fallback when applicationContext is null. The result of s7.g_2 on it goes
                // straight into s7.d_2, and branch 20 asks the scope for a value of that same
                // s7.d_2 type.
                s7.d_2(s7.g_2(context.applicationContext ?: context))
            }
            3 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                // Branches 3, 4, 5, 7 and 11 to 15 each build their object from the Context alone
                // and need nothing else from the scope.
                BluetoothDeviceManager(p1a.a(null, null, Context::class) as Context)
            }
            4 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                NetworkResolver(p1a.a(null, null, Context::class) as Context)
            }
            5 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                EventHandler(p1a.a(null, null, Context::class) as Context)
            }
            6 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                // BackendSyncCoordinator is requested by DeviceController, ProbeCollector,
                // CarInfoController, OtaUpdateViewModel and the worker branch. It in turn needs
                // BackendSyncStore, the type that branch 11 builds.
                BackendSyncCoordinator(
                    p1a.a(null, null, Context::class) as Context,
                    p1a.a(null, null, DeviceRepository::class) as DeviceRepository,
                    p1a.a(null, null, AppSettingsRepository::class) as AppSettingsRepository,
                    p1a.a(null, null, BackendSyncStore::class) as BackendSyncStore,
                    p1a.a(null, null, WorkScheduler::class) as WorkScheduler,
                    p1a.a(null, null, SettingsStore::class) as SettingsStore
                )
            }
            7 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                LinkStateHolder(p1a.a(null, null, Context::class) as Context)
            }
            8 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                // CertDownloader needs SettingsStore and WorkScheduler, and no branch of this
                // class constructs either of them.
                CertDownloader(
                    p1a.a(null, null, Context::class) as Context,
                    p1a.a(null, null, SettingsStore::class) as SettingsStore,
                    p1a.a(null, null, WorkScheduler::class) as WorkScheduler
                )
            }
            9 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                AppLogUploadScheduler(p1a.a(null, null, WorkScheduler::class) as WorkScheduler)
            }
            10 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                // StartupStepResolver needs a DeviceController, so resolving it also needs
                // everything DeviceController depends on. DeviceController itself does not ask for
                // a StartupStepResolver.
                StartupStepResolver(
                    p1a.a(null, null, Context::class) as Context,
                    p1a.a(null, null, DeviceController::class) as DeviceController
                )
            }
            11 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                BackendSyncStore(p1a.a(null, null, Context::class) as Context)
            }
            12 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                BugReportStore(p1a.a(null, null, Context::class) as Context)
            }
            13 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                AppSettingsRepository(p1a.a(null, null, Context::class) as Context)
            }
            14 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                DeviceConnectionStore(p1a.a(null, null, Context::class) as Context)
            }
            15 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                DeviceRepository(p1a.a(null, null, Context::class) as Context)
            }
            16 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                // Every object from branch 16 through 28 requests DeviceController, so each of
                // these view models and helpers pulls in that controller's whole dependency set.
                CarInfoController(
                    p1a.a(null, null, AppSettingsRepository::class) as AppSettingsRepository,
                    p1a.a(null, null, BackendSyncCoordinator::class) as BackendSyncCoordinator,
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, DeviceRepository::class) as DeviceRepository
                )
            }
            17 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                DeviceSettingsViewModel(
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, BluetoothDeviceManager::class) as BluetoothDeviceManager,
                    p1a.a(null, null, DeviceRepository::class) as DeviceRepository,
                    p1a.a(null, null, AppSettingsRepository::class) as AppSettingsRepository
                )
            }
            18 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                SettingsViewModel(
                    p1a.a(null, null, BluetoothDeviceManager::class) as BluetoothDeviceManager,
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, EventHandler::class) as EventHandler
                )
            }
            19 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                CarPlaySettingViewModel(
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, BluetoothDeviceManager::class) as BluetoothDeviceManager
                )
            }
            20 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                // MainViewModel has eight dependencies, the most of any view model here. It is the
                // only branch that asks for the s7.d_2 type built in branch 2, and the only one
                // that asks for the DeviceConnectionStore from branch 14.
                MainViewModel(
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, BugReportStore::class) as BugReportStore,
                    p1a.a(null, null, DeviceRepository::class) as DeviceRepository,
                    p1a.a(null, null, DeviceConnectionStore::class) as DeviceConnectionStore,
                    p1a.a(null, null, s7.d_2::class) as s7.d_2,
                    p1a.a(null, null, ProbeCollector::class) as ProbeCollector,
                    p1a.a(null, null, AppSettingsRepository::class) as AppSettingsRepository,
                    p1a.a(null, null, WorkScheduler::class) as WorkScheduler
                )
            }
            21 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                CarSettingsViewModel(
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, SettingsStore::class) as SettingsStore
                )
            }
            22 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                PairingViewModel(p1a.a(null, null, DeviceController::class) as DeviceController)
            }
            23 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                UpdateCheckTask(p1a.a(null, null, DeviceController::class) as DeviceController)
            }
            24 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                // Apart from DeviceController, OtaUpdateViewModel is the only object here that
                // asks for NetworkResolver.
                OtaUpdateViewModel(
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, DeviceRepository::class) as DeviceRepository,
                    p1a.a(null, null, WorkScheduler::class) as WorkScheduler,
                    p1a.a(null, null, ProbeCollector::class) as ProbeCollector,
                    p1a.a(null, null, NetworkResolver::class) as NetworkResolver,
                    p1a.a(null, null, BackendSyncCoordinator::class) as BackendSyncCoordinator
                )
            }
            25 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                ObdOtaViewModel(
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, SettingsStore::class) as SettingsStore,
                    p1a.a(null, null, WorkScheduler::class) as WorkScheduler
                )
            }
            26 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                DeviceOtaViewModel(p1a.a(null, null, DeviceController::class) as DeviceController)
            }
            27 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                VersionGatedUpdater(p1a.a(null, null, DeviceController::class) as DeviceController)
            }
            28 -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder

                BluetoothSettingsViewModel(
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, BluetoothDeviceManager::class) as BluetoothDeviceManager
                )
            }
            else -> {
                val p1a = p1 as Scope
                val p2a = p2 as ParametersHolder
                // WorkerParameters is the only argument taken from the ParametersHolder rather
                // than the scope, so the holder must carry one. Its value is cast before any scope
                // lookup.
                val params = p2a.a(WorkerParameters::class) as WorkerParameters
                BackendInfoUpdateWorker(
                    p1a.a(null, null, Context::class) as Context,
                    params,
                    p1a.a(null, null, BackendSyncCoordinator::class) as BackendSyncCoordinator,
                    p1a.a(null, null, DeviceController::class) as DeviceController,
                    p1a.a(null, null, DeviceRepository::class) as DeviceRepository
                )
            }
        }
    }
}
