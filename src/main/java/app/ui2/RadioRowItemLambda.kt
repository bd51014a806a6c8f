/*
 * Draws row index of a single-choice list. It fetches the option, marks it selected when it equals
 * the current state, and lays out a clickable row that holds the b1_2.a indicator and the label
 * text from labelProvider. The click action is a SelectOptionLambda over onValueChange, the item
 * and onRowClick, and it is kept through composer between passes.
 */
package app.ui2

import O.h0_2
import app.aaw.BluetoothDevice2
import app.ota.SelectOptionLambda
import e0.b1_2
import e0.b2_2
import e0.g2_2
import e0.h2_2

class RadioRowItemLambda(
    @JvmField val `$options_S`: List<*>,
    @JvmField val `$state_S`: BluetoothDevice2?,
    @JvmField val `$onValueChange_S`: (Any?) -> Any?,
    @JvmField val `$onRowClick`: () -> Unit,
    @JvmField val `$labelProvider_S`: (Any?) -> Any?
) : kotlin.jvm.internal.Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as Q.c_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as h0.o_2
        val changed = (changedArg as Number).toInt()
        var dirty: Int
        // Slots the caller left at 0 are filled here: bits 1–2 from itemScope (4 if changed, 2 if
        // not) and bits 4–5 from index (32 if changed, 16 if not).
        if ((changed and 6) == 0) {
            dirty = (if (composer.g(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.e(index)) 32 else 16
        }
        // False only when bit 0 is clear and bits 1, 4 and 7 are set, as in dirty 146. If
        // itemScope changed, 4 or 16 gives 20, which masks to 16 and yields true.
        if (composer.K(dirty and 1, (dirty and 0x93) != 146)) {
            // List.get throws IndexOutOfBoundsException for an index outside options.
            val item = `$options_S`.get(index)
            composer.T(857646501)
            // Selection uses ==, so equals decides it, and a null state matches a null option.
            val isSelected = `$state_S` == item
            val rowSize = androidx.compose.foundation.layout.c_2.f(
                androidx.compose.foundation.layout.c_2.c(t0.o_2.a, 1.0f), 48f, 0.0f, 2
            )
            val radioRole = a1.g_2(3)
            val onValueChange = `$onValueChange_S`
            val valueChanged = composer.g(onValueChange) or composer.i(item)
            val onRowClick = `$onRowClick`
            // A change to any of onValueChange, item or onRowClick, or the h0.k.a marker, makes a
            // new SelectOptionLambda. Otherwise the stored one is reused.
            val lambdaCache = valueChanged or composer.g(onRowClick)
            var onClick = composer.H()
            if (lambdaCache || onClick === h0.k.a) {
                onClick = SelectOptionLambda(onValueChange, item, onRowClick, 2)
                composer.e0(onClick)
            }
            val selectAction = onClick as () -> Unit
            val selectableModifier = t0.a_2.a(rowSize, J.u_2(isSelected, radioRole, selectAction, 1))
            val horizontalPadding = 24f
            val rowModifier = androidx.compose.foundation.layout.b_2.i(selectableModifier, horizontalPadding, 8f)
            val centerVertically = t0.c_2.x
            val measurePolicy = h0_2.a(O.j_2.a, centerVertically, composer, 48)
            val keyHash = composer.P
            val locals = composer.m()
            val materialized = t0.a_2.c(composer, rowModifier)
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
            b1_2.a(isSelected, null, false, null, composer, 48)
            O.c_2.c(composer, androidx.compose.foundation.layout.c_2.n(horizontalPadding))
            // The label provider's result is cast to String?, so it must return a String or null,
            // or the cast throws.
            b2_2.b(
                `$labelProvider_S`.invoke(item) as String?, null, (composer.k(e0.U_2.a) as e0.S_2).q, 0L, null, 0L,
                null, null, 0L, 0, false, 0, 0, (composer.k(h2_2.a) as g2_2).j, composer, 0, 0, 65530
            )
            composer.p(true)
            composer.p(false)
        } else {
            composer.N()
        }
        return Unit
    }
}
