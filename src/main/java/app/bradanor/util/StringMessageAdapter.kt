/*
 * Adapter for text-only messages: strings pass through unchanged, while both byte conversions
 * throw UnsupportedOperationException, so binary data cannot go through it.
 */
package app.bradanor.util

import okio.ByteString

object StringMessageAdapter : MessageAdapter<String> {
  override fun fromBytes(msg: ByteString) =
    throw UnsupportedOperationException("StringMessageAdapter only supports string data")

  override fun toBytes(msg: String): ByteString =
    throw UnsupportedOperationException("StringMessageAdapter only supports string data")

  override fun fromString(msg: String) = msg

  override fun toString(msg: String) = msg
}
