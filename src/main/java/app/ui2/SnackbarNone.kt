/*
 * Implements ContentRenderer with a render body that draws nothing. It calls composer.N only when
 * composer.K returns false, then stores a RestartBlock tagged 20 on the scope from composer.r.
 * Equality is by type alone, which matches the fixed hashCode.
 */
package app.ui2

import app.runtime.RestartBlock
import e0.J1_2
import h0.m0_2

/** Renderer that shows no snackbar. */
object SnackbarNone : ContentRenderer {
    override fun render(snackbarHostState: J1_2, composer: h0.o_2, changed: Int) {
        composer.V(-22279690)
        val skipFlag = changed and 1
        if (!composer.K(skipFlag, skipFlag != 0)) {
            composer.N()
        }
        val scope: m0_2? = composer.r()
        if (scope != null) {
            scope.d = RestartBlock(this, changed, 20, snackbarHostState)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SnackbarNone) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = 148237702

    override fun toString(): String = "None"
}
