/*
 * Picks one of many small function bodies by integer id, all behind a single Function1. The ids
 * cover several groups: Wi-Fi password validation, fixed troubleshooting route strings, Config
 * edits, flag-setting callbacks, a media player teardown, simple selectors and predicates, and
 * blocks that fill a module passed in as the argument. Each registration block builds entries with
 * cf.a_2 from the root scope, a type, an optional qualifier, a definition and a kind. It wraps
 * each entry with ef.d_2 or ef.a_2 and passes it to module.a, and for secondary types it also
 * stores the entry in module.c under a text key. The id is a val fixed at construction, so every
 * call on one instance runs the same body.
 */
package app.bradanor.di

import app.aaw.Config
import app.bradanor.R
import app.bradanor.background.AppLogUploadScheduler
import app.bradanor.background.BackendSyncCoordinator
import app.bradanor.background.BluetoothDeviceManager
import app.bradanor.background.CertDownloader
import app.bradanor.background.DeviceController
import app.bradanor.background.EventHandler
import app.bradanor.background.LinkStateHolder
import app.bradanor.background.NetworkResolver
import app.bradanor.background.ProbeCollector
import app.bradanor.background.SettingsHolderSource
import app.bradanor.background.StartupStepResolver
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.BackendSyncStore
import app.bradanor.device.BugReportStore
import app.bradanor.device.DeviceConnectionStore
import app.bradanor.device.DeviceRepository
import app.bradanor.home.MainViewModel
import app.bradanor.ota.ObdOtaViewModel
import app.bradanor.ota.OtaUpdateViewModel
import app.bradanor.ota.StatusViewModel
import app.bradanor.util.StringResWithArgs
import app.bradanor.worker.AACertDownloadWorker
import app.bradanor.worker.AppLogUploadWorker
import app.bradanor.worker.BackendInfoUpdateWorker
import app.bradanor.worker.BackendSyncWorker
import app.bradanor.worker.BugReportUploadWorker
import app.bradanor.worker.DeviceSyncWorker
import app.bradanor.worker.LogDownloadWorker
import app.bradanor.worker.OTADownloadWorker
import app.bradanor.worker.OTAUpdateWorker
import app.bradanor.worker.ObdUpdateWorker
import app.devicepairing.PairingViewModel
import app.resources.ResourceItem
import app.settings.CarInfoController
import app.settings.CarPlaySettingViewModel
import app.settings.CarSettingsViewModel
import app.settings.SettingsViewModel
import app.settings.SettingsViewModel2
import app.settings.SettingsViewModel3
import app.settings.VersionGatedUpdater
import definitions.ComponentDefinition
import definitions.WorkerDefinition
import lambdas.IndexedLambda
import prefs.SettingsHolder
import providers.SettingsStoreDefinition
import store.SettingsStore
import store.SettingsStoreImpl
import update.UpdateCheckTask
import update.UpdateState
import update.UpdateStateLoaded
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Instance-bound lambdas. [lambdaId] selects the body.
 */
