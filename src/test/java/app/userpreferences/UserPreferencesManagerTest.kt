package app.userpreferences

import app.records.CurrentRadioStationItem
import app.records.UserDocument
import com.google.firebase.Timestamp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Current-station sync: the station saved for a user is read back, and a saved one is kept. */
@RunWith(RobolectricTestRunner::class)
class UserPreferencesManagerTest {
    /** Each test runs in a fresh Application; its Koin start ends with it. */
    @After
    fun stopApp() = stopKoin()

    private val manager = UserPreferencesManager(RuntimeEnvironment.getApplication(), "ser", "android")

    private fun station(id: String, name: String) =
        CurrentRadioStationItem(Timestamp.now(), id, name, name.lowercase(), "105.4", 1)

    @Test
    fun savedStationIsReadBackAndNotOverwritten() = runBlocking {
        assertNull(manager.fetchCurrentRadioStation("user-1"))

        val saved = manager.saveCurrentRadioStation(
            UserDocument(uid = "user-1", currentRadioStation = station("32", "SER Madrid"), createdFrom = "android")
        )
        assertEquals(true, saved)
        assertEquals("SER Madrid", manager.fetchCurrentRadioStation("user-1")?.currentRadioStation?.name)

        val again = manager.saveCurrentRadioStation(
            UserDocument(uid = "user-1", currentRadioStation = station("40", "SER Bilbao"))
        )
        assertEquals(false, again)
        assertEquals("32", manager.fetchCurrentRadioStation("user-1")?.currentRadioStation?.id)
        assertNull(manager.fetchCurrentRadioStation("user-2"))
    }

    /** A listen added for a user keeps the station already saved in the user's document. */
    @Test
    fun addingAListenKeepsTheSavedStation() = runBlocking {
        manager.saveCurrentRadioStation(UserDocument(uid = "user-3", currentRadioStation = station("32", "SER Madrid")))
        manager.saveRadioStationPreference(UserDocument(uid = "user-3"), "7", "acc")
        assertEquals("32", manager.fetchCurrentRadioStation("user-3")?.currentRadioStation?.id)
    }
}
