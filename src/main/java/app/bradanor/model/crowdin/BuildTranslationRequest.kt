package app.bradanor.model.crowdin

import com.google.gson.annotations.SerializedName

/**
 * Asks for a file's translation into the given Crowdin language id.
 */
data class BuildTranslationRequest(
    @SerializedName("targetLanguageId") val languageId: String
)
