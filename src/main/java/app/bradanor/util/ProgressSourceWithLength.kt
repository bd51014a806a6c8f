package app.bradanor.util

import app.bradanor.background.DispatchLambda
import kotlin.math.roundToInt

/**
 * Source wrapper that reports read progress as a percentage
 */
class ProgressSourceWithLength(
  delegate: Re.d_2,
  private val listener: DispatchLambda,
  private val sizeInfo: FileRequestBody
) : Re.p_2(delegate) {
  private var bytesRead = 0L

  override fun W(sink: Re.f_2, byteCount: Long): Long {
    val actualBytesRead = super.W(sink, byteCount)
    // Uses sizeInfo.length on each read: 300 of 1200 bytes reports 25. The listener is called
    // directly on every read.
    if (actualBytesRead != -1L) bytesRead += actualBytesRead

    // Calculate progress percentage
    val progress = (bytesRead * 100.0 / sizeInfo.length).roundToInt()

    // Report progress to listener
    listener(progress)

    return actualBytesRead
  }
}
