/*
 * Manages paired devices: it reads and rewrites their configuration, keeps the local device
 * repository in step with the status each device reports, and schedules firmware, OBD and
 * bug-report work through WorkManager. Device requests go through one cached DeviceClient per MAC
 * address from getDeviceClient. Most config changes follow the same path: fetchDeviceStatus
 * returns a filtered status, a transform edits its config, the result is sent to the device, and
 * saveDeviceInfo persists it and reports changes. Many entry points act on the device taken from
 * selectedDeviceFlow and throw or return early when none is selected. Starting and stopping the
 * start-stop and auto-standby foreground services is decided by comparing the old config with the
 * new one.
 */
package app.bradanor.background

import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.await
import androidx.work.workDataOf
import api.BackendApi
import api.LogApi
import api.UpdateApi
import app.bradanor.MainActivity
import app.bradanor.services.AutoStandbyService
import app.bradanor.services.StartStopService
import app.bradanor.util.FirmwareVersions
import app.bradanor.util.HttpClients
import app.bradanor.worker.BugReportUploadWorker
import app.bradanor.worker.OTADownloadWorker
import app.bradanor.worker.OTAUpdateWorker
import app.bradanor.worker.ObdUpdateWorker
import bytes.ByteStrings
import client.DeviceClient
import com.squareup.wire.Message
import devices.Device
import encoding.Hex
import firmware.Firmware
import firmware.UpdateResult
import firmware.UpdateResultRequest
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.util.UUID
import java.util.regex.Pattern
import javax.net.SocketFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import model.AutoDownloadMode
import model.DeviceInfo
import app.device.FirmwareInfo
import model.SyncType
import notifications.NotificationSender
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.ByteString
import okio.buffer
import okio.sink
import protocol.DeviceCommand
import protocol.DeviceConfig
import protocol.DeviceStatus
import protocol.RequestPayload
import protocol.RequestType
import protocol.ResourceUpdate
import protocol.SslCertificateUpdate
import repository.BugReportRepository
import repository.DeviceConfigUpdate
import app.bradanor.device.DeviceRepository
import repository.SettingsRepository
import repository.SettingsUpdate
import retrofit2.Retrofit
import standby.AutoStandbyLauncher
import startstop.StartStopLauncher
import timber.log.Timber
import ui.NotificationStyles

