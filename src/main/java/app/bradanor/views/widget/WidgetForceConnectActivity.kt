/*
 * Configures a force-connect home-screen widget. It reads the widget id from the launching intent
 * and shows a Compose list of the device manager's devices. When a device is confirmed, it redraws
 * the widget with that device's name and a click broadcast, and saves the name and address in
 * default shared preferences under keys built from the widget id. It then returns RESULT_OK
 * carrying the id. Devices owns the selection and reports it only through its onClick callback.
 * WidgetForceConnectionProvider later reads and deletes the same preference keys.
 */
package app.bradanor.views.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.preference.PreferenceManager
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.model.BTDevice
import app.bradanor.theme.BradaNorTheme
import app.bradanor.views.shared.ActiveDeviceIcon
import app.bradanor.views.shared.InactiveDeviceIcon
import app.bradanor.views.shared.PrimaryButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class WidgetForceConnectActivity : Hilt_WidgetForceConnectActivity() {
    /**
     * This is filled in by the generated Hilt base class during onCreate, before setContent reads
     * it.
     */
    @Inject
    lateinit var deviceManager: AAWDeviceManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result is set to cancelled first, so leaving by back or any path other than
        // confirming a device reports cancellation to the widget host.
        setResult(RESULT_CANCELED)

        // Both a null intent and missing extras give INVALID_APPWIDGET_ID. That id is then used
        // unchanged for the widget update, the preference keys and the result.
        val appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID


        val appWidgetManager = AppWidgetManager.getInstance(this)

        setContent {
            BradaNorTheme {
                // This callback runs only when the select button is pressed with a device chosen,
                // and it receives that device's name and address.
                Devices(
                    deviceManager = deviceManager,
                ) { deviceName, address ->
                    val views = RemoteViews(packageName, R.layout.widget_force_connect_layout)
                    // The button shows the chosen name at once instead of waiting for the
                    // provider's next onUpdate.
                    views.setTextViewText(
                        R.id.widget_force_connect_button,
                        deviceName,
                    )
                    // A click sends a FORCE_CLICKED broadcast carrying this widget id to
                    // WidgetForceConnectionProvider, which uses the id to look up the stored
                    // address.
                    views.setOnClickPendingIntent(
                        R.id.widget_force_connect_button,
                        WidgetForceConnectionProvider.getForceConnectionWidgetIntent(
                            this,
                            WidgetForceConnectionProvider.FORCE_CLICKED,
                            appWidgetId,
                        )
                    )

                    appWidgetManager.updateAppWidget(appWidgetId, views)

                    //save name in preferences so that we can use this in update provider to set value
                    //and use this name on onclicklistener to send where to connect
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this).edit()
                    // The keys embed the widget id; for example, id 7 gives widget_fc_7_name and
                    // widget_fc_7_addr. The provider builds the same strings, so both formats must
                    // change together.
                    prefs.putString("widget_fc_${appWidgetId}_name", deviceName)
                    prefs.putString("widget_fc_${appWidgetId}_addr", address)
                    // apply writes to disk in the background, but the new values are visible at
                    // once to later reads in the same process, such as the provider's onUpdate.
                    prefs.apply()

                    // The result intent carries back the same widget id that the host passed in.
                    val intent = Intent()
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }

    }
}

/**
 * Lists each device as a tappable row with an icon, the device name and a selected/unselected
 * marker, above a select button. Tapping a row only changes the local selection. The button passes
 * the selected device's name and address to onClick.
 */
@Composable
fun Devices(deviceManager: AAWDeviceManager, onClick: (String, String) -> Unit) {
    // remember keeps the same flow object across recompositions, so collectAsState keeps one
    // collection running. The list stays empty until the first emission.
    val bondedDevices by remember {
        deviceManager.devices
    }.collectAsState(initial = emptyList())

    // The selection survives recomposition but not a configuration change, because it uses
    // remember rather than rememberSaveable.
    var selectedDevice by remember { mutableStateOf<BTDevice?>(null) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list only the height left after the button, so the button stays
        // visible below a long list.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Each device becomes one item with no key, so items are identified by their position
            // in the list.
            bondedDevices.forEach { device ->
                item {
                    TextButton(
                        onClick = {
                            selectedDevice = device
                        },
                        modifier = Modifier
                            .padding(horizontal = 18.dp)
                            .fillMaxWidth()
                            .height(50.dp),
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = MaterialTheme.colors.onSurface,
                        )
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_aa_wireless_color_no_text),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxHeight()
                                )
                                Text(
                                    modifier = Modifier.padding(start = 10.dp),
                                    text = device.name,
                                    fontWeight = FontWeight.Normal,
                                )
                            }
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Devices are compared by address, so a new object for the same
                                // address from a later emission still shows as selected.
                                if (device.address == selectedDevice?.address) {
                                    ActiveDeviceIcon(modifier = Modifier
                                        .fillMaxHeight()
                                        .padding(horizontal = 4.dp)
                                    )
                                }
                                else {
                                    InactiveDeviceIcon(modifier = Modifier
                                        .fillMaxHeight()
                                        .padding(horizontal = 4.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // The button is disabled until a device is picked, and nothing here clears the selection,
        // so the !! reads only happen with a device set.
        PrimaryButton(
            text = stringResource(id = R.string.select_device),
            enabled = selectedDevice != null,
            onClick = {
               onClick(
                   selectedDevice!!.name,
                   selectedDevice!!.address
               )
            }
        )
    }
}
