/*
 * Lets the user pick a paired phone for one home-screen widget instance and ties that widget to
 * it. onCreate reads the widget id from the launching intent and shows PhonesList. PhonesList asks
 * its view model to reload once, shows the paired phones from its state, and passes a tapped row's
 * name and address back. The callback relabels the widget, gives it a click intent, stores the
 * name and address in default shared preferences under that widget id, and returns RESULT_OK with
 * the id before finishing.
 */
package app.bradanor.views.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.preference.PreferenceManager

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.BradaNor
import app.bradanor.theme.BradaNorTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Configure activity of the override-connection widget: the phone picked here is what a tap on
 * the widget connects to.
 */
@AndroidEntryPoint(ComponentActivity::class)
class WidgetOverrideConnectionActivity : Hilt_WidgetOverrideConnectionActivity() {
    @Inject
    lateinit var deviceManager: AAWDeviceManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set first so that leaving without picking a phone reports a cancelled configuration.
        setResult(RESULT_CANCELED)

        // With no extras or no id in them, this falls back to INVALID_APPWIDGET_ID, and the
        // callback below still uses that value for the update and the preference keys.
        val appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        val appWidgetManager = AppWidgetManager.getInstance(this)

        setContent {
            BradaNorTheme {
                // The first tap finishes the activity, so in practice only one phone is saved per
                // configuration.
                PhonesList { phoneName, address ->
                    val views = RemoteViews(packageName, R.layout.widget_override_layout)
                    views.setTextViewText(
                        R.id.widget_override_button,
                        phoneName,
                    )
                    views.setOnClickPendingIntent(
                        R.id.widget_override_button,
                        WidgetOverrideConnectionProvider.getOverrideConnectionWidgetIntent(
                            this,
                            WidgetOverrideConnectionProvider.OVERRIDE_CLICKED,
                            appWidgetId,
                        )
                    )

                    // Pushes the new label and click intent at once instead of waiting for the
                    // provider's next update.
                    appWidgetManager.updateAppWidget(appWidgetId, views)

                    // The provider reads `_name` for the label on update and `_addr` on click.
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this).edit()
                    // For widget id 12 the keys are "widget_oc_12_name" and "widget_oc_12_addr";
                    // apply() writes them asynchronously.
                    prefs.putString("widget_oc_${appWidgetId}_name", phoneName)
                    prefs.putString("widget_oc_${appWidgetId}_addr", address)
                    prefs.apply()

                    // The result carries the same widget id, matching the RESULT_CANCELED set
                    // earlier for the same configuration.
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
 * onClick receives the phone's name first and its address second, which is the order the
 * activity's callback takes them in.
 */
@Composable
fun PhonesList(
    viewModel: OverrideConnectionViewModel = hiltViewModel(),
    onClick: (String, String) -> Unit
) {

    Box(modifier = Modifier
        .padding(start = 15.dp, top = 10.dp, end = 15.dp)
        .fillMaxSize()
    ) {

        Column(
            modifier = Modifier,
        ) {
            val state by viewModel.state.collectAsStateWithLifecycle()
            // Keying on Unit runs reload() once when this enters composition, not again when state
            // changes cause recomposition.
            LaunchedEffect(Unit) {
                viewModel.reload()
            }

            // The progress bar sits in a fixed 2 dp slot, so the list below does not shift when
            // loading turns on or off.
            Column(modifier = Modifier.fillMaxWidth().height(2.dp)) {
                if (state.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxSize())
                }
            }

            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each phone becomes one lazy item holding its row and the divider under it; with
                // no paired phones only the progress slot is shown.
                state.pairedPhones.forEach { info: BradaNor.PhoneInfo ->
                    item {
                        Row(horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onClick(info.name, info.address) }) {

                            // Shows the name and, on a second line, the address in parentheses.
                            Text("${info.name}\n(${info.address})")
                        }

                        Divider(color = Color.LightGray, thickness = 1.dp)
                    }
                }
            }
        }
    }
}
