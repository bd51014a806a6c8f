/*
 * Builds a row of equally wide emoji toggle buttons for a satisfaction rating form field, with one
 * button for each emoji of the given Type. A click finds the button's position in the row and
 * caches the option at that same position in options. handleData then selects only the button
 * whose position matches the data's index in options. Type.get picks the emoji set by how many
 * options the form input has, so button order and option order are expected to line up.
 */
package io.channel.plugin.android.view.form.group

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.extension.children
import io.channel.plugin.android.model.entity.FormInput
import io.channel.plugin.android.view.base.ChLinearLayout
import io.channel.plugin.android.view.form.ChToggleIconButton
import kotlin.math.roundToInt

internal class CsatSelectFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    private val type: Type,
    private val options: List<Any?>?,
    style: Int
) : FormGroup(context, title, required, true, style) {
    private val buttonContainerLayout: ChLinearLayout = ChLinearLayout(context)

    init {
        buttonContainerLayout.run {
            // The divider is shown only between neighbouring buttons, so it leaves a 6dp gap
            // between them but none at either end of the row.
            dividerDrawable = ContextCompat.getDrawable(context, R.drawable.ch_divider_6dp)
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            orientation = LinearLayout.HORIZONTAL
        }

        for (i in type.optionEmojis.indices) {
            ChToggleIconButton(context).run {
                setIconEmoji(type.optionEmojis[i])
                setOnClickListener { onSelectEmoji(it) }
                isSelected = false
                // A width of 0 with weight 1 gives every button an equal share of the row. The
                // height is 48dp converted to pixels and rounded.
                buttonContainerLayout.addView(this, LinearLayout.LayoutParams(0,
                    Utils.dpToPx(48f).roundToInt(),
                    1f))
            }
        }

        container.addView(
            buttonContainerLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun onSelectEmoji(view: View) {
        // Buttons are added in emoji order and nothing else goes into this container, so the child
        // index equals the option index.
        val index = buttonContainerLayout.indexOfChild(view)

        // When options is null, null is passed to cacheData.
        val option = options?.get(index)
        cacheData(option)
    }

    override fun handleData(data: Any?, fromLocal: Boolean) {
        // indexOf gives -1 when data is not in options, so no button matches and all are
        // deselected. A null options list also deselects every button.
        val index = options?.indexOf(data)

        buttonContainerLayout.children.forEachIndexed { i, view ->
            view.isSelected = (index != null) && (i == index)
        }
    }

    enum class Type(vararg val optionEmojis: String) {
        CSAT_2("-1", "+1"),
        CSAT_3("angry", "neutral_face", "blush"),
        CSAT_5("angry", "pensive", "neutral_face", "slightly_smiling_face", "blush");

        companion object {
            fun get(formInput: FormInput): Type? {
                // Only the csat binding key produces a type; any other form input gets null.
                if (formInput.bindingKey != "userChat.profile.csat") {
                    return null
                }

                // For example, three options select CSAT_3. A count of 0, 1, 4 or more than 5
                // matches no entry and returns null.
                val count = formInput.options?.size ?: 0
                return values().firstOrNull { it.optionEmojis.size == count }
            }
        }
    }
}
