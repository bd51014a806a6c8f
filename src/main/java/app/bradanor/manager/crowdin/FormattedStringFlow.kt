package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps [LanguageData] to localized and formatted strings.
 *
 * Collects from upstream [Flow] of [LanguageData] and transforms each emission
 * into a localized string with positional arguments applied. Uses a custom collector
 * to chain translation and formatting operations.
 */
@Suppress("SpreadOperator")
internal class FormattedStringFlow(
    private val upstream: Flow<LanguageData>,
    private val manager: TranslationManager,
    private val key: String,
    private val formatArgs: Array<out Any>
) : Flow<String?> {
    /**
     * Each collect subscribes upstream again with a fresh collector, reusing the same key and
     * format arguments.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        val newCollector = FormattedStringCollector(
            collector,
            manager,
            key,
            formatArgs
        )
        upstream.collect(newCollector)
    }
}
