package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for flow that transforms [LanguageData] into strings.
 *
 * This class implements [FlowCollector] and chains these operations:
 * 1. Receives [LanguageData] from upstream
 * 2. Retrieves the string translation for the specified key
 * 3. Emits the resolved string value downstream
 *
 * This collector is internal and used by [StringFlow] to build the
 * complete translation pipeline.
 */
internal class StringCollector(
    private val downstream: FlowCollector<String?>,
    private val manager: TranslationManager,
    private val key: String
) : FlowCollector<LanguageData> {
    /**
     * Every upstream LanguageData yields exactly one downstream string. A repeated emission is
     * looked up and emitted again, not deduplicated.
     */
    override suspend fun emit(value: LanguageData) {
        val newValue = manager.getString(value, key)
        downstream.emit(newValue)
    }
}
