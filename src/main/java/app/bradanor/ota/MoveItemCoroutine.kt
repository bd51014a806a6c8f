package app.bradanor.ota

import androidx.compose.foundation.lazy.LazyListItemInfo

internal class MoveItemCoroutine(private val offset: androidx.compose.runtime.MutableState<ObdOtaUiState>, private val dragging: androidx.compose.runtime.MutableState<app.aaw.PhoneInfo?>) {
    // Moves the phone to its new slot and gives it that slot as its priority.
    fun invoke(from: LazyListItemInfo, to: LazyListItemInfo) {
        val current = offset.value.details
        val phones = offset.value.details.phones.toMutableList()
        // The phone is removed before it is inserted, so later indices shift. Moving 0 to 2 in [A,
        // B, C] gives [B, C, A]. The drag-stop callback reads dragging.
        dragging.value = phones.removeAt(from.index).withPriority(to.index)
        phones.add(to.index, dragging.value!!)
        offset.value = app.bradanor.ota.ObdOtaUiState.ReadyState(isLoading = false, details = current.copy(phones = phones))
    }
}
