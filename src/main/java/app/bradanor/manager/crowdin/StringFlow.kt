package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps [LanguageData] to localized strings.
 *
 * Collects from upstream [Flow] of [LanguageData] and transforms each emission
 * into a localized string using the specified key. Uses a custom collector to
 * chain translation operations.
 */
internal class StringFlow(
    private val upstream: Flow<LanguageData>,
    private val manager: TranslationManager,
    private val key: String
) : Flow<String?> {
    /**
     * Collection suspends until upstream completes. Cancelling the collecting coroutine also stops
     * the upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        val newCollector = StringCollector(collector, manager, key)
        upstream.collect(newCollector)
    }
}
