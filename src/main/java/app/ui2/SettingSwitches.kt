/*
 * Provides reusable Compose pieces for settings and device screens: dialogs, clickable cards and
 * rows, a custom vertical layout, lifecycle and window effects, loading placeholders, an OBD value
 * readout and a text field bound to a form control. Several helpers are built on others here. Card
 * rows wrap DropdownSection, ChoiceDialog opens DismissibleDialog, EditableField passes its
 * resolved strings to AlertContent, and the two device-message helpers wrap InfoDialog and
 * TitleContent. Each selector keeps its own dialog visibility in a rememberSaveable boolean, so an
 * open dialog stays open across configuration changes. Device data comes from DeviceController
 * flows that are collected as Compose state.
 */
package app.ui2

import android.app.Activity
import android.app.AlertDialog
import android.view.WindowManager
import app.aaw.ObdState
import app.aaw.ObdStatus
import app.aaw.ObdValueType
import app.bradanor.R
import app.bradanor.background.DeviceController
import app.forms.FormControl
import app.ui.settings.LocalSettingsStyle
import app.ui.settings.RefreshableSettingRow
import app.ui.settings.SelectionSetting
import app.ui.settings.SelectionStyle
import app.ui.settings.SettingRow
import app.ui.settings.SettingsStyle
import app.ui.settings.defaultSettingsStyle
import app.ui.theme.CardColor
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Dismissible dialog with header, content and trailing parts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DismissibleDialog(
    onDismissRequest: () -> Unit,
    headerContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) =
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    ) {
        // BasicAlertDialog draws no container of its own, so this Surface supplies the standard
        // alert-dialog shape, container color and tonal elevation.
        Surface(
            shape = AlertDialogDefaults.shape,
            color = AlertDialogDefaults.containerColor,
            tonalElevation = AlertDialogDefaults.TonalElevation,
        ) {
            // The header, content and trailing parts are stacked in this fixed order and share a
            // single 24 dp padding. None of them gets extra spacing, so callers add their own
            // gaps.
            Column(modifier = Modifier.padding(24.dp)) {
                headerContent()
                content()
                trailingContent()
            }
        }
    }

/**
 * Provides [contentColor] and [textStyle], merged into the current text style, to [content].
 */
@Composable
fun StyledText(
    contentColor: Color,
    textStyle: TextStyle,
    content: @Composable () -> Unit,
) {
    // merge lets textStyle override only the fields it sets, and every unset field keeps the
    // enclosing value. For example, a textStyle that sets only fontSize keeps the surrounding
    // fontWeight and fontFamily.
    val mergedStyle = LocalTextStyle.current.merge(textStyle)
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalTextStyle provides mergedStyle,
        content = content,
    )
}

/**
 * Card that is only clickable while [enabled] and [onClick] is set.
 */
@Composable
fun DropdownSection(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    enabled: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = MaterialTheme.shapes.small
    // A null onClick disables the Card even when enabled is true. Because of this, the no-op
    // passed to Card below is never reached by a click, and a disabled card shows the
    // secondaryContainer color.
    val clickable = enabled && onClick != null
    Card(
        onClick = onClick ?: {},
        modifier = modifier,
        enabled = clickable,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = CardColor,
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledContainerColor = MaterialTheme.colorScheme.secondaryContainer,
            disabledContentColor = Color.Unspecified,
        ),
        content = content,
    )
}

/**
 * Fills the whole area given by modifier with the theme's primary color. All sizing comes from
 * modifier, so a zero-sized modifier draws nothing.
 */
@Composable
fun ThemedColorPicker(
    modifier: Modifier,
) {
    val color = MaterialTheme.colorScheme.primary
    Canvas(modifier = modifier) {
        drawRect(color = color)
    }
}

/**
 * Stacks the children vertically between the given top and bottom spacing.
 */
