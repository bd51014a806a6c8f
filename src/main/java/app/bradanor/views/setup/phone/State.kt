/*
 * Sealed loading, loaded and saving states, where only Loaded can carry a dialog other than NONE.
 */
package app.bradanor.views.setup.phone

sealed class State(val dialog: Dialog) {
    object Loading : State(Dialog.NONE)
    class Loaded(dialog: Dialog) : State(dialog)
    object Saving : State(Dialog.NONE)

    enum class Dialog {
        NONE,
        AA_NOT_INSTALLED,
        AA_STUB_INSTALLED
    }
}
