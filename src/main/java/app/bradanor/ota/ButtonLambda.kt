/*
 * Renders one of many fixed Compose bodies chosen by an integer variant, so one class can fill
 * many different slot lambdas. invoke dispatches through a when on variant. Most branches emit a
 * single Text from a string resource; others delegate to private composables that draw a dot above
 * a label, a spacer, a loading screen or a scrolling list fed by a flow. variant is fixed at
 * construction, so an instance keeps to one branch. scope is read only by the branches that cast
 * it to PaddingValues.
 */
package app.bradanor.ota

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import generated.resources.Res
import generated.resources.second_text_button_label
import generated.resources.text_button_label
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import org.jetbrains.compose.resources.stringResource

/**
 * Composable content bodies for buttons, list items and screens; [variant] picks the body.
 * [invoke] takes the receiver scope of the slot it fills (row scope, lazy item scope or
 * the scaffold's padding values).
 */
class ButtonLambda(val variant: Int) {

    /**
     * The branch is chosen from the immutable variant on each composition, so recomposition never
     * switches bodies. Any value outside 0..28, such as 29 or -1, falls to the else column with
     * its own dot color and string.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (variant) {
            // Variants 0 and 1 are the only ones that underline their label.
            0 -> Text(text = stringResource(2131952167), textDecoration = TextDecoration.Underline)
            1 -> Text(text = stringResource(2131952067), textDecoration = TextDecoration.Underline)
            2 -> Text(text = stringResource(2131952076))
            // Variants 3 and 4 render identical text. Passing a generated Res accessor selects the
            // org.jetbrains.compose.resources stringResource overload, while the integer ids
            // elsewhere resolve to the androidx one.
            3 -> Text(text = stringResource(Res.string.text_button_label))
            4 -> Text(text = stringResource(Res.string.text_button_label))
            5 -> Text(text = stringResource(Res.string.second_text_button_label))
            6 -> Text(text = stringResource(2131952656))
            7 -> Text(text = stringResource(2131952526))
            // Casts scope to PaddingValues, so a caller that passes a row or item scope here gets
            // a ClassCastException during composition.
            8 -> FilledIconButtonLambda(scope as PaddingValues)
            9 -> Text(text = stringResource(2131952187))
            // Variants 10 and 12 draw nothing visible and only reserve vertical space.
            10 -> Spacer120()
            11 -> Text(text = stringResource(2131952518))
            12 -> Spacer120()
            // Variants 13 and 19 emit nothing, so the slot stays empty and takes no space.
            13 -> Unit
            // Same PaddingValues cast as variant 8, with the same failure on any other scope type.
            14 -> CoilEmittedInfoColumn(scope as PaddingValues)
            // Variants 15 and 16 share one layout and differ only in image and string. The same
            // string serves as the image's content description and as the caption, so what a
            // screen reader announces matches the visible text.
            15 -> Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(2131231306),
                    contentDescription = stringResource(2131951628),
                    modifier = Modifier.padding(bottom = 25.dp).height(150.dp),
                    contentScale = ContentScale.Fit
                )
                Text(text = stringResource(2131951628), fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            }
            16 -> Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(2131231304),
                    contentDescription = stringResource(2131951627),
                    modifier = Modifier.padding(bottom = 25.dp).height(150.dp),
                    contentScale = ContentScale.Fit
                )
                Text(text = stringResource(2131951627), fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            }
            // Uses the framework's built-in cancel string, which the platform localizes itself.
            17 -> Text(text = stringResource(android.R.string.cancel))
            18 -> Text(text = stringResource(2131951726))
            19 -> Unit
            20 -> Text(text = stringResource(2131951726))
            21 -> Text(text = stringResource(2131951726))
            22 -> Text(text = stringResource(2131952526))
            23 -> Text(text = stringResource(android.R.string.cancel))
            24 -> Text(text = stringResource(android.R.string.cancel))
            25 -> Text(text = stringResource(2131951726))

            // Variants 26 to 28 and the else branch use the same dot-and-label column and differ
            // only in dot color and label string.
            26 -> renderCyanActionButton()
            27 -> renderGreenActionButton()
            28 -> renderRedActionButton()

            else -> Column(
                modifier = Modifier.fillMaxSize().padding(10.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Arrangement.SpaceBetween combined with fillMaxSize pushes the dot to the top and
                // the label to the bottom of whatever height the slot allows.
                val color = Color(0xFFE7EBFA)
                Box {
                    // drawCircle with no radius or center fills the canvas's smaller dimension, so
                    // the 20 dp canvas yields a 10 dp radius circle centred in it.
                    Canvas(modifier = Modifier.size(20.dp)) { drawCircle(color = color) }
                }
                Text(
                    text = stringResource(2131952314),
                    modifier = Modifier.padding(vertical = 10.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    /**
     * The height is a fixed 120 dp whatever the screen size, and the spacer has no width or
     * content.
     */
    @Composable
    private fun Spacer120() {
        Spacer(modifier = Modifier.height(120.dp))
    }

