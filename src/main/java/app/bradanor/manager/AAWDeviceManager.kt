/*
 * Manages the supported devices: it filters paired Bluetooth devices, talks to each one over a
 * cached Bluetooth socket, and reaches it over Wi-Fi or the hotspot network for logs and firmware
 * uploads. State read over Bluetooth goes through syncWithDevice into saveDeviceInfo, which stores
 * it in DeviceRepository and queues BackendSyncWorker. syncWithBackend sends that stored state to
 * BackendAPI, saves the answer and passes the result to checkFirmwareUpdate. Firmware download and
 * install share the unique OTA_WORK name, so cancelUpdate stops whichever one is queued. Many
 * public calls act on the first value of selectedDevice and throw when no device is selected.
 */
package app.bradanor.manager

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.concurrent.futures.await
import androidx.work.await
import app.bradanor.R
import app.bradanor.api.BackendAPI
import app.bradanor.api.upload
import app.bradanor.bluetooth.DummyReactiveBluetoothSocket
import app.bradanor.bluetooth.ReactiveBluetoothSocket
import app.bradanor.bluetooth.RealReactiveBluetoothSocket
import app.bradanor.dto.AvailableFirmwareDTO
import app.bradanor.dto.DeviceSyncWrapper
import app.bradanor.dto.ReleaseTrackDto
import app.bradanor.dto.SetReleaseTrackDTO
import app.bradanor.dto.SyncRequestDTO
import app.bradanor.dto.from
import app.bradanor.dto.into
import app.bradanor.dto.toProto
import app.bradanor.manager.AAWNetworkManager.NetworkConnectionInfo
import app.bradanor.model.AAWBTMessage
import app.bradanor.model.BTDevice
import app.bradanor.proto.BradaNor
import app.bradanor.proto.BradaNor.Config
import app.bradanor.proto.BradaNor.MessageType
import app.bradanor.proto.BradaNor.SelectPhone
import app.bradanor.proto.BradaNor.SyncResponse
import app.bradanor.proto.Database.AutoDownloadFirmware
import app.bradanor.proto.Database.BugReport
import app.bradanor.proto.Database.ConfigCreator
import app.bradanor.proto.Database.Device
import app.bradanor.proto.Database.FirmwareInfo
import app.bradanor.proto.Database.PreparedConfigStatus
import app.bradanor.proto.backendInfo
import app.bradanor.proto.copy
import app.bradanor.proto.latestFirmwareOrNull
import app.bradanor.proto.selectedFirmwareOrNull
import app.bradanor.proto.syncResponseWrapper
import app.bradanor.proto.updateSSLCertificate
import app.bradanor.repository.BugReportRepository
import app.bradanor.repository.DeviceRepository
import app.bradanor.repository.SettingsRepository
import app.bradanor.services.AAService
import app.bradanor.util.ApiUtils
import app.bradanor.util.FirmwareVersion
import app.bradanor.util.NotificationChannels
import app.bradanor.util.WorkProgress
import app.bradanor.util.androidAutoVersion
import app.bradanor.util.flatMapFirst
import app.bradanor.util.getJson
import app.bradanor.util.sha256
import app.bradanor.util.share
import app.bradanor.util.showNotification
import app.bradanor.util.toSemVer
import app.bradanor.worker.BackendSyncWorker
import app.bradanor.worker.BugReportUploadWorker
import app.bradanor.worker.LogDownloadWorker
import app.bradanor.worker.OTADownloadWorker
import app.bradanor.worker.OTAUpdateWorker
import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.reflect.TypeToken
import com.google.protobuf.ByteString
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.time.Instant
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import timber.log.Timber

/**
 * A singleton, so the socket and Wi-Fi caches below are shared by all callers for as long as the
 * instance lives.
 */
