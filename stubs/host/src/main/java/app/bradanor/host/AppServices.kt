// Stands in for what Android does with the app's own services and Robolectric
// leaves out: Robolectric only records a service's start intent, so here each start of one of the
// app's services goes to its running instance (created at its first start, destroyed once it
// stopped itself).
package app.bradanor.host

import android.app.Service
import android.content.Context
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

object AppServices {
    private val running = mutableMapOf<String, ServiceController<out Service>>()
    private var startId = 0

    /** Android got [intent] to start a service: one of the app's own runs it. */
    fun started(context: Context, intent: Intent) {
        val name = intent.component?.className?.takeIf { it.startsWith(context.packageName + ".") } ?: return
        running[name]?.takeIf { shadowOf(it.get()).isStoppedBySelf }?.let {
            it.destroy()
            running.remove(name)
        }
        @Suppress("UNCHECKED_CAST")
        val controller = running.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
        controller.get().onStartCommand(intent, 0, ++startId)
    }
}
