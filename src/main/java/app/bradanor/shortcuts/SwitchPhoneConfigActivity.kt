package app.bradanor.shortcuts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.bradanor.R
import app.bradanor.proto.BradaNor
import app.bradanor.views.shared.stringResource

/**
 * Renders one clickable row per phone and passes the tapped PhoneInfo back unchanged, including
 * when it is the current phone.
 */
@Composable
fun PhonesList(phones: List<BradaNor.PhoneInfo>, onClick: (BradaNor.PhoneInfo) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        phones.forEach { p ->
            item {
                // Clickable is applied after the padding, so the outer 10dp ring around each row
                // does not respond to taps.
                Row(
                    Modifier.fillMaxWidth()
                        .padding(10.dp)
                        .clickable { onClick(p) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(Icons.Rounded.PhoneAndroid, null)
                    // Names are kept to one line and cut with an ellipsis, so long names never
                    // change the row height.
                    Text(
                        if (p.isSelf) {
                            // The current phone shows a localized label instead of its stored
                            // name.
                            stringResource(R.string.this_phone)
                        } else {
                            p.name
                        }, modifier = Modifier.padding(start = 15.dp), overflow = TextOverflow.Ellipsis,  softWrap = false, maxLines = 1
                    )
                }
            }
        }
    }
}
