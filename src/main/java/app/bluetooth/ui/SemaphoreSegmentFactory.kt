/*
 * Builds a semaphore segment linked to the given previous segment for the given id, with zero as
 * its third argument.
 */
package app.bluetooth.ui

object SemaphoreSegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
  override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
    val segmentSize = SemaphoreFunctions.segmentSize
    return SemaphoreSegment(id, prev, 0)
  }
}
