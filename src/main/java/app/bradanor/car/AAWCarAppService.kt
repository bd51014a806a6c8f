package app.bradanor.car

import android.content.Intent
import android.content.pm.ApplicationInfo

import androidx.car.app.CarAppService
import androidx.car.app.Screen
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator

import app.bradanor.manager.AAWDeviceManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * The app's entry in the Android Auto car screen: one session showing the phones of the device.
 */
@AndroidEntryPoint(CarAppService::class)
class AAWCarAppService : Hilt_AAWCarAppService() {
    @Inject
    lateinit var deviceManager: AAWDeviceManager

    /**
     * Debuggable builds accept every host; other builds only the known Android Auto hosts.
     */
    override fun createHostValidator(): HostValidator =
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build()
        }

    override fun onCreateSession(): Session = object : Session() {
        override fun onCreateScreen(intent: Intent): Screen = MainScreen(deviceManager, carContext)
    }
}
