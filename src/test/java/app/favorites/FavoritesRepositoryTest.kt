/*
 * Checks following both directly through FavoritesRepository and through the section detail's
 * button. The first test reads back the id lists kept by PlayerPreferences. The second marks the
 * user logged in through LoginStatus, opens section "s1" by deeplink and taps the follow button
 * twice. After each tap it reads both sectionIds and the text in the home's top message view.
 */
package app.favorites

import android.content.Context
import android.view.View
import android.widget.TextView
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import login.LoginStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.preferences.PlayerPreferences

/** Following adds an item's id, unfollowing takes it out; an id never followed changes nothing. */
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
        // Ids are kept in the order they were added: p1, then p2.
        assertEquals(listOf("p1", "p2"), preferences.programIds)
        favorites.removeFavorite("p1", "program")
        // "p9" was never added, so removing it changes nothing and throws nothing.
        favorites.removeFavorite("p9", "program")
        assertEquals(listOf("p2"), preferences.programIds)
    }

    /** A section's follow button follows it with the "added" message, a second tap unfollows it with the "removed" one. */
    @Test
    fun followingASectionShowsAddedAndUnfollowingRemoved() {
        val home = HomeScreens.open()
        // The login flag goes into the "preferences" file before the deeplink, so the section
        // detail opens for a logged-in user.
        LoginStatus(home.getSharedPreferences("preferences", Context.MODE_PRIVATE)).setLogged(true)
        home.navigateDeeplink("ser://section?id=s1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as SectionDetailFragment
        // A lambda, so each call reads the message text as it is at that moment.
        val message = { home.binding.topMessage.findViewById<TextView>(R.id.messageText)!!.text.toString() }
        detail.binding!!.button.performClick()
        HostStart.settle(1)
        // PlayerPreferences is fetched from Koin again, so the check reads whatever instance Koin
        // holds now.
        assertEquals(listOf("s1"), GlobalContext.get().get<PlayerPreferences>().sectionIds)
        assertEquals(home.getString(R.string.favourite_added), message())
        // The same button toggles: a second tap unfollows, leaving the list empty.
        detail.binding!!.button.performClick()
        HostStart.settle(1)
        assertEquals(emptyList<String>(), GlobalContext.get().get<PlayerPreferences>().sectionIds)
        assertEquals(home.getString(R.string.favourite_removed), message())
    }
}