@Composable
fun SpacedColumn(topPadding: Float, bottomPadding: Float, content: @Composable () -> Unit) {
    // The policy is remembered per padding pair, so a new MeasurePolicy, and the remeasure that
    // follows, happens only when either padding value changes.
    val measurePolicy = remember(topPadding, bottomPadding) {
        MeasurePolicy { measurables, constraints ->
            val top = topPadding.dp.roundToPx()
            val bottom = bottomPadding.dp.roundToPx()
            // Children are measured with minHeight dropped to 0, so each one takes its natural
            // height instead of being stretched to the parent's minimum. Width constraints are
            // passed through unchanged.
            val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
            // The layout is as wide as its widest child and falls back to constraints.minWidth
            // when there are no children.
            val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            // Height is the top padding, plus every child's height, plus the bottom padding, all
            // converted to pixels. For example, at density 2 with top 4 dp (8 px), children of 20
            // and 30 px and bottom 2 dp (4 px), the height is 62 px.
            val height = top + placeables.sumOf { it.height } + bottom
            layout(width, height) {
                // Children are placed at x 0, each directly below the previous one. In the example
                // above they start at y 8 and y 28.
                var y = top
                placeables.forEach {
                    it.placeRelative(0, y)
                    y += it.height
                }
            }
        }
    }
    Layout(content = content, measurePolicy = measurePolicy)
}

/**
 * Card row with a decorative icon (no content description) and a title. Clicking and enabling
 * follow DropdownSection's rules, so a null onClick makes the row inert.
 */
@Composable
fun SectionHeader(
    title: String,
    iconResId: Int,
    modifier: Modifier,
    onClick: (() -> Unit)?,
    enabled: Boolean = true,
) =
    DropdownSection(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painter = painterResource(iconResId), contentDescription = null)
            Text(text = title, modifier = Modifier.padding(start = 12.dp))
        }
    }

/**
 * Setting row that opens [dialog] when clicked; the dialog receives a callback that closes it.
 */
@Composable
fun ExpandableSelector(
    title: @Composable () -> Unit,
    modifier: Modifier,
    subtitle: @Composable () -> Unit,
    enabled: Boolean,
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    dialog: @Composable (onDismiss: () -> Unit) -> Unit,
) {
    // rememberSaveable keeps the dialog open across configuration changes, so it reappears after,
    // for example, a rotation.
    val showDialog = rememberSaveable { mutableStateOf(false) }
    // The caller's onClick runs first, and only then is the dialog flag set, so onClick sees the
    // dialog still closed.
    SettingRow(
        title = title,
        modifier = modifier,
        enabled = enabled,
        icon = null,
        subtitle = subtitle,
        onClick = {
            onClick()
            showDialog.value = true
        },
    )
    if (showDialog.value) {
        // The lambda handed to dialog is the dialog's only way to close itself. It clears the flag
        // before calling onDismiss, so the dialog is already gone from composition when onDismiss
        // runs.
        dialog {
            showDialog.value = false
            onDismiss()
        }
    }
}

/**
 * The second resource becomes the row's title and the first becomes its subtitle. The row is
 * always shown disabled.
 */
@Composable
fun PairedLabels(
    label1ResId: Int,
    label2ResId: Int,
    modifier: Modifier = Modifier,
) =
    SettingRow(
        title = { Text(stringResource(label2ResId)) },
        modifier = modifier,
        enabled = false,
        subtitle = { Text(stringResource(label1ResId)) },
    )

/**
 * Fills the modifier's area with a fixed light gray that ignores the theme.
 */
@Composable
fun ColorSwatch(
    modifier: Modifier,
) =
    Canvas(modifier = modifier) {
        drawRect(color = Color.LightGray)
    }

/**
 * Keeps the screen on while this composable is in composition, and removes the window flag once it
 * leaves.
 */
