/*
 * Wraps a single Translation in a data property, with value equality.
 */
package app.bradanor.model.crowdin

data class TranslationResponse(val data: Translation)
