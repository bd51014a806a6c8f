/*
 * Forwards, for each auth info received, whether its access token holds any non-whitespace text.
 */
package app.bradanor.manager.crowdin

import app.bradanor.proto.crowdin.Crowdin

import kotlinx.coroutines.flow.FlowCollector

class AccessTokenPresentCollector(
	private val collector: FlowCollector<Boolean>,
) : FlowCollector<Crowdin.AuthInfo> {
	override suspend fun emit(value: Crowdin.AuthInfo) {
		// Empty or whitespace-only tokens emit false.
		collector.emit(value.accessToken.isNotBlank())
	}
}
