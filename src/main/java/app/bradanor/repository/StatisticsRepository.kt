/*
 * Keeps usage counters in one protobuf message stored through a DataStore file and exposes them as
 * a Flow. Each increment goes through updateData, so concurrent calls are applied one after
 * another and each call returns the updated message.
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
class StatisticsRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val dataStore: DataStore<Database.Statistics> =
        context.createDataStore(Database.Statistics.getDefaultInstance(), "statistics.pb")

    val data: Flow<Database.Statistics> = dataStore.data

    suspend fun increaseSuccessfulAAStarts(): Database.Statistics {
        return dataStore.updateData {
            it.copy {
                // Read-modify-write inside copy: a counter at 4 becomes 5 while the other counter
                // stays unchanged.
                successfulAAStarts++
            }
        }
    }

    suspend fun increaseStartedTroubleshooting(): Database.Statistics {
        return dataStore.updateData {
            it.copy {
                startedTroubleshooting++
            }
        }
    }
}
