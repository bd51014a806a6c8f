/*
 * Configures the force-connection widget and clicks it. Widget id 7 is bound to
 * WidgetForceConnectionProvider, and the configure activity gets that same id through the intent.
 * Picking the paired adapter and confirming must return RESULT_OK and make the widget's button
 * show the adapter's name. Clicking the button must start the app's service with action START and
 * the adapter's address as deviceId.
 */
package app.bradanor.views.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import app.bradanor.AAWApplication
import app.bradanor.R
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.Screen
import app.bradanor.host.ShadowAdapterBluetoothDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The force-connection widget, configured with the paired adapter, starts its connection when tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
class WidgetForceConnectActivityTest {
    private val app = RuntimeEnvironment.getApplication() as AAWApplication

    @After
    fun removeAdapter() = AdapterDevice.uninstallAll()

    @Test
    fun configuredWidgetShowsTheAdapterAndItsTapStartsTheConnection() {
        val adapter = AdapterDevice()
        AdapterAndroid.pair(app, adapter)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The id bound here must match the EXTRA_APPWIDGET_ID below; otherwise getViewFor(7) reads
        // a widget that was never configured.
        widgets.bindAppWidgetId(7, ComponentName(app, WidgetForceConnectionProvider::class.java))
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val activity = Robolectric.buildActivity(WidgetForceConnectActivity::class.java, configure).setup().get()

        Screen.waitFor(adapter.name)
        Screen.tap(adapter.name)
        Screen.settle(200)
        Screen.tap(app.getString(R.string.select_device))
        Screen.settle(200)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // getViewFor renders the RemoteViews the provider last pushed for id 7, so the label and
        // the click come from the real widget layout.
        val button = widgets.getViewFor(7).findViewById<TextView>(R.id.widget_force_connect_button)!!
        assertEquals(adapter.name, button.text.toString())
        button.performClick()
        Screen.settle(500)
        // nextStartedService takes the first service start that Robolectric recorded, so it must
        // be the one the button's click sent.
        val start = shadowOf(app).nextStartedService
        assertEquals("START", start.action)
        assertEquals(adapter.address, start.getStringExtra("deviceId"))
    }
}