@Composable
fun ActivityAwareHandler() {
    val activity = LocalActivity.current as Activity
    // The Unit key makes the flag be set once each time this enters composition, not again on
    // every recomposition.
    DisposableEffect(Unit) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/**
 * Runs [fn] in a coroutine each time the lifecycle reaches [event].
 */
@Composable
fun OnResumeEffect(
    event: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
    fn: suspend () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Keying on lifecycleOwner re-registers the observer if the owner changes. onDispose removes
    // it, so no observer outlives this composable.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, lifecycleEvent ->
            if (lifecycleEvent == event) {
                // fn runs in the composition's coroutine scope, so it is cancelled when this
                // composable leaves. Each matching event launches a new coroutine, and nothing
                // stops overlapping runs.
                scope.launch { fn() }
            }
        }
        // A newly added observer is brought up to the lifecycle's current state. So if the owner
        // is already resumed, ON_RESUME is delivered right away and fn runs once soon after the
        // first composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Pulsing placeholder shown while content is loading.
 */
@Composable
fun LoadingIndicator() {
    // Alpha rises linearly from 0.4 to 1.0 over 1000 ms and then jumps back to 0.4, because of
    // Restart rather than Reverse. This gives a sawtooth pulse instead of a smooth fade.
    val transition = rememberInfiniteTransition()
    val alpha by transition.animateFloat(
        initialValue = 0.4f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
    )
    Column(modifier = Modifier.fillMaxWidth(1.0f)) {
        // Padding is applied inside the fixed height, so this bar's visible box is 40 − 10 − 5 =
        // 25 dp tall at 80% width. The second bar's box is 60 − 2 − 10 = 48 dp tall at full width.
        Row(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(40.dp)
                .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 5.dp)
        ) {
            // Clipping comes first so the corners are rounded, and graphicsLayer sits before
            // background so the animated alpha fades the fill.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxSize()
                    .graphicsLayer(alpha = alpha)
                    .background(CardColor)
            ) {}
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .height(60.dp)
                .padding(start = 15.dp, top = 2.dp, end = 15.dp, bottom = 10.dp)
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .fillMaxSize()
                    .graphicsLayer(alpha = alpha)
                    .background(CardColor)
            ) {}
        }
    }
}

/**
 * Shows [count] loading placeholders while [expanded], otherwise the scrollable [content].
 */
@Composable
fun DeviceList(
    modifier: Modifier,
    count: Int,
    expanded: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The scroll state is remembered outside the branch, so the scroll position survives a switch
    // to placeholders and back.
    val scrollState = rememberScrollState()
    if (expanded) {
        Column(
            modifier = modifier.fillMaxSize()
        ) {
            // A count of zero or less shows an empty column, because repeat does nothing for
            // non-positive counts.
            repeat(count) {
                LoadingIndicator()
            }
        }
    } else {
        Column(
            modifier = modifier.fillMaxSize().verticalScroll(scrollState),
            content = content,
        )
    }
}

/**
 * Shows a status line colored and worded by the device status, followed by one row per reported
 * value with warnings for out-of-range readings. A null state shows its own status text and no
 * value rows.
 */
