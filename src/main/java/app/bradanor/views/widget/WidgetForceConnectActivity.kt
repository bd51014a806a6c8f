package app.bradanor.views.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import androidx.activity.compose.setContent
import androidx.preference.PreferenceManager
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.theme.BradaNorTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WidgetForceConnectActivity : Hilt_WidgetForceConnectActivity() {
    @Inject
    lateinit var deviceManager: AAWDeviceManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set first so that leaving without picking a device reports a cancelled configuration.
        setResult(RESULT_CANCELED)

        // With no extras or no id, this falls back to INVALID_APPWIDGET_ID.
        val appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID


        val appWidgetManager = AppWidgetManager.getInstance(this)

        setContent {
            BradaNorTheme {
                Devices(
                    deviceManager = deviceManager,
                ) { deviceName, address ->
                    val views = RemoteViews(packageName, R.layout.widget_force_connect_layout)
                    views.setTextViewText(
                        R.id.widget_force_connect_button,
                        deviceName,
                    )
                    // Clicks go to the provider as FORCE_CLICKED, carrying only this widget's id.
                    // The address is looked up from preferences when clicked.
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
                    // Keys are per widget id. The provider reads `_name` for the label on update
                    // and `_addr` on click, and onDeleted removes both.
                    prefs.putString("widget_fc_${appWidgetId}_name", deviceName)
                    prefs.putString("widget_fc_${appWidgetId}_addr", address)
                    prefs.apply()

                    // The result must echo the widget id for a RESULT_OK configuration.
                    val intent = Intent()
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }

    }
}
