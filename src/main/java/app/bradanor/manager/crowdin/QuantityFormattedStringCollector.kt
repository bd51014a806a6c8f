package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for flow that transforms [LanguageData] into formatted quantity strings.
 *
 * This class implements [FlowCollector] and chains string translation and formatting:
 * 1. Receives [LanguageData] from upstream
 * 2. Looks up the quantity string for the key and quantity, formatted with the arguments
 * 3. Emits the formatted string downstream
 *
 * This collector is internal and used by [QuantityFormattedStringFlow] to build the
 * complete quantity string formatting pipeline.
 */
@Suppress("SpreadOperator")
internal class QuantityFormattedStringCollector(
    private val downstream: FlowCollector<String?>,
    private val manager: TranslationManager,
    private val key: String,
    private val quantity: Int,
    private val formatArgs: Array<out Any>
) : FlowCollector<LanguageData> {
    /**
     * The same key, quantity and arguments are reused for every emission.
     */
    override suspend fun emit(value: LanguageData) {
        // The spread passes each format argument separately. Without it, the whole array would
        // arrive as a single vararg element.
        val newValue = manager.getQuantityString(value, key, quantity, *formatArgs)
        downstream.emit(newValue)
    }
}
