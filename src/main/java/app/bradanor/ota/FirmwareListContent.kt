/*
 * Renders a firmware picker in one of three forms, chosen by kind. Kind 0 hands everything to
 * FirmwareList. Kind 1 wraps a kind 2 instance in a full-width themed Surface. Any other kind
 * draws a column with a header, then the list or an empty message, then an action row aligned to
 * the end. Callers build an instance and then call it as a composable. onSelect only reaches the
 * list items, while onRetry feeds both the empty message and the action row.
 */
package app.bradanor.ota

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bradanor.components.SpacedRow
import app.bradanor.components.StaticContent
import app.bradanor.list.EmptyListMessage
import app.bradanor.list.FirmwareListItems
import app.bradanor.theme.LocalContentColor
import app.bradanor.theme.SheetDefaults
import app.bradanor.theme.Surface
import app.bradanor.theme.themeColor
import app.bradanor.theme.themeShape
import app.bradanor.tokens.SheetTokens

class FirmwareListContent(
    val items: List<Any?>,
    val onRetry: () -> Unit,
    val onSelect: (Any?) -> Unit,
    val kind: Int
) {

    // The kind argument is ignored; this form always builds kind 0.
    constructor(items: List<Any?>, onSelect: (Any?) -> Unit, onRetry: () -> Unit, kind: Int) :
        this(items, onRetry, onSelect, 0)

    /**
     * Being an invoke operator, this runs when an instance is called directly, as in
     * FirmwareListContent(...)() on the kind 1 path below.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> FirmwareList(items, onSelect, onRetry)
            // The nested instance is built with kind 2 rather than 1, so the surface does not
            // contain itself again.
            1 -> Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = themeShape(SheetTokens.ContainerShape),
                color = themeColor(38),
                tonalElevation = SheetDefaults.TonalElevation,
                content = { FirmwareListContent(items, onRetry, onSelect, 2)() }
            )
            else -> Column(Modifier.fillMaxWidth()) {
                Box(Modifier.fillMaxWidth().padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)) {
                    CompositionLocalProvider(LocalContentColor provides themeColor(SheetTokens.HeaderColor)) {
                        StaticContent(14)()
                    }
                }
                // weight(1f, fill = false) lets this box take at most the height the header and
                // action row leave over, so a long list scrolls inside it while a short list only
                // takes the height it needs.
                Box(Modifier.fillMaxWidth().weight(1f, fill = false)) {
                    if (items.isEmpty()) {
                        // remember(onRetry) keeps the same callback object across recompositions
                        // until onRetry itself changes.
                        EmptyListMessage(
                            stringResource(2131952508),
                            remember(onRetry) { ActionCallback(8, onRetry) }
                        )
                    } else {
                        // The scroll state lives only inside this branch, so it starts again at
                        // the top after items goes empty and then fills again.
                        val listState = rememberLazyListState()
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            state = listState,
                            content = remember(items, VersionPropertyRef.INSTANCE, onSelect) {
                                FirmwareListItems(items, onSelect, 0)
                            }
                        )
                    }
                }
                Box(
                    Modifier.fillMaxWidth().padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    SpacedRow(8, 12) { ActionContent(9, onRetry)() }
                }
            }
        }
    }
}
