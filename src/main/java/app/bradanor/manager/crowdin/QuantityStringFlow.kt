package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps [LanguageData] to localized quantity strings.
 *
 * Collects from upstream [Flow] of [LanguageData] and transforms each emission
 * into a localized quantity string for the key and quantity.
 */
internal class QuantityStringFlow(
    private val upstream: Flow<LanguageData>,
    private val manager: TranslationManager,
    private val key: String,
    private val quantity: Int
) : Flow<String?> {
    /**
     * The flow is cold. Nothing is looked up until collect is called, and each call wraps the
     * given collector afresh and collects upstream again.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        val newCollector = QuantityStringCollector(collector, manager, key, quantity)
        upstream.collect(newCollector)
    }
}
