// Stands in for the phone's home screen (the launcher app) under Robolectric, with the user at it:
// adding the app's widgets (binding a widget id, running the widget's configure activity, where the
// user picks, then showing the widget's views), tapping a widget's button, creating a shortcut
// through the app's CREATE_SHORTCUT activity and launching it. While the home screen is in front,
// the app's own window is hidden, as Android hides a stopped activity's window.
package app.bradanor.host

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bradanor.R
import app.bradanor.shortcuts.SwitchPhoneConfigActivity
import app.bradanor.views.widget.WidgetForceConnectActivity
import app.bradanor.views.widget.WidgetForceConnectionProvider
import app.bradanor.views.widget.WidgetOverrideConnectionActivity
import app.bradanor.views.widget.WidgetOverrideConnectionProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

object HomeScreen {
    /** The widgets by kind: their provider and configure activity. */
    private val kinds = mapOf(
        "force" to (WidgetForceConnectionProvider::class.java to WidgetForceConnectActivity::class.java),
        "override" to (WidgetOverrideConnectionProvider::class.java to WidgetOverrideConnectionActivity::class.java),
    )
    private val widgets = mutableMapOf<String, Int>()
    private var nextWidgetId = 1
    private val shortcuts = mutableMapOf<String, Intent>()

    /**
     * Adds a widget of [kind] ("force" or "override"): binds a new widget id to its provider and
     * runs its configure activity, where the user taps [pick] (and, where the screen asks for it,
     * the button that confirms); then shows the widget and, after the system's update broadcast to
     * its provider, shows it again.
     */
    fun addWidget(context: Context, app: Activity, kind: String, pick: String) {
        val (provider, configure) = kinds[kind] ?: error("No widget \"$kind\": use ${kinds.keys}")
        val id = nextWidgetId++
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        manager.bindAppWidgetId(id, ComponentName(context, provider))
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(context, configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val result = inFront(app, intent) { activity ->
            Screen.waitFor(pick)
            Screen.tap(pick)
            Screen.settle(1000)
            if (!activity.isFinishing) Screen.tap(context.getString(R.string.select_device))
        }
        if (result?.resultCode != Activity.RESULT_OK) {
            println("   configuration cancelled: no widget")
            return
        }
        widgets[kind] = id
        println("   widget $kind #$id shows: ${texts(manager.getViewFor(id))}")
        // Delivered to the provider alone, as Android does: Robolectric would hand the broadcast
        // to every receiver of the action.
        provider.getDeclaredConstructor().newInstance().onReceive(
            context,
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)),
        )
        Screen.settle(500)
        println("   after the system's update, widget $kind #$id shows: ${texts(manager.getViewFor(id))}")
    }

    /**
     * Taps the button of the last widget of [kind] added; its PendingIntent goes to the app. Then
     * tells the phone that [adapter] connects to.
     */
    fun tapWidget(context: Context, kind: String, adapter: AdapterDevice) {
        val id = widgets[kind] ?: error("No $kind widget added: add one with widget:$kind=PICK")
        val view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id)
        println("   tapping widget $kind #$id: ${texts(view)}")
        clickable(view)?.performClick() ?: error("Widget $kind #$id has no button")
        Screen.settle(3000)
        printPhone(adapter)
    }

    /**
     * Creates a shortcut through the app's CREATE_SHORTCUT activity, where the user taps [pick];
     * the home screen keeps the shortcut the activity returns.
     */
    fun createShortcut(context: Context, app: Activity, pick: String) {
        val info = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_CREATE_SHORTCUT).setPackage(context.packageName), 0)
            .single().activityInfo
        println("   shortcut kind: ${info.loadLabel(context.packageManager)}")
        val intent = Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName(context, info.name)
        val result = inFront(app, intent) {
            Screen.waitFor(pick)
            Screen.tap(pick)
        }
        val shortcut = result?.takeIf { it.resultCode == Activity.RESULT_OK }?.resultIntent
        @Suppress("DEPRECATION") // the legacy extras, which ShortcutManagerCompat adds for every launcher
        val name = shortcut?.getStringExtra(Intent.EXTRA_SHORTCUT_NAME)
        val launch = shortcut?.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent::class.java)
        if (name == null || launch == null) {
            println("   no shortcut created")
            return
        }
        shortcuts[name] = launch
        val extras = launch.extras?.let { extras -> extras.keySet().associateWith { extras.getString(it) } }
        println("   shortcut on the home screen: \"$name\" -> ${launch.component?.className} $extras")
    }

    /**
     * The user taps the home screen's shortcut named [name]: its intent starts the app's activity.
     * Then tells the phone that [adapter] connects to.
     */
    fun launchShortcut(context: Context, app: Activity, name: String, adapter: AdapterDevice) {
        val intent = shortcuts[name] ?: error("No shortcut \"$name\" on the home screen: ${shortcuts.keys}")
        val toasts = shadowOf(context as Application).shownToasts.size
        inFront(app, intent) { }
        if (shadowOf(context).shownToasts.size > toasts) println("   toast: ${ShadowToast.getTextOfLatestToast()}")
        printPhone(adapter)
    }

    /** The phone that [adapter] connects Android Auto to, as the adapter holds it. */
    fun printPhone(adapter: AdapterDevice) {
        val state = adapter.syncResponse
        val phone = state.phonesList.firstOrNull { it.address == state.currentAaPhone }
        println("   adapter ${adapter.name}: current phone ${phone?.name ?: "none"} (${state.currentAaPhone})")
    }

    /**
     * Runs the activity of [intent] in front, with [act] as the user's part at it, until it
     * finishes (at most 20 s); then removes it and shows the app's window again. Returns the
     * activity's result, or null when it did not finish.
     */
    private fun inFront(app: Activity, intent: Intent, act: (Activity) -> Unit): org.robolectric.shadows.ShadowActivity? {
        val appWindow = app.window.decorView
        appWindow.visibility = View.INVISIBLE
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup()
        val activity = controller.get()
        try {
            Screen.settle(3000)
            if (!activity.isFinishing) {
                println("   ${activity.javaClass.simpleName} shows:")
                Screen.texts().forEach { println("      $it") }
                act(activity)
            }
            repeat(100) { if (!activity.isFinishing) Screen.settle(200) }
            return shadowOf(activity).takeIf { activity.isFinishing }
        } finally {
            controller.pause().stop().destroy()
            runCatching { activity.windowManager.removeViewImmediate(activity.window.decorView) }
            appWindow.visibility = View.VISIBLE
            Screen.settle(200)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickable(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }
}
