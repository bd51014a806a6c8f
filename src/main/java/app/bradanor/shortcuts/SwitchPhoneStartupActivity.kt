/*
 * Reads the phone address from the launching intent. A coroutine then checks the selected device
 * and the config returned by sync. From these it starts the connection service, shows a toast, or
 * asks the device manager to select the phone. The activity finishes after the coroutine has run,
 * whether that work succeeded or failed.
 */
package app.bradanor.shortcuts

import android.os.Bundle
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.selectPhone
import app.bradanor.services.AAService

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Started by a "switch phone" shortcut: switches the selected device to the shortcut's phone and
 * finishes. In start / stop mode, where only this phone can have a shortcut, it starts the
 * connection instead.
 */
@AndroidEntryPoint(ComponentActivity::class)
class SwitchPhoneStartupActivity : Hilt_SwitchPhoneStartupActivity() {
    @Inject
    lateinit var deviceManager: AAWDeviceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra ends the activity before any coroutine starts.
        val address = intent.getStringExtra(EXTRA_MAC_ADDRESS)
        if (address == null) {
            Timber.e("No phone address in shortcut intent")
            finish()
            return
        }

        lifecycleScope.launch {
            try {
                // first() takes the flow's current value and stops collecting.
                val device = deviceManager.selectedDevice.first()
                if (device == null) {
                    // No paired devices: ask the user to pair one
                    Toast.makeText(this@SwitchPhoneStartupActivity, R.string.please_pair_device, Toast.LENGTH_LONG).show()
                } else {
                    // The config comes from the result of sync. Its flags pick one branch in
                    // order: start / stop first, then dongle mode, and otherwise phone selection.
                    val config = deviceManager.sync().data.currentDeviceInfo.config
                    if (config.disableAutoConnect) {
                        Timber.d("Start / stop enabled, starting connection for %s", device.address)
                        // The service is started with the selected device's address, not the
                        // address from the shortcut.
                        AAService.start(this@SwitchPhoneStartupActivity, device.address)
                    } else if (config.dongleMode) {
                        Toast.makeText(this@SwitchPhoneStartupActivity, R.string.not_available_dongle_mode_start_stop, Toast.LENGTH_LONG).show()
                    } else {
                        Timber.d("Selecting phone %s", address)
                        deviceManager.selectPhone(selectPhone { this.address = address })
                    }
                }
            } catch (e: Exception) {
                // A failure in first, sync or selectPhone ends up here and is shown as a toast.
                Timber.e(e, "Could not select phone $address")
                Toast.makeText(this@SwitchPhoneStartupActivity, R.string.could_not_find_device, Toast.LENGTH_LONG).show()
            }
            // Runs after both the success and the failure path, so the shortcut never leaves a
            // visible activity behind.
            finish()
        }
    }

    companion object {
        const val EXTRA_MAC_ADDRESS = "MAC_ADDRESS"
    }
}
