/*
 * Draws one selectable row made of a marker and a text label. The row counts as selected when its
 * option equals the selected option. showMessageLayout first folds per-argument change bits into a
 * dirty word, and then either emits the row or calls composer.N. In both cases it then stores a
 * RowRestartBlock, built from the same arguments and the original changed value, on the scope
 * returned by composer.r when that scope is non-null. The two companion instances hold no state.
 */
package app.ui2

import O.h0_2
import O.j0_2
import app.layout.RowRestartBlock
import e0.b1_2
import e0.b2_2
import e0.g2_2
import e0.h2_2
import h0.m0_2

class MessageLayout {

    /** Row with a selection marker and a text label; clicking the row calls [onClick]. */
    fun showMessageLayout(
        option: Any?,
        selectedOption: Any?,
        label: (Any?) -> Any?,
        onClick: () -> Any?,
        composer: h0.o_2,
        changed: Int
    ) {
        composer.V(1459386601)
        var dirty: Int
        // Each argument owns a bit pair in changed: mask 6 for option, 0x30 for selectedOption,
        // 0x180 for label and 0xc00 for onClick. When a pair is zero, the argument is tested and
        // the higher or lower bit of the pair is ORed in. For example, option adds 4 when the test
        // is true and 2 when it is false.
        if ((changed and 6) == 0) {
            dirty = (if (if ((changed and 8) == 0) composer.g(option) else composer.i(option)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or
                if (if ((changed and 0x40) == 0) composer.g(selectedOption) else composer.i(selectedOption)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.i(label)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composer.i(onClick)) 2048 else 1024
        }
        // 0x493 masks bit 0 plus the lower bit of every pair. It equals 1170 only when each pair
        // holds its lower bit and bit 0 is clear, and only then is the second argument false.
        if (composer.K(dirty and 1, (dirty and 0x493) != 1170)) {
            // Selection uses structural equality, so an option that is equal to selectedOption but
            // is a different object still counts as selected.
            val selected = option == selectedOption
            val rowModifier = androidx.compose.foundation.layout.c_2.f(
                androidx.compose.foundation.layout.c_2.c(t0.o_2.a, 1.0f), 48f, 0.0f, 2
            )
            val role = a1.g_2(3)
            val selectableModifier = t0.a_2.a(rowModifier, J.u_2(selected, role, onClick, 1))
            val horizontalPadding = 24f
            val paddedModifier = androidx.compose.foundation.layout.b_2.i(selectableModifier, horizontalPadding, 8f)
            val centerVertically = t0.c_2.x
            val measurePolicy: j0_2 = h0_2.a(O.j_2.a, centerVertically, composer, 48)
            val compoundKeyHash = composer.P
            val localMap: h0.h0_2 = composer.m()
            val materialized = t0.a_2.c(composer, paddedModifier)
            val nodeFactory = S0.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.h0()
            }
            h0.b_2.x(composer, measurePolicy, S0.j_2.f)
            h0.b_2.x(composer, localMap, S0.j_2.e)
            val setCompoundKeyHash = S0.j_2.g
            if (composer.O || composer.H() != compoundKeyHash) {
                J.j0_2.m(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
            }
            h0.b_2.x(composer, materialized, S0.j_2.d)
            b1_2.a(selected, null, false, null, composer, 48)
            // The same 24f used for the row's horizontal padding is reused as the gap between the
            // marker and the label.
            O.c_2.c(composer, androidx.compose.foundation.layout.c_2.n(horizontalPadding))
            b2_2.c(
                label.invoke(option) as d1.f_2, null, (composer.k(e0.U_2.a) as e0.S_2).q, 0L, 0L, 0L, 0, false, 0, 0,
                null, null, (composer.k(h2_2.a) as g2_2).j, composer, 0, 131066
            )
            composer.p(true)
        } else {
            composer.N()
        }
        val scope: m0_2? = composer.r()
        if (scope != null) {
            scope.d = RowRestartBlock(this, option, selectedOption, label, onClick, changed)
        }
    }

    companion object {
        @JvmField
        val primary = MessageLayout()

        @JvmField
        val secondary = MessageLayout()
    }
}
