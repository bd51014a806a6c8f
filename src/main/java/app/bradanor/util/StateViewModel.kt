/*
 * Holds view model state that subclasses change through setState and observers read from state.
 */
package app.bradanor.util

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

open class StateViewModel<T>(initial: T) : ViewModel() {
  private val _state = MutableStateFlow(initial)

  val state = _state.asStateFlow()

  /**
   * The update call may rerun function when another write lands concurrently.
   */
  protected fun setState(function: (T) -> T) {
    _state.update(function)
  }
}
