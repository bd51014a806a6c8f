/*
 * Wraps a LanguageData flow as a flow of quantity text. Each collect subscribes to the upstream
 * flow once and maps every value it emits through the matching collector.
 */
package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TranslationManagerWatchQuantityTextFlow(
    private val flow: Flow<LanguageData>,
    private val manager: TranslationManager,
    private val key: String,
    private val quantity: Int) : Flow<CharSequence?> {
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        flow.collect(TranslationManagerWatchQuantityTextCollector(collector, manager, key, quantity))
    }
}
