package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for flow that transforms [LanguageData] into string arrays.
 *
 * This class implements [FlowCollector] and chains array translation:
 * 1. Receives [LanguageData] from upstream
 * 2. Retrieves the string array translation for the specified key
 * 3. Emits the resolved array downstream
 *
 * This collector is internal and used by [StringArrayFlow] to build the
 * complete array translation pipeline.
 */
internal class StringArrayCollector(
    private val downstream: FlowCollector<Array<String>?>,
    private val manager: TranslationManager,
    private val key: String
) : FlowCollector<LanguageData> {
    override suspend fun emit(value: LanguageData) {
        // Exactly one array is emitted per upstream emission, in the same order as upstream.
        // newValue is emitted here without copying.
        val newValue = manager.getStringArray(value, key)
        downstream.emit(newValue)
    }
}
