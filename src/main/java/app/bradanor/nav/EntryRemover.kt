package app.bradanor.nav

/**
 * Removes [entry] from [store]: kind 0 drops it from the transitions in progress,
 * kind 1 cuts the back stack off at the entry.
 */
class EntryRemover private constructor(
    val kind: Int,
    val store: BackStackStore,
    val entry: BackStackEntry,
) : () -> Any? {
    constructor(store: BackStackStore, entry: BackStackEntry) : this(0, store, entry)
    /**
     * Choosing this overload selects kind 1, whatever value truncate has.
     */
    constructor(store: BackStackStore, entry: BackStackEntry, truncate: Boolean) : this(1, store, entry)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val transitions = store.transitions
                transitions.value = transitions.value - entry
            }
            else -> synchronized(store.lock) {
                val backStack = store.backStack
                // The entry and everything after it are dropped. When the entry is absent, the
                // back stack stays unchanged.
                backStack.value = backStack.value.takeWhile { it != entry }
            }
        }
        return Unit
    }
}
