package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for flow that transforms [LanguageData] into quantity strings.
 *
 * This class implements [FlowCollector] and chains string translation:
 * 1. Receives [LanguageData] from upstream
 * 2. Looks up the quantity string for the key and quantity
 * 3. Emits the resolved string value downstream
 *
 * This collector is internal and used by [QuantityStringFlow] to build the
 * complete quantity string translation pipeline.
 */
internal class QuantityStringCollector(
    private val downstream: FlowCollector<String?>,
    private val manager: TranslationManager,
    private val key: String,
    private val quantity: Int
) : FlowCollector<LanguageData> {
    /**
     * Runs once per upstream emission, so each new LanguageData re-resolves the plural form for
     * the same fixed quantity, emitted in upstream order.
     */
    override suspend fun emit(value: LanguageData) {
        val newValue = manager.getQuantityString(value, key, quantity)
        downstream.emit(newValue)
    }
}