@Singleton
class AAWDeviceManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val backendAPI: BackendAPI,
    private val settingsRepository: SettingsRepository,
    private val workManager: WorkManager,
    private val networkManager: AAWNetworkManager,
    private val deviceRepository: DeviceRepository,
    private val bugReportRepository: BugReportRepository,
    private val btDeviceManager: BTDeviceManager,
    private val aaCertManager: AACertManager,
) {
  /**
   * Holds one shared connection flow per BTDevice key, so repeated calls for the same device reuse
   * one upstream instead of opening a new connection. Keys rely on BTDevice equality, and nothing
   * in this class removes entries.
   */
  private val wifiConnectionMap =
      ConcurrentHashMap<BTDevice, Flow<NetworkConnectionInfo>>()
  /**
   * Holds one socket per address string. The map is private and nothing here removes entries, so
   * all requests to a device go through the same socket object.
   */
  private val bluetoothConnectionMap = ConcurrentHashMap<String, ReactiveBluetoothSocket>()
  /**
   * Used only to turn an address into a remote device when a real socket is created.
   */
  private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

  /**
   * matches() requires the whole name to fit DEVICE_REGEX, so a name with any extra leading text
   * is dropped.
   */
  val devices: Flow<List<BTDevice>> =
      btDeviceManager.allDevices.map { allDevices ->
        allDevices.filter { DEVICE_REGEX.matcher(it.name).matches() }
      }
  /**
   * Emits null when the address stored in settings is not in the filtered list, for example after
   * unpairing. It emits again whenever either the device list or the settings change.
   */
  val selectedDevice: Flow<BTDevice?> =
      combine(devices, settingsRepository.getSettings()) { devices, settings ->
        devices.firstOrNull { it.address == settings.selectedDevice }
      }
  /**
   * flatMapLatest drops the previous repository query when the selected address changes, so the
   * list follows the current selection.
   */
  val bugReports: Flow<List<BugReport>> =
      settingsRepository.getSettings().flatMapLatest { settings ->
        bugReportRepository.getAll(settings.selectedDevice)
      }
  /**
   * Tracks the single unique LOG_DOWNLOAD_WORK chain. When no work has been enqueued, firstOrNull
   * passes null into WorkProgress.from.
   */
  val bugReportJob: Flow<WorkProgress<LogDownloadWorker.Status>?> =
      workManager.getWorkInfosForUniqueWorkFlow(LOG_DOWNLOAD_WORK).map { workInfos ->
        WorkProgress.from<LogDownloadWorker.Status>(workInfos.firstOrNull())
      }

  /**
   * Reads one snapshot of the filtered list. It returns null for addresses that are not paired or
   * whose name fails DEVICE_REGEX, and callers turn that null into errors.
   */
  suspend fun getDevice(address: String): BTDevice? =
      devices.map { list -> list.firstOrNull { it.address == address } }.first()

  /** This will create or reuse an existing wifi connection for the given device */
  fun getWifiConnectionForDevice(address: String): Flow<NetworkConnectionInfo> = flow {
    val btDevice = getDevice(address) ?: error("Device not found with address $address")
    // computeIfAbsent runs the builder once per device. The inner flow calls syncWithDevice only
    // when its body runs, so the Bluetooth sync that passes the config to connectToDevice happens
    // on collection, not when the entry is stored.
    val networkFlow =
        wifiConnectionMap.computeIfAbsent(btDevice) { device ->
          flow { emitAll(networkManager.connectToDevice(device, syncWithDevice(address))) }
              .onEach { Timber.d("Wifi connection info: %s", it) }
              .share(1000L)
        }
    emitAll(networkFlow)
  }

  private fun getBluetoothConnectionForDevice(address: String): ReactiveBluetoothSocket =
      bluetoothConnectionMap.computeIfAbsent(address) {
        // The dummy address never touches the Bluetooth adapter; it gets a
        // DummyReactiveBluetoothSocket instead.
        if (address == BTDevice.AAW_DUMMY.address) {
          DummyReactiveBluetoothSocket(BTDevice.AAW_DUMMY)
        } else {
          val device = bluetoothManager.adapter.getRemoteDevice(address)
          // Real devices get a socket for the fixed service UUID CONFIG_UUID. getRemoteDevice
          // throws IllegalArgumentException for a malformed address.
          RealReactiveBluetoothSocket(device, CONFIG_UUID)
        }
      }

  /**
   * Syncs whichever device is selected at call time, with creator AUTO. The work runs inside map
   * and first() takes that single result, so later selection changes do not affect it.
   */
  suspend fun sync(localFallback: Boolean = false): DeviceSyncWrapper =
      selectedDevice
          .map { device -> sync(device ?: error("No device selected"), ConfigCreator.AUTO, localFallback) }
          .first()

  suspend fun sync(address: String, creator: ConfigCreator, localFallback: Boolean = false): DeviceSyncWrapper =
      sync(getDevice(address) ?: error("Device is null"), creator, localFallback)

  suspend fun updateSSLCert() {
    // Does nothing when no device is selected, unlike the sync variants, which throw.
    selectedDevice.map { device -> if (device != null) updateSSLCert(device) }.first()
  }

  suspend fun updateSSLCert(address: String) = updateSSLCert(getDevice(address) ?: error("Device is null"))

  /**
   * Pushes a certificate only when the stored record shows firmware 2.1.0 or newer that reports
   * certificate info, and only when that hash differs from the latest one from aaCertManager.
   * Every other case returns without contacting the device.
   */
  private suspend fun updateSSLCert(btDevice: BTDevice) {
    val device = deviceRepository.getByAddress(btDevice.address) ?: return
    if (device.hasCurrentDeviceInfo()) {
      // Versions are compared as semantic versions, so a device on 2.0.9 is below V2_1_0 and
      // returns here.
      if (device.currentDeviceInfo.version.toSemVer() < FirmwareVersion.V2_1_0 || !device.currentDeviceInfo.hasCertificateInfo()) return
      val cert = aaCertManager.getLatestCert()
      if (device.currentDeviceInfo.certificateInfo.hash != cert.hash) {
        updateSSLCert(btDevice, device, cert.hash, cert.data.toByteArray())
      }
    }
  }

  /**
   * Persists a sync result and decides whether a backend sync is due. A new device is inserted and
   * always gets a backend sync queued. An existing device has its name, current info and
   * lastSyncDevice refreshed.
   */
  private suspend fun saveDeviceInfo(
      device: BTDevice,
      deviceInfo: SyncResponse,
      creator: ConfigCreator,
      dbInfo: Device?,
  ): Device {
    if (dbInfo == null) {
      val newDevice =
          Device.newBuilder()
              .setAddress(device.address)
              .setName(device.name)
              .setCurrentDeviceInfo(deviceInfo)
              .build()
      val updatedDeviceInfo = deviceRepository.addDevice(newDevice)
      Timber.d("Scheduling sync with backend")
      // KEEP leaves any pending or running SYNC_WORK in place, so a burst of syncs queues at most
      // one backend sync. await waits only for the enqueue, not for the worker to run.
      workManager.enqueueUniqueWork(SYNC_WORK, ExistingWorkPolicy.KEEP, BackendSyncWorker.createWorkRequest(device.address)).result.await()
      return updatedDeviceInfo
    }

    val updatedDevice = dbInfo.copy {
      lastSyncDevice = Instant.now().epochSecond
      name = device.name
      currentDeviceInfo = deviceInfo

      // History grows only when the new response differs from the last recorded entry, so repeated
      // identical syncs add one entry. The values -1 and NOT_SET mark that no prepared config is
      // attached to the entry.
      if (dbInfo.deviceInfoHistoryList.lastOrNull()?.deviceInfo != deviceInfo) {
        deviceInfoHistory.add(
            syncResponseWrapper {
              this.deviceInfo = deviceInfo
              this.creator = creator
              created = Instant.now().toEpochMilli()
              preparedConfigId = -1
              preparedConfigStatus = PreparedConfigStatus.NOT_SET
            })
      }
    }

    val updatedDeviceInfo = deviceRepository.updateDevice(updatedDevice)

    // The backend sync is skipped only when nothing changed and the last backend sync is at most
    // 60 seconds old. With lastSyncBackend 1000 and now 1050, the gap of 50 is within 60, so it
    // returns here. At now 1070 the gap is 70, so it falls through and queues SYNC_WORK.
    if (dbInfo.currentDeviceInfo == deviceInfo && Instant.now().epochSecond - dbInfo.lastSyncBackend <= BACKEND_SYNC_EXPIRATION_TIME) return updatedDeviceInfo

    Timber.d("Device data expired or changed, scheduling sync with backend")
    workManager.enqueueUniqueWork(SYNC_WORK, ExistingWorkPolicy.KEEP, BackendSyncWorker.createWorkRequest(device.address)).result.await()
    return updatedDeviceInfo
  }

  private suspend fun sync(device: BTDevice, creator: ConfigCreator, localFallback: Boolean = false): DeviceSyncWrapper {
    val dbDevice = deviceRepository.getByAddress(device.address)
    var localFallbackUsed = false
    // With localFallback, a failed Bluetooth sync reuses the stored currentDeviceInfo if a record
    // exists, and the wrapper reports this. Without the flag, or without a record, the original
    // exception propagates. The fallback data is still saved, which refreshes lastSyncDevice.
    val deviceInfo =
        try {
          syncWithDevice(device.address)
        } catch (e: Exception) {
          if (localFallback && dbDevice != null) {
            localFallbackUsed = true
            dbDevice.currentDeviceInfo
          } else {
            throw e
          }
        }
    val updatedDeviceInfo = saveDeviceInfo(device, deviceInfo, creator, dbDevice)
    return DeviceSyncWrapper(localFallbackUsed, updatedDeviceInfo)
  }

  /**
   * Sends the certificate chain and waits for the matching response. It then re-reads state over
   * Bluetooth and saves it, so the stored certificate hash reflects the device. dbDevice is the
   * record read before the push and serves as saveDeviceInfo's baseline.
   */
  private suspend fun updateSSLCert(btDevice: BTDevice, dbDevice: Device?, certHash: String, certData: ByteArray) {
    Timber.d("Updating SSL certificate [%s] for [%s]", certHash, btDevice.address)
    val socket = getBluetoothConnectionForDevice(btDevice.address)
    val request = AAWBTMessage(
        MessageType.UPDATE_SSL_CERTIFICATE_REQUEST,
        updateSSLCertificate { certificateChain = ByteString.copyFrom(certData) })
    socket.request(request, MessageType.UPDATE_SSL_CERTIFICATE_RESPONSE)
    val syncResponse = syncWithDevice(btDevice.address)
    saveDeviceInfo(btDevice, syncResponse, ConfigCreator.AUTO, dbDevice)
  }

  suspend fun syncWithDevice(address: String) = syncWithDevice(getBluetoothConnectionForDevice(address), address)

  /**
   * Device reads in this class go through here. The payload cast throws ClassCastException if the
   * socket returns a different message type.
   */
  private suspend fun syncWithDevice(socket: ReactiveBluetoothSocket, address: String): SyncResponse {
    val response =
        socket.request(AAWBTMessage(MessageType.SYNC_REQUEST), MessageType.SYNC_RESPONSE).payload as SyncResponse
    val device = deviceRepository.getByAddress(address)
    // Fall back to the locally stored bootstrap address when the device reports none
    if (response.config.bootstrapAddress.isBlank()) {
      return response.copy {
        // With no stored record, the blank address is replaced by an empty string, so callers
        // still see a blank value.
        config = config.copy { bootstrapAddress = device?.bootstrapDeviceAddress ?: "" }
      }
    }
    return response
  }

  /**
   * Applies fn to the live config of the selected device, then syncs again, so the returned
   * wrapper holds what the device reports after the change.
   */
  suspend fun updateConfigAndSync(creator: ConfigCreator, fn: (Config) -> Config): DeviceSyncWrapper =
      selectedDevice
          .map { device -> updateConfigAndSync(device ?: error("No device selected"), creator, fn) }
          .first()

  suspend fun updateConfigAndUnpair(creator: ConfigCreator, fn: (Config) -> Config) {
    selectedDevice
        .map { device -> updateConfigAndUnpair(device ?: error("No device selected"), creator, fn) }
        .first()
  }

  private suspend fun updateConfigAndSync(device: BTDevice, creator: ConfigCreator, fn: (Config) -> Config) : DeviceSyncWrapper{
    updateConfig(device, fn)
    return sync(device, creator)
  }

  /**
   * Pushes an edited config, then removes the Bluetooth pairing. The config goes through
   * requestAndDisconnect with no response type, and the saved record is built from the config that
   * was sent rather than read back from the device.
   */
  private suspend fun updateConfigAndUnpair(device: BTDevice, creator: ConfigCreator, fn: (Config) -> Config) {
    val socket = getBluetoothConnectionForDevice(device.address)
    val syncResponse = syncWithDevice(socket, device.address)
    var config = fn(syncResponse.config)
    // A blank country is set to "US" before sending; updateConfig applies the same rule.
    if (config.country.isNullOrBlank()) config = config.copy { country = "US" }
    // AAService is stopped here only while auto-connect stays enabled. updateConfig instead starts
    // it when auto-connect is disabled.
    if(!config.disableAutoConnect) AAService.stop(context, device.address, false)
    socket.requestAndDisconnect(AAWBTMessage(MessageType.UPDATE_CONFIG_REQUEST, config))
    val dbDevice = deviceRepository.getByAddress(device.address)
    val updatedSyncResponse = syncResponse.copy { this.config = config }
    saveDeviceInfo(device,  updatedSyncResponse, creator, dbDevice)
    // Waits three seconds between sending the config and unpairing. Unpair failures are logged and
    // swallowed, so the call still completes.
    delay(3000)
    try {
      btDeviceManager.unpairDevice(device.address)
    } catch (e: Exception) {
      Timber.e(e, "Could not unpair")
    }
  }

  /**
   * Reads the current config, applies fn, and waits for UPDATE_CONFIG_RESPONSE. The bootstrap
   * settings are stored only after that reply, so a failed request leaves the local record
   * unchanged.
   */
  private suspend fun updateConfig(device: BTDevice, fn: (Config) -> Config) {
    val socket = getBluetoothConnectionForDevice(device.address)
    val syncResponse = syncWithDevice(socket, device.address)
    var config = fn(syncResponse.config)
    if (config.country.isNullOrBlank()) config = config.copy { country = "US" }
    socket.request(AAWBTMessage(MessageType.UPDATE_CONFIG_REQUEST, config), MessageType.UPDATE_CONFIG_RESPONSE)
    deviceRepository.updateBootstrapDevice(device.address, config.disableAutoConnect, config.bootstrapAddress)
    if(config.disableAutoConnect) AAService.start(context, device.address, true)
  }

  /**
   * The phone commands all target the selected device's cached socket and return the raw response
   * message; callers read its payload.
   */
  suspend fun updatePhone(address: String, priority: Int): AAWBTMessage =
      selectedDevice
          .map { device ->
            getBluetoothConnectionForDevice(device?.address ?: error("No device selected"))
                .request(
                    AAWBTMessage(
                        MessageType.UPDATE_PHONE_REQUEST,
                        BradaNor.UpdatePhone.newBuilder().setAddress(address).setPriority(priority).build()),
                    MessageType.UPDATE_PHONE_RESPONSE)
          }
          .first()

  suspend fun deletePhone(address: String): AAWBTMessage =
      selectedDevice
          .map { device ->
            getBluetoothConnectionForDevice(device?.address ?: error("No device selected"))
                .request(
                    AAWBTMessage(
                        MessageType.DELETE_PHONE_REQUEST,
                        BradaNor.DeletePhone.newBuilder().setAddress(address).build()),
                    MessageType.DELETE_PHONE_RESPONSE)
          }
          .first()

  suspend fun selectPhone(phoneSelection: SelectPhone): AAWBTMessage =
      selectedDevice
          .map { device ->
            getBluetoothConnectionForDevice(device?.address ?: error("No device selected"))
                .request(AAWBTMessage(MessageType.SELECT_PHONE_REQUEST, phoneSelection), MessageType.SELECT_PHONE_RESPONSE)
          }
          .first()

  /**
   * Uses requestAndDisconnect and passes no response type, unlike the phone commands.
   */
  suspend fun factoryReset() {
    selectedDevice
        .map { device ->
          getBluetoothConnectionForDevice(device?.address ?: error("No device selected"))
              .requestAndDisconnect(AAWBTMessage(MessageType.FACTORY_RESET_REQUEST))
        }
        .first()
  }

  /**
   * Does nothing when no device is selected.
   */
  suspend fun unpairDevice() {
    selectedDevice.map { device -> device?.let { unpairDevice(it.address) } }.first()
  }

  /**
   * Tags the sync saved afterwards with ConfigCreator.DEBUG.
   */
  suspend fun setDebugMode(enabled: Boolean) =
      updateConfigAndSync(ConfigCreator.DEBUG) { it.copy { debugging = enabled } }

  /**
   * sent is set once the enqueue completes. It does not wait for the upload itself to finish.
   */
  suspend fun sendBugReport(bugReportId: String, description: String) {
    val bugReport = bugReportRepository.getById(bugReportId) ?: error("Bug report not found $bugReportId")
    workManager.enqueue(BugReportUploadWorker.createWorkRequest(bugReportId, description)).result.await()
    bugReportRepository.update(bugReport.copy { sent = true })
  }

  /**
   * Runs on Dispatchers.IO. With onlyUseAANetwork, the log comes over the hotspot network at
   * HOTSPOT_IP, and the call fails if that network is absent. Otherwise it takes the first value
   * of the device's shared Wi-Fi connection. Each call writes to a new cache file with a random
   * UUID in its name.
   */
  suspend fun createBugReport(address: String, onlyUseAANetwork: Boolean): BugReport {
    val device = getDevice(address) ?: error("Invalid device $address")
    return withContext(Dispatchers.IO) {
      val network =
          if (onlyUseAANetwork) networkManager.getNetwork(HOTSPOT_IP) ?: error("AA network not connected")
          else getWifiConnectionForDevice(device.address).first()
      val logFile = File(context.cacheDir, "syslog-${UUID.randomUUID()}.log")
      downloadLog(network, logFile)
      bugReportRepository.create(device.address, logFile)
    }
  }

  /**
   * Streams the syslog response body straight into the file. The use blocks close the source and
   * the sink even if writeAll throws.
   */
  private suspend fun downloadLog(networkConnectionInfo: NetworkConnectionInfo, file: File) {
    val api = ApiUtils.createLogDownloadApi(networkConnectionInfo.network.socketFactory, networkConnectionInfo.ipAddress)
    api
        .downloadSyslog()
        .source()
        .use { source -> file.sink().buffer().use { out -> out.writeAll(source) } }
  }

  /**
   * Queues LogDownloadWorker as unique work with KEEP, so a download already in progress stays and
   * this call reports SUCCESS for the enqueue only. Progress is observed through bugReportJob.
   */
  suspend fun downloadLog(): Operation.State.SUCCESS =
      selectedDevice
          .map { device ->
            workManager
                .enqueueUniqueWork(
                    LOG_DOWNLOAD_WORK,
                    ExistingWorkPolicy.KEEP,
                    LogDownloadWorker.createWorkRequest(device?.address ?: error("No device selected")),
                ).result.await()
          }
          .first()

  /**
   * Works only over the hotspot network. use closes the web socket when collection ends, including
   * on cancellation.
   */
  fun streamLog(): Flow<String> = flow {
    val networkInfo = networkManager.getNetwork(HOTSPOT_IP) ?: error("AA network not connected")
    ApiUtils.createLogStreamWebSocket(networkInfo.network.socketFactory, networkInfo.ipAddress).use { socket ->
      emitAll(socket.messages)
    }
  }

  /**
   * The dummy address emits 0 to 100 in 100 ms steps, about ten seconds, then records completion.
   * The Wi-Fi path uploads and restarts the device afterwards; the hotspot path uploads without a
   * restart. The hotspot lookup runs during this call, so a missing network throws before any flow
   * is returned.
   */
  suspend fun update(address: String, updateFile: File, onlyUseAANetwork: Boolean): Flow<Int> =
      if (address == BTDevice.AAW_DUMMY.address) {
        // Simulated progress for the dummy device
        flow {
          for (percent in 0..100) {
            emit(percent)
            delay(100)
          }
          handleUpdateComplete(address)
        }
      } else if (!onlyUseAANetwork) {
        getWifiConnectionForDevice(address).flatMapFirst { doUpdate(address, it, updateFile, true) }
      } else {
        val network =
            networkManager.getNetwork(HOTSPOT_IP)
                ?: error("AA network not connected")
        doUpdate(address, network, updateFile, false)
      }

  /**
   * Averages two progress streams into one percentage: update 40 and upload 100 give 70. Integer
   * division rounds down, so 99 and 100 give 99. combine emits only after both streams have
   * produced a value.
   */
  private fun doUpdate(address: String, networkConnectionInfo: NetworkConnectionInfo, updateFile: File, reboot: Boolean): Flow<Int> {
    val httpClient = ApiUtils.createHttpClient(networkConnectionInfo.network.socketFactory)
    val updateStatus = flow {
      emitAll(ApiUtils.createSwUpdateProgressFlow(httpClient, networkConnectionInfo.ipAddress))
    }
    val api = ApiUtils.createSwUpdateApi(httpClient, networkConnectionInfo.ipAddress)
    // channelFlow turns the upload callback into a flow. distinctUntilChanged drops repeated
    // percentages so combine is not re-triggered by the same value.
    val uploadStatus = channelFlow { api.upload(updateFile) { percent -> trySend(percent) } }.distinctUntilChanged()
    return updateStatus.combine(uploadStatus) { updatePercent, uploadPercent ->
      (updatePercent + uploadPercent) / 2
    }.onCompletion { e ->
      if (e == null) {
        // Reached only when the flow completes with a null cause. On failure or cancellation,
        // neither the completion record nor the restart happens.
        handleUpdateComplete(address)
        if (reboot) {
          api.restart()
        }
      }
    }
  }

  /**
   * Records the installed version as lastVersionUpdate and clears the firmware choice. It uses the
   * selected firmware if one is set, otherwise the backend's latest. A missing record is ignored.
   */
  private suspend fun handleUpdateComplete(address: String) {
    val device = deviceRepository.getByAddress(address) ?: return
    val selectedFirmware = device.selectedFirmwareOrNull ?: device.backendInfo.latestFirmware
    val updatedDevice = device.toBuilder().run {
      setLastVersionUpdate(selectedFirmware.version)
      clearSelectedFirmware()
      build()
    }
    deviceRepository.updateDevice(updatedDevice)
  }

  /**
   * Uploads the stored device state and replaces backendInfo with the answer. It needs a prior
   * Bluetooth sync; with no stored record it throws. A failed push-token fetch is logged and sent
   * as null rather than failing the sync.
   */
  suspend fun syncWithBackend(device: BTDevice): Device = withContext(Dispatchers.IO) {
    val dbDevice = deviceRepository.getByAddress(device.address)
    val deviceInfo = dbDevice?.currentDeviceInfo ?: error("No sync data")
    val firebaseToken =
        try {
          FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
          Timber.e(e, "Could not fetch firebase messaging token")
          null
        }
    // A preparedConfigId of -1 means none and is sent as null. APPLIED and NOT_APPLIED map to true
    // and false; any other status maps to null.
    val syncResponse =
        backendAPI.sync(
            SyncRequestDTO.from(
                device.address,
                device.name,
                deviceInfo,
                firebaseToken,
                if (dbDevice.backendInfo.preparedConfigId == -1L) null else dbDevice.backendInfo.preparedConfigId,
                when (dbDevice.preparedConfigStatus) {
                  PreparedConfigStatus.APPLIED -> true
                  PreparedConfigStatus.NOT_APPLIED -> false
                  else -> null
                },
                dbDevice.deviceInfoHistoryList,
                context.androidAutoVersion,
            ),
        )
    val updatedBackendInfo =
        backendInfo {
          syncResponse.currentVersion?.let { currentFirmware = it.into() }
          syncResponse.latestVersion?.let { latestFirmware = it.into() }
          // When there is no prepared config, the default Config is stored with id -1. The status
          // becomes PENDING only when the response carried an id.
          preparedConfig = syncResponse.preparedConfig?.toProto() ?: Config.getDefaultInstance()
          preparedConfigId = syncResponse.preparedConfig?.id ?: -1
          releaseTrack = syncResponse.releaseTrack.into()
          branch = syncResponse.branch
        }
    deviceRepository.updateDevice(
        dbDevice.copy {
          backendInfo = updatedBackendInfo
          preparedConfigStatus =
              if (syncResponse.preparedConfig?.id == null) PreparedConfigStatus.NOT_SET else PreparedConfigStatus.PENDING
          lastSyncBackend = Instant.now().epochSecond
          // History is cleared after upload, so the next backend sync sends only entries added
          // since this one.
          deviceInfoHistory.clear()
        },
    ).also {
      // The record returned by updateDevice is checked for an available firmware update.
      checkFirmwareUpdate(it)
    }
  }

  suspend fun checkFirmwareUpdate(device: Device) {
    // Returns early when either side reports no version or the two version strings are equal.
    if (!device.hasBackendInfo() || !device.backendInfo.hasLatestFirmware() || device.backendInfo.latestFirmware.version.isBlank() || device.currentDeviceInfo.version.isNullOrBlank() || device.backendInfo.latestFirmware.version == device.currentDeviceInfo.version) {
      return
    }
    // Notifies once per latest version: lastVersionNotification holds the version already
    // announced, so a repeat sync with the same latest version stays silent.
    if (device.lastVersionNotification != device.backendInfo.latestFirmware.version) {
      context.showNotification(
          NotificationChannels.OTA.UPDATE_AVAILABLE_ID,
          "ota",
          device.name,
          context.getString(R.string.ota_update_available) + " " + device.backendInfo.latestFirmware.version,
      )
      deviceRepository.setLastVersionNotification(device.address, device.backendInfo.latestFirmware.version)
    }
    try {
      val settings = settingsRepository.getSettings().first()
      // ENABLED_METERED downloads on any connection and ENABLED_UNMETERED waits for an unmetered
      // network. Any other setting returns from the whole function without downloading.
      val downloadNow =
          when (settings.autoDownloadFirmware) {
            AutoDownloadFirmware.ENABLED_METERED -> true
            AutoDownloadFirmware.ENABLED_UNMETERED -> false
            else -> return
          }
      Timber.d("Auto downloading firmware: " + device.backendInfo.latestFirmware.version)
      val firmware = device.selectedFirmwareOrNull ?: device.backendInfo.latestFirmwareOrNull
      // Downloads the selected firmware, or the latest if none is selected, only when
      // getUpdateFile finds no valid file. A file that fails its checks is fetched again. Any
      // error here is logged and ignored.
      if (firmware != null && getUpdateFile(firmware) == null) {
        startFirmwareDownload(downloadNow, true)
      } else {
        Timber.d("Firmware already downloaded: " + device.backendInfo.latestFirmware.version)
      }
    } catch (e: Exception) {
      Timber.e(e, "Could not start firmware download, ignoring")
    }
  }

  suspend fun startAA(address: String) {
    Timber.d("Starting AA for device $address")
    getBluetoothConnectionForDevice(address).request(AAWBTMessage(MessageType.START_AA_REQUEST), MessageType.START_AA_RESPONSE)
  }

  /**
   * The config is read before STOP_AA_REQUEST, so the value sent back is the one the device held
   * while running. All three requests go over one socket, in this order.
   */
  suspend fun stopAA(address: String) {
    Timber.d("Stopping AA for device $address")
    val socket = getBluetoothConnectionForDevice(address)
    // Re-send the current config after stopping
    val currentConfig = syncWithDevice(socket, address).config
    socket.request(AAWBTMessage(MessageType.STOP_AA_REQUEST), MessageType.STOP_AA_RESPONSE)
    socket.request(AAWBTMessage(MessageType.UPDATE_CONFIG_REQUEST, currentConfig), MessageType.UPDATE_CONFIG_RESPONSE)
  }

  suspend fun selectDevice(address: String) = settingsRepository.setSelectedDevice(address)

  fun getDeviceByBootstrapDevice(address: String) = deviceRepository.getByBootstrapDeviceEnabled(address)

  suspend fun findDevice(activity: Activity) = btDeviceManager.findDevice(activity)

  /**
   * The selection is stored only after pairing returns, so a pairing error leaves the previous
   * selection in place.
   */
  suspend fun pairDevice(address: String) {
    btDeviceManager.pairDevice(address)
    selectDevice(address)
  }

  /**
   * Reads default_device_settings from remote config and applies only its passthrough key, tagged
   * SETUP. A non-Boolean passthrough value makes the cast throw. With no remote value, nothing is
   * sent.
   */
  suspend fun applyDefaultSettings() {
    val defaultProperties =
        Firebase.remoteConfig.getJson("default_device_settings", object : TypeToken<Map<String, Any>>() {})
    if (defaultProperties != null) {
      Timber.d("Applying default settings %s", defaultProperties.toString())
      updateConfigAndSync(ConfigCreator.SETUP) { config ->
        config.copy {
          defaultProperties["passthrough"]?.let { prop -> passThrough = prop as Boolean }
        }
      }
    }
  }

  /**
   * Unlike the suspend variant, this takes any address and does not throw; failures are logged.
   */
  fun unpairDevice(address: String) {
    try {
      btDeviceManager.unpairDevice(address)
    } catch (e: Exception) {
      Timber.e(e, "Could not unpair")
    }
  }

  /**
   * Syncs with localFallback, so a device out of Bluetooth range still resolves from its stored
   * record. downloadNow chooses CONNECTED over UNMETERED. KEEP leaves any queued OTA_WORK in
   * place, whether it is a download or an install.
   */
  suspend fun startFirmwareDownload(downloadNow: Boolean, retry: Boolean) {
    val deviceInfo = sync(true).data
    val constraints =
        Constraints.Builder()
            .setRequiredNetworkType(if (downloadNow) NetworkType.CONNECTED else NetworkType.UNMETERED)
            .build()
    workManager
        .enqueueUniqueWork(
            OTA_WORK, ExistingWorkPolicy.KEEP,
            OTADownloadWorker.createWorkRequest(deviceInfo.address, retry, constraints),
        ).result.await()
  }

  /**
   * Requires a live Bluetooth sync, since no fallback is allowed. A missing or invalid file
   * cancels OTA_WORK and clears the selection before throwing, so the next attempt uses the
   * backend's latest firmware.
   */
  suspend fun startUpdate(onlyUseAANetwork: Boolean = false) {
    val device = sync().data
    val firmware = device.selectedFirmwareOrNull ?: device.backendInfo.latestFirmware
    val updateFile = getUpdateFile(firmware)
    if (updateFile == null) {
      cancelUpdate()
      throw RuntimeException("Update file does not exist")
    }
    workManager
        .enqueueUniqueWork(
            OTA_WORK,
            ExistingWorkPolicy.KEEP,
            OTAUpdateWorker.createWorkRequest(device.address, updateFile.absolutePath, onlyUseAANetwork),
        ).result.await()
  }

  /**
   * Cancels whichever OTA_WORK is queued, then clears the selected device's firmware choice.
   * Without a selection or a record, only the cancel happens.
   */
  suspend fun cancelUpdate() {
    workManager.cancelUniqueWork(OTA_WORK).result.await()
    val selectedDevice = selectedDevice.first() ?: return
    val device = deviceRepository.getByAddress(selectedDevice.address) ?: return
    deviceRepository.updateDevice(
        device.toBuilder().run {
          clearSelectedFirmware()
          build()
        },
    )
  }

  /**
   * Looks in filesDir/update for the firmware's file name. The file counts only if its checksum
   * field is blank or matches sha256. Otherwise the result is null, which callers treat as not
   * downloaded.
   */
  fun getUpdateFile(firmwareInfo: FirmwareInfo) =
      File(File(context.filesDir, UPDATE_DIR), firmwareInfo.fileName).run {
        // an empty file is treated as missing
        if (exists() && length() > 0 &&
            (firmwareInfo.checksum.isBlank() || sha256(true) == firmwareInfo.checksum)) this else null
      }

  /**
   * Uses the Wi-Fi MAC from the last stored sync. Uppercasing with Locale.ROOT keeps the hex
   * letters ASCII in any device locale, so aa:bb becomes AA:BB.
   */
  suspend fun setReleaseTrack(device: BTDevice, track: ReleaseTrackDto) : SetReleaseTrackDTO {
    val dbDevice = deviceRepository.getByAddress(device.address)
    val deviceInfo = dbDevice?.currentDeviceInfo ?: error("No sync data")
    return backendAPI.setReleaseTrack(deviceInfo.wifiMacAddress.uppercase(Locale.ROOT), SetReleaseTrackDTO(track))
  }

  suspend fun getAvailableFirmware() : List<AvailableFirmwareDTO> {
    return backendAPI.getAvailableFirmware(selectedDevice.first()?.address ?: error("No device selected"))
  }

  /**
   * Stores the choice on the selected device's record, where checkFirmwareUpdate, startUpdate and
   * handleUpdateComplete prefer it over the backend's latest. Without a record, nothing is
   * written.
   */
  suspend fun selectFirmware(firmware: AvailableFirmwareDTO) {
    val device = selectedDevice.first() ?: error("No device selected")
    deviceRepository.getByAddress(device.address)?.let {
      deviceRepository.updateDevice(it.toBuilder().setSelectedFirmware(firmware.into()).build())
    }
  }

  companion object {
    const val SYNC_WORK = "SYNC_WORK"
    /**
     * Accepts names that start with either of two prefixes followed by any text.
     */
    val DEVICE_REGEX: Pattern = Pattern.compile("(BradaNor-.*|AndroidAuto-AAW.*)")
    private val CONFIG_UUID: UUID = UUID.fromString("b7b2ee43-c32a-41a6-9ee4-336c1365a1c4")
    /**
     * Compared with epoch-second differences in saveDeviceInfo.
     */
    private const val BACKEND_SYNC_EXPIRATION_TIME = 60L // seconds
    /**
     * Shared by OTADownloadWorker and OTAUpdateWorker, so under KEEP only one of them is queued at
     * a time.
     */
    const val OTA_WORK = "OTAUpdate"
    const val LOG_DOWNLOAD_WORK = "LOG_DOWNLOAD_WORK"
    /**
     * Read once when the companion is initialised; when the system property is set, it overrides
     * the built-in default.
     */
    val HOTSPOT_IP: String = System.getProperty("bradanor.device.address") ?: "10.42.1.1"
    const val UPDATE_DIR = "update"
  }
}
