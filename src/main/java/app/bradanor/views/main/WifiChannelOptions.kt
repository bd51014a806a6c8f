/*
 * Builds the channel picker's items from the available channels, keeping only those of the band
 * the switch currently selects.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState
import app.bradanor.views.shared.Item
import app.bradanor.views.shared.form.FormControl

class WifiChannelOptions(
  private val wifiBandFormControl: FormControl<Boolean>,
  private val state: MutableState<WifiSettingsState>,
) : () -> List<Item<Int>> {
  override fun invoke(): List<Item<Int>> {
    // Item 0, Auto, always comes first, even when no channel matches the band.
    val auto: List<Item<Int>> = listOf(Item(0, "Auto"))

    // The band switch selects the 2.4 GHz channels, otherwise the 5 GHz ones
    val channels = if (wifiBandFormControl.value.value) {
      state.value.context.availableChannels.filter { channel -> channel <= 14 }
    } else {
      state.value.context.availableChannels.filter { channel -> channel > 14 }
    }

    // Sorted ascending, so available [11, 1, 6] on 2.4 GHz gives Auto, 1, 6, 11.
    val items = channels.sorted()
      .map { channel -> Item(channel, channel.toString()) }

    return auto + items
  }
}
