package app.bradanor.util

import okhttp3.internal.connection.RealCall

class CallCanceller(
  private val call: RealCall,
  // Which caller created this handler; every kind cancels the call the same way
  private val kind: Int
) : (Throwable?) -> Unit {
  /**
   * Every cause, including null, leads to the same cancel.
   */
  override fun invoke(cause: Throwable?) {
    // Errors raised while cancelling are ignored
    try {
      call.cancel()
    } catch (_: Throwable) {
    }
  }
}
