/*
 * These composables resolve strings through the translation manager supplied by
 * LocalTranslationManager, keyed by the resource's entry name. When the manager yields null, they
 * fall back to Compose's built-in resource lookups. Each function collects the manager's observe
 * flow with lifecycle awareness. It seeds that flow with the synchronous get result, so a
 * translation that is already present shows on the first frame. resources() ties every lookup to
 * the current configuration.
 */
package app.bradanor.views.shared

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bradanor.views.LocalTranslationManager

@Composable
fun stringResource(id: Int): String {
    val translationManager = LocalTranslationManager.current

    // The key is the entry name, so the id of a resource declared as "title" looks up "title". The
    // elvis check applies to every emitted value, so a null from the manager at any point shows
    // the built-in string.
    return translationManager.observeString(resources().getResourceEntryName(id)).collectAsStateWithLifecycle(
        initialValue = translationManager.getString(resources().getResourceEntryName(id))
    ).value ?: androidx.compose.ui.res.stringResource(id)
}

@Composable
fun stringResource(id: Int, vararg formatArgs: Any): String {
    val translationManager = LocalTranslationManager.current

    // The same format arguments go to the manager and to the fallback, so both paths format alike.
    return translationManager.observeString(resources().getResourceEntryName(id), *formatArgs).collectAsStateWithLifecycle(
        initialValue = translationManager.getString(resources().getResourceEntryName(id), *formatArgs)
    ).value ?: androidx.compose.ui.res.stringResource(id, *formatArgs)
}

@Composable
fun stringArrayResource(id: Int): Array<String> {
    val translationManager = LocalTranslationManager.current

    // A null array from the manager falls back to the packaged array as a whole.
    return translationManager.observeStringArray(resources().getResourceEntryName(id)).collectAsStateWithLifecycle(
        initialValue = translationManager.getStringArray(resources().getResourceEntryName(id))
    ).value ?: androidx.compose.ui.res.stringArrayResource(id)
}

@Composable
fun pluralStringResource(id: Int, quantity: Int): String {
    val translationManager = LocalTranslationManager.current

    // The manager receives the quantity to pick the plural form, and the fallback uses the
    // platform's plural rules.
    return translationManager.observeQuantityString(resources().getResourceEntryName(id), quantity).collectAsStateWithLifecycle(
        initialValue = translationManager.getQuantityString(resources().getResourceEntryName(id), quantity)
    ).value ?: androidx.compose.ui.res.pluralStringResource(id, quantity)
}

@Composable
fun pluralStringResource(id: Int, quantity: Int, vararg formatArgs: Any): String {
    val translationManager = LocalTranslationManager.current

    return translationManager.observeQuantityString(resources().getResourceEntryName(id), quantity, *formatArgs).collectAsStateWithLifecycle(
        initialValue = translationManager.getQuantityString(resources().getResourceEntryName(id), quantity, *formatArgs)
    ).value ?: androidx.compose.ui.res.pluralStringResource(id, quantity, *formatArgs)
}

@Composable
@ReadOnlyComposable
fun resources(): Resources {
    // Reading the configuration makes callers recompose when it changes
    LocalConfiguration.current
    // The resources come from the current Context.
    return LocalContext.current.resources
}