@Composable
fun DeviceDetails(state: ObdState?, modifier: Modifier) {
    Column(modifier = modifier) {
        Row {
            Text(stringResource(2131952132))
            // This when has no else branch and therefore covers null plus every ObdStatus case.
            // Adding a status stops compiling until both this mapping and the text mapping below
            // get a branch.
            val statusColor = when (state?.status) {
                null -> MaterialTheme.colorScheme.tertiary
                ObdStatus.DEVICE_OFFLINE -> MaterialTheme.colorScheme.tertiary
                ObdStatus.DEVICE_DISCONNECTED -> MaterialTheme.colorScheme.error
                ObdStatus.DEVICE_ONLINE -> MaterialTheme.colorScheme.inversePrimary
                ObdStatus.DEVICE_ERROR -> MaterialTheme.colorScheme.error
            }
            val statusText = when (state?.status) {
                null -> stringResource(2131952107)
                ObdStatus.DEVICE_OFFLINE -> stringResource(2131952105)
                ObdStatus.DEVICE_DISCONNECTED -> stringResource(2131952111)
                ObdStatus.DEVICE_ONLINE -> stringResource(2131952103)
                ObdStatus.DEVICE_ERROR -> stringResource(2131952156)
            }
            Text(
                statusText,
                modifier = Modifier.padding(start = 12.dp),
                color = statusColor,
            )
        }
        // A null state or a null values list shows no value rows at all.
        state?.values?.forEach { item ->
            Row {
                Row {
                    // Only TEMPERATURE and VOLTAGE get resource labels. Every other type shows the
                    // text of ObdValueType.OTHER, not its own type name.
                    val label = when (item.type) {
                        ObdValueType.TEMPERATURE -> stringResource(2131952646)
                        ObdValueType.VOLTAGE -> stringResource(2131952260)
                        else -> ObdValueType.OTHER.toString()
                    }
                    Text(label)
                    // The value is shown with two decimals using the default locale's separator.
                    // For example, 13.8 becomes "13.80", or "13,80" in a comma-decimal locale, and
                    // a null reading prints "null".
                    Text(
                        String.format(
                            Locale.getDefault(),
                            "%.2f",
                            item.currentValue,
                        ),
                        modifier = Modifier.padding(start = 12.dp),
                    )
                }
                // A missing reading counts as 0.0. With no maxValue, no reading is flagged as
                // above the limit.
                if (item.maxValue?.let { (item.currentValue ?: 0.0) > it } == true) {
                    Text(
                        stringResource(2131952523),
                        modifier = Modifier.padding(start = 12.dp),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                // A missing reading and a missing minimum both count as 0.0. So with no minValue
                // only negative readings are flagged, while a null reading with minValue 11.5
                // compares 0.0 < 11.5 and is flagged. If maxValue is below minValue, both warnings
                // can show at once.
                if ((item.currentValue ?: 0.0) < (item.minValue ?: 0.0)) {
                    Text(
                        stringResource(2131952524),
                        modifier = Modifier.padding(start = 12.dp),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        }
    }
}

/**
 * Rounded button that is only enabled while [enabled] and [onClick] is set.
 */
@Composable
fun InfoDialog(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: (() -> Unit)?,
) {
    // RoundedCornerShape(50) means 50 percent of the size, which gives pill-shaped ends.
    val shape = RoundedCornerShape(50)
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.secondary,
        contentColor = Color.White,
        disabledContainerColor = Color.LightGray,
        disabledContentColor = Color.White,
    )
    // Padding comes after heightIn, so the 30 and 15 dp insets sit inside the 90 dp cap, leaving
    // the button at most 60 dp tall.
    Button(
        onClick = onClick ?: {},
        modifier = modifier
            .fillMaxWidth(1.0f)
            .heightIn(max = 90.dp)
            .padding(horizontal = 30.dp, vertical = 15.dp),
        enabled = enabled && onClick != null,
        shape = shape,
        colors = colors,
    ) {
        Text(text)
    }
}

/**
 * Shows a button labeled with the cancel string. Tapping it opens a platform AlertDialog whose
 * message names the current device's serial, and its only button pops the navigation back stack.
 */
@Composable
fun DeviceSettings(
    deviceManager: DeviceController,
    navController: NavHostController,
) {
    val context = LocalContext.current
    // collectAsState recomposes this function whenever deviceFlow emits, so the message follows
    // the current device.
    val deviceState by deviceManager.deviceFlow.collectAsState()
    val title = stringResource(R.string.device_not_selected_title)
    // The literal is used whenever the state, its info or the serial is null.
    val deviceName = deviceState?.info?.serial ?: "<No device selected>"
    val message = stringResource(R.string.device_not_selected_message, deviceName)
    val ok = stringResource(R.string.ok)
    val cancel = stringResource(R.string.cancel)

    // onClick is always non-null here, so the button is always enabled. The strings are resolved
    // during composition because they cannot be resolved inside the click lambda.
    InfoDialog(
        text = cancel,
        onClick = {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok) { _, _ -> navController.popBackStack() }
                .show()
        },
    )
}

/**
 * Provides style to LocalSettingsStyle for everything inside content. When no style is passed,
 * defaultSettingsStyle() is evaluated on each composition.
 */
@Composable
fun ShowMessageLayout(
    style: SettingsStyle = defaultSettingsStyle(),
    content: @Composable () -> Unit,
) =
    CompositionLocalProvider(LocalSettingsStyle provides style, content = content)

/**
 * Setting row whose click opens a dialog for picking one of [values].
 */
@Composable
fun <T> ChoiceDialog(
    value: T,
    values: List<T>,
    onValueChange: (T) -> Unit,
    titleResId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    subtitleResId: Int?,
    valueToText: (T) -> String,
    itemContent: @Composable (T) -> Unit = { Text(valueToText(it)) },
) {
    // The dialog is shown from this saveable flag. Every exit path (outside tap, cancel button,
    // item pick) clears it.
    val showDialog = rememberSaveable { mutableStateOf(false) }
    if (showDialog.value) {
        DismissibleDialog(
            onDismissRequest = { showDialog.value = false },
            headerContent = { Text(stringResource(titleResId)) },
            trailingContent = {
                TextButton(onClick = { showDialog.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            content = {
                Column {
                    // Picking an item reports it through onValueChange and then closes the dialog.
                    // The radio mark uses equals against the current value, so only equal items
                    // appear selected.
                    values.forEach { item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    onValueChange(item)
                                    showDialog.value = false
                                },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The radio's onClick is null so that the whole row handles the tap,
                            // making the click target span the full width.
                            RadioButton(selected = item == value, onClick = null)
                            itemContent(item)
                        }
                    }
                }
            },
        )
    }
    // While isRefreshing is true a spinner replaces the refresh button, so no new refresh can be
    // started until the flag clears. The subtitle shows the subtitleResId text when one is given,
    // otherwise the current value's text.
    RefreshableSettingRow(
        title = { Text(stringResource(titleResId)) },
        action = {
            if (isRefreshing) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                IconButton(onClick = onRefresh) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
            }
        },
        modifier = modifier,
        enabled = enabled,
        subtitle = {
            Text(if (subtitleResId != null) stringResource(subtitleResId) else valueToText(value))
        },
        onClick = { showDialog.value = true },
    )
}

/**
 * Top app bar scaffold with a snackbar host and a floating action button slot. The default
 * navController is created here by rememberNavController, so the default back icon only pops that
 * controller unless the caller passes its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabScaffold(
    titleResId: Int,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    navController: NavHostController = rememberNavController(),
    navigationIcon: @Composable () -> Unit = {
        IconButton(onClick = { navController.popBackStack() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    },
    actions: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) =
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(titleResId)) },
                navigationIcon = navigationIcon,
                actions = { actions() },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = floatingActionButton,
        content = content,
    )

/**
 * Clickable text in the primary color; clicks do nothing while [onClick] is null.
 */
@Composable
fun TitleContent(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: (() -> Unit)?,
) {
    val annotatedText = AnnotatedString(text)
    // The body style is copied with the primary color, so only the color differs from bodyMedium.
    val style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary)
    // With a null onClick or while disabled, the text still receives taps but does nothing.
    val onTextClick: (Int) -> Unit = if (onClick != null && enabled) {
        { _ -> onClick() }
    } else {
        {}
    }
    // ClickableText reports the tapped character offset, which the handler above ignores. The
    // modifier's order puts the padding outside the full-width text.
    ClickableText(
        text = annotatedText,
        modifier = modifier
            .padding(horizontal = 10.dp, vertical = 14.dp)
            .fillMaxWidth(1.0f),
        style = style,
        onClick = onTextClick,
    )
}

/**
 * Same dialog flow as DeviceSettings, but it reads pairedDeviceFlow, names the paired device by
 * its name, and uses a text link instead of a button.
 */
@Composable
fun DeviceInfoCard(
    modifier: Modifier,
    text: String,
    deviceManager: DeviceController,
    navController: NavHostController,
) {
    val context = LocalContext.current
    val pairedDevice by deviceManager.pairedDeviceFlow.collectAsState()
    val title = stringResource(R.string.device_not_selected_title)
    val deviceName = pairedDevice?.name ?: "<No device selected>"
    val message = stringResource(R.string.device_not_selected_message, deviceName)
    val ok = stringResource(R.string.ok)

    TitleContent(
        modifier = modifier,
        text = text,
        onClick = {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok) { _, _ -> navController.popBackStack() }
                .show()
        },
    )
}

/**
 * Icon button drawn from a drawable resource, with no content description.
 */
@Composable
fun ClickableIcon(
    resId: Int,
    onClick: () -> Unit
) =
    IconButton(
        onClick = onClick,
    ) {
        Icon(
            painter = painterResource(resId),
            contentDescription = null,
        )
    }

/**
 * Outlined text field bound to [formControl]; shows the first validation error below it.
 */
@Composable
fun LabeledTextField(
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    formControl: FormControl,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    formatter: StringFormatter = StringFormatter,
) {
    Column(modifier = modifier) {
        // onFocusChanged also fires with an unfocused state when the field first attaches.
        // Remembering whether the field was ever focused stops that first callback from marking it
        // touched.
        val hadFocus = remember { mutableStateOf(false) }
        val colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            unfocusedBorderColor = Color.LightGray,
        )
        // Text passes through the formatter in both directions: toText renders the stored value,
        // and each edit is written back as fromText of the typed text. The field shows as an error
        // only while unfocused after being touched, even if there are no errors.
        OutlinedTextField(
            value = formatter.toText(formControl.value.value),
            onValueChange = { formControl.value.value = formatter.fromText(it) },
            modifier = Modifier.then(
                Modifier.onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        hadFocus.value = true
                    } else if (hadFocus.value) {
                        // The field counts as touched only on a loss of focus after it once had
                        // focus.
                        formControl.isTouched.value = true
                    }
                    formControl.isFocused.value = focusState.isFocused
                }
            ),
            singleLine = singleLine,
            label = { Text(label) },
            placeholder = { Text(placeholder) },
            isError = !formControl.isFocused.value && formControl.isTouched.value,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            colors = colors,
        )
        // Only the first error is shown, and only once the field is touched. Otherwise an empty
        // Text stays in place, which keeps one line of height reserved so the layout does not jump
        // when an error appears.
        val errorText = if (formControl.isTouched.value && formControl.errors.value.isNotEmpty()) {
            // Any format arguments stored with the error are spread into stringResource.
            val error = formControl.errors.value[0]
            stringResource(error.resId, *error.args)
        } else {
            ""
        }
        Text(
            text = errorText,
            modifier = Modifier.padding(start = 6.dp, top = 3.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Card row with a decorative image, a title and an optional subtitle. An empty subtitle is omitted
 * entirely, not shown as a blank line.
 */
@Composable
fun TitledImage(
    title: String,
    image: Painter,
    modifier: Modifier,
    subtitle: String = "",
    onClick: (() -> Unit)?,
    enabled: Boolean = true,
) =
    DropdownSection(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = image, contentDescription = null)
            Column(modifier = Modifier.padding(start = 12.dp)) {
                Text(title)
                if (subtitle.isNotEmpty()) {
                    Text(subtitle)
                }
            }
        }
    }

