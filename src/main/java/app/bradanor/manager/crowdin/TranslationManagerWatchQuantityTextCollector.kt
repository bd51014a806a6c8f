/*
 * Adapts a downstream text collector so each LanguageData value it receives is turned into
 * quantity text by the manager and passed on.
 */
package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData

import kotlinx.coroutines.flow.FlowCollector

class TranslationManagerWatchQuantityTextCollector(
    private val collector: FlowCollector<CharSequence?>,
    private val manager: TranslationManager,
    private val key: String,
    private val quantity: Int) : FlowCollector<LanguageData> {
    override suspend fun emit(value: LanguageData) {
        collector.emit(manager.getQuantityText(value, key, quantity))
    }
}
