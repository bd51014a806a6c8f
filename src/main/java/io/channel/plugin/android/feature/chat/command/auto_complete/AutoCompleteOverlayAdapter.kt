/*
 * Shows a list of Choice rows in a RecyclerView, diffing list updates with
 * AutoCompleteOverlayDiffUtil, and hands the Choice of a tapped row to the callback given at
 * construction. Click handling is wired once per holder when it is created, and binding only fills
 * in text.
 */
package io.channel.plugin.android.feature.chat.command.auto_complete

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dordavel.channel.plugin.android.databinding.ChViewAutoCompleteOverlayItemBinding

import io.channel.plugin.android.model.api.Choice

internal class AutoCompleteOverlayAdapter(
    private val onAutoCompleteClick: (Choice) -> Unit
) : ListAdapter<Choice, AutoCompleteOverlayItemViewHolder>(AutoCompleteOverlayDiffUtil()) {

    override fun onBindViewHolder(holder: AutoCompleteOverlayItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCompleteOverlayItemViewHolder {
        val binding = ChViewAutoCompleteOverlayItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AutoCompleteOverlayItemViewHolder(binding).apply {
            this.itemView.setOnClickListener {
                // The position is read when the click happens, not when the holder is created,
                // because a recycled holder shows a different item each time it is bound.
                val position = this.adapterPosition
                // NO_POSITION occurs while the item is being removed or the list is being laid out
                // again, and the tap is then dropped.
                if (position != RecyclerView.NO_POSITION) {
                    getItem(position)?.let(onAutoCompleteClick)
                }
            }
        }
    }
}