    /** Full-size loading screen: a centered message above a progress indicator. */
    @Composable
    private fun CoilEmittedInfoColumn(padding: PaddingValues) {
        // The scaffold padding is applied before fillMaxSize, so the column fills only the area
        // inside the insets.
        Column(
            modifier = Modifier.padding(padding).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 100 dp bottom padding keeps the message clear of the indicator below it.
            Column(
                modifier = Modifier.padding(bottom = 100.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(2131951675),
                    modifier = Modifier.padding(50.dp),
                    textAlign = TextAlign.Center
                )
            }
            // No progress value is passed, so the indicator is indeterminate and spins for as long
            // as this body is shown.
            CircularProgressIndicator(modifier = Modifier.size(64.dp))
        }
    }

    /** Scrolling list of entries loaded from the context. */
    @Composable
    private fun FilledIconButtonLambda(padding: PaddingValues) {
        val context = LocalContext.current
        // remember with no keys builds the flow once for the composable's lifetime, so readEntries
        // runs when collection starts rather than on every recomposition. If readEntries throws,
        // catch emits an empty list, so the screen shows no rows instead of failing. Until the
        // first emission, the initial empty list is shown.
        val entries by remember {
            flow { emit(readEntries(context)) }.catch { emit(emptyList()) }
        }.collectAsState(initial = emptyList())
        // The list state is remembered so the scroll position survives recomposition.
        val listState = rememberLazyListState()
        // Keep the newest entry in view whenever the number of entries changes.
        LaunchedEffect(entries.size) {
            if (entries.isNotEmpty()) {
                // The target index is size minus one, so 5 entries scroll to index 4. The
                // isNotEmpty check keeps index -1 from being requested for an empty list.
                listState.animateScrollToItem(entries.size - 1)
            }
        }
        // The scaffold padding is applied first, then an extra 10 dp inside it.
        LazyColumn(modifier = Modifier.padding(padding).padding(10.dp), state = listState) {
            // Each entry is displayed through toString, so its type's string form decides the row
            // text.
            items(entries) { entry -> Text(text = entry.toString()) }
        }
    }

    /**
     * Same structure as the else column in invoke; only the dot color and the label string differ.
     */
    @Composable
    private fun renderCyanActionButton() {
        Column(
            modifier = Modifier.fillMaxSize().padding(10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val color = Color(0xFF01E3BD)
            Box {
                Canvas(modifier = Modifier.size(20.dp)) { drawCircle(color = color) }
            }
            Text(
                text = stringResource(2131952312),
                modifier = Modifier.padding(vertical = 10.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Same dot-and-label column as its siblings, with its own color and string.
     */
    @Composable
    private fun renderGreenActionButton() {
        Column(
            modifier = Modifier.fillMaxSize().padding(10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val color = Color(0xFF669DFA)
            Box {
                Canvas(modifier = Modifier.size(20.dp)) { drawCircle(color = color) }
            }
            Text(
                text = stringResource(2131952311),
                modifier = Modifier.padding(vertical = 10.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Same dot-and-label column as its siblings, with its own color and string.
     */
    @Composable
    private fun renderRedActionButton() {
        Column(
            modifier = Modifier.fillMaxSize().padding(10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val color = Color(0xFFE30101)
            Box {
                Canvas(modifier = Modifier.size(20.dp)) { drawCircle(color = color) }
            }
            Text(
                text = stringResource(2131952313),
                modifier = Modifier.padding(vertical = 10.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
