package app.bradanor.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.bradanor.api.BackendAPI
import app.bradanor.proto.Certificate
import app.bradanor.proto.Database
import app.bradanor.util.createDataStore
import app.bradanor.worker.AACertDownloadWorker
import com.google.protobuf.ByteString
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Keeps the latest Android Auto certificate from the backend, which the adapter gets over
 * Bluetooth when its own is older.
 */
@Singleton
class AACertManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val backendAPI: BackendAPI,
    private val workManager: WorkManager,
) {
    private val dataStore: DataStore<Database.Certificate> =
        context.createDataStore(Database.Certificate.getDefaultInstance(), "certificate.pb")

    /**
     * Downloads the certificate once a day while a network is connected; KEEP leaves a scheduled
     * download as it is.
     */
    fun scheduleDownload() {
        workManager.enqueueUniquePeriodicWork(
            CERT_DOWNLOAD_WORK,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<AACertDownloadWorker>(1, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build(),
        )
    }

    suspend fun downloadLatest(): Database.Certificate {
        val latest = backendAPI.getLatestCertificate()
        return dataStore.updateData {
            Certificate {
                hash = latest.hash
                expirationDate = latest.expirationDate?.toEpochSecond() ?: 0
                data = ByteString.copyFrom(latest.data ?: ByteArray(0))
            }
        }
    }

    /**
     * The stored certificate; with none stored yet it is downloaded first.
     */
    suspend fun getLatestCert(): Database.Certificate =
        dataStore.data.first().takeIf { it.hash.isNotEmpty() } ?: downloadLatest()

    companion object {
        const val CERT_DOWNLOAD_WORK = "AA_CERT_DOWNLOAD_WORK"
    }
}
