/*
 * Home screen widget whose single button makes the device manager select a phone stored for that
 * widget. onUpdate draws each widget with a click PendingIntent that carries its widget id. The
 * click comes back to this same provider's onReceive as the OVERRIDE_CLICKED action. onReceive
 * looks up the address saved for that id and calls AAWDeviceManager.selectPhone off the main
 * thread. The per-widget preference keys widget_oc_<id>_name and widget_oc_<id>_addr are read
 * here, written by the configure activity and removed in onDeleted.
 */
package app.bradanor.views.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.preference.PreferenceManager
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.selectPhone
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Widget that makes the selected device connect to the phone chosen in
 * WidgetOverrideConnectionActivity.
 */
@AndroidEntryPoint(AppWidgetProvider::class)
class WidgetOverrideConnectionProvider : Hilt_WidgetOverrideConnectionProvider() {
    /**
     * Filled in by the generated Hilt base class and used only on the click path in onReceive.
     */
    @Inject
    lateinit var deviceManager: AAWDeviceManager

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        for (appWidgetId in appWidgetIds) {
            // The views are rebuilt for each widget on every update, so each click intent stays
            // bound to its own widget id.
            val views = RemoteViews(context.packageName, R.layout.widget_override_layout)
            // The button is both the click target and, below, the view that shows the saved phone
            // name.
            views.setOnClickPendingIntent(
                R.id.widget_override_button,
                getOverrideConnectionWidgetIntent(
                    context,
                    OVERRIDE_CLICKED,
                    appWidgetId
                )
            )

            // Shows "N/A" until the configure activity has saved a phone for this widget.
            views.setTextViewText(
                R.id.widget_override_button, prefs.getString(
                    "widget_oc_${appWidgetId}_name",
                    "N/A"
                )
            )
            // Pushes the freshly built views for this one id, and the provider keeps nothing
            // between updates.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // A single editor collects the removals for all deleted ids, and apply at the end commits
        // them at once in the background.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context).edit()
        appWidgetIds.forEach { appWidgetId ->
            prefs.remove("widget_oc_${appWidgetId}_name")
            prefs.remove("widget_oc_${appWidgetId}_addr")
        }
        // Both keys go, so a later widget that reuses an id starts at "N/A" with no address.
        prefs.apply()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // This must run first, because the Hilt base class injects deviceManager here and
        // AppWidgetProvider dispatches standard widget actions to onUpdate and onDeleted.
        super.onReceive(context, intent)
        if (OVERRIDE_CLICKED == intent.action) {
            // A missing extras bundle or a missing id both fall back to INVALID_APPWIDGET_ID, so
            // the lookup below still runs with that id's key.
            val appWidgetId = intent.extras?.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // With no saved address for the id the default is an empty string, and that empty
            // address is still sent to selectPhone. The elvis operator only narrows the nullable
            // return type.
            val phoneAddress = prefs.getString(
                "widget_oc_${appWidgetId}_addr",
                ""
            ) ?: ""
            Timber.d("Widget clicked: $appWidgetId: $phoneAddress")
            // The phone is selected over Bluetooth after onReceive returns, so the broadcast is
            // kept alive until that finishes.
            val pendingResult = goAsync()
            // A fresh scope for each click, on IO because selecting goes out to the device; its
            // only link back to the broadcast is pendingResult.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Builds the request with the proto builder DSL and passes it to the manager.
                    // Any exception is logged instead of escaping the coroutine.
                    deviceManager.selectPhone(selectPhone { address = phoneAddress })
                } catch (e: Exception) {
                    Timber.e(e, "Could not select phone $phoneAddress")
                } finally {
                    // In finally, so the broadcast is released whether the selection succeeded or
                    // threw.
                    pendingResult.finish()
                }
            }
        }
    }

    companion object {
        /**
         * One action shared by every widget's click; the widget id in the extras tells the clicks
         * apart.
         */
        const val OVERRIDE_CLICKED: String = "overrideConnectionClicked"

        /**
         * The request code is the widget id, so each widget keeps its own extras.
         */
        fun getOverrideConnectionWidgetIntent(context: Context, action: String, widgetId: Int): PendingIntent {
            // The explicit component means the click broadcast goes only to this provider.
            val intent = Intent(context, WidgetOverrideConnectionProvider::class.java)

            intent.setAction(action)
            intent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                widgetId
            )
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, and FLAG_IMMUTABLE stops the sender from changing them. For example,
            // widgets 5 and 7 get two separate intents.
            return PendingIntent.getBroadcast(
                context, widgetId,
                intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
