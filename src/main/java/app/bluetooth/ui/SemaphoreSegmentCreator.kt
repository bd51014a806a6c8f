/*
 * Creates each semaphore segment from its id and previous segment, passing zero as its third
 * argument.
 */
package app.bluetooth.ui

object SemaphoreSegmentCreator : (Long, SemaphoreSegment?) -> SemaphoreSegment {
  override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
    val segmentSize = SemaphoreFunctions.segmentSize
    return SemaphoreSegment(id, prev, 0)
  }
}
