/*
 * Exposes a LanguageData flow as a flow of text for one key. Collecting it collects the upstream
 * flow and maps each value through the manager.
 */
package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TranslationManagerWatchTextFlow(
    private val flow: Flow<LanguageData>,
    private val manager: TranslationManager,
    private val key: String) : Flow<CharSequence?> {
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        flow.collect(TranslationManagerWatchTextCollector(collector, manager, key))
    }
}
