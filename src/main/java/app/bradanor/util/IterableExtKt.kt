package app.bradanor.util

/**
 * Applies the given [fn] to map the values and deduplicate the values in this [Iterable].
 *
 * Then, replaces every element whose mapped value equals the one of [o] by [o].
 */
fun <T> Iterable<T>.replaceBy(o: T, fn: (T) -> Any?): List<T> {
    // distinctBy keeps the first element per mapped value, and o replaces that one; if none
    // matches, o is not added.
    return distinctBy { fn(it) }
        .map { v -> fn(o).let { if (it == fn(v)) o else v } }
}

/**
 * Applies the given [fn] to map the values and removes all elements whose mapped value equals the one of [o].
 */
fun <T> Iterable<T>.removeBy(o: T, fn: (T) -> Any?): List<T> =
    filter { fn(o) != fn(it) }
