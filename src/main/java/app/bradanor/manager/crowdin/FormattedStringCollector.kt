package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for flow that transforms [LanguageData] into formatted strings.
 *
 * This class implements [FlowCollector] and chains these operations:
 * 1. Receives [LanguageData] from upstream (the value itself is not used)
 * 2. Retrieves the string for the specified key, formatted with the provided arguments
 * 3. Emits the formatted result downstream
 *
 * This collector is internal and used by [FormattedStringFlow] to build the
 * complete translation and formatting pipeline.
 */
@Suppress("SpreadOperator")
internal class FormattedStringCollector(
    private val downstream: FlowCollector<String?>,
    private val manager: TranslationManager,
    private val key: String,
    private val formatArgs: Array<out Any>
) : FlowCollector<LanguageData> {
    override suspend fun emit(value: LanguageData) {
        // The lookup takes only the key and arguments. The emission just triggers it, so the
        // result depends on the manager's state at that moment.
        val newValue = manager.getString(key, *formatArgs)
        downstream.emit(newValue)
    }
}
