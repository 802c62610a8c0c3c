package com.nordetor.ser.presentation.screens.home.mivira.programs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.screens.carMode.PlayerCardModeFragment
import com.nordetor.ser.presentation.screens.home.HomeScreens
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import dialog.MainDialog
import org.robolectric.Robolectric
import java.time.LocalDate
import org.robolectric.annotation.Config
import org.junit.After
import app.media.source.MediaRepository
import com.nordetor.ser.presentation.screens.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.nordetor.ser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.player2.CacheStore
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import org.robolectric.RobolectricTestRunner
import android.content.Context
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nordetor.ser.presentation.screens.home.seryo.SerYoFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.urbanairship.UAirship
import login.LoginStatus
import player.preferences.PlayerPreferences

/** A programme link opens the programme's detail with its episodes. */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailFragmentTest {
    /**
     * Every test gets its own stub server, and tearDown closes it.
     */
    private val server = HostStart.server()

    @After
    fun tearDown() {
        HostStart.unbind()
        HomeScreens.closeServer(server)
    }

    /** Each episode shows once, under its tab (podcast first), and the tab row switches the list. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    fun aProgrammeLinkShowsTheProgrammeAndItsEpisodes() {
        val home = HomeScreens.open()
        // The id in the link picks the programme; p1 is the programme most tests here use.
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        val shown = HomeScreens.texts(detail.view)
        assertTrue(shown.contains("Hoy por la Mañana"))
        // Episode 1 is a complete hour only; episode 5 is in both lists.
        assertEquals(listOf(1, 0), listOf("La Tertulia: episodio 5", "La Tertulia: episodio 1").map { t -> shown.count { it == t } })
        // After this switch, each episode counts once, since the complete-hours list holds
        // episodes 5 and 1.
        openTab(detail, "Programas completos")
        assertEquals(listOf(1, 1), listOf("La Tertulia: episodio 5", "La Tertulia: episodio 1").map { t -> HomeScreens.texts(detail.view).count { it == t } })
    }

    /** Taps the tab [label] of the detail's tab row. */
    private fun openTab(detail: ProgramDetailFragment, label: String) {
        // Searches two levels, the list's rows and their direct children, for a TextView whose
        // text equals the label; first throws if no tab has that label.
        detail.binding!!.recyclerView.children.flatMap { (it as? ViewGroup)?.children.orEmpty() }
            .first { (it as? TextView)?.text == label }.performClick()
        HostStart.settle(1)
    }

    /** The last programme's menu row "Escuchar en el coche" opens car mode. */
    @Test
    fun theCarRowOpensCarMode() {
        val home = HomeScreens.open()
        lastProgrammeRow(home, "Escuchar en el coche")
        assertTrue(HomeScreens.current(home) is PlayerCardModeFragment)
    }

    /** Taps the row [title] of the last programme's menu (the first row with a menu) of programme p1. */
    private fun lastProgrammeRow(home: HomeActivity, title: String) {
        // The last programme's menu is looked for on programme p1.
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        // Takes each row's last child and taps the first visible one as the last programme's menu
        // button; the ViewGroup cast throws if a row is a plain view.
        detail.requireView().findViewById<RecyclerView>(com.nordetor.ser.R.id.recyclerView)!!.children
            .map { (it as ViewGroup).getChildAt(it.childCount - 1) }.first { it.visibility == View.VISIBLE }.performClick()
        HostStart.settle(1)
        // The menu is the child fragment tagged "lastprogram_menu", and its root view is the
        // RecyclerView of rows.
        val menu = detail.childFragmentManager.findFragmentByTag("lastprogram_menu")!!.requireView() as RecyclerView
        // A menu row matches when any text inside it equals the title; first throws if none does.
        menu.children.first { HomeScreens.texts(it).contains(title) }.performClick()
        HostStart.settle(3)
    }

    /** The menu's "Descargar" keeps the last programme on the device (save only reports the tap, as the first commit's onSaveClick does). */
    @Test
    fun theDownloadRowKeepsTheLastProgrammeOnTheDevice() {
        lastProgrammeRow(HomeScreens.open(), "Descargar")
        val repository = GlobalContext.get().get<MediaRepository>()
        // first() takes the repository's current list once rather than collecting further updates.
        val saved = runBlocking(Dispatchers.IO) { repository.observeAllMedia().first() }
        // The whole list is compared, so the download must be the only saved media.
        assertEquals(listOf("Hoy por la Mañana - programa 6"), saved.map { it.title })
        // Removes the media this test saved from the repository.
        runBlocking(Dispatchers.IO) { repository.delete(saved) }
    }

    /** The menu's "Guardar" reports its tap under its label (that string was pinned nowhere: the row threw). */
    @Test
    fun theSaveRowReportsItsTap() {
        lastProgrammeRow(HomeScreens.open(), "Guardar")
        // Reads the most recent analytics hit that carries the button-name key and compares its
        // value with the row's label.
        assertEquals("Guardar", com.adobe.mobile.Analytics.hits().last { "nordetor.nombreboton" in it.data }.data["nordetor.nombreboton"])
    }

    @Test
    fun anEpisodesPlayIconPlaysIt() {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        // The row is found by its episode title; its child 1 is tapped as the play icon.
        val row = detail.binding!!.recyclerView.children.first { HomeScreens.texts(it).contains("La Tertulia: episodio 3") } as ViewGroup
        row.getChildAt(1).performClick()
        HostStart.settle(3)
        val controller = GlobalContext.get().get<CacheStore>().controller.connector.currentConnection()!!.mediaController()!!
        assertEquals("La Tertulia: episodio 3", controller.metadata.description.title.toString())
    }

    /** A regional station's programme loads its episodes once its ad slots (settings/ads/program_detail) arrive. */
    @Test
    fun aRegionalProgrammeShowsItsEpisodesAfterItsAdSlots() {
        val home = HomeScreens.open()
        // The regional programme p3 only needs to show one episode title.
        home.navigateDeeplink("ser://program?id=p3")
        HostStart.settle()
        assertTrue(HomeScreens.texts((HomeScreens.current(home) as ProgramDetailFragment).view).contains("Humor en la Ventana: episodio 5"))
    }

    /** A video row of the programme plays in the video player. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    fun aVideoRowOpensTheVideoPlayer() {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        openTab(detail, "Vídeos")
        // On the videos tab, the row holding this title is tapped as a whole.
        detail.binding!!.recyclerView.children.first { HomeScreens.texts(it).contains("Entrevista en el estudio") }.performClick()
        HostStart.settle(1)
        // The started intent's component names the video player activity.
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProgrammeWithNoEpisodesShowsItselfAndNoEpisode() {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://program?id=p6")
        HostStart.settle()
        val shown = HomeScreens.texts((HomeScreens.current(home) as ProgramDetailFragment).view)
        assertTrue(shown.contains("Cuentos del Silencio"))
        // Neither episode titles nor complete-hour titles may appear, so the detail shows only the
        // programme itself.
        assertFalse(shown.any { it.contains("episodio") || it.contains("programa ") })
    }

    @Test
    fun anUnknownProgrammeShowsNothingOfAnother() {
        val home = HomeScreens.open()
        // p404 matches no programme; the check is only that no episode text from another programme
        // appears.
        home.navigateDeeplink("ser://program?id=p404")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        assertFalse(HomeScreens.texts(detail.view).any { it.contains("episodio") })
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    fun theDateFilterKeepsTheEpisodesOfTheRangeInEitherOrder() {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        // rows() reads the list's children again on each call, because the filter changes which
        // rows are present.
        fun rows() = detail.binding!!.recyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // The complete hours list holds every episode; the filter takes its place.
        openTab(detail, "Programas completos")
        assertTrue(HomeScreens.texts(detail.view).containsAll(listOf("Hoy por la Mañana - programa 4", "La Tertulia: episodio 1")))
        rows().first { HomeScreens.texts(it).contains("Filtrar por fecha") }.performClick()
        HostStart.settle(1)
        // The date dialog is the child fragment tagged "select_data_dialog", and its dialog is an
        // AlertDialog.
        val dialog = (detail.childFragmentManager.findFragmentByTag("select_data_dialog") as DialogFragment).dialog as AlertDialog
        // The range picked last day first: 3 to 5 days ago.
        fun pickers(v: View): List<DatePicker> = if (v is DatePicker) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pickers(g.getChildAt(it)) } }.orEmpty()
        // pickers walks the dialog's view tree depth-first, so the first DatePicker found becomes
        // from and the second becomes to; the destructuring throws if fewer than two are found.
        val (from, to) = pickers(dialog.window!!.decorView)
        // DatePicker months count from zero, so LocalDate's monthValue is lowered by one; for
        // example, March (3) is passed as 2.
        fun DatePicker.set(day: LocalDate) = updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        // from is set to the later day and to is set to the earlier one, so the filter has to
        // accept a reversed range.
        from.set(LocalDate.now().minusDays(3))
        to.set(LocalDate.now().minusDays(5))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        HostStart.settle(2)
        val shown = HomeScreens.texts(detail.view)
        // Complete hour 4 falls within the picked range, and episode 1 falls outside it.
        assertTrue(shown.contains("Hoy por la Mañana - programa 4"))
        assertFalse(shown.contains("La Tertulia: episodio 1"))
    }

    /** Re-created as on a rotation, the log-in prompt comes back with its texts and buttons. */
    @Test
    fun theLogInPromptOutlivesARotation() {
        // Sets up the providers for a bare FragmentActivity that is built without the home screen.
        HostStart.providers(org.robolectric.RuntimeEnvironment.getApplication())
        // The theme is set on the activity before setup creates it, and the dialog is shown on
        // that activity.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        // Shows the prompt under the tag that is looked up again after the activity is recreated.
        MainDialog("Inicia sesi\u00f3n", "Para seguirlo", "S\u00ed", "Ahora no").show(controller.get().supportFragmentManager, "confirm_login_dialog")
        HostStart.settle(1)
        // recreate builds a new activity; its fragment manager must bring the dialog fragment back
        // under the same tag, with an AlertDialog.
        val prompt = (controller.recreate().get().also { HostStart.settle(1) }.supportFragmentManager.findFragmentByTag("confirm_login_dialog") as DialogFragment).dialog as AlertDialog
        // Both button labels must come through the recreation unchanged.
        assertEquals(listOf("S\u00ed", "Ahora no"), listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { prompt.getButton(it).text.toString() })
    }

    @Test
    fun followingAsksALoggedOutUserToLogInAndTheirYesOpensTheLogIn() {
        val home = HomeScreens.open()
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        // No log-in is set here, unlike in the following test, so the follow tap asks for a log-in
        // first.
        detail.binding!!.programFavouriteSection.performClick()
        HostStart.settle(1)
        val prompt = (detail.childFragmentManager.findFragmentByTag("confirm_login_dialog") as DialogFragment).dialog as AlertDialog
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        HostStart.settle(1)
        // The prompt's yes leads to the onboarding destination.
        assertEquals(R.id.onboardingContainer, home.navController.currentDestination!!.id)
    }

    /**
     * A logged-in follow shows "Dejar de seguir" and its message, stores the programme (in "Mi contenido"),
     * and its prompt's yes adds its alerts; a second tap takes the programme and its alerts away.
     */
    @Test
    fun theFollowButtonFollowsThenUnfollows() {
        val home = HomeScreens.open()
        // The logged-in flag is written to the "preferences" store before the programme opens.
        LoginStatus(home.getSharedPreferences("preferences", Context.MODE_PRIVATE)).setLogged(true)
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle()
        val detail = HomeScreens.current(home) as ProgramDetailFragment
        // The lambdas read the binding and the message again on each call, since the detail is
        // left and reopened through back later on.
        val button = { detail.binding!!.programFavouriteSection }
        val message = { home.binding.topMessage.findViewById<TextView>(R.id.messageText)!!.text.toString() }
        // alerts() gives only the channel tags added after this snapshot, so tags that were
        // already there don't count.
        val before = UAirship.shared().channel.tags.toSet()
        val alerts = { UAirship.shared().channel.tags - before }
        assertEquals("Seguir", button().text.toString())
        button().performClick()
        HostStart.settle(1)
        assertEquals("Dejar de seguir", button().text.toString())
        assertEquals(home.getString(R.string.alerts_activated), message())
        // The followed programme's id is stored in PlayerPreferences.
        assertEquals(listOf("p1"), GlobalContext.get().get<PlayerPreferences>().programIds)
        ((detail.childFragmentManager.findFragmentByTag("push_dialog") as DialogFragment).dialog as AlertDialog)
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        HostStart.settle(2)
        assertTrue(alerts().isNotEmpty())
        // Item 3 of the bottom navigation opens the SerYoFragment, which holds "Mi contenido".
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = 3
        HostStart.settle(3)
        // single throws unless exactly one MyContentFragment is a child.
        val content = (HomeScreens.current(home) as SerYoFragment).childFragmentManager.fragments.filterIsInstance<MyContentFragment>().single()
        assertEquals(listOf("p1"), content.viewModel.programItems!!.map { it.id })
        // Back returns to the programme detail, where button() reads the current binding again.
        home.onBackPressedDispatcher.onBackPressed()
        HostStart.settle(2)
        button().performClick()
        HostStart.settle(2)
        assertEquals("Seguir", button().text.toString())
        assertEquals(home.getString(R.string.alerts_deactivated), message())
        // Unfollowing empties the stored ids and removes every tag the follow added.
        assertEquals(emptyList<String>(), GlobalContext.get().get<PlayerPreferences>().programIds)
        assertEquals(emptySet<String>(), alerts())
    }
}
