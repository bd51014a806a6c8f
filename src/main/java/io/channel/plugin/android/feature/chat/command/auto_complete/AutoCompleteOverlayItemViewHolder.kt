/*
 * Fills one auto-complete row from a Choice, using the name as the title and showing the value as
 * a second line only when it differs from the name.
 */
package io.channel.plugin.android.feature.chat.command.auto_complete

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dordavel.channel.plugin.android.databinding.ChViewAutoCompleteOverlayItemBinding

import io.channel.plugin.android.model.api.Choice

internal class AutoCompleteOverlayItemViewHolder(
    private val binding: ChViewAutoCompleteOverlayItemBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(choice: Choice) {
        binding.chTextAutoCompleteOverlayItemTitle.text = choice.name?: ""
        binding.chTextAutoCompleteOverlayItemDescription.apply {
            // Visibility is set in both branches because a recycled holder keeps the last row's
            // state. A null name with a non-null value still shows the description.
            if (choice.name != choice.valueAsString) {
                visibility = View.VISIBLE
                text = choice.valueAsString
            } else {
                visibility = View.GONE
            }
        }
    }
}
