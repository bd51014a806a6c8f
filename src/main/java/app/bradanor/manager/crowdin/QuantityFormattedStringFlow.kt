package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps [LanguageData] to localized and formatted quantity strings.
 *
 * Collects from upstream [Flow] of [LanguageData] and transforms each emission
 * into a localized quantity string for the key and quantity, with the format
 * arguments applied.
 */
@Suppress("SpreadOperator")
internal class QuantityFormattedStringFlow(
    private val upstream: Flow<LanguageData>,
    private val manager: TranslationManager,
    private val key: String,
    private val quantity: Int,
    private val formatArgs: Array<out Any>
) : Flow<String?> {
    /**
     * Each collection builds its own collector but shares this formatArgs array, so changing its
     * elements after construction changes later results.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        val newCollector = QuantityFormattedStringCollector(
            collector,
            manager,
            key,
            quantity,
            formatArgs
        )
        upstream.collect(newCollector)
    }
}
