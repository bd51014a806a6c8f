package app.bradanor.util

import java.io.InputStream
import java.io.SequenceInputStream
import java.util.Collections
import java.util.Enumeration

/**
 * Transforms this [Sequence] into an [Enumeration].
 */
fun <T> Sequence<T>.toEnumeration(): Enumeration<T> =
    Collections.enumeration(toList())

/**
 * Transforms this [Sequence] of [InputStream] into a single joined [SequenceInputStream].
 */
fun Sequence<InputStream>.toSequenceInputStream() =
    SequenceInputStream(toEnumeration())
