/*
 * Runs one of many small jobs chosen by kind on the object held in target, as a two-argument
 * suspend lambda. invoke builds a fresh instance through create and runs invokeSuspend at once.
 * invokeSuspend casts target to the type its branch expects, then does one of these: returns a
 * value, starts another coroutine in a view model's scope, updates state, navigates or throws. For
 * any kind it does not list, it pumps messages from the socket held in target until cancelled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.bradanor.background

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.aaw.DeviceState
import app.activity.Consumer2
import app.bradanor.background2.BackgroundTaskCoroutine
import app.bradanor.home.MainViewModel
import app.bradanor.nav.AppNavController
import app.bradanor.ota.ObdOtaViewModel
import app.bradanor.ota.UpdateCoroutine3
import app.bluetooth.SocketHolder
import app.device.Certificate
import app.locale.LocaleUtils
import app.logging.AppLog
import app.permissions.PermissionRequester
import app.protocol.readMessage
import app.settings.BackgroundTask
import app.settings.CarInfoController
import app.settings.CarPlaySettingViewModel
import app.settings.SettingsViewModel
import app.settings.SettingsViewModel2
import app.settings.SettingsViewModel3
import app.settings.VersionGatedUpdater
import app.storage.CertificateRecord
import app.update.UpdateCheckTask
import java.io.DataInputStream
import java.net.InetAddress
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okio.ByteString
import okio.ByteString.Companion.toByteString

// SuspendLambda and Result.throwOnFailure are internal to the standard library.
class BluetoothCoroutine(
    @JvmField val target: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * The value argument is ignored; the copy keeps the same target and kind and resumes into the
     * given completion, so each invoke runs on its own instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        BluetoothCoroutine(target, completion as Continuation<Any?>, kind) as Continuation<Unit>

    /**
     * Only kinds 0, 1, 2, 16 and 17 hand the branch's result back to the caller; every other kind
     * still runs its branch, but the caller gets Unit. Kind 17 never returns, because its branch
     * throws.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val coroutine = create(receiver, completion as Continuation<*>) as BluetoothCoroutine
        return when (kind) {
            0, 1, 2, 16, 17 -> coroutine.invokeSuspend(Result.success(Unit))
            else -> {
                coroutine.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val defaultRoute = "select_device"
        val captured = target
        // Rethrows if resumed with a failure; with the Result.success(Unit) that invoke passes, it
        // does nothing.
        result.throwOnFailure()
        return when (kind) {
            0 -> {
                val record = captured as CertificateRecord
                val name = record.name
                val expiresAt = record.expiresAt
                // A missing expiry becomes epoch second 0 and missing data an empty ByteString, so
                // the Certificate never gets null for either.
                val expiresEpochSecond = expiresAt?.toEpochSecond() ?: 0L
                val data = record.data
                val bytes = if (data != null) data.toByteString() else ByteString.EMPTY
                Certificate(name, expiresEpochSecond, bytes, 8)
            }
            1 -> {
                // getByName returns at once for a literal address but may do a blocking name
                // lookup for a host name, and throws UnknownHostException when that fails.
                InetAddress.getByName((captured as DeviceState).wifiState.hostAddress)
            }
            2 -> {
                InetAddress.getByName(captured as String)
            }
            3 -> {
                val locale = Locale.getDefault()
                // Locales flagged by LocaleUtils get the alternate check route; all others go to
                // select_device.
                val route = if (LocaleUtils.isToyotaLocale(locale)) "toyota_lexus_check" else defaultRoute
                AppNavController.navigate(captured as AppNavController, route)
                Unit
            }
            4 -> {
                val obdOtaViewModel = captured as ObdOtaViewModel
                // launch returns immediately, so this branch finishes before the launched
                // coroutine runs; the child is cancelled when the view model's scope is cleared.
                obdOtaViewModel.viewModelScope.launch(block = UpdateCoroutine3(obdOtaViewModel, null, 3) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            5 -> {
                val locale = Locale.getDefault()
                // Same route choice as kind 3, but stored as the start route in the view model's
                // state instead of navigating now.
                val route = if (LocaleUtils.isToyotaLocale(locale)) "toyota_lexus_check" else "select_device"
                (captured as MainViewModel).state.update { it.copy(startRoute = route) }
                Unit
            }
            6 -> {
                val settingsViewModel3 = captured as SettingsViewModel3
                settingsViewModel3.viewModelScope.launch(block = ViewModelCoroutine(settingsViewModel3, null, 14) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            7 -> {
                val versionGatedUpdater = captured as VersionGatedUpdater
                versionGatedUpdater.viewModelScope.launch(block = BackgroundTaskCoroutine(versionGatedUpdater, null, 9) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            8 -> {
                val carInfoController = captured as CarInfoController
                carInfoController.viewModelScope.launch(block = BackgroundWorkCoroutine(carInfoController, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            9 -> {
                val settingsViewModel2 = captured as SettingsViewModel2
                // Both children are launched without waiting, so they run concurrently with no
                // order between them.
                settingsViewModel2.viewModelScope.launch(block = BackgroundTask(settingsViewModel2, null, 0) as suspend CoroutineScope.() -> Unit)
                settingsViewModel2.viewModelScope.launch(block = BackgroundWorkCoroutine(settingsViewModel2, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            10 -> {
                val carPlaySettingViewModel = captured as CarPlaySettingViewModel
                carPlaySettingViewModel.viewModelScope.launch(block = ViewModelCoroutine(carPlaySettingViewModel, null, 18) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            11 -> {
                val settingsViewModel = captured as SettingsViewModel
                settingsViewModel.viewModelScope.launch(block = ViewModelCoroutine(settingsViewModel, null, 19) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            12 -> {
                val consumer = captured as Consumer2
                // Only hands the settings intent to the consumer; starting it is left to that
                // consumer.
                consumer.accept(Intent("android.settings.BLUETOOTH_SETTINGS"))
                Unit
            }
            13 -> {
                (captured as Function0<*>).invoke()
                Unit
            }
            14 -> {
                (captured as PermissionRequester).request()
                Unit
            }
            15 -> {
                val updateCheckTask = captured as UpdateCheckTask
                updateCheckTask.viewModelScope.launch(block = BackgroundTaskCoroutine(updateCheckTask, null, 11) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            16 -> {
                (captured as Ref.ObjectRef<*>).element
            }
            17 -> {
                throw IllegalStateException("Unknown subscribe request $captured")
            }
            else -> {
                val socketHolder = captured as SocketHolder
                val inputStream = socketHolder.socket.inputStream
                // use closes the DataInputStream, and with it the socket's input stream, when the
                // loop stops on cancellation or when readMessage or dispatch throws.
                DataInputStream(inputStream).use { stream ->
                    // Forward incoming messages until the coroutine is cancelled
                    while (context.isActive) {
                        val message = readMessage(stream)
                        AppLog.instance.debug("Received $message")
                        // Messages are logged and dispatched one at a time, in the order they were
                        // read.
                        socketHolder.incoming.dispatch(message)
                    }
                }
                Unit
            }
        }
    }
}
