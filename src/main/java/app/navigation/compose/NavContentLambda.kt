/*
 * Implements one function object with three behaviours, picked by an integer variant fixed at
 * construction. Each public constructor packs its own arguments into the same generic fields.
 * Variant 0 takes a transition scope, reads and writes a per-entry z-index table in zIndices, and
 * returns an H.y_2 built from the given enter, exit and size callbacks. Variant 1 walks pairs of
 * device and optional state, builds a label from peer details looked up by peer id, and adds one
 * item per device plus a footer to the list scope. Variant 2 filters items with a predicate
 * against the current filter value, adds one item per match and optionally one extra item last.
 */
package app.navigation.compose

import H.L_2
import H.M_2
import H.U_2
import h0.J0_2
import h0.W_2
import app.device.Device
import app.di.FilterState
import app.bradanor.ota.PairingScreenContent
import app.bradanor.ota.ScreenLambda2
import app.screens.DisclaimerScreenContent
import app.status.DeviceDescription
import app.aaw.DeviceState
import app.status.PeerDetails
import app.tracking.Tracker
import kotlin.jvm.internal.Ref

/**
 * Private so that only the three constructors below choose a variant. Each field is a generic slot
 * whose meaning depends on variant, and invoke casts it back to the type its constructor stored. A
 * slot holding another type fails with a ClassCastException when invoked.
 */
class NavContentLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val state: Any?,
    @JvmField val auxiliary: Any?,
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?
) : (Any?) -> Any? {

    /**
     * Variant 0 stores visibleEntries in state, isPop in auxiliary, zIndices in source and
     * navigator in target. The enter, exit and size callbacks go to primary, secondary and
     * tertiary.
     */
    constructor(
        zIndices: F.D_2,
        navigator: F3.i_2,
        enterTransition: (Any?) -> Any?,
        exitTransition: (Any?) -> Any?,
        sizeTransform: (Any?) -> Any?,
        visibleEntries: J0_2,
        isPop: W_2
    ) : this(0, visibleEntries, isPop, zIndices, navigator, enterTransition, exitTransition, sizeTransform)

    /**
     * Variant 1 does not keep argument order: mutableState lands in auxiliary, detailsState in
     * source and visibleState in tertiary.
     */
    constructor(
        entriesState: J0_2,
        detailsState: J0_2,
        coroutineScope: ue.B_2,
        tracker: Tracker,
        navController: E3.y_2,
        visibleState: J0_2,
        mutableState: W_2
    ) : this(1, entriesState, mutableState, detailsState, coroutineScope, tracker, navController, visibleState)

    /**
     * Variant 2 stores filterState in state, actionHandler in auxiliary, items in source,
     * extraItem in target, itemHandler in primary, selectHandler in secondary and predicate in
     * tertiary.
     */
    constructor(
        items: List<*>,
        extraItem: Any?,
        predicate: (Any?, Any?) -> Any?,
        filterState: FilterState,
        itemHandler: (Any?) -> Any?,
        actionHandler: () -> Any?,
        selectHandler: (Any?) -> Any?
    ) : this(2, filterState, actionHandler, items, extraItem, itemHandler, selectHandler, predicate)

    override fun invoke(argument: Any?): Any? {
        when (variant) {
            0 -> {
                val zIndices = source as F.D_2
                val navigator = target as F3.i_2
                val enterTransition = primary as (Any?) -> Any?
                val exitTransition = secondary as (Any?) -> Any?
                val sizeTransform = tertiary as (Any?) -> Any?
                val visibleEntries = state as J0_2
                val isPop = auxiliary as W_2
                val scope = argument as H.o_2
                // Only an initial entry still present in visibleEntries gets the callback
                // transitions and a computed z-index; otherwise the else branch is taken.
                val contains = (visibleEntries.value as List<*>).contains(scope.a())
                var zIndex = 0.0F
                val transform: H.y_2
                if (contains) {
                    val initialId = (scope.a() as E3.e_2).f
                    // A non-negative result is used as a position into zIndices.c to read the
                    // stored value. A negative result reads nothing, so 0 is stored for initialId
                    // and zIndex stays 0.
                    val index = zIndices.c(initialId)
                    if (index >= 0) {
                        zIndex = zIndices.c[index]
                    } else {
                        zIndices.e(initialId, 0.0F)
                    }
                    // Moving between entries with different ids shifts the z-index by one from the
                    // initial entry's value. It goes up when navigator.c and isPop are both false,
                    // and down otherwise. Example: a stored 2 gives 3 going forward and 1 on a
                    // pop, while equal ids keep 2.
                    if ((scope.c() as E3.e_2).f != (scope.a() as E3.e_2).f) {
                        if (!(navigator.c.value as Boolean) && !(isPop.value as Boolean)) {
                            zIndex += 1.0F
                        } else {
                            zIndex -= 1.0F
                        }
                    }
                    // Stored under the target entry's id, so a later transition starting from that
                    // entry reads this value back.
                    zIndices.e((scope.c() as E3.e_2).f, zIndex)
                    transform = H.y_2(
                        enterTransition(scope) as L_2,
                        exitTransition(scope) as M_2,
                        zIndex,
                        sizeTransform(scope) as U_2
                    )
                } else {
                    // Entries missing from visibleEntries get L_2.b, M_2.b and a z-index of 0, and
                    // nothing is written to zIndices.
                    val enterNone = L_2.b
                    val exitNone = M_2.b
                    androidx.compose.animation.a_2.b
                    transform = H.y_2(enterNone, exitNone, 0.0F, U_2(H.g_2.a))
                }
                return transform
            }
            1 -> {
                val entriesState = state as J0_2
                val detailsState = source as J0_2
                val coroutineScope = target as ue.B_2
                val tracker = primary as Tracker
                val navController = secondary as E3.y_2
                val visibleState = tertiary as J0_2
                val mutableState = auxiliary as W_2
                val listScope = argument as Q.f_2
                // Items are added in the list's order, one per pair. A null device state, peer or
                // peer id, or a map with no entry for the id, leaves description null.
                for (pair in entriesState.value as List<Pair<*, *>>) {
                    val device = pair.first as Device
                    val deviceState = pair.second as DeviceState?
                    var description: DeviceDescription? = null
                    if (deviceState != null) {
                        val peer = deviceState.peer
                        if (peer != null) {
                            val peerId = peer.id
                            if (peerId != null) {
                                val details = (detailsState.value as Map<*, *>)[peerId] as PeerDetails?
                                if (details != null) {
                                    description = details.description
                                }
                            }
                        }
                    }
                    // label shown for the item, shared with its content
                    val label = Ref.ObjectRef<String?>()
                    // The label is built only when the name is non-empty: detail is added after a
                    // space and a non-zero number in brackets. Example: name "Alpha", detail "X2"
                    // and number 3 give "Alpha X2 (3)". An empty name leaves the label null
                    // whatever the other parts hold.
                    if (description != null) {
                        val detail = description.detail
                        val name = description.name
                        if (name.length > 0) {
                            label.element = name
                            if (detail.length > 0) {
                                label.element = label.element + " " + detail
                            }
                            val number = description.number
                            if (number != 0) {
                                label.element = label.element + " (" + number + ")"
                            }
                        }
                    }
                    // The same Ref object is passed into the content, so the content reads the
                    // label computed above.
                    val itemContent = PairingScreenContent(
                        device, label, coroutineScope, tracker, navController, visibleState, mutableState
                    )
                    Q.f_2.a(listScope, p0.c_2(-226374474, itemContent, true))
                }
                // Added after every device item, so the footer comes last, also when the entries
                // list is empty.
                val footerContent = ScreenLambda2(0, coroutineScope, navController)
                Q.f_2.a(listScope, p0.c_2(1055716223, footerContent, true))
                return Unit
            }
            else -> {
                val items = source as List<*>
                val predicate = tertiary as (Any?, Any?) -> Any?
                val filterState = state as FilterState
                val itemHandler = primary as (Any?) -> Any?
                val actionHandler = auxiliary as () -> Any?
                val selectHandler = secondary as (Any?) -> Any?
                val listScope = argument as Q.f_2
                val filtered = ArrayList<Any?>()
                for (item in items) {
                    // The predicate gets the current filter value first and the item second, and a
                    // non-Boolean result throws on the cast. Example: items a, b, c where a and c
                    // match add a, then c.
                    if (predicate(filterState.filter.value, item) as Boolean) {
                        filtered.add(item)
                    }
                }
                for (item in filtered) {
                    // The final 0 marks filtered items; the extra item below passes 1.
                    val content = DisclaimerScreenContent(itemHandler, item, actionHandler, selectHandler, 0)
                    Q.f_2.a(listScope, p0.c_2(-139472541, content, true))
                }
                val extraItem = target
                // The extra item skips the predicate and is added after all filtered items, and
                // only when it is non-null.
                if (extraItem != null) {
                    val content = DisclaimerScreenContent(itemHandler, extraItem, actionHandler, selectHandler, 1)
                    Q.f_2.a(listScope, p0.c_2(546545953, content, true))
                }
                return Unit
            }
        }
    }
}
