/*
 * Runs one of four suspend steps picked by kind, reading its inputs from the untyped fields first,
 * second and third plus the receiver passed to invoke, each cast to the type that kind expects. A
 * field of the wrong type fails with ClassCastException at the cast, not at construction. Kind 0
 * returns the result of a file write; the other kinds return Unit once their work is done.
 */
package app.bradanor.background

import android.content.Context
import android.graphics.Typeface
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import fonts.FontManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import settings.SettingsStore

/**
 * A suspend step that takes one receiver; [kind] selects which step runs:
 * 0 writes a file for a Wi-Fi connection, 1 starts two undispatched child jobs,
 * 2 loads the typefaces of all registered fonts, 3 sets or removes a preference.
 */
class SuspendStepContinuation private constructor(
    private val kind: Int,
    private val fontManager: FontManager?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) {
    /**
     * Fixes kind 2 and is the one constructor that sets fontManager; context, prefix and suffix go
     * to first, second and third.
     */
    constructor(fontManager: FontManager, context: Context, prefix: String, suffix: String) :
        this(2, fontManager, context, prefix, suffix)

    /**
     * Leaves fontManager null, while kind 2 dereferences it with !!, so this constructor suits the
     * other kinds; note kind comes last here.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, null, first, second, third)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?): Any? {
        // Every kind other than 0, 1 and 2 falls to the preference branch.
        when (kind) {
            0 -> {
                val settings = first as AppSettings
                // The receiver must be a WifiConnection; the last argument passed to writeFile is
                // true.
                return settings.writeFile(second as String, receiver as WifiConnection, third as File, true)
            }

            1 -> {
                val scope = receiver as CoroutineScope
                val target = first as M0.v_2
                // UNDISPATCHED runs each block in the caller's thread up to its first suspension,
                // so the first block starts before the second is launched. Both are children of
                // the receiver scope, and invoke returns without waiting for them.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = V.J_2(target, second as V.i0_2, null, 0) as suspend CoroutineScope.() -> Unit,
                )
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = ScopeBlock(target, third as Z.K_2, null, 28) as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }

            2 -> {
                val context = first as Context
                val prefix = second as String
                val suffix = third as String
                for (font in fontManager!!.fonts.values) {
                    val typeface = try {
                        // The asset path joins prefix, font name and suffix: "fonts/", "Serif" and
                        // ".ttf" give "fonts/Serif.ttf". On a load failure, continue skips the
                        // assignment, so that font keeps whatever typeface it held before.
                        Typeface.createFromAsset(context.assets, "$prefix${font.name}$suffix")
                    } catch (e: Exception) {
                        // The font asset could not be loaded; skip it.
                        continue
                    }
                    try {
                        val italic = font.style.contains("Italic")
                        val bold = font.style.contains("Bold")
                        // Case-sensitive substring tests: "Bold Italic" gives BOLD_ITALIC,
                        // "Italic" gives ITALIC, "Regular" gives NORMAL.
                        val style = when {
                            italic && bold -> Typeface.BOLD_ITALIC
                            italic -> Typeface.ITALIC
                            bold -> Typeface.BOLD
                            else -> Typeface.NORMAL
                        }
                        // A styled variant is created only when the loaded face's style differs
                        // from the wanted one.
                        font.typeface = if (typeface.style != style) Typeface.create(typeface, style) else typeface
                    } catch (e: Exception) {
                        // The entry keeps no typeface.
                    }
                }
                return Unit
            }

            else -> {
                // The value lives in first and the key in second; onUpdated receives the
                // preferences after the set or remove.
                val preferences = receiver as MutablePreferences
                val key = second as Preferences.Key<Any>
                // A null value removes the preference.
                if (first != null) {
                    preferences[key] = first
                } else {
                    preferences.remove(key)
                }
                (third as SettingsStore).onUpdated(preferences)
                return Unit
            }
        }
    }
}
