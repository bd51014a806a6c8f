/*
 * Wraps the library's ListPreference so callers pass string resource ids for the title and
 * summary. The summary area shows the optional summary text above the current value, which
 * valueToText renders in the theme's primary color. The same valueToText formats each choice in
 * the list, and by default it uses toString.
 */
package app.bradanor.views.shared

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.ListPreferenceType

@Composable
fun <T> ValueListPreference(
	value: T,
	onValueChange: (T) -> Unit,
	values: List<T>,
	@StringRes title: Int,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	icon: (@Composable () -> Unit)? = null,
	@StringRes summary: Int? = null,
	type: ListPreferenceType = ListPreferenceType.ALERT_DIALOG,
	valueToText: (T) -> AnnotatedString = {
		AnnotatedString(it.toString())
	}
) = ListPreference(
	value = value,
	onValueChange = onValueChange,
	values = values,
	title = { Text(text = stringResource(title)) },
	modifier = modifier,
	enabled = enabled,
	icon = icon,
	summary = {
		summary?.let {
			// This line is drawn only when a summary id is given. The current-value line below it
			// always appears.
			Text(
				text = stringResource(it)
			)
		}
		Text(
			text = valueToText(value),
			color = MaterialTheme.colorScheme.primary
		)
	},
	type = type,
	valueToText = valueToText
)
