/*
 * Wraps a DeviceContext as a UiState; busy is false unless given.
 */
package app.settings

class ContextState : UiState {

    constructor(context: DeviceContext) : super(false, context)

    constructor(busy: Boolean, context: DeviceContext) : super(busy, context)
}
