/*
 * Stores bug reports in one proto DataStore file and exposes them as flows filtered by device or
 * by send state. Every write goes through updateData, which swaps in a whole new report list and
 * returns it. create moves the log into filesDir before inserting a record that refers to it by
 * file name.
 */
package app.bradanor.repository

import android.content.Context
import androidx.datastore.core.DataStore
import app.bradanor.proto.Database
import app.bradanor.proto.bugReport
import app.bradanor.proto.copy
import app.bradanor.util.createDataStore
import app.bradanor.util.moveTo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class BugReportRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val dataStore: DataStore<Database.BugReportDatabase> =
        context.createDataStore(Database.BugReportDatabase.getDefaultInstance(), "bug_report.pb")

    private val reports = dataStore.data.map { it.bugReportsList }

    suspend fun getById(id: String): Database.BugReport? {
        // first() takes one snapshot, so this returns the current match, or null if no report has
        // that id.
        return reports.map { it.firstOrNull { r -> r.id == id } }.first()
    }

    fun getAll(deviceId: String): Flow<List<Database.BugReport>> {
        return reports.map { reports -> reports.filter { it.deviceId == deviceId } }
    }

    /**
     * Keeps the log in filesDir, where the upload reads it by its name.
     */
    suspend fun create(deviceId: String, logFile: File): Database.BugReport {
        val file = context.filesDir.resolve(logFile.name)
        logFile.moveTo(file)
        val bugReport = bugReport {
            // A random UUID gives each report its own id, which delete and update use to find this
            // one record.
            id = UUID.randomUUID().toString()
            this.deviceId = deviceId
            fileName = file.name
        }
        insert(bugReport)
        return bugReport
    }

    fun getNotSentByDeviceId(deviceId: String): Flow<List<Database.BugReport>> {
        return reports.map { reports ->
            reports.filter{ it.deviceId == deviceId && !it.sent }
        }
    }

    suspend fun deleteByDeviceId(deviceId: String): List<Database.BugReport> {
        // Returns the list left after removal, so callers see the reports that remain.
        return dataStore.updateData { database ->
            database.copy {
                bugReports.clear()
                bugReports.addAll(database.bugReportsList.filterNot { it.deviceId == deviceId })
            }
        }.bugReportsList
    }

    suspend fun delete(id: String): List<Database.BugReport> {
        return dataStore.updateData { database ->
            database.copy {
                bugReports.clear()
                bugReports.addAll(database.bugReportsList.filterNot { it.id == id })
            }
        }.bugReportsList
    }

    suspend fun insert(bugReport: Database.BugReport): List<Database.BugReport> {
        return dataStore.updateData {
            it.copy {
                // Appends without checking ids, so inserting the same id twice stores two entries.
                bugReports.add(bugReport)
            }
        }.bugReportsList
    }

    suspend fun update(bugReport: Database.BugReport): List<Database.BugReport> {
        return dataStore.updateData { database ->
            database.copy {
                bugReports.clear()
                // distinctBy keeps the first entry per id, then the matching entry is swapped in.
                // Example: ids [a, b, a] updated with a new a give [new a, b]. If no id matches,
                // only duplicates are dropped.
                bugReports.addAll(database.bugReportsList.distinctBy { it.id }.map { if (bugReport.id == it.id) bugReport else it })
            }
        }.bugReportsList
    }
}
