/*
 * Wraps WorkManager's LiveData queries for unique-work names and tags as Flows, so coroutine code
 * can collect work status lists.
 */
package app.bradanor.util

import androidx.lifecycle.asFlow
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow

fun WorkManager.getWorkInfosForUniqueWorkAsFlow(uniqueWorkName: String): Flow<List<WorkInfo>> =
  getWorkInfosForUniqueWorkLiveData(uniqueWorkName).asFlow()

fun WorkManager.getWorkInfosByTagAsFlow(tag: String): Flow<List<WorkInfo>> =
  getWorkInfosByTagLiveData(tag).asFlow()
