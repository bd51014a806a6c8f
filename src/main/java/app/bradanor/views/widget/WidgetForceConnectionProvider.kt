/*
 * Runs the force-connect widget. onUpdate binds each widget's button to a FORCE_CLICKED broadcast
 * and labels it with the stored device name. onReceive turns that broadcast into an AAService
 * start with the stored address, and onDeleted removes a widget's stored keys. All three use the
 * default shared preferences keys that WidgetForceConnectActivity writes per widget id.
 * getForceConnectionWidgetIntent builds the click PendingIntent for both classes.
 */
package app.bradanor.views.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import androidx.preference.PreferenceManager
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.services.AAService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(AppWidgetProvider::class)
class WidgetForceConnectionProvider : Hilt_WidgetForceConnectionProvider() {
    @Inject
    lateinit var deviceManager: AAWDeviceManager

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_override_layout)
            views.setOnClickPendingIntent(
                R.id.widget_override_button,
                getForceConnectionWidgetIntent(
                    context,
                    FORCE_CLICKED,
                    appWidgetId
                )
            )

            // The label falls back to N/A when no name is stored for this widget, for example on
            // an update before the configuration activity saves one.
            views.setTextViewText(
                R.id.widget_override_button, prefs.getString(
                    "widget_fc_${appWidgetId}_name",
                    "N/A"
                )
            )
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // All removals for the deleted widgets go into one editor and are written with a single
        // apply.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context).edit()
        appWidgetIds.forEach { appWidgetId ->
            prefs.remove("widget_fc_${appWidgetId}_name")
            prefs.remove("widget_fc_${appWidgetId}_addr")
        }
        prefs.apply()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts to onUpdate and onDeleted, while the
        // custom click action is handled below.
        super.onReceive(context, intent)
        val action = intent.action
        if (FORCE_CLICKED == action) {
            val appWidgetId = intent.extras?.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // This reads the address saved for the clicked widget; a missing key gives the empty
            // default.
            val fcDevice = prefs.getString(
                "widget_fc_${appWidgetId}_addr",
                ""
            ) ?: ""
            Timber.d("Widget clicked: $appWidgetId: $fcDevice")
            AAService.start(context, fcDevice)
        }
    }

    companion object {
        const val FORCE_CLICKED: String = "forceConnectClicked"
        /**
         * The explicit component sends the broadcast only to this provider. FLAG_UPDATE_CURRENT
         * replaces the extras of an existing matching PendingIntent, and FLAG_IMMUTABLE stops the
         * receiving side from altering the intent.
         */
        fun getForceConnectionWidgetIntent(context: Context, action: String, widgetId: Int): PendingIntent {
            val intent = Intent(context, WidgetForceConnectionProvider::class.java)

            // onReceive recognises a click only by this action string.
            intent.setAction(action)
            intent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                widgetId
            )
            // request code per widget, so each widget keeps its own extras
            return PendingIntent.getBroadcast(
                context, widgetId,
                intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
