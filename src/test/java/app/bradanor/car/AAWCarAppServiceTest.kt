/*
 * Runs the car app service's session with the car app testing library. It creates the service and
 * a TestCarContext, moves the session and then its top screen to RESUMED, and reads the grid items
 * of that screen's template. With the adapter selected, the grid must hold just "Phone 2".
 * Clicking that item must make the adapter report the expected address as its current Android Auto
 * phone.
 */
package app.bradanor.car

import android.content.Intent
import androidx.car.app.OnDoneCallback
import androidx.car.app.ScreenManager
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.testing.ScreenController
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.lifecycle.Lifecycle
import app.bradanor.AAWApplication
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.Screen
import app.bradanor.host.ShadowAdapterBluetoothDevice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The car screen lists the adapter's other phones, and picking one switches the adapter to it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
class AAWCarAppServiceTest {
    private val app = RuntimeEnvironment.getApplication() as AAWApplication

    @After
    fun removeAdapter() = AdapterDevice.uninstallAll()

    @Test
    fun pickingAPhoneOnTheCarScreenSelectsIt() {
        val adapter = AdapterDevice()
        AdapterAndroid.pair(app, adapter)
        // Selecting the adapter first gives the car screen a device whose phones it can list.
        runBlocking { app.deviceManager.selectDevice(adapter.address) }
        val service = Robolectric.buildService(AAWCarAppService::class.java).create().get()
        val carContext = TestCarContext.createCarContext(app)
        SessionController(service.onCreateSession(), carContext, Intent()).moveToState(Lifecycle.State.RESUMED)
        // The top screen gets its own controller so that its lifecycle reaches RESUMED as well.
        ScreenController(carContext.getCarService(ScreenManager::class.java).top).moveToState(Lifecycle.State.RESUMED)
        // Builds the template again on each call, so it reflects phones loaded since. A missing
        // list gives an empty result, and items that are not grid items are dropped.
        fun items() = (carContext.getCarService(ScreenManager::class.java).top.onGetTemplate() as GridTemplate)
            .singleList?.items.orEmpty().filterIsInstance<GridItem>()
        // Up to 50 rounds of 200 ms while the phone list loads.
        repeat(50) { if (items().isEmpty()) Screen.settle(200) }

        assertEquals(listOf("Phone 2"), items().map { it.title.toString() })
        // sendClick runs the item's click listener, and the empty callback ignores the outcome.
        items().single().onClickDelegate!!.sendClick(object : OnDoneCallback {})
        // The switch reaches the adapter after the click returns, so the test polls the adapter's
        // sync response.
        repeat(50) { if (adapter.syncResponse.currentAaPhone != "3C:00:00:00:00:02") Screen.settle(200) }
        assertEquals("3C:00:00:00:00:02", adapter.syncResponse.currentAaPhone)
    }
}
