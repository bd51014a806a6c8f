// Stands in for the car's screen under Robolectric: the car app host of androidx.car.app's
// app-testing library (TestCarContext, SessionController) opens the app's car app service, creates
// its session and screen, shows the screen's template and passes the driver's taps on its items.
package app.bradanor.host

import android.content.Context
import android.content.Intent
import androidx.car.app.CarAppService
import androidx.car.app.OnDoneCallback
import androidx.car.app.ScreenManager
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Template
import androidx.car.app.testing.ScreenController
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.lifecycle.Lifecycle
import org.robolectric.Robolectric

object CarScreen {
    private var carContext: TestCarContext? = null
    private var toastsShown = 0

    /** Opens the app on the car screen: its car app service's session and first screen. */
    fun open(context: Context) {
        val intent = Intent("androidx.car.app.CarAppService").setPackage(context.packageName)
        val name = context.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name) as Class<CarAppService>).create().get()
        val car = TestCarContext.createCarContext(context).also { carContext = it }
        SessionController(service.onCreateSession(), car, intent.setClassName(context, name)).moveToState(Lifecycle.State.RESUMED)
        ScreenController(car.getCarService(ScreenManager::class.java).top).moveToState(Lifecycle.State.RESUMED)
        Screen.settle(3000)
        printTemplate()
    }

    /** The driver taps the item titled [title]; then the template again and the adapter's phone. */
    fun pick(title: String, adapter: AdapterDevice) {
        val item = items(template()).firstOrNull { it.title.toString() == title }
            ?: error("The car screen shows no \"$title\": ${items(template()).map { it.title }}")
        item.onClickDelegate!!.sendClick(object : OnDoneCallback {})
        Screen.settle(500)
        printTemplate()
        Screen.settle(6000)
        printTemplate()
        HomeScreen.printPhone(adapter)
    }

    private fun template(): Template {
        val car = carContext ?: error("The app is not open on the car screen: use the step car")
        return car.getCarService(ScreenManager::class.java).top.onGetTemplate()
    }

    private fun items(template: Template): List<GridItem> =
        (template as? GridTemplate)?.singleList?.items.orEmpty().filterIsInstance<GridItem>()

    private fun printTemplate() {
        val template = template()
        val grid = template as? GridTemplate
        @Suppress("DEPRECATION") // the title MainScreen sets
        println("   car screen: ${template.javaClass.simpleName} \"${grid?.title}\"" +
            if (grid?.isLoading == true) " (loading)" else ": ${items(template).map { it.title.toString() }}")
        val toasts = carContext!!.getCarService(TestAppManager::class.java).toastsShown
        toasts.drop(toastsShown).forEach { println("   car toast: $it") }
        toastsShown = toasts.size
    }
}
