/*
 * A composable for use inside a Row that stacks a Lottie animation, loaded from a raw resource id,
 * above a text label. Both are centred in a full-width column padded by 10 dp.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.LottieIcon
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * The RowScope receiver means it can only be called from a Row's content.
 */
@Composable
private fun RowScope.LottieActionButton(lottie: Int, string: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The composition is loaded asynchronously and is null until parsing finishes. It is
        // remembered for the same resource id across recompositions.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottie))
        LottieIcon(composition, Modifier.size(30.dp))
        // The vertical padding spaces the label 10 dp from the icon above it.
        Text(string,modifier = Modifier
            .padding(vertical = 10.dp), style = MaterialTheme.typography.bodyMedium)
    }
}
