/*
 * Wraps an untyped upstream whose values must be device lists, and filters each list through
 * SpecialMappedCollector.
 */
package app.bradanor.manager

import app.bradanor.model.BTDevice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMappedFlow(
  private val upstream: Flow<Any?>,
) : Flow<List<BTDevice>> {
  override suspend fun collect(collector: FlowCollector<List<BTDevice>>) {
    upstream.collect(SpecialMappedCollector(collector))
  }
}
