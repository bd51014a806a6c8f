package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps [LanguageData] to localized string arrays.
 *
 * Collects from upstream [Flow] of [LanguageData] and transforms each emission
 * into a localized string array using the specified key. Uses a custom collector
 * to chain translation operations for array-based translations.
 */
internal class StringArrayFlow(
    private val upstream: Flow<LanguageData>,
    private val manager: TranslationManager,
    private val key: String
) : Flow<Array<String>?> {
    /**
     * The flow is cold. Each collect wraps the given collector and collects upstream again, so
     * every collector gets its own lookups.
     */
    override suspend fun collect(collector: FlowCollector<Array<String>?>) {
        val newCollector = StringArrayCollector(collector, manager, key)
        upstream.collect(newCollector)
    }
}
