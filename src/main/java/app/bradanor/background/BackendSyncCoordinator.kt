/*
 * Builds snapshots of the phone, the signed-in user and app settings, records them as backend sync
 * requests and schedules network-bound WorkManager jobs to deliver them. sendUpdates and
 * reportEvent both write their requests to the sync store first and then enqueue the shared unique
 * sync job. refreshBackendInfo enqueues a separate device info job, throttled by the device's last
 * backend sync time. withAppSettings merges stored settings into a device and persists it.
 */
package app.bradanor.background

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.await
import androidx.work.workDataOf
import app.aaw.DeviceState
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.BackendSyncStore
import app.bradanor.device.DeviceRepository
import app.bradanor.worker.BackendInfoUpdateWorker
import app.bradanor.worker.BackendSyncWorker
import app.device.AppSettings
import app.device.BackendSyncRequest
import app.device.ClientState
import app.device.Creator
import app.device.Device
import app.device.PhoneState
import app.device.UserInfo
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import java.time.Duration
import java.time.Instant

class BackendSyncCoordinator(
    private val context: Context,
    private val sessionRepository: DeviceRepository,
    private val remoteSource: AppSettingsRepository,
    private val eventSink: BackendSyncStore,
    private val workScheduler: WorkManager,
    private val settingsStore: SettingsStore2,
) {
    /**
     * Reads fixed build properties and the installed Android Auto version, falling back to
     * "UNKNOWN" when that package is missing or reports no version name.
     */
    private fun getDeviceInfo(): PhoneState {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val release = Build.VERSION.RELEASE
        val osBuild = Build.VERSION.INCREMENTAL
        val gearHeadVersion = try {
            val gearHead = context.packageManager.getPackageInfo("com.google.android.projection.gearhead", 0)
            gearHead.versionName ?: "UNKNOWN"
        } catch (_: PackageManager.NameNotFoundException) {
            "UNKNOWN"
        }
        val wirelessVersion = "26.02.2468-e2c3982"
        return PhoneState(
            build_manufacturer = manufacturer,
            build_model = model,
            build_version_release = release,
            build_version_incremental = osBuild,
            android_auto_version = gearHeadVersion,
            app_version = wirelessVersion,
        )
    }

    /**
     * Each Firebase lookup is wrapped separately, so a failure in one still lets the other be
     * read; a failed lookup is logged and replaced by "ERROR".
     */
    suspend fun getIdentity(): UserInfo {
        val firebaseId = try {
            FirebaseAuth.getInstance().awaitUserId()
        } catch (e: Exception) {
            Logger.d(e, "Could not get Firebase Auth user id")
            "ERROR"
        }
        val fcmToken: String? = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            Logger.d(e, "Could not get Firebase Messaging token")
            "ERROR"
        }
        val fcmId = fcmToken
        return UserInfo(firebase_id = firebaseId, fcm_id = fcmId!!)
    }

    suspend fun refreshBackendInfo(session: Device) {
        // Only refresh backend info when the last refresh is older than a minute
        if (Instant.now().epochSecond - session.lastSyncBackend > 60) {
            // Devices without a reported serial are skipped, since the serial is passed to the
            // worker as its DEVICE_ID input.
            val deviceId = session.deviceState?.serial ?: return
            val constraints = Constraints(requiredNetworkType = NetworkType.CONNECTED)
            val request =
                OneTimeWorkRequestBuilder<BackendInfoUpdateWorker>()
                    .setInputData(workDataOf("DEVICE_ID" to deviceId))
                    .setConstraints(constraints)
                    .setInitialDelay(Duration.ZERO)
                    .build()

            // Under KEEP, a still pending or running info update is left in place and this request
            // is dropped, even when it is for a different device.
            val operation =
                workScheduler.enqueueUniqueWork(
                    "BACKEND_INFO_UPDATE_WORK",
                    ExistingWorkPolicy.KEEP,
                    request,
                )
            operation.await()
        }
    }

    suspend fun syncSession(address: String) {
        // Unknown addresses are ignored without error.
        val session = sessionRepository.fetchDevice(address) ?: return

        refreshBackendInfo(session)
    }

    private suspend fun enqueueBackendSync() {
        val constraints =
            Constraints(
                requiredNetworkType = NetworkType.CONNECTED,
            )

        val request =
            OneTimeWorkRequestBuilder<BackendSyncWorker>()
                .setConstraints(constraints)
                .setInitialDelay(Duration.ZERO)
                .build()

        // Under KEEP, calls made while a sync job is pending or running add no second job; only
        // the one already queued stays.
        val operation =
            workScheduler.enqueueUniqueWork(
                "BACKEND_SYNC_WORK",
                ExistingWorkPolicy.KEEP,
                request,
            )
        operation.await()
    }

    suspend fun sendUpdates(appSettings: AppSettings) {
        val identity = getIdentity()
        val deviceInfo = getDeviceInfo()
        val clientState =
            ClientState(
                android = deviceInfo,
                app = appSettings,
                user = identity,
            )
        // Only the first snapshot of the device list is used. Each device gets its own request
        // carrying the shared phone, user and settings data plus its own state and creation time.
        // An empty list writes nothing but still enqueues the sync job.
        sessionRepository.deviceStore.first().forEach { session ->
            val sessionClientState = clientState.copy(
                state = session.deviceState,
            )
            val backendSyncRequest = BackendSyncRequest(
                device_id = session.address,
                creation_time = Instant.now().toEpochMilli(),
                creator = Creator.APP_SETTINGS,
                client_state = sessionClientState,
            )

            eventSink.updateSyncState(backendSyncRequest)
        }

        enqueueBackendSync()
    }

    suspend fun reportEvent(
        deviceId: String,
        deviceState: DeviceState,
        creator: Creator,
    ) {
        val identity = getIdentity()
        val deviceInfo = getDeviceInfo()
        // Takes the settings the flow emits first, without waiting for a change.
        val currentSettings = remoteSource.appSettings.first()
        val clientState =
            ClientState(
                android = deviceInfo,
                state = deviceState,
                app = currentSettings,
                user = identity,
            )

        // Stored before enqueueing, so the request is already in the store when the job is
        // scheduled.
        eventSink.updateSyncState(
            BackendSyncRequest(
                device_id = deviceId,
                creation_time = Instant.now().toEpochMilli(),
                creator = creator,
                client_state = clientState,
            ),
        )

        enqueueBackendSync()
    }

    suspend fun withAppSettings(
        session: Device,
    ): Device? {
        // Returns null when the device has no serial or no settings are stored for it. Otherwise
        // the device is updated with those settings and the current epoch-second lastSeen, and the
        // repository's result is returned.
        val serial = session.deviceState?.serial ?: return null

        val settings = settingsStore.fetchSettings(serial) ?: return null

        val updatedSession =
            session.copy(
                appSettings = settings,
                lastSeen = Instant.now().epochSecond,
            )

        return sessionRepository.updateDevice(updatedSession)
    }
}
