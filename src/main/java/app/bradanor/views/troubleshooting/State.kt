/*
 * Enumerates six states covering loading, availability and saving outcomes.
 */
package app.bradanor.views.troubleshooting

enum class State {
    LOADING,
    LOAD_ERROR,
    LOADED,
    NOT_AVAILABLE,
    SAVING,
    SAVE_ERROR
}
