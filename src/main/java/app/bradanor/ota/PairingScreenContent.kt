/*
 * Draws the phone selection screen and its rows from one class whose kind field picks the branch.
 * The two public constructors fix the kind and pack values for that branch into the untyped
 * callbacks and state slots, which invoke casts back. Kind 0 shows a confirm dialog for a selected
 * phone that is still listed, then either an empty-list message or a LazyColumn filled by
 * PhoneListContent. Kind 1 renders one PhoneListItem and marks it selected when the phone's
 * address equals the address held in phonesState.
 */
package app.bradanor.ota

import PhoneListItem
import actions.PhoneAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.ConfirmDialog
import app.bradanor.background.DeviceController
import device.PhoneMenuAction
import dialogs.DialogController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import lists.PhoneListContent
import phones.PhoneEntry

/** Kind 0 draws the phone selection screen body, kind 1 a single phone row of its list. */
class PairingScreenContent private constructor(
    val kind: Int,
    val scope: CoroutineScope,
    val repository: DeviceController,
    val dialogs: DialogController,
    val phonesState: State<*>,
    val selectedPhone: MutableState<PhoneEntry?>,
    val callbacks: Any?,
    val state: Any?
) {
    /**
     * Row form: phonesState holds the current address, callbacks holds the phone and state holds
     * the label reference.
     */
    constructor(
        phone: PhoneEntry,
        label: Ref.ObjectRef<String>,
        scope: CoroutineScope,
        repository: DeviceController,
        dialogs: DialogController,
        currentAddress: State<*>,
        selectedPhone: MutableState<PhoneEntry?>
    ) : this(1, scope, repository, dialogs, currentAddress, selectedPhone, phone, label)

    /**
     * Screen form: phonesState must hold a List of Pairs whose first element is a PhoneEntry, and
     * callbacks and state are later cast to State for the list content.
     */
    constructor(
        scope: CoroutineScope,
        repository: DeviceController,
        phonesState: MutableState<*>,
        callbacks: MutableState<*>,
        state: MutableState<*>,
        dialogs: DialogController,
        selectedPhone: MutableState<PhoneEntry?>
    ) : this(0, scope, repository, dialogs, phonesState, selectedPhone, callbacks, state)

    @Composable
    operator fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                // arg must be PaddingValues in this branch; any other type throws
                // ClassCastException.
                val padding = arg as PaddingValues
                val listState = callbacks as State<*>
                val otherState = state as State<*>
                Column(Modifier.padding(padding).fillMaxSize()) {
                    // Ask for confirmation while the selected phone is still in the list
                    if (selectedPhone.value != null && (phonesState.value as List<*>).any {
                            ((it as Pair<*, *>).first as PhoneEntry).address == selectedPhone.value!!.address
                        }
                    ) {
                        val onDismiss = remember { ResetStateAction(selectedPhone, 0) }
                        val onConfirm = remember(scope, repository) {
                            PhoneAction(scope, repository, selectedPhone, 1)
                        }
                        // The message is formatted with the selected phone's name as its single
                        // argument.
                        ConfirmDialog(stringResource(2131952137, selectedPhone.value!!.name), onDismiss, onConfirm)
                    }
                    // An empty list shows the centered message across the remaining height in
                    // place of the list.
                    if ((phonesState.value as List<*>).isEmpty()) {
                        Text(
                            stringResource(2131952504),
                            Modifier.fillMaxWidth().weight(1f),
                            textAlign = TextAlign.Center
                        )
                    } else {
                        // The content lambda is rebuilt only when one of these keys changes;
                        // selectedPhone is passed in but is not a key.
                        val content = remember(phonesState, listState, otherState, scope, repository, dialogs) {
                            PhoneListContent(phonesState, listState, scope, repository, dialogs, otherState, selectedPhone)
                        }
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(5.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = content
                        )
                    }
                }
            }

            else -> {
                val phone = callbacks as PhoneEntry
                val label = state as Ref.ObjectRef<*>
                val name = phone.name
                val originalName = phone.originalName
                // The subtitle appears only for a renamed phone: name "Desk" with originalName
                // "Phone A" shows "Phone A", and equal names show no subtitle.
                val subtitle = if (name == originalName) null else originalName
                // The label may be null and is read from the shared reference each time this row
                // composes.
                val labelText = label.element as String?
                val selected = phone.address == phonesState.value as String?
                val onClick = remember(scope, repository, phone, dialogs) {
                    SelectPhoneAction(scope, repository, phone, dialogs, 0)
                }
                val onMenu = remember(phone) { PhoneMenuAction(5, phone, selectedPhone) }
                PhoneListItem(phone.name, selected, onClick, subtitle, labelText, onMenu)
            }
        }
    }
}
