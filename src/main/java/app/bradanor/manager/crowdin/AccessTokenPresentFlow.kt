/*
 * Wraps an auth info flow so collectors receive one Boolean per upstream value instead of the info
 * itself.
 */
package app.bradanor.manager.crowdin

import app.bradanor.proto.crowdin.Crowdin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccessTokenPresentFlow(
	private val flow: Flow<Crowdin.AuthInfo>,
) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		// Upstream is read only when collect runs, once per collector, and repeated equal flags
		// are not filtered out.
		flow.collect(AccessTokenPresentCollector(collector))
	}
}
