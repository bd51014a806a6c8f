/*
 * Provides a shared outlined button and three ready-made layouts for it: an icon with a bold title
 * and a status line, a static image over a title, and a looping Lottie animation over a title.
 * Each layout composable passes its modifier, click handler and enabled flag straight through to
 * ActionButton and supplies only the inner Column. ActionButton alone decides enablement and
 * colours, so every variant greys out the same way when it has no click handler.
 */
package app.bradanor.views.shared

import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ContentScale.Companion.Fit
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * The icon is tinted with the theme's primary colour and sized by height only, so its width
 * follows the painter's aspect ratio. The title also serves as the image's content description.
 * With the default empty status, an empty third Text is still composed beneath the title.
 */
@Composable
fun StatusActionButton(
    tooltipText: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    status: String = "",
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
) = ActionButton(modifier = modifier, onClick = onClick, enabled = enabled) {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = icon,
            contentDescription = tooltipText,
            modifier = Modifier
                .padding(bottom = 25.dp)
                .height(45.dp),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )
        Text(
            text = tooltipText,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = status,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The Column fills the button, and SpaceBetween pins the image to the top and the title to the
 * bottom however tall the caller makes the button.
 */
@Composable
fun ImageActionButton(
    title: String,
    image: Painter,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
) = ActionButton(modifier = modifier, onClick = onClick, enabled = enabled) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(10.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // With Fit inside a full-width, 30dp-high box, the whole image stays visible and scales
        // down to whichever bound it reaches first.
        Image(
            painter = image,
            contentDescription = title,
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            contentScale = Fit
        )

        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            style = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center)
        )
    }
}

/**
 * Same layout as ImageActionButton, with the image replaced by a Lottie animation loaded from a
 * raw resource.
 */
@Composable
fun AnimatedActionButton(
    title: String,
    @RawRes resId: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
) = ActionButton(modifier = modifier, onClick = onClick, enabled = enabled) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(10.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The remembered composition is null until the raw resource has been parsed, so nothing is
        // drawn at first. IterateForever keeps the animation looping for as long as it stays in
        // composition.
        LottieAnimation(
            composition = rememberLottieComposition(LottieCompositionSpec.RawRes(resId)).value,
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            iterations = LottieConstants.IterateForever,
        )

        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            style = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center)
        )
    }
}

/**
 * A null onClick is replaced by an empty lambda, because OutlinedButton needs a non-null handler,
 * and the button is also forced disabled in that case. For example, enabled = true with onClick =
 * null gives enabled = false, and the disabledContainerColor is shown.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) = OutlinedButton(
    onClick = onClick ?: {},
    modifier = modifier,
    enabled = enabled && onClick != null,
    shape = MaterialTheme.shapes.small,
    colors = ButtonDefaults.outlinedButtonColors(
        containerColor = Color(0xFF353145),
        contentColor = MaterialTheme.colorScheme.onSurface,
        disabledContainerColor = MaterialTheme.colorScheme.secondaryContainer,
    ),
    content = content
)
