/*
 * Stores Crowdin auth info and an ETag map in one proto DataStore file, exposing each as a Flow
 * and updating through atomic read-modify-write calls that return the new value.
 */
package app.bradanor.repository.crowdin

import android.content.Context
import androidx.datastore.core.DataStore
import app.bradanor.proto.crowdin.Crowdin
import app.bradanor.proto.crowdin.copy
import app.bradanor.util.createDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class CrowdinRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val dataStore = context.createDataStore(Crowdin.Database.getDefaultInstance(), "crowdin.pb")

    val authInfo = dataStore.data.map { it.authInfo }

    val eTagMap = dataStore.data.map { it.eTagMap }

    suspend fun updateAuthInfo(authInfo: Crowdin.AuthInfo) = dataStore.updateData {
        it.copy { this.authInfo = authInfo }
    }.authInfo

    /**
     * Returns the cleared field, which reads back as the default AuthInfo instance.
     */
    suspend fun resetAuthInfo() = dataStore.updateData {
        it.copy { clearAuthInfo() }
    }.authInfo

    /**
     * Clears first so the map is replaced, not merged: stored {a:1, b:2} with argument {a:3}
     * leaves {a:3}.
     */
    suspend fun updateETagMap(eTagMap: Map<String, String>) = dataStore.updateData {
        it.copy { eTag.clear(); eTag.putAll(eTagMap) }
    }.eTagMap
}
