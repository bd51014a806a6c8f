/*
 * Acts as a no-argument function whose result is chosen by an integer kind fixed at construction.
 * Kinds 0 through 7 each pass one class reference to the same lookup on the activity, and any
 * other value builds the startup view model from the activity's view model store and default
 * creation extras. Nothing is cached, so each invoke repeats the lookup.
 */
package app.bradanor.startup

import app.bradanor.MainActivity
import app.bradanor.background.BluetoothDeviceManager
import app.bradanor.background.DeviceController
import app.bradanor.background.EventHandler
import app.bradanor.background.LinkStateHolder
import app.bradanor.background.StartupStepResolver
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.DeviceConnectionStore
import app.bradanor.device.DeviceRepository

/**
 * Resolves the dependency selected by [kind] from the activity's scope; any other kind yields the [StartupViewModel].
 */
class DependencyProvider(
    private val activity: MainActivity,
    private val kind: Int,
) : Function0<Any?> {

    /**
     * The kind-to-class mapping is positional, so renumbering a branch changes what every caller
     * using that number receives.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> D.a_2.n(activity)
            .a(null, null, DeviceController::class)
        1 -> D.a_2.n(activity)
            .a(null, null, BluetoothDeviceManager::class)
        2 -> D.a_2.n(activity)
            .a(null, null, EventHandler::class)
        3 -> D.a_2.n(activity)
            .a(null, null, StartupStepResolver::class)
        4 -> D.a_2.n(activity)
            .a(null, null, LinkStateHolder::class)
        5 -> D.a_2.n(activity)
            .a(null, null, DeviceConnectionStore::class)
        6 -> D.a_2.n(activity)
            .a(null, null, DeviceRepository::class)
        7 -> D.a_2.n(activity)
            .a(null, null, AppSettingsRepository::class)
        else -> {
            val owner = activity
            // Kinds outside 0..7, negatives included, end up here.
            ef.c_2.C(
                StartupViewModel::class,
                owner.viewModelStore,
                owner.defaultViewModelCreationExtras,
                D.a_2.n(activity)
            )
        }
    }
}
