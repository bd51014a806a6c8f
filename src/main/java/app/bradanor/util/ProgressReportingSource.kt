package app.bradanor.util

import kotlin.math.roundToInt
import kotlinx.coroutines.channels.SendChannel

/**
 * Source wrapper that reports read progress as a percentage
 */
class ProgressReportingSource(
  delegate: Re.h_2,
  private val listener: SendChannel<Int>,
  private val totalLength: Long
) : Re.p_2(delegate) {
  private var bytesRead = 0L

  override fun W(sink: Re.f_2, byteCount: Long): Long {
    val actualBytesRead = super.W(sink, byteCount)
    // Running total across all reads: 512 bytes against a totalLength of 2048 reports 25. trySend
    // never suspends and drops a value the listener cannot take.
    if (actualBytesRead != -1L) bytesRead += actualBytesRead

    // Calculate progress percentage
    val progress = (bytesRead * 100.0 / totalLength).roundToInt()

    // Report progress to listener
    listener.trySend(progress)

    return actualBytesRead
  }
}
