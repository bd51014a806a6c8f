/*
 * Lays out a section with three composable slots, leading, middle and trailing, stacked in a
 * full-width column. Variants 0 and 2 wrap that column in a full-width Surface. They do this by
 * creating a new instance with variant 1 or 3 and invoking it. The two column forms differ only in
 * which text-style provider wraps the leading and trailing slots. Any variant other than 0, 1 or 2
 * falls through to the else column.
 */
package app.about

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.ProvideContentTextStyle
import e0.U_2
import e0.a_2
import e0.h2_2
import e0.n1_2
import g0.e_2

/**
 * Card-like section: variants 0 and 2 wrap variants 1 and 3 in a full-width surface,
 * variants 1 and 3 lay out the leading, middle and trailing content in a column.
 */
class AboutSectionContent(
    private val leadingContent: @Composable () -> Unit,
    private val middleContent: @Composable () -> Unit,
    private val trailingContent: @Composable () -> Unit,
    private val variant: Int,
) {

    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = n1_2.a(e_2.a),
                color = U_2.c(38),
                tonalElevation = a_2.a,
            ) {
                // A fresh instance with the inner variant reuses the column layout instead of
                // repeating it inside the surface.
                AboutSectionContent(leadingContent, middleContent, trailingContent, 1)()
            }
            1 -> Column(modifier = Modifier.fillMaxWidth()) {
                // The leading and trailing slots each get their own color and text style, while
                // the middle slot inherits the enclosing style.
                ProvideSectionTextStyle(U_2.c(e_2.b), h2_2.a.current.f) { leadingContent() }
                // A weight with fill = false lets the middle slot use at most the remaining height
                // without stretching a short slot. This keeps the trailing slot from being pushed
                // out.
                Box(modifier = Modifier.fillMaxWidth().weight(1f, fill = false)) {
                    middleContent()
                }
                ProvideSectionTextStyle(U_2.a.current.a, h2_2.a.current.m) { trailingContent() }
            }
            2 -> Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = n1_2.a(e_2.a),
                color = U_2.c(38),
                tonalElevation = a_2.a,
            ) {
                AboutSectionContent(leadingContent, middleContent, trailingContent, 3)()
            }
            else -> Column(modifier = Modifier.fillMaxWidth()) {
                ProvideContentTextStyle(U_2.c(e_2.b), h2_2.a.current.f) { leadingContent() }
                Box(modifier = Modifier.fillMaxWidth().weight(1f, fill = false)) {
                    middleContent()
                }
                ProvideContentTextStyle(U_2.a.current.a, h2_2.a.current.m) { trailingContent() }
            }
        }
    }

}
