/*
 * Persists backend sync requests in a DataStore file, either appending a request or removing those
 * matching a predicate, and each update returns the resulting list.
 */
package app.bradanor.device

import android.content.Context
import app.device.BackendSyncDatabase
import app.device.BackendSyncRequest
import okio.ByteString

class BackendSyncStore(context: Context) {
    private val store = context.createDataStore(
        default = BackendSyncDatabase(emptyList(), ByteString.EMPTY),
        "backend_sync.pb"
    )

    /**
     * Appends even if an equal request is already stored.
     */
    suspend fun updateSyncState(request: BackendSyncRequest) =
        store.updateData { it.copy(syncs = it.syncs + request) }.syncs

    suspend fun updateSyncData(predicate: suspend (BackendSyncRequest) -> Boolean) =
        store.updateData { it.asyncRemoveIf(predicate) }.syncs
}
