/*
 * Holds one mutable value that get returns and that also serves as a snackbar renderer. render
 * reads two strings through T9.f_2.Q, then reuses or rebuilds a LaunchedBlock holding the host
 * state, both strings and this holder. That block is passed to h0.b_2.f with Unit as its key
 * argument. The companion factory stores an AccessibilityNodeInfo.CollectionInfo as the value.
 */
package app.ui2

import android.view.accessibility.AccessibilityNodeInfo
import app.background.LaunchedBlock
import app.runtime.RestartBlock
import app.util.ValueSource
import e0.J1_2
import h0.m0_2

class ValueHolder(@JvmField var value: Any?) : ContentRenderer, ValueSource {

    override fun get(): Any? = value

    @Suppress("UNCHECKED_CAST")
    override fun render(snackbarHostState: J1_2, composer: h0.o_2, changed: Int) {
        composer.V(374569908)
        val dirty = (if (composer.g(this)) 32 else 16) or changed
        if (composer.K(dirty and 1, (dirty and 0x13) != 18)) {
            val message = T9.f_2.Q(2131952121, composer)
            val actionLabel = T9.f_2.Q(2131952599, composer)
            // The block is rebuilt when either string check or the holder check is true, or when
            // composer.H returns the h0.k.a marker. The holder part holds when its bit pair reads
            // 32, which composer.g(this) returning true sets.
            val invalid = composer.g(message) or composer.g(actionLabel) or ((dirty and 0x70) == 32)
            var effect = composer.H()
            if (invalid || effect === h0.k.a) {
                val block = LaunchedBlock(snackbarHostState, message, actionLabel, this, null, 17)
                composer.e0(block)
                effect = block
            }
            val effectBlock = effect as (Any?, Any?) -> Any?
            h0.b_2.f(composer, Unit, effectBlock)
        } else {
            composer.N()
        }
        val scope: m0_2? = composer.r()
        if (scope != null) {
            scope.d = RestartBlock(this, changed, 21, snackbarHostState)
        }
    }

    companion object {
        @JvmStatic
        fun collectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
            hierarchical: Boolean
        ): ValueHolder = ValueHolder(
            AccessibilityNodeInfo.CollectionInfo.obtain(
                rowCount,
                columnCount,
                hierarchical,
                selectionMode
            )
        )
    }
}
