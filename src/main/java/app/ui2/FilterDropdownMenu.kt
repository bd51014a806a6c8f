/*
 * Builds the searchable list inside the filter dropdown: a search field above a lazy column whose
 * content is a FilterListContent. One remembered FilterState is handed to both SearchField and
 * FilterListContent, which is what links the query to the listed items. The box that holds both
 * takes focus once, after it first enters the composition.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.components.FilterListContent
import app.state.FilterState

internal class FilterDropdownMenu(
    private val items: List<Any?>,
    private val filterValues: (Any?, String) -> Boolean,
    private val onValueChange: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val onItemClick: (Any?) -> String,
    private val selectedValue: Any?) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val focusRequester = remember { FocusRequester() }
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).focusRequester(focusRequester)) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Remembered, so recomposition keeps one FilterState; since it is a
                // remember key below, the list content is kept as well.
                val filterState = remember { FilterState(emptyList()) }
                SearchField("", "", null, filterState, false, null, null, null)
                // The content lambda is remembered on all seven inputs. If a caller passes fresh
                // lambda instances on each recomposition, FilterListContent is rebuilt each time.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = remember(
                        items, filterValues, filterState, onValueChange, onDismiss, onItemClick, selectedValue
                    ) {
                        FilterListContent(
                            items, selectedValue, filterValues, filterState, onValueChange, onDismiss, onItemClick
                        )
                    }
                )
            }
        }
        // Keyed on the remembered requester, so it runs once each time the menu enters the
        // composition. Effects run after the composition is applied, so the focusRequester
        // modifier on the Box is attached when requestFocus is called.
        LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    }
}
