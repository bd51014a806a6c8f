/*
 * Forwards each LanguageData value downstream as the manager's text for one fixed key, which may
 * be null.
 */
package app.bradanor.manager.crowdin

import app.bradanor.model.crowdin.LanguageData

import kotlinx.coroutines.flow.FlowCollector

class TranslationManagerWatchTextCollector(
    private val collector: FlowCollector<CharSequence?>,
    private val manager: TranslationManager,
    private val key: String) : FlowCollector<LanguageData> {
    override suspend fun emit(value: LanguageData) {
        collector.emit(manager.getText(value, key))
    }
}
