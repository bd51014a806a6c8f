/*
 * Persists the app settings as one protobuf message in a DataStore file and exposes it as a Flow.
 * Changes go through updateData, which applies them one at a time and returns the saved message.
 */
package app.bradanor.repository

import android.content.Context
import androidx.datastore.core.DataStore
import app.bradanor.proto.Database
import app.bradanor.proto.copy
import app.bradanor.util.createDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class SettingsRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val dataStore: DataStore<Database.Settings> =
        context.createDataStore(Database.Settings.getDefaultInstance(), "settings.pb")

    fun getSettings(): Flow<Database.Settings> = dataStore.data

    suspend fun setSelectedDevice(deviceId: String): Database.Settings {
        return dataStore.updateData { settings ->
            settings.copy {
                // Only the selected device field changes, because copy keeps every other setting
                // as it was.
                selectedDevice = deviceId
            }
        }
    }

    suspend fun save(transform: suspend (Database.Settings) -> Database.Settings): Database.Settings {
        return dataStore.updateData(transform)
    }
}
