/*
 * Serves the app's string resources from downloaded translations first and falls back to the
 * bundled values when the translation manager has none. Each override turns the numeric id into
 * its resource entry name and asks TranslationManager by that name. It takes the superclass result
 * only when the manager returns null. The id must still resolve in the bundle, so a translation
 * can only replace a resource that already exists there. Format arguments and quantities are
 * passed unchanged to whichever side answers.
 */
package app.bradanor.context

import android.content.res.Resources
import app.bradanor.manager.crowdin.TranslationManager

/**
 * Resources that prefer translations from [TranslationManager] and fall back to the bundled ones.
 */
class CrowdinResources(res: Resources, private val translationManager: TranslationManager) :
    Resources(res.assets, res.displayMetrics, res.configuration) {

    /**
     * For R.string.app_name the lookup key is "app_name". A non-null answer is kept even when it
     * is empty, so only null falls back to the bundled value.
     */
    override fun getString(id: Int): String =
        translationManager.getString(getResourceEntryName(id)) ?: super.getString(id)

    override fun getString(id: Int, vararg formatArgs: Any): String =
        translationManager.getString(getResourceEntryName(id), *formatArgs) ?: super.getString(id, *formatArgs)

    override fun getStringArray(id: Int): Array<String> =
        translationManager.getStringArray(getResourceEntryName(id)) ?: super.getStringArray(id)

    override fun getText(id: Int): CharSequence =
        translationManager.getText(getResourceEntryName(id)) ?: super.getText(id)

    override fun getText(id: Int, def: CharSequence): CharSequence =
        translationManager.getText(getResourceEntryName(id)) ?: super.getText(id, def)

    /**
     * Plural selection for the given quantity is left to the manager. The bundled plural rules
     * apply only when it returns null.
     */
    override fun getQuantityText(id: Int, quantity: Int): CharSequence =
        translationManager.getQuantityText(getResourceEntryName(id), quantity) ?: super.getQuantityText(id, quantity)

    override fun getQuantityString(id: Int, quantity: Int): String =
        translationManager.getQuantityString(getResourceEntryName(id), quantity) ?: super.getQuantityString(id, quantity)

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
        translationManager.getQuantityString(getResourceEntryName(id), quantity, *formatArgs) ?: super.getQuantityString(id, quantity, *formatArgs)
}
