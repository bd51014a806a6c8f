/*
 * Lists every ISO country code paired with its name in the default locale, ordered by that name's
 * plain string order; the list is built once and kept across recompositions.
 */
package app.bradanor.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.util.Locale

@Composable
fun rememberCountries(): List<Item<String>> =
    remember {
        Locale.getISOCountries()
            .map { isoName -> Item(isoName, Locale("", isoName).displayCountry) }
            .sortedBy { it.desc }
    }