@Composable
fun <T> EditableField(
    value: T,
    onValueChange: (T) -> Unit,
    values: List<T>,
    titleResId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hintResId: Int? = null,
    style: SelectionStyle = SelectionStyle.ALERT_DIALOG,
    valueToText: (T) -> String,
) {
    // String resources are resolved here, and the hint, when given, replaces the current value's
    // text as the subtitle in AlertContent.
    val title = stringResource(titleResId)
    val subtitle = if (hintResId != null) stringResource(hintResId) else null
    Box(modifier = modifier) {
        AlertContent(value, onValueChange, values, title, enabled, subtitle, valueToText, style)
    }
}

/**
 * Builds a SelectionSetting with no icon. A null subtitle falls back to the text of the current
 * value, so the row shows the selection whenever no hint is supplied.
 */
@Composable
fun <T> AlertContent(
    value: T,
    onValueChange: (T) -> Unit,
    values: List<T>,
    title: String,
    enabled: Boolean,
    subtitle: String?,
    valueToText: (T) -> String,
    style: SelectionStyle = SelectionStyle.ALERT_DIALOG,
) =
    SelectionSetting(
        value = value,
        onValueChange = onValueChange,
        values = values,
        title = { Text(title) },
        enabled = enabled,
        subtitle = { Text(subtitle ?: valueToText(value)) },
        style = style,
        valueToText = valueToText,
        icon = null,
    )
