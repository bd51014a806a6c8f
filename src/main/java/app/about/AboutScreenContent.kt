/*
 * Renders one of two Compose screens from a single class, picked by the private variant: a lazily
 * scrolled list built by AboutListContent, or a car make, model and year form with a save button.
 * Each public constructor fixes the variant and fills only the fields its branch reads, leaving
 * the rest null. invoke() unwraps those fields with !!, so the two constructors are what keep it
 * from throwing. The form's dropdowns write into the shared carSettings state, and SaveCarAction
 * receives that same state along with a coroutine scope.
 */
package app.about

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.background.AppSettings
import app.device.CarSettings
import app.device.DeviceConnection
import app.bradanor.device.DeviceRepository
import app.navigation.StateUpdater
import app.settings.Car
import app.settings.CarSelection
import app.settings.LabelFormatter
import app.settings.SettingsController
import app.theme.AppModifiers
import app.troubleshooting.SaveCarAction
import app.ui2.ActionButton
import app.ui2.ContentLambda
import app.ui2.FilterDropdown
import app.ui2.OptionDropdown
import app.ui2.listScrollbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.Year

/**
 * Screen content in one of two forms: variant 1 shows a scrollable list,
 * variant 3 shows the car selection form.
 */
class AboutScreenContent private constructor(
    private val variant: Int,
    private val resId: Int,
    private val items: List<*>?,
    private val itemContent: ((Any?, Any?, Any?) -> Unit)?,
    private val controller: SettingsController?,
    private val itemAction: ((Any?, Any?) -> Unit)?,
    private val itemState: MutableState<*>?,
    private val appSettings: AppSettings?,
    private val deviceRepository: DeviceRepository?,
    private val onResult: ((Any?) -> Unit)?,
    private val deviceConnection: DeviceConnection?,
    private val carSettings: MutableState<CarSettings>?,
) {

    /**
     * Builds the form variant; list-only fields are null, and the form branch never reads them.
     */
    constructor(
        resId: Int,
        appSettings: AppSettings,
        deviceRepository: DeviceRepository,
        onResult: (Any?) -> Unit,
        deviceConnection: DeviceConnection,
        carSettings: MutableState<CarSettings>,
    ) : this(3, resId, null, null, null, null, null, appSettings, deviceRepository, onResult, deviceConnection, carSettings)

    /**
     * Builds the list variant; form-only fields are null, and variant 1 dereferences only the list
     * fields.
     */
    constructor(
        items: List<*>,
        itemContent: (Any?, Any?, Any?) -> Unit,
        controller: SettingsController,
        itemAction: (Any?, Any?) -> Unit,
        itemState: MutableState<*>,
        resId: Int,
    ) : this(1, resId, items, itemContent, controller, itemAction, itemState, null, null, null, null, null)

    @Composable
    operator fun invoke() {
        // Any variant other than 1 takes the form branch.
        when (variant) {
            1 -> {
                // The same list state drives both the scrollbar modifier and the LazyColumn, so
                // the scrollbar tracks the list's scroll position.
                val listState = rememberLazyListState()
                val modifier = listScrollbar(Modifier.fillMaxWidth(), listState)
                // The content object is rebuilt only when one of the keyed inputs changes; resId
                // is passed but is not a key.
                val content = remember(items, itemContent, controller, itemAction, itemState) {
                    AboutListContent(items!!, itemContent!!, controller!!, itemAction!!, itemState!!, resId, 2)
                }
                LazyColumn(modifier = modifier, state = listState, content = content)
            }
            else -> {
                // The dropdowns read make, model and year from this state and get StateUpdater
                // instances bound to it, so SaveCarAction sees the current selections.
                val settings = carSettings!!
                val scope = rememberCoroutineScope()
                Text(
                    text = stringResource(resId),
                    modifier = AppModifiers.base.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
                // Neither the resource read nor the JSON parse is remembered, so both run again on
                // every composition of this branch.
                val json = LocalContext.current.resources.openRawResource(2131886081)
                    .bufferedReader()
                    .use { it.readText() }
                // The anonymous TypeToken subclass keeps the generic List<Car> type at runtime, so
                // Gson builds Car elements instead of generic maps.
                val cars: List<Car> = Gson().fromJson(json, object : TypeToken<List<Car>>() {}.type)
                // The resolved text is the remember key below, so a changed string yields a new
                // LabelFormatter.
                val anyMakeText = stringResource(2131952554)
                FilterDropdown(
                    CarSelection(settings.value.make, settings.value.model),
                    remember { StateUpdater(settings, 4) },
                    cars,
                    null,
                    CarSelection("", ""),
                    false,
                    2131951730,
                    remember(anyMakeText) { LabelFormatter(anyMakeText, 9) },
                    remember { ContentLambda(21) },
                )
                val noYearText = stringResource(2131952527)
                // Years from 2014 up to the current one, newest first, followed by 0
                val years = (2014..Year.now().value).toList().reversed() + 0
                OptionDropdown(
                    settings.value.year,
                    remember { StateUpdater(settings, 5) },
                    years,
                    2131951733,
                    null,
                    false,
                    2131951734,
                    null,
                    remember(noYearText) { LabelFormatter(noYearText, 10) },
                )
                val saveText = stringResource(2131952118)
                // The save action is rebuilt only when the scope or one of the injected
                // collaborators changes; the settings state is captured by reference.
                val onSave = remember(scope, appSettings, deviceRepository, onResult, deviceConnection) {
                    SaveCarAction(scope, settings, appSettings!!, onResult!!, deviceConnection!!, deviceRepository!!)
                }
                ActionButton(saveText, onSave, null, false)
            }
        }
    }
}
