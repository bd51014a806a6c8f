/*
 * Drops each sync request the suspending predicate accepts, returning a database copy with the
 * rest.
 */
package app.bradanor.device

import app.device.BackendSyncDatabase
import app.device.BackendSyncRequest

internal suspend fun BackendSyncDatabase.asyncRemoveIf(
    predicate: suspend (BackendSyncRequest) -> Boolean
): BackendSyncDatabase {
    val items = syncs.toMutableList()

    items.iterator().run {
        while (hasNext()) {
            // remove() drops the element that next() just returned.
            if (predicate(next())) {
                remove()
            }
        }
    }

    return copy(syncs = items)
}
