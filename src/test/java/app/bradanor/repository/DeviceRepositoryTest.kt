/*
 * Checks that DeviceRepository writes its adds, updates and deletes to the DataStore file
 * "device.pb", and that its devices flow gives the same list the file holds. The body runs in
 * runBlocking, so the repository's calls run in order on the test thread.
 */
package app.bradanor.repository

import androidx.datastore.dataStoreFile
import app.bradanor.proto.Database.DeviceDatabase
import app.bradanor.proto.copy
import app.bradanor.proto.device
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun keepsWhatItIsGivenInItsFile() = runBlocking {
        val repository = DeviceRepository(context)
        val first = device { address = "02:42:AC:11:00:01"; name = "BradaNor-0001" }
        val second = device { address = "02:42:AC:11:00:02"; name = "BradaNor-0002" }
        repository.addDevice(first)
        repository.addDevice(second)
        // copy keeps first's address and changes only the name, so the repository must treat this
        // as a change to an existing entry.
        repository.updateDevice(first.copy { name = "BradaNor-renamed" })
        repository.delete(second.address)

        // What a new repository reads back: the DataStore file itself.
        val stored = DeviceDatabase.parseFrom(context.dataStoreFile("device.pb").readBytes())
        // After two adds, one rename and one delete, exactly one entry with the new name must
        // remain; a leftover second device or a duplicated first would change this list.
        assertEquals(listOf("BradaNor-renamed"), stored.devicesList.map { it.name })
        // The flow's first emission must equal the parsed file, so in-memory state and disk agree.
        assertEquals(stored.devicesList, repository.devices.first())
    }
}
