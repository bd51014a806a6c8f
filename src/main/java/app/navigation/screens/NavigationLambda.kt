/*
 * A function object whose behaviour is set by kind. Each branch casts the five untyped constructor
 * slots in its own way. Kind 0 sets a shared flag and takes the run of back-stack entries from a
 * shared index up to the given entry. It moves that index past the entry and passes the run to
 * NavigationController.addEntry. Any other kind reads a device list and its callbacks, then
 * declares one item per device on the builder it receives.
 */
package app.navigation.screens

import app.bradanor.nav.BackStackEntry
import app.bradanor.ota.ListIndexAccessor
import app.ui2.RadioRowItemLambda
import app.aaw.BluetoothDevice2
import je.a_2
import p0.c_2
import Q.f_2

import android.os.Bundle

import java.io.Serializable

import kotlin.jvm.internal.Ref

/**
 * With `kind = 0` adds back-stack entries to the controller; with any other kind
 * declares the list items of a lazy column.
 */
class NavigationLambda(
    val flagHolder: Any?,
    val entryList: Serializable?,
    val indexHolder: Any?,
    val onNavigate: Any?,
    val savedState: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val stackChanged = flagHolder as Ref.BooleanRef
                val backStack = entryList as ArrayList<Any?>
                val prevIndex = indexHolder as Ref.IntRef
                val context = onNavigate as NavigationController
                val restoreState = savedState as Bundle
                val entry = p1 as BackStackEntry

                stackChanged.element = true
                val entryIndex = backStack.indexOf(entry)
                val subEntries =
                    if (entryIndex != -1) {
                        // The slice runs from the shared index to the entry, inclusive. For
                        // example, index 2 and the entry at position 4 give entries 2 to 4, and
                        // the index moves to 5 so the next call starts after this entry. subList
                        // throws if the index is already past entryIndex + 1.
                        backStack.subList(prevIndex.element, entryIndex + 1).also {
                            prevIndex.element = entryIndex + 1
                        }
                    } else {
                        // An entry that is not in the list gets no sub-entries and leaves the
                        // shared index unchanged.
                        emptyList()
                    }
                context.addEntry(entry.destination, restoreState, entry, subEntries)
                return Unit
            }
            else -> {
                val devices = flagHolder as List<Any?>
                val selectedPhone = entryList as BluetoothDevice2
                val isLoading = indexHolder as (Any?) -> Any?
                val onConnectPhone = onNavigate as a_2
                val onForgetPhone = savedState as (Any?) -> Any?
                val builder = p1 as f_2
                // The item count and the key provider both use this same list, so every index the
                // builder asks for has an entry.
                val itemCount = devices.size
                val keyProvider = ListIndexAccessor(6, devices)
                val onRadioButton =
                    RadioRowItemLambda(
                        devices,
                        selectedPhone,
                        isLoading,
                        onConnectPhone,
                        onForgetPhone,
                    )
                builder.b(
                    itemCount,
                    null,
                    keyProvider,
                    c_2(-632812321, onRadioButton, true),
                )
                return Unit
            }
        }
    }
}
