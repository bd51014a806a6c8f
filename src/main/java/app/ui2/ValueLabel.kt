package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dordavel.channel.plugin.android.R

// Optional label followed by the formatted value and a drop-down arrow.
@Composable
fun IntValueLabel(labelRes: Int?, value: Int, valueFormatter: (Int) -> String) {
    if (labelRes != null) {
        Text(stringResource(labelRes))
    }
    // valueFormatter runs twice per composition, so it should return the same text for the same
    // value. An empty result hides the value and the arrow; the label still shows.
    if (valueFormatter(value).isNotEmpty()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(valueFormatter(value), color = MaterialTheme.colorScheme.primary)
            Icon(painterResource(R.drawable.ch_triangle_down), contentDescription = null)
        }
    }
}

// Same as IntValueLabel, but the value is formatted as a Float.
@Composable
fun FloatValueLabel(labelRes: Int?, value: Int, valueFormatter: (Float) -> String) {
    if (labelRes != null) {
        Text(stringResource(labelRes))
    }
    // An empty formatter result hides the value and the arrow; the label still shows.
    if (valueFormatter(value.toFloat()).isNotEmpty()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(valueFormatter(value.toFloat()), color = MaterialTheme.colorScheme.primary)
            Icon(painterResource(R.drawable.ch_triangle_down), contentDescription = null)
        }
    }
}