class CaseLambda(val lambdaId: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type it needs, and a non-nullable cast throws on another type or
     * on null, so callers must pass the argument that matches the id. Ids outside 0..26 fall to
     * the else branch and get p1 back unchanged.
     */
    override fun invoke(p1: Any?): Any? =
        when (lambdaId) {
            0 -> {
                // A null receiver counts as length 0 and so fails the check. For example, "abc"
                // has length 3, which is less than 10, and yields the min-length message with
                // argument 10. A 10-character password returns null, meaning no error.
                val receiver = p1 as String?
                if ((receiver?.length ?: 0) < 10) StringResWithArgs(R.string.validation_wifi_password_min, arrayOf<Any>(10)) else null
            }
            // Ids 1, 3 and 5 ignore the argument and return fixed route strings.
            1 -> "troubleshooting/solid-white/disable-start-stop-result"
            2 -> {
                // A Config whose startStop is null comes back as the same instance. Any non-null
                // value, true or false, is replaced by false in a copy.
                val config = p1 as Config
                if (config.startStop != null) config.copy(startStop = false) else config
            }
            3 -> "troubleshooting/solid-blue/set-passthrough-result"
            4 -> (p1 as Config).copy(passThrough = true)
            5 -> "troubleshooting/solid-blue/start-fix-result"
            // This copy clears passThrough and sets force24 in one step, unlike id 4, which only
            // sets passThrough.
            6 -> (p1 as Config).copy(passThrough = false, force24 = true)
            // Passes a new instance with id 8 as the callback, so the body that runs inside a is
            // case 8. Id 9 does the same with id 10, whose body is identical.
            7 -> {
                (p1 as E3.C_2).a("home", CaseLambda(8))
                Unit
            }
            // Cases 8, 10 and 15 share this body: they set field a on the argument to true and
            // return Unit.
            8 -> {
                (p1 as E3.G_2).a = true
                Unit
            }
            9 -> {
                (p1 as E3.C_2).a("home", CaseLambda(10))
                Unit
            }
            10 -> {
                (p1 as E3.G_2).a = true
                Unit
            }
            11 -> {
                // Releases the view's player: playback thread, listeners, analytics and surface.
                val playerView = p1 as D3.F_2
                val player = playerView.player
                // A view with no player skips the whole teardown and returns Unit.
                if (player != null) {
                    // The player is cast without a check, so a view holding any other player type
                    // throws here.
                    val exoPlayer = player as F2.D_2
                    // The log line joins the player's identity hash in hex, a fixed tag, B2.G_2.b
                    // and the module list read below.
                    val message = StringBuilder("Release ")
                        .append(Integer.toHexString(System.identityHashCode(exoPlayer)))
                        .append(" [AndroidXMedia3/1.7.1] [").append(B2.G_2.b).append("] [")
                    y2.y_2.a
                    // The list is read while holding the lock on y2.y_2's class, so a writer that
                    // locks the same class cannot interleave with the read.
                    val registeredModules = synchronized(y2.y_2::class.java) { y2.y_2.b }
                    B2.a_2.q("ExoPlayerImpl", message.append(registeredModules).append("]").toString())
                    exoPlayer.K0()
                    exoPlayer.P.p()
                    exoPlayer.Q.c(false)
                    exoPlayer.R.c(false)
                    val internalPlayer = exoPlayer.z
                    // The check and the request run under the internal player's lock. If
                    // internalPlayer.Q is already set or the thread behind w is no longer alive,
                    // the branch does nothing and reports true. Otherwise it calls h.e(7), then t0
                    // with an F2.E_2 built from the player and 0 plus H, and reports Q as it
                    // stands afterwards.
                    val released = synchronized(internalPlayer) {
                        if (!internalPlayer.Q && internalPlayer.w.thread.isAlive) {
                            internalPlayer.h.e(7)
                            internalPlayer.t0(F2.E_2(internalPlayer, 0), internalPlayer.H)
                            internalPlayer.Q
                        } else {
                            true
                        }
                    }
                    // Only a false result reaches A.e with code 10 and A3.a_2(15); A.d then runs
                    // in both cases.
                    if (!released) {
                        exoPlayer.A.e(10, A3.a_2(15))
                    }
                    exoPlayer.A.d()
                    // Passing null to removeCallbacksAndMessages drops every pending callback and
                    // message on that handler.
                    exoPlayer.x.a.removeCallbacksAndMessages(null)
                    val bandwidthMeter = exoPlayer.I
                    val analyticsCollector = exoPlayer.G
                    @Suppress("UNCHECKED_CAST")
                    val listeners = (bandwidthMeter as P2.g_2).c.a as CopyOnWriteArrayList<P2.c_2>
                    // CopyOnWriteArrayList iterates over a snapshot, so removing inside the loop
                    // does not throw ConcurrentModificationException. Entries are matched by
                    // identity against the analytics collector, and each match gets c set to true
                    // before it is removed.
                    for (listener in listeners) {
                        if (listener.b === analyticsCollector) {
                            listener.c = true
                            listeners.remove(listener)
                        }
                    }
                    // When flag p is set on the current playback info, the replacement from a() is
                    // stored first, so the following steps start from that copy.
                    val playbackInfo = exoPlayer.u0
                    if (playbackInfo.p) {
                        exoPlayer.u0 = playbackInfo.a()
                    }
                    // Each step is written back to u0 before the next one reads it: v0 with 1,
                    // then c(b) on that result, then q takes the value of s and r is zeroed.
                    val idleInfo = F2.D_2.v0(exoPlayer.u0, 1)
                    exoPlayer.u0 = idleInfo
                    val resetInfo = idleInfo.c(idleInfo.b)
                    exoPlayer.u0 = resetInfo
                    resetInfo.q = resetInfo.s
                    exoPlayer.u0.r = 0L
                    val analytics = exoPlayer.G
                    val handler = analytics.h
                    // B2.a_2.i is called on the handler before the task built by Ad.d_2 with code
                    // 13 is handed to handler.c.
                    B2.a_2.i(handler)
                    handler.c(Ad.d_2(analytics, 13))
                    exoPlayer.B0()
                    val surface = exoPlayer.f0
                    // The surface is released only when present, and the field is cleared
                    // afterwards so later code finds null.
                    if (surface != null) {
                        surface.release()
                        exoPlayer.f0 = null
                    }
                    exoPlayer.o0 = A2.c_2.b
                }
                Unit
            }
            12 -> (p1 as ResourceItem).path
            13 -> {
                // Only appRelease and carConfig are carried into the new UpdateStateLoaded.
                val state = p1 as UpdateState
                UpdateStateLoaded(state.appRelease, state.carConfig)
            }
            14 -> {
                val file = p1 as File
                // Directories never match. A name such as "old-app.log" matches because only the
                // suffix is tested, while "app.log.1" does not.
                file.isFile && file.name.endsWith("app.log")
            }
            15 -> {
                (p1 as E3.G_2).a = true
                Unit
            }
            16 -> {
                // A null error logs the message alone; otherwise the throwable goes with it to
                // Ef.d_2.a.d.
                val error = p1 as Throwable?
                if (error != null) {
                    Ef.d_2.a.d(error, "WebSocket channel closed")
                } else {
                    Ef.d_2.a.a("WebSocket channel closed")
                }
                Unit
            }
            // Uses the same of.a_2.a call that forms the first segment of the keys written to
            // module.c in ids 18, 19 and 22.
            17 -> of.a_2.a(p1 as KClass<*>)
            18 -> {
                val module = p1 as gf.a_2
                // A new SettingsStoreImpl is built on each run of this block and passed to the
                // definition.
                val storeImpl = SettingsStoreImpl()
                val definition = SettingsStoreDefinition(storeImpl)
                val rootScope = lf.a_2.e
                val singleton = cf.b_2.Singleton
                val instanceFactory = ef.d_2(cf.a_2(rootScope, SettingsStore::class, null, definition, singleton))
                module.a(instanceFactory)
                // Binds the definition to its secondary type and indexes it under that type.
                val secondaryType = SettingsStore::class
                val bean = instanceFactory.a
                // bean.f gains SettingsStore even though it is also the primary type given above,
                // so the type appears both as primary and among the secondary types.
                bean.f = bean.f + secondaryType
                val qualifier = bean.c
                val scopeQualifier = bean.a
                // The key joins the type text, the qualifier value and the scope qualifier with
                // colons. With no qualifier the middle is empty, giving "<type>::<scope>". A later
                // put with the same key replaces this entry in module.c.
                val mapping = "${of.a_2.a(secondaryType)}:${qualifier?.value ?: ""}:$scopeQualifier"
                module.c[mapping] = instanceFactory
                Unit
            }
            19 -> {
                val module = p1 as gf.a_2
                // Same pattern as id 18, for SettingsHolder backed by a SettingsHolderSource built
                // at this point.
                val holderSource = SettingsHolderSource()
                val definition = ComponentDefinition(holderSource)
                val rootScope = lf.a_2.e
                val singleton = cf.b_2.Singleton
                val holderFactory = ef.d_2(cf.a_2(rootScope, SettingsHolder::class, null, definition, singleton))
                module.a(holderFactory)
                // Binds the definition to its secondary type and indexes it under that type.
                val secondaryType = SettingsHolder::class
                val bean = holderFactory.a
                bean.f = bean.f + secondaryType
                val qualifier = bean.c
                val scopeQualifier = bean.a
                val mapping = "${of.a_2.a(secondaryType)}:${qualifier?.value ?: ""}:$scopeQualifier"
                module.c[mapping] = holderFactory
                // The remaining ten singletons go to module.a only and get no extra key in
                // module.c. Their ComponentDefinition ids are not in declaration order, so each
                // type is tied to its id, not to its position.
                module.a(ef.d_2(cf.a_2(rootScope, NetworkResolver::class, null, ComponentDefinition(4), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, EventHandler::class, null, ComponentDefinition(5), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, BackendSyncCoordinator::class, null, ComponentDefinition(6), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, LinkStateHolder::class, null, ComponentDefinition(7), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, CertDownloader::class, null, ComponentDefinition(8), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, AppLogUploadScheduler::class, null, ComponentDefinition(9), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, StartupStepResolver::class, null, ComponentDefinition(10), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, DeviceController::class, null, ComponentDefinition(0), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, ProbeCollector::class, null, ComponentDefinition(1), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, BluetoothDeviceManager::class, null, ComponentDefinition(3), singleton)))
                Unit
            }
            20 -> {
                val module = p1 as gf.a_2
                val rootScope = lf.a_2.e
                val singleton = cf.b_2.Singleton
                // Five store types, each a singleton with its own ComponentDefinition id from 11
                // to 15, and none with a secondary index.
                module.a(ef.d_2(cf.a_2(rootScope, BackendSyncStore::class, null, ComponentDefinition(11), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, BugReportStore::class, null, ComponentDefinition(12), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, AppSettingsRepository::class, null, ComponentDefinition(13), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, DeviceConnectionStore::class, null, ComponentDefinition(14), singleton)))
                module.a(ef.d_2(cf.a_2(rootScope, DeviceRepository::class, null, ComponentDefinition(15), singleton)))
                Unit
            }
            21 -> {
                val module = p1 as gf.a_2
                val rootScope = lf.a_2.e
                // These entries use the Factory kind and are wrapped by ef.a_2, while the
                // singleton blocks wrap with ef.d_2. Their ids cover 16 to 28 in no particular
                // order.
                val factoryKind = cf.b_2.Factory
                module.a(ef.a_2(cf.a_2(rootScope, MainViewModel::class, null, ComponentDefinition(20), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, OtaUpdateViewModel::class, null, ComponentDefinition(24), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, ObdOtaViewModel::class, null, ComponentDefinition(25), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, StatusViewModel::class, null, ComponentDefinition(26), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, VersionGatedUpdater::class, null, ComponentDefinition(27), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, SettingsViewModel3::class, null, ComponentDefinition(28), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, CarInfoController::class, null, ComponentDefinition(16), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, SettingsViewModel2::class, null, ComponentDefinition(17), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, SettingsViewModel::class, null, ComponentDefinition(18), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, CarPlaySettingViewModel::class, null, ComponentDefinition(19), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, CarSettingsViewModel::class, null, ComponentDefinition(21), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, PairingViewModel::class, null, ComponentDefinition(22), factoryKind)))
                module.a(ef.a_2(cf.a_2(rootScope, UpdateCheckTask::class, null, ComponentDefinition(23), factoryKind)))
                Unit
            }
            22 -> {
                val module = p1 as gf.a_2
                val mappings = module.c
                val rootScope = lf.a_2.e
                val singleton = cf.b_2.Singleton
                // The scheduler is a singleton of g4.H_2 whose definition wraps IndexedLambda(22),
                // and it is also indexed under its own type.
                val schedulerFactory = ef.d_2(cf.a_2(rootScope, g4.H_2::class, null, WorkerDefinition(IndexedLambda(22)), singleton))
                module.a(schedulerFactory)
                val schedulerBean = schedulerFactory.a
                schedulerBean.f = schedulerBean.f + g4.H_2::class
                mappings["${of.a_2.a(g4.H_2::class)}:${schedulerBean.c?.value ?: ""}:${schedulerBean.a}"] = schedulerFactory

                // Each worker is a factory qualified by its own type and also indexed under g4.t_2.
                val factoryKind = cf.b_2.Factory

                // The qualifier's value becomes the middle segment of each key under g4.t_2, so
                // the ten worker entries stay apart only while those values differ. Two equal
                // values would make the later put overwrite the earlier one.
                val logDownloadFactory = ef.a_2(cf.a_2(rootScope, LogDownloadWorker::class, kf.c_2(LogDownloadWorker::class), WorkerDefinition(3), factoryKind))
                module.a(logDownloadFactory)
                val logDownloadBean = logDownloadFactory.a
                logDownloadBean.f = logDownloadBean.f + g4.t_2::class
                mappings["${of.a_2.a(g4.t_2::class)}:${logDownloadBean.c?.value ?: ""}:${logDownloadBean.a}"] = logDownloadFactory

                val obdUpdateFactory = ef.a_2(cf.a_2(rootScope, ObdUpdateWorker::class, kf.c_2(ObdUpdateWorker::class), WorkerDefinition(4), factoryKind))
                module.a(obdUpdateFactory)
                val obdUpdateBean = obdUpdateFactory.a
                obdUpdateBean.f = obdUpdateBean.f + g4.t_2::class
                mappings["${of.a_2.a(g4.t_2::class)}:${obdUpdateBean.c?.value ?: ""}:${obdUpdateBean.a}"] = obdUpdateFactory

                val otaUpdateFactory = ef.a_2(cf.a_2(rootScope, OTAUpdateWorker::class, kf.c_2(OTAUpdateWorker::class), WorkerDefinition(5), factoryKind))
                module.a(otaUpdateFactory)
                val otaUpdateBean = otaUpdateFactory.a
                otaUpdateBean.f = otaUpdateBean.f + g4.t_2::class
                mappings["${of.a_2.a(g4.t_2::class)}:${otaUpdateBean.c?.value ?: ""}:${otaUpdateBean.a}"] = otaUpdateFactory

                val otaDownloadFactory = ef.a_2(cf.a_2(rootScope, OTADownloadWorker::class, kf.c_2(OTADownloadWorker::class), WorkerDefinition(6), factoryKind))
                module.a(otaDownloadFactory)
                val otaDownloadBean = otaDownloadFactory.a
                otaDownloadBean.f = otaDownloadBean.f + g4.t_2::class
                mappings["${of.a_2.a(g4.t_2::class)}:${otaDownloadBean.c?.value ?: ""}:${otaDownloadBean.a}"] = otaDownloadFactory

                val certDownloadFactory = ef.a_2(cf.a_2(rootScope, AACertDownloadWorker::class, kf.c_2(AACertDownloadWorker::class), WorkerDefinition(7), factoryKind))
                module.a(certDownloadFactory)
                val certDownloadBean = certDownloadFactory.a
                certDownloadBean.f = certDownloadBean.f + g4.t_2::class
                mappings["${of.a_2.a(g4.t_2::class)}:${certDownloadBean.c?.value ?: ""}:${certDownloadBean.a}"] = certDownloadFactory

                val bugReportFactory = ef.a_2(cf.a_2(rootScope, BugReportUploadWorker::class, kf.c_2(BugReportUploadWorker::class), WorkerDefinition(8), factoryKind))
                module.a(bugReportFactory)
                val bugReportBean = bugReportFactory.a
                bugReportBean.f = bugReportBean.f + g4.t_2::class
                mappings["${of.a_2.a(g4.t_2::class)}:${bugReportBean.c?.value ?: ""}:${bugReportBean.a}"] = bugReportFactory

                val deviceSyncFactory = ef.a_2(cf.a_2(rootScope, DeviceSyncWorker::class, kf.c_2(DeviceSyncWorker::class), WorkerDefinition(9), factoryKind))
                module.a(deviceSyncFactory)
                val deviceSyncBean = deviceSyncFactory.a
                deviceSyncBean.f = deviceSyncBean.f + g4.t_2::class
                mappings["${of.a_2.a(g4.t_2::class)}:${deviceSyncBean.c?.value ?: ""}:${deviceSyncBean.a}"] = deviceSyncFactory

                // Among these workers, only this one takes a ComponentDefinition (id 29) instead
                // of a WorkerDefinition, yet it is indexed the same way.
                val backendInfoFactory = ef.a_2(cf.a_2(rootScope, BackendInfoUpdateWorker::class, kf.c_2(BackendInfoUpdateWorker::class), ComponentDefinition(29), factoryKind))
                module.a(backendInfoFactory)
                val backendInfoBean = backendInfoFactory.a
                backendInfoBean.f = backendInfoBean.f + g4.t_2::class
                mappings["${of.a_2.a(g4.t_2::class)}:${backendInfoBean.c?.value ?: ""}:${backendInfoBean.a}"] = backendInfoFactory

                val backendSyncFactory = ef.a_2(cf.a_2(rootScope, BackendSyncWorker::class, kf.c_2(BackendSyncWorker::class), WorkerDefinition(0), factoryKind))
                module.a(backendSyncFactory)
                val backendSyncBean = backendSyncFactory.a
                backendSyncBean.f = backendSyncBean.f + g4.t_2::class
                mappings["${of.a_2.a(g4.t_2::class)}:${backendSyncBean.c?.value ?: ""}:${backendSyncBean.a}"] = backendSyncFactory

                val appLogUploadFactory = ef.a_2(cf.a_2(rootScope, AppLogUploadWorker::class, kf.c_2(AppLogUploadWorker::class), WorkerDefinition(2), factoryKind))
                module.a(appLogUploadFactory)
                val appLogUploadBean = appLogUploadFactory.a
                appLogUploadBean.f = appLogUploadBean.f + g4.t_2::class
                mappings["${of.a_2.a(g4.t_2::class)}:${appLogUploadBean.c?.value ?: ""}:${appLogUploadBean.a}"] = appLogUploadFactory
                Unit
            }
            // Both ends are inclusive, so results lie between 65536 and Int.MAX_VALUE, drawn from
            // Kotlin's default Random.
            23 -> (65536..Int.MAX_VALUE).random()
            // Returns a Boolean that is true only for a null argument.
            24 -> p1 == null
            // A safe cast, so any other type, or null, yields null instead of throwing.
            25 -> p1 as? ue.x_2
            // Ignores the argument and always returns 200 as a Long.
            26 -> 200L
            else -> p1
        }
}
