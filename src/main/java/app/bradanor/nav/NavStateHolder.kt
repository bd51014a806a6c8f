package app.bradanor.nav

import android.os.Bundle
import navstate.EntryState

/**
 * Holds the saved [EntryState] of a back stack entry, captured either from a live entry
 * or restored from a [Bundle].
 */
class NavStateHolder private constructor(val savedState: EntryState) {
    /**
     * Captures the state of [entry] together with the id of its destination.
     */
    constructor(entry: BackStackEntry) : this(
        EntryState(
            entry,
            entry.destination.impl.id
        )
    )

    /**
     * Restores a NavStateHolder from [state], reading its contents with this class's loader.
     *
     * @param state the bundle containing the saved entry state.
     */
    constructor(state: Bundle) : this(
        EntryState(state.apply {
            // The class loader is set on the caller's bundle itself, before EntryState reads it,
            // so that the classes stored in it can be resolved.
            classLoader = NavStateHolder::class.java.classLoader
        })
    )
}
