/*
 * Shows a car grid of phones read from the device manager, driven by one State value that every
 * change replaces before invalidating the screen so onGetTemplate runs again. While the screen is
 * at least STARTED, the init coroutine reloads the list each time it enters that state. Tapping a
 * tile launches selectPhone, which sends the selection while the loading view is held.
 * onGetTemplate draws either a loading grid or the phone list, chosen only by the loading flag.
 */
package app.bradanor.car

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.BradaNor.PhoneInfo
import app.bradanor.proto.phoneInfo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

class MainScreen(val deviceManager: AAWDeviceManager, carContext: CarContext) : Screen(carContext) {
    /**
     * Starts out loading with no phones, so the first template drawn is the spinner until the init
     * coroutine fills in data.
     */
    data class State(val loading: Boolean = true, val data: List<PhoneInfo> = emptyList())

    var state: State = State()

    /**
     * Every mutation goes through here so invalidate always follows; assigning state directly
     * would leave the host showing the previous template.
     */
    private fun setState(fn: (State) -> State) {
        state = fn(state)
        invalidate()
    }

    init {
        lifecycleScope.launch {
            // The block is cancelled when the lifecycle drops below STARTED and run again on each
            // return, so the list is fetched anew every time the screen becomes visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                setState { it.copy(loading = true) }

                try {
                    // Only the first emitted device list is read; later emissions of the flow do
                    // not refresh the screen.
                    val devices = deviceManager.devices.first()
                    if (devices.isEmpty()) {
                        // No paired devices: show a demo phone entry
                        setState {
                            it.copy(
                                loading = false,
                                data = listOf(
                                    phoneInfo {
                                        address = "00:00:00:00:00:00"
                                        name = "Demo phone"
                                        isSelf = true
                                        forceConnect = false
                                        priority = 0
                                    }
                                )
                            )
                        }
                        // Leaves only this run of the block, skipping the sync; the block still
                        // runs again on the next start.
                        return@repeatOnLifecycle
                    }

                    val data = deviceManager.sync().data
                    // Entries flagged isSelf are dropped, so a sync listing two phones with one
                    // marked as self shows a single tile.
                    setState { it.copy(loading = false, data = data.currentDeviceInfo.phonesList.filter { phone -> !phone.isSelf }) }
                } catch (e: CancellationException) {
                    // Rethrowing lets repeatOnLifecycle stop the work; otherwise the generic catch
                    // below would take the cancellation and show an error toast.
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "Could not load device info")
                    CarToast.makeText(carContext, R.string.could_not_find_device, CarToast.LENGTH_LONG).show()
                    setState { it.copy(loading = false, data = emptyList()) }
                }
            }
        }
    }

    private fun createPhonesList(): ItemList {
        val itemList = ItemList.Builder()

        state.data.forEach { phone ->
            itemList.addItem(
                GridItem.Builder()
                    .setTitle(phone.name)
                    .setImage(carContext, R.drawable.ic_phone)
                    .setOnClickListener { selectPhone(phone.address) }
                    .build()
            )
        }

        return itemList.build()
    }

    /**
     * Runs in lifecycleScope, so destroying the screen cancels it, including the delay below.
     */
    private fun selectPhone(address: String) = lifecycleScope.launch {
        setState { it.copy(loading = true) }

        try {
            val devices = deviceManager.devices.first()
            if (devices.isEmpty()) {
                // No paired devices: ask the user to pair one
                CarToast.makeText(carContext, R.string.please_pair_device, CarToast.LENGTH_LONG).show()
            } else {
                val devInfo = deviceManager.sync().data.currentDeviceInfo
                // Either flag alone is enough to refuse the selection and show the toast.
                if (devInfo.config.dongleMode || devInfo.config.disableAutoConnect) {
                    // Phone selection is unavailable in dongle mode or with auto-connect disabled
                    CarToast.makeText(carContext, R.string.not_available_dongle_mode_start_stop, CarToast.LENGTH_LONG).show()
                } else {
                    // Fully qualified so it calls the proto builder function rather than this
                    // screen's own selectPhone method of the same name.
                    val phone = app.bradanor.proto.selectPhone { this.address = address }
                    deviceManager.selectPhone(phone)

                    // Keep showing the loading state for a while after selecting the phone
                    delay(4000)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Could not select phone $address")
            CarToast.makeText(carContext, R.string.could_not_find_device, CarToast.LENGTH_LONG).show()
        }

        // Reached after every branch and after a caught error, restoring the list view; a
        // cancellation skips this line.
        setState { it.copy(loading = false) }
    }

    override fun onGetTemplate(): Template {
        return GridTemplate.Builder()
            .setTitle(carContext.getString(R.string.connect_phone))
            .setHeaderAction(Action.APP_ICON)
            .apply {
                // Exactly one of the two is set: the template gets either the loading flag or a
                // single list, never both.
                if (state.loading) {
                    setLoading(true)
                } else {
                    setSingleList(createPhonesList())
                }
            }
            .build()
    }
}
