/*
 * Renders a dialog's text in one of two forms chosen by kind: 0 gives a centred one-line title,
 * and any other value gives a message with an optional bold second line. What data must hold
 * depends on that choice.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

internal class MessageTextContent(
    private val resId: Int, private val kind: Int, private val data: Any?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> RenderTitle()
            else -> RenderMessage()
        }
    }

    @Composable
    private fun RenderTitle() {
        @Suppress("UNCHECKED_CAST")
        val isEmpty = data as androidx.compose.runtime.State<Boolean>
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The flag wins over resId. With the flag false and resId 0, the title is an empty
            // string rather than a lookup of id 0.
            val t: String = if (isEmpty.value) stringResource(R.string.setting_add_car_name)
            else if (resId > 0) stringResource(resId)
            else ""
            Text(
                text = t, modifier = Modifier.padding(horizontal = 15.dp), overflow = TextOverflow.Ellipsis,
                softWrap = false, maxLines = 1, style = MaterialTheme.typography.headlineSmall
            )
        }
    }

    @Composable
    private fun RenderMessage() {
        Column {
            Text(text = stringResource(resId))
            // A non-null Int is read as the string resource id for the bold line. Null skips that
            // line, and any other type throws here.
            val sizeText = data as Int?
            if (sizeText != null) {
                Text(
                    text = stringResource(sizeText), modifier = Modifier.padding(top = 10.dp),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
