/*
 * Checks how the cover's recycler rows render from the stub server's data. For each row kind it
 * finds the index in the adapter's current list, scrolls there and settles. It then inspects the
 * bound holder's views or the activity a click started. The last test binds a CalreRioAdapter by
 * hand, outside the cover, to check the icon left on a reused holder. tearDown unbinds the player,
 * stops the server, clears the redirect properties and stops Koin.
 */
package com.nordetor.ser.presentation.screens.home.calrerio

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alertbar.AlertBarViewHolder
import app.calrerio.recycler.CalreRioAdapter
import app.calrerio.recycler.CalreRioViewHolder
import com.nordetor.ser.R
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.serdata.entities.audiocard.AudioCoverCardEntity
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The cover's blocks: their carousels' cards, the alert bar and the special featured. */
@RunWith(RobolectricTestRunner::class)
class CoverTest {
    private val server = HostStart.server()

    @After
    fun tearDown() = HomeScreens.closeServer(server)

    @Test
    fun theFeaturedAudioPodcastsTellsYouAndLocalPodcastsRowsShowTheirCards() {
        val rv = (HomeScreens.current(HomeScreens.open()) as CalreRioFragment).binding!!.calreRioRecycler
        // Returns the view itself if it is a RecyclerView, or else the first one found depth first
        // among its children, or null if there is none.
        fun inner(v: View?): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { inner(g.getChildAt(it)) } }
        val rows = (rv.adapter as ListAdapter<*, *>).currentList
        listOf(CalreRioRecyclerModel.SerFeaturedAudio.Content::class, CalreRioRecyclerModel.SerCantMiss.Content::class,
            CalreRioRecyclerModel.SerTellsYou.Content::class, CalreRioRecyclerModel.LocalPodcasts.Content::class).forEach { kind ->
            val row = rows.indexOfFirst { kind.isInstance(it) }
            rv.scrollToPosition(row)
            HostStart.settle(1)
            // The message is the kind's simple name, which says which row's inner carousel had no
            // cards.
            assertTrue(kind.simpleName, inner(rv.findViewHolderForAdapterPosition(row)!!.itemView)!!.childCount > 0)
        }
    }

    @Test
    fun theAlertBarStandsAboveTheScheduleAndOpensItsLink() {
        val home = HomeScreens.open()
        val rv = (HomeScreens.current(home) as CalreRioFragment).binding!!.calreRioRecycler
        val rows = (rv.adapter as ListAdapter<*, *>).currentList
        // The schedule row carries the flag for the alert bar, and the bar must also be a row of
        // its own.
        assertTrue(rows.filterIsInstance<CalreRioRecyclerModel.Schedule.Content>().single().hasAlertBar)
        val row = rows.indexOfFirst { it is CalreRioRecyclerModel.AlertBar.Content }
        rv.scrollToPosition(row)
        HostStart.settle(1)
        val bar = rv.findViewHolderForAdapterPosition(row) as AlertBarViewHolder
        assertEquals("Aviso amarillo por lluvias en la costa", bar.binding.text.text.toString())
        bar.binding.card.performClick()
        // The click starts a view intent whose data is the alert's link, read from the shadow.
        assertEquals("https://avisos.example.org/lluvias", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun theSpecialFeaturedShowsTheNewsSpecialAndItsTitleOpensIt() {
        val home = HomeScreens.open()
        val rv = (HomeScreens.current(home) as CalreRioFragment).binding!!.calreRioRecycler
        val row = (rv.adapter as ListAdapter<*, *>).currentList.indexOfFirst { it is CalreRioRecyclerModel.SerSpecialFeatured.Content }
        rv.scrollToPosition(row)
        HostStart.settle(1)
        val card = rv.findViewHolderForAdapterPosition(row)!!.itemView
        val title = "Abre sus puertas el nuevo museo del puerto"
        // texts walks depth first and keeps only non-empty TextViews, so the expected order is the
        // views' order in the card.
        assertEquals(listOf(title, "El museo reúne más de doscientas piezas.", "Ver especial"), HomeScreens.texts(card))
        // findViewsWithText matches views whose text contains the string, ignoring case; single()
        // requires exactly one match to click.
        ArrayList<View>().also { card.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        assertEquals("https://museo.example.org/visita", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun theTellsYouTabRowShowsTheServersTabsAboveItsCards() {
        val rv = (HomeScreens.current(HomeScreens.open()) as CalreRioFragment).binding!!.calreRioRecycler
        val rows = (rv.adapter as ListAdapter<*, *>).currentList
        val row = rows.indexOfFirst { it is CalreRioRecyclerModel.SerTellsYou.Tab }
        // The tab row must stand directly above its cards row.
        assertTrue(rows[row + 1] is CalreRioRecyclerModel.SerTellsYou.Content)
        rv.scrollToPosition(row)
        HostStart.settle(1)
        assertEquals(listOf("La Tertulia", "Jugada a Jugada"), HomeScreens.texts(rv.findViewHolderForAdapterPosition(row)!!.itemView))
    }

    /** A tells-you card row rebound from a card in the playlist to one that is not shows the add icon. */
    @Test
    fun aCardRowReboundToACardOutOfThePlaylistShowsTheAddIcon() {
        val home = HomeScreens.open()
        val adapter = CalreRioAdapter()
        adapter.items = listOf(CoverAudioCardVO(AudioCoverCardEntity(cardId = "c1", isInPlaylist = true)), CoverAudioCardVO(AudioCoverCardEntity(cardId = "c2")))
        // One holder is created with the home as the context of a plain FrameLayout parent, with
        // view type 0.
        val row = adapter.onCreateViewHolder(FrameLayout(home), 0) as CalreRioViewHolder
        adapter.onBindViewHolder(row, 0)
        // The same holder is bound first to c1, which is in the playlist, and then to c2, which is
        // not, so the icon checked is what remains after rebinding.
        adapter.onBindViewHolder(row, 1)
        // createdFromResId tells which drawable resource the shadow drawable was built from.
        assertEquals(R.drawable.ic_round_playlist_add, shadowOf(row.binding.ibAddPlaylist.drawable).createdFromResId)
    }
}
