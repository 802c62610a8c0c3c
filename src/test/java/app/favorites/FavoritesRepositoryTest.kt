package app.favorites

import com.nordetor.ser.HostStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.preferences.PlayerPreferences

/** Job 45: following adds an item's id, unfollowing takes it out; an id never followed changes nothing. */
@RunWith(RobolectricTestRunner::class)
class FavoritesRepositoryTest {
    private val server = HostStart.server()

    @After
    fun tearDown() {
        HostStart.stop(server)
    }

    @Test
    fun followThenUnfollow() {
        HostStart.providers(RuntimeEnvironment.getApplication())
        val favorites = GlobalContext.get().get<FavoritesRepository>()
        val preferences = GlobalContext.get().get<PlayerPreferences>()
        favorites.addFavorite("p1", "program")
        favorites.addFavorite("p2", "program")
        assertEquals(listOf("p1", "p2"), preferences.programIds)
        favorites.removeFavorite("p1", "program")
        favorites.removeFavorite("p9", "program")
        assertEquals(listOf("p2"), preferences.programIds)
    }
}
