/*
 * Draws the body of the choice dialog built by ScreenContentLambda case 0: an optional empty-list
 * message, then a list with a scrollbar whose items come from ListItemsLambda. In that caller, the
 * onAction field holds the dialog's close callback and the onItemClick field holds the label
 * provider. The list content lambda is stored through composer and is rebuilt only when one of its
 * five inputs reports a change.
 */
package app.ui2

import app.lists.ListItemsLambda
import app.aaw.BluetoothDevice2
import e0.b2_2

class OptionsListLambda(
    @JvmField val `$showPlaceholder_B`: Boolean,
    @JvmField val `$items_S`: List<*>,
    @JvmField val `$state_S`: BluetoothDevice2?,
    @JvmField val `$onSelect_S`: (Any?) -> Any?,
    @JvmField val `$onAction`: () -> Unit,
    @JvmField val `$onItemClick_S`: (Any?) -> Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as h0.o_2
        val changed = changedArg as Int
        // (changed and 3) != 2 is false only when the low two bits are 10, as in changed 2. The
        // values 0, 1 and 3 give true, and on false the else branch calls composer.N instead of
        // drawing.
        if (composer.K(changed and 1, (changed and 3) != 2)) {
            val modifier = t0.o_2.a
            val loading = `$showPlaceholder_B`
            val items = `$items_S`
            // Empty-list text, shown only once loading has finished.
            if (!loading && items.isEmpty()) {
                // Both branches open with composer.T under distinct keys, and both paths share the
                // composer.p(false) after the if.
                composer.T(1715484159)
                val placeholderModifier = androidx.compose.foundation.layout.b_2.i(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 24f, 8f
                )
                val measurePolicy = O.s_2.a(O.j_2.c, t0.c_2.z, composer, 0)
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = t0.a_2.c(composer, placeholderModifier)
                val constructor = S0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.h0()
                }
                h0.b_2.x(composer, measurePolicy, S0.j_2.f)
                h0.b_2.x(composer, locals, S0.j_2.e)
                val setKeyHash = S0.j_2.g
                if (composer.O || composer.H() != keyHash) {
                    J.j0_2.m(keyHash, composer, keyHash, setKeyHash)
                }
                h0.b_2.x(composer, materialized, S0.j_2.d)
                b2_2.b(
                    T9.f_2.Q(2131952505, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070
                )
                composer.p(true)
            } else {
                composer.T(1712137399)
            }
            composer.p(false)
            val listState = Q.y_2.a(composer)
            val listModifier =
                ListModifiers.withScrollbar(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), listState)
            val itemsChanged = composer.i(items)
            val state = `$state_S`
            val stateChanged = itemsChanged or composer.i(state)
            val onSelect = `$onSelect_S`
            val onSelectChanged = stateChanged or composer.g(onSelect)
            val onAction = `$onAction`
            val onActionChanged = onSelectChanged or composer.g(onAction)
            val onItemClick = `$onItemClick_S`
            // The flags are ORed, so a single reported change, such as only items, builds a new
            // ListItemsLambda. Otherwise the one read back by composer.H is reused, unless it is
            // the h0.k.a marker.
            val lambdaCache = onActionChanged or composer.g(onItemClick)
            var listContent = composer.H()
            if (lambdaCache || listContent === h0.k.a) {
                val itemsContent = ListItemsLambda(items, state, onSelect, onAction, onItemClick, 1)
                composer.e0(itemsContent)
                listContent = itemsContent
            }
            // listContent is cast to Function1, so whatever composer.H returned must have that
            // type or the cast throws.
            a.a_2.a(
                0, 508, null, null, null, null, listState, composer, listContent as Function1<*, *>, null,
                listModifier, false
            )
        } else {
            composer.N()
        }
        return Unit
    }
}
