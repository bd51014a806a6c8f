/*
 * Draws the choice dialog's title row: a text filling the row's width, followed by a Y0_2.a
 * element sized 20f when $showSpacer is set. ScreenContentLambda case 0 passes its loading flag as
 * that value.
 */
package app.ui2

import O.h0_2
import e0.Y0_2
import e0.b2_2

class TextWithSpacerLambda(@JvmField val `$showSpacer`: Boolean) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as h0.o_2
        val changed = changedArg as Int
        // False only when the low two bits are 10, as in changed 2; in that case composer.N runs
        // instead of the row.
        if (composer.K(changed and 1, (changed and 3) != 2)) {
            val modifier = t0.o_2.a
            val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val centerVertically = t0.c_2.x
            val measurePolicy = h0_2.a(O.j_2.g, centerVertically, composer, 54)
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
            b2_2.b(
                T9.f_2.Q(2131952520, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070
            )
            // Progress indicator next to the title while loading.
            if (`$showSpacer`) {
                // Each branch calls composer.T with its own key, and the p(false) after the if
                // serves both branches. The following p(true) matches the row setup.
                composer.T(1142787670)
                Y0_2.a(androidx.compose.foundation.layout.c_2.j(modifier, 20f), 0L, 0.0f, 0L, 0, composer, 6, 30)
            } else {
                composer.T(1139868214)
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.N()
        }
        return Unit
    }
}