class DeviceController(
    val context: Context,
    val settingsStore: BackendApi,
    val settingsRepository: SettingsRepository,
    val workScheduler: WorkManager,
    val connectionSource: AaNetworkProvider,
    val deviceRepository: DeviceRepository,
    val bugReportStore: BugReportRepository,
    val bluetoothDeviceManager: BluetoothDeviceManager,
    val suspendCaller: CertificateProvider,
    val resultSink: SyncReporter,
) {

    val deviceClients = LinkedHashMap<String, Any>()
    /**
     * Holds one DeviceClient per MAC address. getDeviceClient fills it lazily, so repeated calls
     * for the same address share one client.
     */
    val stateMap = LinkedHashMap<String, DeviceClient>()

    val bluetoothManager: BluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    val deviceFlow = DeviceFlowMapper(bluetoothDeviceManager.pairedDevices, 0)
    val sessionFlow = ConnectedDeviceFlow(0, deviceFlow, this)
    val statusFlow = CombinedFlow(deviceRepository.devices, settingsRepository.settings, CombineTransform(3, null, 1))
    val connectionFlow = DeviceFlowMapper(bluetoothDeviceManager.pairedDevices, 1)
    /**
     * Operations that act on the current device take the first value of this flow, which combines
     * the paired-device flow with user settings. They treat a null value as "no device selected".
     */
    val selectedDeviceFlow: Flow<Device?> =
        CombinedFlow(deviceFlow, settingsRepository.settings, CombineTransform(3, null, 0))
    val latestDeviceFlow = xe.m_2.s(settingsRepository.settings, DeviceStateTransform(this, null))
    /**
     * Watches WorkManager state for the unique work named LOG_DOWNLOAD_WORK.
     */
    val logDownloadFlow = DeviceFlowMapper(workScheduler.getWorkInfosForUniqueWorkFlow("LOG_DOWNLOAD_WORK"), 2)

    /** Downloads the file served on port 8000 of the device network into [targetFile]. */
    suspend fun downloadUpdateFile(network: AaNetwork, targetFile: File) {
        // The OkHttp client and Retrofit are both built on the device network's socket factory, so
        // the request goes over that network and not over the default route.
        val socketFactory: SocketFactory = network.network.socketFactory
        val url = String.format("http://%s:8000", network.hostAddress)
        val client: OkHttpClient = HttpClients.create(socketFactory)
        val api = Retrofit.Builder()
            .client(client)
            .baseUrl(url)
            .build()
            .create(LogApi::class.java)
        val body: ResponseBody = api.download()
        // The body is streamed straight into the file. sink(false) truncates an existing file
        // rather than appending to it, and use closes both ends even when the copy fails.
        body.source().use { source ->
            targetFile.sink(false).buffer().use { it.writeAll(source) }
        }
    }

    /** Records the installed firmware version and clears the user's firmware selection. */
    suspend fun refreshDeviceInfo(deviceAddress: String) {
        // An address with no stored device is ignored without error.
        val deviceInfo = deviceRepository.getDevice(deviceAddress) ?: return
        // A firmware the user selected takes precedence over the latest known one. If there is
        // neither, the installed version is stored as an empty string.
        val firmware = deviceInfo.selectedFirmware ?: deviceInfo.latestFirmware?.firmware
        val version = firmware?.version ?: ""
        deviceRepository.updateDevice(
            deviceInfo.copy(installedFirmwareVersion = version, selectedFirmware = null)
        )
    }

    suspend fun applyDeviceChange(
        device: Device,
        syncType: SyncType,
        transform: (DeviceConfig) -> DeviceConfig
    ): DeviceInfo {
        // The config is pushed first. The resync then runs with fallbackToCached false, so a
        // failed fetch after the change throws instead of returning the stored status.
        applyDeviceSettings(device, transform)
        return syncDeviceState(device, syncType, false)
    }

    suspend fun unpairDevice(
        device: Device,
        syncType: SyncType,
        transform: (DeviceConfig) -> DeviceConfig
    ) {
        val client = getDeviceClient(device.address)
        val status = fetchDeviceStatus(client, device.address)
        // Throws NullPointerException if the device reports no config.
        val config = transform(status.config!!)
        val startStopEnabled = config.startStopEnabled
        // When the transformed config has start-stop off or unset, StartStopService is told to
        // STOP for this device before the config is applied.
        if (startStopEnabled == null || !startStopEnabled) {
            val intent = Intent(context, StartStopService::class.java)
            intent.action = "STOP"
            intent.putExtra("deviceId", device.address)
            context.startForegroundService(intent)
        }
        client.applyConfig(config)
        val currentInfo = deviceRepository.observeDevice(device.address).first()
        // The status is saved with the transformed config substituted, without fetching it from
        // the device again.
        saveDeviceInfo(device, status.copy(config = config), syncType, currentInfo)
        // A 3-second pause separates the config write from removing the bond. Unpair failures are
        // only logged, so the method still completes normally.
        delay(3000L)
        try {
            bluetoothDeviceManager.unpair(device.address)
        } catch (e: Exception) {
            Timber.d(e, "Could not unpair")
        }
    }

    suspend fun observeDevices(): DeviceInfo =
        SelectedDeviceInfoFlow(selectedDeviceFlow, this, false).first()

    suspend fun startOtaUpdate(onlyUseAANetwork: Boolean) {
        // Returns quietly when no device is selected, but throws when the selected device has no
        // stored info.
        val device = selectedDeviceFlow.first() ?: return
        val deviceInfo = deviceRepository.observeDevice(device.address).first()
            ?: throw IllegalStateException("No device info for " + device.address)
        val firmware = deviceInfo.selectedFirmware ?: deviceInfo.latestFirmware?.firmware
        // Firmware is chosen the same way as in refreshDeviceInfo. getFirmwareFile returns null
        // unless the file exists, is non-empty and passes its hash check.
        val updateFile = if (firmware != null) getFirmwareFile(firmware) else null
        if (updateFile != null) {
            val data = workDataOf(
                "deviceId" to deviceInfo.deviceId,
                "updateFile" to updateFile.absolutePath,
                "onlyUseAANetwork" to onlyUseAANetwork
            )
            val request = OneTimeWorkRequest.Builder(OTAUpdateWorker::class.java)
                .setInputData(data)
                .n(Duration.ofMinutes(10L))
                .s()
                .build()
            // With KEEP, a call made while "OTAUpdate" work is pending or running is ignored.
            // enqueueOtaDownload uses the same unique name, so a queued download also blocks a new
            // update, and the reverse holds too.
            workScheduler.enqueueUniqueWork("OTAUpdate", ExistingWorkPolicy.KEEP, request).await()
            return
        }
        runOtaUpdate()
        throw RuntimeException("Update file does not exist")
    }

    suspend fun stopAaForDevice(address: String) {
        Timber.a("Stopping AA for device $address")
        val client = getDeviceClient(address)
        // The current config is read before STOP_AA_REQUEST is sent. The same config is then sent
        // back with UPDATE_CONFIG_REQUEST.
        val status = fetchDeviceStatus(client, address)
        client.send(RequestType.STOP_AA_REQUEST, null)
        client.send(RequestType.UPDATE_CONFIG_REQUEST, status.config)
    }

    /** Falls back to the stored status when the device can't be reached and [fallbackToCached] is set. */
    suspend fun syncDeviceState(device: Device, syncType: SyncType, fallbackToCached: Boolean): DeviceInfo {
        // The stored info is read before the device is contacted. It serves as the fallback and as
        // the baseline for the change check in saveDeviceInfo.
        val currentInfo = deviceRepository.observeDevice(device.address).first()
        val status = try {
            fetchDeviceStatus(getDeviceClient(device.address), device.address)
        } catch (e: Exception) {
            val cachedStatus = currentInfo?.status
            // Example: with fallbackToCached true and a stored status, a fetch failure is
            // swallowed and the stored status is saved again. If either condition is missing, the
            // original exception is rethrown.
            if (!fallbackToCached || cachedStatus == null) {
                throw e
            }
            cachedStatus
        }
        val savedInfo = saveDeviceInfo(device, status, syncType, currentInfo)
        // A device seen for the first time is inserted without a reportDevice call. Known devices
        // are passed to resultSink after saving.
        if (currentInfo == null) {
            return savedInfo
        }
        resultSink.reportDevice(currentInfo)
        return savedInfo
    }

    suspend fun syncDevice(address: String, syncType: SyncType): DeviceInfo {
        // The Device is looked up in deviceFlow by address. Throws when the address is not among
        // the known devices.
        val device = findDeviceById(address) ?: throw IllegalStateException("Device is null")
        return syncDeviceState(device, syncType, false)
    }

    /** Requests the device status and drops channels and options the hardware doesn't support. */
    suspend fun fetchDeviceStatus(client: DeviceClient, deviceId: String): DeviceStatus {
        // The cast throws ClassCastException if the SYNC_REQUEST reply is not a DeviceStatus.
        val status = client.request(RequestType.SYNC_REQUEST, null) as DeviceStatus
        val hardware = status.hardware
        val config = status.config
        // Duplicates are removed first, then each channel must be in the allowed set. The set is
        // LIMITED_CHANNELS when d_2.x(hardware) is true and ALL_CHANNELS otherwise. Example: [36,
        // 36, 165, 14] becomes [36] in the first case and [36, 165] in the second.
        val channels = status.channels.distinct().filter { channel ->
            if (hardware != null && io.channel.com.bumptech.glide.d_2.x(hardware)) {
                LIMITED_CHANNELS.contains(channel)
            } else {
                ALL_CHANNELS.contains(channel)
            }
        }
        // A status without a config keeps its null config and only gets the channel list filtered.
        if (config == null) {
            return status.copy(config = null, channels = channels)
        }
        var connectionKey = config.connectionKey
        // Radio config is dropped for hardware strings containing "cs307" or "rockpi". A null
        // hardware string keeps it.
        val radioConfig = if (!(hardware != null && hardware.contains("cs307")) &&
            !(hardware != null && hardware.contains("rockpi"))
        ) {
            config.radioConfig
        } else {
            null
        }
        // The same d_2.x check that narrows the channel list also clears startStopEnabled and
        // optionalFeatureEnabled.
        val startStopEnabled = if (hardware != null && io.channel.com.bumptech.glide.d_2.x(hardware)) {
            null
        } else {
            config.startStopEnabled
        }
        val optionalFeatureEnabled = if (hardware != null && io.channel.com.bumptech.glide.d_2.x(hardware)) {
            null
        } else {
            config.optionalFeatureEnabled
        }
        // A null or blank key from the device is replaced by the key stored locally for deviceId.
        // That stored key may itself be null.
        if (connectionKey.isNullOrBlank()) {
            connectionKey = deviceRepository.getDevice(deviceId)?.connectionKey
        }
        val firmwareVersion = status.firmwareVersion
        val parsedVersion = if (firmwareVersion != null) io.channel.com.bumptech.glide.c_2.z(firmwareVersion) else null
        // extendedConfig is kept only when c_2.z of the firmware version equals
        // FirmwareVersions.EXTENDED_CONFIG_VERSION exactly. A missing firmware version drops it.
        val newConfig = config.copy(
            startStopEnabled = startStopEnabled,
            optionalFeatureEnabled = optionalFeatureEnabled,
            connectionKey = connectionKey,
            radioConfig = radioConfig,
            extendedConfig = if (parsedVersion == FirmwareVersions.EXTENDED_CONFIG_VERSION) config.extendedConfig else null
        )
        return status.copy(config = newConfig, channels = channels)
    }

    suspend fun startAaSession(address: String, updateFile: File, useAaNetwork: Boolean): Flow<*> {
        // Returns one of three flows: a demo flow for the address of Device.DEMO, a flow built on
        // watchDevice when the AA network is not used, or the HTTP upload flow over the AA
        // network.
        if (address == Device.DEMO.address) {
            return LambdaFlow(DemoUpdateBlock(this, address, null))
        }
        if (!useAaNetwork) {
            val deviceUpdates = watchDevice(address)
            val step = UpdateStep(this, address, updateFile, null, 0)
            val transform = DeviceStateTransform(step, null)
            return LambdaFlow(we.q_2(deviceUpdates, transform, null))
        }
        // The AA network is looked up by a fixed host string. If it is absent, the call throws
        // before any flow is built.
        val network = connectionSource.getNetwork("10.42.1.1")
            ?: throw IllegalStateException("AA network not connected")
        return downloadFirmwareFlow(address, network, updateFile, false)
    }

    suspend fun applyDeviceSettings(device: Device, transform: (DeviceConfig) -> DeviceConfig) {
        val client = getDeviceClient(device.address)
        val status = fetchDeviceStatus(client, device.address)
        // Throws NullPointerException if the device reports no config.
        val oldConfig = status.config!!
        val updatedConfig = transform(oldConfig)
        val firmwareVersion = status.firmwareVersion
        // Firmware up to 3.1.0 needs a country code in the config
        val newConfig = if (io.channel.com.bumptech.glide.c_2.z(firmwareVersion ?: "0.0.0") <=
            io.channel.com.bumptech.glide.c_2.z("3.1.0")
        ) {
            val countryCode = updatedConfig.countryCode
            // Example: a null or blank country code becomes "US". A missing firmware version is
            // compared as "0.0.0", so it always takes this branch.
            val country = if (countryCode != null && !countryCode.isBlank()) updatedConfig.countryCode else "US"
            updatedConfig.copy(
                connectionTimeout = 20000,
                countryCode = country,
                wifiChannel = null,
                wifiBand = null
            )
        } else {
            // Both branches force connectionTimeout to 20000 and clear wifiChannel and wifiBand,
            // whatever the transform set.
            updatedConfig.copy(
                connectionTimeout = 20000,
                wifiChannel = null,
                wifiBand = null
            )
        }
        // The config is sent before the repository is written, so a send failure leaves the stored
        // key and start-stop flag unchanged.
        client.send(RequestType.UPDATE_CONFIG_REQUEST, newConfig)
        // The stored start-stop flag is true only when the new value is exactly true; null counts
        // as false.
        deviceRepository.store.update(
            DeviceConfigUpdate(device.address, newConfig.connectionKey, newConfig.startStopEnabled == true, null)
        )

        val oldAutoStandby = oldConfig.autoStandbyEnabled
        // An auto-standby change takes priority: when it changed, the start-stop handling below is
        // skipped. A null old value never counts as a change.
        if (oldAutoStandby != null && oldAutoStandby != newConfig.autoStandbyEnabled) {
            // Turning auto-standby on first stops StartStopService if start-stop was previously
            // on, then starts AutoStandbyService with the device's MAC address.
            if (newConfig.autoStandbyEnabled == true) {
                if (oldConfig.startStopEnabled == true) {
                    val intent = Intent(context, StartStopService::class.java)
                    intent.action = "STOP"
                    intent.putExtra("deviceId", device.address)
                    context.startForegroundService(intent)
                }
                val intent = Intent(context, AutoStandbyService::class.java)
                intent.action = "START"
                intent.putExtra("macAddress", device.address)
                context.startForegroundService(intent)
                return
            }
            // A new auto-standby value of false or null stops auto-standby through
            // AutoStandbyLauncher.
            AutoStandbyLauncher.stop(context, device.address)
            return
        }

        val oldStartStop = oldConfig.startStopEnabled
        // Start-stop side effects run only when the old value was known and differs from the new
        // one.
        if (oldStartStop == null || oldStartStop == newConfig.startStopEnabled) {
            return
        }
        // Disabling start-stop, by a new value of false or null, sends STOP to StartStopService.
        if (newConfig.startStopEnabled != true) {
            val intent = Intent(context, StartStopService::class.java)
            intent.action = "STOP"
            intent.putExtra("deviceId", device.address)
            context.startForegroundService(intent)
            return
        }
        // Enabling start-stop stops auto-standby if it was on, then stops AA on the device, then
        // launches start-stop. stopAaForDevice fetches the status again and resends the config it
        // then reports.
        if (oldConfig.autoStandbyEnabled == true) {
            AutoStandbyLauncher.stop(context, device.address)
        }
        stopAaForDevice(device.address)
        StartStopLauncher.start(context, device.address, true)
    }

    suspend fun collectSettings(syncType: SyncType, transform: (DeviceConfig) -> DeviceConfig): Any? =
        DeviceUpdateFlow(selectedDeviceFlow, this, syncType, transform, 0).first()

    suspend fun collectSettingsSuspend(syncType: SyncType, transform: (DeviceConfig) -> DeviceConfig) {
        DeviceUpdateFlow(selectedDeviceFlow, this, syncType, transform, 1).first()
    }

    suspend fun sendResourceUpdate(resource: ResourceUpdate): DeviceInfo {
        val device = selectedDeviceFlow.first() ?: throw IllegalStateException("No device selected")
        val client = getDeviceClient(device.address)
        // After the resource is sent, the device is resynced with SyncType.SETTINGS so the stored
        // status reflects the change.
        client.send(RequestType.UPDATE_RESOURCE_REQUEST, resource)
        return syncDeviceState(device, SyncType.SETTINGS, false)
    }

    suspend fun updateSslCertificate(
        device: Device,
        deviceInfo: DeviceInfo?,
        certificateId: String,
        certificateBytes: ByteArray
    ) {
        Timber.a("Updating SSL certificate [%s] for [%s]", certificateId, device.address)
        val client = getDeviceClient(device.address)
        // The certificate bytes go in the first field and an empty ByteString in the second.
        val update = SslCertificateUpdate(ByteStrings.from(certificateBytes), ByteString.EMPTY)
        client.send(RequestType.UPDATE_SSL_CERTIFICATE_REQUEST, update)

        // getDeviceClient returns the cached client. The fresh status is saved with CERT_UPDATE
        // and compared against the deviceInfo passed in.
        val status = fetchDeviceStatus(getDeviceClient(device.address), device.address)
        saveDeviceInfo(device, status, SyncType.CERT_UPDATE, deviceInfo)
    }

    suspend fun updateSslIfNeeded(device: Device) {
        // Only the stored status is consulted, not the live device. The method returns early when
        // there is no stored firmware version or c_2.z of it is below SSL_CERTIFICATE_MIN_VERSION.
        // It also returns when the device reports no certificate or the ids already match.
        val deviceInfo = deviceRepository.observeDevice(device.address).first()
        val status = deviceInfo?.status
        val firmwareVersion = status?.firmwareVersion
        if (firmwareVersion == null ||
            io.channel.com.bumptech.glide.c_2.z(firmwareVersion) < FirmwareVersions.SSL_CERTIFICATE_MIN_VERSION
        ) {
            return
        }
        val deviceCertificate = status.sslCertificate ?: return
        // The certificate is fetched from suspendCaller only after the stored-state checks pass.
        val certificate = suspendCaller.getCertificate()
        if (deviceCertificate.id == certificate.id) {
            return
        }
        updateSslCertificate(device, deviceInfo, certificate.id, certificate.data.toByteArray())
    }

    suspend fun observeDeviceChanges() {
        SelectedDeviceActionFlow(selectedDeviceFlow, this, 3).first()
    }

    suspend fun updateSslForDevice(address: String) {
        val device = findDeviceById(address) ?: throw IllegalStateException("Device is null")
        updateSslIfNeeded(device)
    }

    suspend fun runObdOtaUpdate() {
        // Only cancels the unique "ObdOTAUpdate" work; nothing is enqueued.
        workScheduler.cancelUniqueWork("ObdOTAUpdate").await()
    }

    suspend fun runOtaUpdate() {
        // Cancelling "OTAUpdate" also cancels a queued firmware download, which shares the name.
        // Afterwards the selected device's firmware choice is cleared.
        workScheduler.cancelUniqueWork("OTAUpdate").await()
        val device = selectedDeviceFlow.first() ?: return
        val deviceInfo = deviceRepository.observeDevice(device.address).first() ?: return
        deviceRepository.updateDevice(deviceInfo.copy(selectedFirmware = null))
    }

    /** Notifies about new firmware and starts its download when auto download is enabled. */
    suspend fun startFirmwareDownload(deviceInfo: DeviceInfo) {
        // Returns when b_2.g0 is false. After that check, latestFirmware and its firmware are
        // dereferenced with !!.
        if (!android.support.v4.media.session.b_2.g0(deviceInfo)) {
            return
        }
        val latestFirmware = deviceInfo.latestFirmware!!
        val firmware = latestFirmware.firmware!!
        // Notifies once per version: the version is stored after notifying, so repeated calls for
        // the same version go straight to the download check.
        if (deviceInfo.notifiedFirmwareVersion != firmware.version) {
            val title = deviceInfo.name
            val text = context.getString(2131952546) + " " + firmware.version
            val notificationSender = NotificationSender(context)
            val builder = NotificationCompat.Builder(context, "ota")
            builder.setContentTitle(title)
            builder.f(text)
            builder.setContentText(text)
            builder.setSmallIcon(2131230810)
            builder.setOnlyAlertOnce(true)
            val activity = PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder.setContentIntent(activity)
            builder.setAutoCancel(true)
            NotificationStyles.apply(builder, context)
            // Notification id 12 is fixed, so a notice for newer firmware replaces an earlier one.
            notificationSender.notify(12, builder)
            deviceRepository.setNotifiedFirmwareVersion(deviceInfo.deviceId, firmware.version)
        }
        // Only failures in the auto-download part are logged and swallowed. Errors while notifying
        // propagate.
        try {
            val autoDownload = settingsRepository.settings.first().firmwareAutoDownload
            // Only the two ENABLED modes continue. ENABLED_METERED lets the download use any
            // connected network, while ENABLED_UNMETERED requires an unmetered one.
            if (autoDownload != AutoDownloadMode.ENABLED_METERED && autoDownload != AutoDownloadMode.ENABLED_UNMETERED) {
                return
            }
            val selectedFirmware = deviceInfo.selectedFirmware
            // A firmware the user selected blocks automatic download of the latest one.
            if (selectedFirmware != null) {
                Timber.a(
                    "User selected firmware " + selectedFirmware.version +
                        ", not auto downloading firmware " + firmware.version
                )
                return
            }
            Timber.a("Auto downloading firmware: " + firmware.version)
            // A file that already exists and passes verification is not downloaded again.
            if (getFirmwareFile(firmware) != null) {
                Timber.a("Firmware already downloaded: " + firmware.version)
                return
            }
            enqueueOtaDownload(autoDownload == AutoDownloadMode.ENABLED_METERED, true)
        } catch (e: Exception) {
            Timber.d(e, "Could not start firmware download, ignoring")
        }
    }

    fun downloadFirmwareFlow(
        address: String,
        network: AaNetwork,
        updateFile: File,
        forceDownload: Boolean
    ): Flow<*> {
        // One OkHttpClient bound to the AA network's sockets serves both the connection-status
        // flow and the Retrofit upload API on port 8080.
        val socketFactory: SocketFactory = network.network.socketFactory
        val client: OkHttpClient = HttpClients.create(socketFactory)
        val connectionStatus = LambdaFlow(FlowBlock(client, network, null, 0))
        val api = Retrofit.Builder()
            .client(client)
            .baseUrl(String.format("http://%s:8080", network.hostAddress))
            .build()
            .create(UpdateApi::class.java)
        val upload = xe.m_2.j(channelFlow(UploadBlock(api, updateFile, null)))
        // Connection status and upload progress are combined, and the combined flow is passed to
        // UploadCompletion together with the address, forceDownload and the API.
        val progress = CombinedFlow(connectionStatus, upload, ProgressCombiner(3, null))
        return xe.p_2(progress, UploadCompletion(this, address, forceDownload, api, null))
    }

    suspend fun fetchFirmwareInfo(): List<Firmware> {
        // Throws when no device is selected. Returns an empty list when the device has no stored
        // serial, without calling the backend.
        val device = selectedDeviceFlow.first() ?: throw IllegalStateException("No device selected")
        val deviceInfo = deviceRepository.observeDevice(device.address).first()
        val serial = deviceInfo?.status?.serial
        if (serial != null) {
            return settingsStore.getFirmwares(serial)
        }
        return emptyList()
    }

    fun getDeviceClient(macAddress: String): DeviceClient {
        // computeIfAbsent creates a client the first time an address is seen and returns the
        // cached one afterwards. Each client is given this controller.
        return stateMap.computeIfAbsent(macAddress) { DeviceClient(macAddress, this) }
    }

    fun findBluetoothDevice(address: String): BluetoothDevice {
        // Matches by prefix: the first bonded device whose address starts with the given string
        // wins, so a partial address can match. Throws when none does.
        val bluetoothDevice = bluetoothDeviceManager.getBondedDevices().firstOrNull { it.address.startsWith(address) }
        return bluetoothDevice ?: throw IllegalStateException("Bluetooth device not found with address $address")
    }

    suspend fun findDeviceById(address: String): Device? =
        ItemLookupFlow(deviceFlow, address, 0).first()

    suspend fun loadAllDeviceIds(address: String): Any? {
        return ItemLookupFlow(deviceRepository.devices, address, 5).first().firstOrNull()
    }

    /** Returns the downloaded firmware file, or null when it is missing or its SHA-256 doesn't match. */
    fun getFirmwareFile(firmwareInfo: FirmwareInfo): File? {
        val expectedHash: String = firmwareInfo.sha256
        // Firmware files live in the "update" folder under filesDir and are named by fileName.
        val updateFolder = File(context.filesDir, "update")
        val updateFile = File(updateFolder, firmwareInfo.fileName)
        // A zero-length file is treated as missing.
        if (updateFile.exists() && updateFile.length() > 0L) {
            // A blank expected hash skips verification, so any non-empty file is returned.
            // saveDeviceInfo stores an empty sha256 when the backend gives none.
            if (!expectedHash.isBlank()) {
                val hash = FileInputStream(updateFile).use { stream ->
                    val digest = MessageDigest.getInstance("SHA-256")
                    val buffer = ByteArray(1024)
                    // The file is read in 1024-byte chunks and each chunk is fed to the digest
                    // until read returns -1.
                    var bytesRead = stream.read(buffer, 0, 1024)
                    while (bytesRead > -1) {
                        digest.update(buffer, 0, bytesRead)
                        bytesRead = stream.read(buffer, 0, 1024)
                    }
                    digest.digest()
                }
                // The hex-encoded digest is compared by exact string equality, so the letter case
                // of sha256 must match the encoding.
                if (Hex.encode(hash, true) != expectedHash) {
                    return null
                }
            }
            return updateFile
        }
        return null
    }

    fun watchDevice(address: String): LambdaFlow {
        return LambdaFlow(FlowBlock(this, address, null, 1))
    }

    suspend fun connectDevice(address: String) {
        // The device is removed from the Bluetooth manager first, then its address is passed to
        // the settings store in a SettingsUpdate.
        bluetoothDeviceManager.removeDevice(address)
        fetchDeviceRemote(address)
    }

    suspend fun sendRequest(type: RequestType, payload: Message<*, *>?) {
        val device = selectedDeviceFlow.first() ?: throw IllegalStateException("No device selected")
        val client = getDeviceClient(device.address)
        client.send(type, payload)
    }

    suspend fun saveDeviceInfo(
        device: Device,
        status: DeviceStatus,
        syncType: SyncType,
        currentInfo: DeviceInfo?
    ): DeviceInfo {
        // resultSink.reportSync is called only when the new status differs from the stored one, or
        // when nothing is stored.
        if (currentInfo?.status != status) {
            resultSink.reportSync(device.address, status, syncType)
        }
        // Existing info keeps its other fields and gets the device's current name, the new status
        // and updatedAt in epoch seconds. A new device is inserted with empty and zero defaults
        // for the rest.
        return if (currentInfo != null) {
            deviceRepository.updateDevice(
                currentInfo.copy(
                    name = device.name,
                    status = status,
                    updatedAt = Instant.now().epochSecond
                )
            )
        } else {
            deviceRepository.insertDevice(
                DeviceInfo(
                    device.address, device.name, status, false,
                    "", "", 0L, Instant.now().epochSecond, "", null, null, ByteString.EMPTY
                )
            )
        }
    }

    suspend fun fetchDeviceRemote(address: String): Any? {
        return settingsRepository.store.update(SettingsUpdate(address, null, 3))
    }

    suspend fun saveDeviceDetails(firmware: Firmware) {
        val device = selectedDeviceFlow.first() ?: throw IllegalStateException("No device selected")
        val deviceInfo = deviceRepository.observeDevice(device.address).first()
        // Nothing is stored when the selected device has no info. A missing sha256 becomes an
        // empty string, which later makes getFirmwareFile skip the hash check.
        if (deviceInfo != null) {
            val selectedFirmware = FirmwareInfo(
                firmware.version,
                firmware.fileName,
                firmware.sha256 ?: "",
                firmware.notes ?: "",
                ByteString.EMPTY
            )
            deviceRepository.updateDevice(deviceInfo.copy(selectedFirmware = selectedFirmware))
        }
    }

    suspend fun sendStatusUpdate(command: DeviceCommand) {
        CombinedFlow(selectedDeviceFlow, this, command, 2).first()
    }

    suspend fun sendBugReport(bugReportId: String, description: String) {
        // Throws when the id is not in bugReportStore.
        val bugReport = ItemLookupFlow(bugReportStore.bugReports, bugReportId, 2).first()
            ?: throw IllegalStateException("Bug report not found $bugReportId")
        val request = OneTimeWorkRequest.Builder(BugReportUploadWorker::class.java)
            .setInputData(
                workDataOf(
                    "bugReportId" to bugReportId,
                    "description" to description
                )
            )
            .n(Duration.ofMinutes(10L))
            .build()
        // The work is enqueued without a unique name, so each call adds another upload job. The
        // report is marked uploaded once the job is enqueued, before the worker has run.
        workScheduler.enqueue(request).await()
        bugReportStore.updateBugReport(bugReport.copy(uploaded = true))
    }

    suspend fun uploadDeviceLog(device: Device, result: UpdateResult) {
        val deviceInfo = deviceRepository.observeDevice(device.address).first()
        // Does nothing when the selected device has no stored serial.
        val serial = deviceInfo?.status?.serial ?: return
        settingsStore.sendUpdateResult(serial, UpdateResultRequest(result))
    }

    suspend fun enqueueOtaDownload(allowMetered: Boolean, retry: Boolean) {
        val deviceInfo = SelectedDeviceInfoFlow(selectedDeviceFlow, this, true).first()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (allowMetered) NetworkType.CONNECTED else NetworkType.UNMETERED)
            .build()
        val request = OneTimeWorkRequest.Builder(OTADownloadWorker::class.java)
            .setInputData(
                workDataOf(
                    "deviceId" to deviceInfo.deviceId,
                    "retry" to retry
                )
            )
            .setConstraints(constraints)
            .n(Duration.ofMinutes(10L))
            .s()
            .build()
        // Shares the "OTAUpdate" unique name with startOtaUpdate, so with KEEP an existing job of
        // either kind makes this call a no-op.
        workScheduler.enqueueUniqueWork("OTAUpdate", ExistingWorkPolicy.KEEP, request).await()
    }

    suspend fun enqueueObdUpdate(deviceAddress: String, fileName: String) {
        val request = OneTimeWorkRequest.Builder(ObdUpdateWorker::class.java)
            .setInputData(
                workDataOf(
                    "deviceAddress" to deviceAddress,
                    "fileName" to fileName
                )
            )
            .setConstraints(Constraints.NONE)
            .n(Duration.ofMinutes(10L))
            .s()
            .build()
        // With KEEP, a new OBD update is ignored while one is pending or running. Constraints.NONE
        // lets it run without network requirements.
        workScheduler.enqueueUniqueWork("ObdOTAUpdate", ExistingWorkPolicy.KEEP, request).await()
    }

    suspend fun sendDeviceRequest(type: RequestType, payload: RequestPayload): Any? {
        val device = selectedDeviceFlow.first() ?: throw IllegalStateException("No device selected")
        // Returns whatever buildRequest yields for the selected device's cached client.
        return getDeviceClient(device.address).buildRequest(type, payload)
    }

    companion object {
        @JvmField
        val DEVICE_NAME_PATTERN: Pattern = Pattern.compile("(BradaNor-.*|AndroidAuto-AAW.*)")

        @JvmField
        val OBD_NAME_PATTERN: Pattern = Pattern.compile("(AAWOBD-.*)")

        @JvmField
        val SERVICE_UUID: UUID = UUID.fromString("b7b2ee43-c32a-41a6-9ee4-336c1365a1c4")

        /**
         * The allowed channel set used by fetchDeviceStatus when d_2.x(hardware) is true.
         */
        @JvmField
        val LIMITED_CHANNELS: Set<Int> = setOf(
            1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 12, 13, 36, 40, 44, 48,
            149, 153, 157, 161
        )

        /**
         * Identical to LIMITED_CHANNELS except that 165 is added.
         */
        @JvmField
        val ALL_CHANNELS: Set<Int> = LIMITED_CHANNELS + setOf(165)
    }
}
