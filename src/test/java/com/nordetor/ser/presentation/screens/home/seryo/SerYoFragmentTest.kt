/*
 * Tests the personal zone that the home's bottom bar opens: its login button, its two tabs, saved
 * content, option sheets, playlist playback and downloads, and listening documents kept per user.
 * Most tests call start() first, seed data through Koin singletons such as FavoritesRepository,
 * PlaybackViewModel and ConfigHolder, and then build the screen with personalZone(). A
 * RecyclerView gives back view holders only for positions it has laid out. So tests force a
 * 1080×1920 layout on a list or sheet before they pick a row. Sheet rows are driven by building a
 * ContextualClickListener for the row and calling onClick. tearDown empties MediaRepository and
 * stops the server, so downloads from one test do not leak into the next.
 */
package com.nordetor.ser.presentation.screens.home.seryo

import android.view.View
import android.content.Intent
import app.home.audio.AudioListAdapter
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog.GeneralDialog
import app.download.confirm.ConfirmDownloadDialog
import android.widget.TextView
import usecases.DownloadsStore
import app.favorites.FavoritesRepository
import app.media.source.MediaRepository
import app.podcast.list.ContextualClickListener
import app.podcast.list.PodcastAdapter
import player.preferences.PlayerPreferences
import app.push.unsubscribe.SubscribeProgramPushNotifications
import app.ui.programs.ProgramAdapter
import android.view.ViewGroup
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogHolder
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.urbanairship.UAirship
import app.records.ListeningHistoryItems
import app.records.UserDocument
import app.userpreferences.UserPreferencesManager
import config.ConfigHolder
import user.ImageLoader
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTest
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapter
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListFragment
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.PlaybackViewModel
import podcast.PodcastRemoteDataSource
import queue.PlayerQueue
import result.Result

/** The bottom bar's personal item opens the personal zone, its interests, saved content and playlist. */
@RunWith(RobolectricTestRunner::class)
class SerYoFragmentTest {
    /**
     * A new server for each test instance, stopped at the end of tearDown.
     */
    private val server = HostStart.server()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Deletes every stored media item before the server stops, whether or not the test saved
        // any.
        runBlocking(Dispatchers.IO) {
            val repository = GlobalContext.get().get<MediaRepository>()
            repository.delete(repository.observeAllMedia().first())
        }
        HostStart.stop(server)
    }

    /**
     * Must run before seeding and before personalZone(), which does not call it.
     */
    private fun start() {
        HostStart.providers(app)
        HostStart.online(app)
    }

    /** Home, then the bottom bar's "personal" item. */
    private fun personalZone(): SerYoFragment {
        // setup() takes the activity through create, start, resume and visible before the first
        // settle.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(3)
        // Setting selectedItemId selects the item as a tap would and fires the bar's selection
        // listener; the settle lets the navigation finish.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = 3
        HostStart.settle(3)
        // There must be exactly one NavHostFragment; its primary navigation fragment is the screen
        // shown, and the cast fails for any other screen.
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        return host.childFragmentManager.primaryNavigationFragment as SerYoFragment
    }

    @Test
    fun personalZoneShowsLoginAndBothTabs() {
        start()
        val seryo = personalZone()
        val view = seryo.requireView()
        // start() logs no one in, so the login button shows.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btnLogin)!!.visibility)
        assertEquals(2, view.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
        view.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        HostStart.settle(2)
        // Selecting the second tab must move the pager to page 1.
        assertEquals(1, view.findViewById<ViewPager2>(R.id.vpTabs)!!.currentItem)
        // isResumed tells the page that is showing apart from one that is only created.
        assertTrue(seryo.childFragmentManager.fragments.any { it is MyPlaylistFragment && it.isResumed })
        // My interests: the station picker.
        view.findViewById<View>(R.id.myInterestsContainer)!!.performClick()
        // A null className from the safe call fails as an unequal assertion rather than throwing.
        assertEquals(RenraRiaActivity::class.java.name, shadowOf(seryo.requireActivity()).nextStartedActivity.component?.className)
    }

    @Test
    fun savedContentListsDownloadsAndFollowedProgrammes() {
        start()
        val koin = GlobalContext.get()
        // The cast throws if the source returns a non-success Result; the first audio of the data
        // is used.
        val audio = runBlocking { (koin.get<PodcastRemoteDataSource>().load("a1") as Result.SuccessState).data.first() }
        // saveAudio puts a1 in the downloads, which is why the downloaded-audios title row
        // appears.
        runBlocking(Dispatchers.IO) { koin.get<PlaybackViewModel>().saveAudio(audio) }
        // Three favourites of different types feed the programme, section and podcast lists.
        koin.get<FavoritesRepository>().addFavorite("p1", "program")
        koin.get<FavoritesRepository>().addFavorite("s1", "section")
        koin.get<FavoritesRepository>().addFavorite("pc2", "podcast")
        val content = personalZone().childFragmentManager.fragments.filterIsInstance<MyContentFragment>().single()
        // The screen's rows come from the view model's loaded state; the !! fails if nothing has
        // loaded yet.
        val rows = content.viewModel.loadedState.value!!.data
        assertEquals(listOf("Fútbol y Tiza"), content.viewModel.podcastItems?.map { it.title })
        assertTrue(rows.contains(MyContentAdapterModel.TitleDownloadedAudios))
        assertTrue(rows.contains(MyContentAdapterModel.TitlePrograms))
        assertEquals(listOf("La Tertulia"), content.viewModel.sectionItems.map { it.title })
    }

    private fun layout(v: View) {
        // EXACTLY specs force a 1080×1920 size whatever the view asks for, and the layout pass
        // then binds the visible rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    /**
     * Walks the tree depth first and puts a view before its children, so callers taking the first
     * match get the outermost list that matches.
     */
    private fun recyclers(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { recyclers(g.getChildAt(it)) } } ?: emptyList())

    /** A followed programme's options sheet, its subscribe row takes the programme's alerts away. */
    @Test
    fun savedContentUnsubscribesAFollowedProgramme() {
        start()
        GlobalContext.get().get<FavoritesRepository>().addFavorite("p1", "program")
        val content = personalZone().childFragmentManager.fragments.filterIsInstance<MyContentFragment>().single()
        // single() requires that exactly one programme is followed.
        val model = content.viewModel.programItems!!.single()
        // Calls the subscribe use case directly, so the test starts with the programme's push tags
        // on the channel.
        GlobalContext.get().get<SubscribeProgramPushNotifications>()(ProgramEntity(programId = model.id, normalizedName = model.normalizedName))
        HostStart.settle(1)
        // Tags for a programme start with its normalizedName followed by "_".
        assertTrue(UAirship.shared().channel.tags.any { it.startsWith(model.normalizedName + "_") })
        layout(content.requireView())
        val programs = recyclers(content.requireView()).first { it.adapter is ProgramAdapter }
        // A tap on the row's bodyView opens the options sheet under the tag "contextual".
        programs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bodyView)!!.performClick()
        HostStart.settle(1)
        val sheet = content.childFragmentManager.findFragmentByTag("contextual") as ContextualDialogTransition
        layout(sheet.requireView())
        // Row 0 of the sheet is the subscribe row that the click listener below is built for.
        val row = (sheet.requireView() as RecyclerView).findViewHolderForAdapterPosition(0) as ContextualDialogHolder
        // The row's own click handler (the sheet's rows run ContextualClickListener kind 3).
        ContextualClickListener(3, row, sheet.currentEntry().listItem[0]).onClick(row.itemView)
        HostStart.settle(2)
        // No tag with the prefix remains, so every tag for the programme was removed.
        assertTrue(UAirship.shared().channel.tags.none { it.startsWith(model.normalizedName + "_") })
    }

    /** A followed podcast's options sheet, its subscribe row unfollows it: out of the favourites and the list. */
    @Test
    fun savedContentUnfollowsAFollowedPodcast() {
        start()
        GlobalContext.get().get<FavoritesRepository>().addFavorite("pc2", "podcast")
        val content = personalZone().childFragmentManager.fragments.filterIsInstance<MyContentFragment>().single()
        layout(content.requireView())
        val podcasts = recyclers(content.requireView()).first { it.adapter is PodcastAdapter }
        // On a podcast row it is the options icon, not the body, that opens the sheet.
        podcasts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.optionsIcon)!!.performClick()
        HostStart.settle(1)
        val sheet = content.childFragmentManager.findFragmentByTag("contextual") as ContextualDialogTransition
        layout(sheet.requireView())
        val row = (sheet.requireView() as RecyclerView).findViewHolderForAdapterPosition(0) as ContextualDialogHolder
        ContextualClickListener(3, row, sheet.currentEntry().listItem[0]).onClick(row.itemView)
        HostStart.settle(2)
        // The podcast's id must be gone from the player preferences' podcastIds as well as from
        // the favourites list.
        assertEquals(emptyList<String>(), GlobalContext.get().get<PlayerPreferences>().podcastIds.toList())
        // An empty list is expected, not null; if podcastItems were null, the mapped value would
        // be null and the check would fail.
        assertEquals(emptyList<String>(), content.viewModel.podcastItems?.map { it.title })
    }

    /** A downloaded audio's options in saved content share its link. */
    @Test
    fun savedContentSharesADownloadedAudio() {
        start()
        val koin = GlobalContext.get()
        val audio = runBlocking { (koin.get<PodcastRemoteDataSource>().load("a1") as Result.SuccessState).data.first() }
        runBlocking(Dispatchers.IO) { koin.get<PlaybackViewModel>().saveAudio(audio) }
        val content = personalZone().childFragmentManager.fragments.filterIsInstance<MyContentFragment>().single()
        layout(content.requireView())
        val audios = recyclers(content.requireView()).first { it.adapter is AudioListAdapter }
        (audios.findViewHolderForAdapterPosition(0) as AudioListAdapter.AudioViewHolder).binding.buttonView.performClick()
        HostStart.settle(1)
        val sheet = content.childFragmentManager.findFragmentByTag("contextual") as ContextualDialogTransition
        layout(sheet.requireView())
        // This test uses the sheet's row at position 2 and the matching listItem entry.
        val row = (sheet.requireView() as RecyclerView).findViewHolderForAdapterPosition(2) as ContextualDialogHolder
        ContextualClickListener(3, row, sheet.currentEntry().listItem[2]).onClick(row.itemView)
        // Sharing starts a chooser, and the intent being shared sits in its EXTRA_INTENT extra.
        val chooser = shadowOf(content.requireActivity()).nextStartedActivity
        // The shared text ends with the audio's path, /audio/a1.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/audio/a1"))
    }

    /** Saved content, with [id] of [type] followed, after a tap on its [title] row: the screen it opens. */
    private fun openSavedTitle(id: String, type: String, title: MyContentAdapterModel): Fragment? {
        // Runs start() itself, so callers only name what is followed and which title to tap.
        start()
        GlobalContext.get().get<FavoritesRepository>().addFavorite(id, type)
        val seryo = personalZone()
        val content = seryo.childFragmentManager.fragments.filterIsInstance<MyContentFragment>().single()
        layout(content.requireView())
        val rows = recyclers(content.requireView()).first { it.adapter is MyContentAdapter }
        // Uses the title's index in the loaded rows as the adapter position, which holds only
        // while the adapter shows those rows in that order.
        rows.findViewHolderForAdapterPosition(content.viewModel.loadedState.value!!.data.indexOf(title))!!.itemView.performClick()
        HostStart.settle(3)
        // The new screen replaces the personal zone, so it is read from the personal zone's parent
        // manager. The result is null if nothing is primary there, and the casts in callers then
        // fail.
        return seryo.parentFragmentManager.primaryNavigationFragment
    }

    /** Saved content's Sections title opens the list of the followed sections. */
    @Test
    fun savedContentSectionsTitleOpensTheSectionList() {
        // The list must hold just the followed section's title.
        val list = openSavedTitle("s1", "section", MyContentAdapterModel.TitleSections) as SectionListFragment
        assertEquals(listOf("La Tertulia"), list.viewModel.sectionModels!!.map { it.title })
    }

    /** Saved content's Programs title opens the list of the followed programmes. */
    @Test
    fun savedContentProgramsTitleOpensTheProgramList() {
        val list = openSavedTitle("p1", "program", MyContentAdapterModel.TitlePrograms) as ProgramListFragment
        // The safe calls turn an empty state into null, which fails the equality check.
        assertEquals(listOf("Hoy por la Mañana"), list.viewModel.dataLoaded.value?.programList?.map { it.title })
    }

    /** Saved content's Podcasts title opens the list of the followed original podcasts. */
    @Test
    fun savedContentPodcastsTitleOpensTheOriginalPodcastList() {
        val list = openSavedTitle("pc2", "podcast", MyContentAdapterModel.TitlePodcast) as OriginalPodcastListFragment
        assertEquals(listOf("Fútbol y Tiza"), list.viewModel.originalPodcasts!!.map { it.title })
    }

    @Test
    fun playlistPlaysTheSavedAudio() {
        start()
        // One favourite audio gives a playlist of exactly one row.
        GlobalContext.get().get<FavoritesRepository>().addFavorite("a2", "audio")
        val seryo = personalZone()
        seryo.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        HostStart.settle(3)
        val playlist = seryo.childFragmentManager.fragments.filterIsInstance<MyPlaylistFragment>().single()
        val list = playlist.requireView().findViewById<RecyclerView>(R.id.playlistRecyclerView)!!
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.playButton)!!.performClick()
        HostStart.settle(1)
        // Tapping play puts only a2 in the player queue.
        assertEquals(listOf("a2"), PlayerQueue.items.map { it.id })
        // The row follows the player (MultiLambda kind 4): loading or playing, no longer the play icon.
        HostStart.settle(2)
        // The mini player's margin animation lays the screen out again: the list is laid out as before.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Without this second layout pass the list's holder could be missing or stale when it is
        // read below.
        list.layout(0, 0, 1080, 1920)
        val button = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ButtonPlay>(R.id.playButton)!!
        // Any state other than Pause passes, since the row may still be loading.
        assertTrue(button.state != ButtonPlay.ButtonState.Pause)
        // The playing row takes the player's position (DispatchingCallback kind 4).
        until { playlist.viewModel.audios!!.single().progress?.value != null }
        assertTrue(playlist.viewModel.audios!!.single().isCurrent)
    }

    /** A playlist row's "more" opens its options; the download row asks first (confirm before download), then downloads the audio. */
    @Test
    fun playlistMoreDownloadsTheAudio() {
        start()
        GlobalContext.get().get<FavoritesRepository>().addFavorite("a2", "audio")
        // With confirmation turned on, the download row opens ConfirmDownloadDialog instead of
        // downloading at once.
        GlobalContext.get().get<DownloadsStore>().setConfirmDownload(true)
        val seryo = playlistDownloadRow()
        // The dialog lives in the personal zone's parent manager, not in the playlist's own
        // manager.
        val confirm = seryo.parentFragmentManager.findFragmentByTag("ConfirmDownloadDialogFragment") as ConfirmDownloadDialog
        assertEquals(app.getString(R.string.confirm_download_title), confirm.requireView().findViewById<TextView>(R.id.title)!!.text)
        confirm.requireView().findViewById<View>(R.id.downloadButton)!!.performClick()
        // until returns quietly if a2 never appears, so the assertion after it is what fails.
        until { "a2" in stored() }
        assertTrue("a2" in stored())
    }

    /**
     * Gives the ids of every stored media item at the moment it is called, by blocking on the
     * first emission.
     */
    private val stored = { runBlocking(Dispatchers.IO) { GlobalContext.get().get<MediaRepository>().observeAllMedia().first() }.map { it.id } }

    /** The personal zone's playlist, its first row's "more", then the sheet's download row. */
    private fun playlistDownloadRow(): SerYoFragment {
        val seryo = personalZone()
        seryo.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        HostStart.settle(3)
        val playlist = seryo.childFragmentManager.fragments.filterIsInstance<MyPlaylistFragment>().single()
        val list = playlist.requireView().findViewById<RecyclerView>(R.id.playlistRecyclerView)!!
        layout(list)
        // The row's moreButton opens the options sheet in the playlist's own child fragment
        // manager.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moreButton)!!.performClick()
        HostStart.settle(1)
        val sheet = playlist.childFragmentManager.findFragmentByTag("contextual") as ContextualDialogTransition
        layout(sheet.requireView())
        // Sheet position 1 is the download row. It downloads an audio that is not stored and
        // deletes one that is, as the two tests that call this show.
        val row = (sheet.requireView() as RecyclerView).findViewHolderForAdapterPosition(1) as ContextualDialogHolder
        ContextualClickListener(3, row, sheet.currentEntry().listItem[1]).onClick(row.itemView)
        HostStart.settle(1)
        return seryo
    }

    /** A downloaded playlist audio's download row deletes the download. */
    @Test
    fun playlistMoreDeletesADownload() {
        start()
        val koin = GlobalContext.get()
        // Saves a2 before it is made a favourite, so the playlist row starts out as downloaded.
        val audio = runBlocking { (koin.get<PodcastRemoteDataSource>().load("a2") as Result.SuccessState).data.first() }
        runBlocking(Dispatchers.IO) { koin.get<PlaybackViewModel>().saveAudio(audio) }
        koin.get<FavoritesRepository>().addFavorite("a2", "audio")
        assertTrue("a2" in stored())
        playlistDownloadRow()
        until { "a2" !in stored() }
        assertTrue("a2" !in stored())
    }

    @Test
    fun playlistLogInPromptLeadsToLogIn() {
        start()
        val seryo = personalZone()
        seryo.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        // Two settles are enough for the pager to create the playlist page before it is read.
        HostStart.settle(2)
        val playlist = seryo.childFragmentManager.fragments.filterIsInstance<MyPlaylistFragment>().single()
        // Creating a playlist asks to log in first too; "not now" closes the prompt.
        playlist.requireView().findViewById<View>(R.id.createPlaylistButton)!!.performClick()
        HostStart.settle(1)
        // Exactly one GeneralDialog must be open; its negative button closes it, so single() later
        // finds only the login prompt.
        playlist.childFragmentManager.fragments.filterIsInstance<GeneralDialog>().single().requireView().findViewById<View>(R.id.negativeButton)!!.performClick()
        HostStart.settle(1)
        playlist.requireView().findViewById<View>(R.id.loginButton)!!.performClick()
        HostStart.settle(1)
        val prompt = playlist.childFragmentManager.fragments.filterIsInstance<GeneralDialog>().single()
        // The positive button moves the navigation to the onboarding destination checked below.
        prompt.requireView().findViewById<View>(R.id.positiveButton)!!.performClick()
        HostStart.settle(1)
        assertEquals(R.id.onboardingContainer, NavHostFragment.findNavController(seryo).currentDestination?.id)
        // "Iniciar sesión", then the log-in opens the home again.
        val home = seryo.requireActivity()
        home.findViewById<View>(R.id.button2)!!.performClick()
        HostStart.settle(1)
        // OnboardingTest.logIn is given the intent that button2 started, and the intent it returns
        // must name HomeActivity.
        assertEquals(HomeActivity::class.java.name, OnboardingTest.logIn(shadowOf(home).nextStartedActivity).component!!.className)
    }

    @Test
    fun playlistPlaysAllForALoggedInUser() {
        start()
        val koin = GlobalContext.get()
        // Logged in, the playlist uses the play-all action instead of the login prompt.
        koin.get<ConfigHolder>().setLogged(true)
        // The favourites are added as a2, then a1, and the queue must keep that order.
        listOf("a2", "a1").forEach { koin.get<FavoritesRepository>().addFavorite(it, "audio") }
        val seryo = personalZone()
        seryo.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        HostStart.settle(3)
        val playlist = seryo.childFragmentManager.fragments.filterIsInstance<MyPlaylistFragment>().single()
        // The play-all action is the view with id voiceSearch.
        playlist.requireView().findViewById<View>(R.id.voiceSearch)!!.performClick()
        HostStart.settle(1)
        assertEquals(listOf("a2", "a1"), PlayerQueue.items.map { it.id })
    }

    /** Settles the app until [check] holds (at most 30 s of its time). */
    private fun until(check: () -> Boolean) = run { repeat(30) { if (check()) return@run; HostStart.settle(1) } }

    /** A logged-in user's playlist shows where a listening document left an audio, and a play saves one. */
    @Test
    fun playlistReadsAndSavesListeningDocuments() {
        start()
        val koin = GlobalContext.get()
        // The id of the server's demo account; !! fails if the server has no such account.
        val userId = server.accounts.user("demo@radio.example")!!.id
        // commit() writes the user id at once, before the screen reads the session.
        koin.get<ImageLoader>().session.editor.putString("userid", userId).commit()
        // Both the user id and the logged-in flag are set before the personal zone is built.
        koin.get<ConfigHolder>().setLogged(true)
        listOf("a2", "a1").forEach { koin.get<FavoritesRepository>().addFavorite(it, "audio") }
        val manager = koin.get<UserPreferencesManager>()
        val a2 = runBlocking { (koin.get<PodcastRemoteDataSource>().load("a2") as Result.SuccessState).data.first() }
        // Another device left a2 at 90 seconds.
        runBlocking { manager.saveRadioStationPreference(UserDocument(uid = userId, listeningHistory = listOf(
            ListeningHistoryItems(timePlayed = 90, idCrossPodcast = "", idref = "a2", m2account = a2.programId))), "a2", a2.programId) }
        // The listening document is saved before the screen opens, so the playlist reads it while
        // it loads.
        val seryo = personalZone()
        seryo.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        HostStart.settle(3)
        val playlist = seryo.childFragmentManager.fragments.filterIsInstance<MyPlaylistFragment>().single()
        // Waits until any row reports played time, then checks a2 itself.
        until { playlist.viewModel.audios?.any { it.playedTime > 0 } == true }
        // The document stores 90 seconds, and the row holds milliseconds: 90 × 1000 = 90000.
        assertEquals(90000L, playlist.viewModel.audios!!.first { it.audio.audioId == "a2" }.playedTime)
        val list = playlist.requireView().findViewById<RecyclerView>(R.id.playlistRecyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 1 is a1, because the favourites were added as a2, then a1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.playButton)!!.performClick()
        // Polls the user's document until its one history entry has an idref; single() throws
        // while the history holds more than one entry.
        until { runBlocking { manager.getUserPreferences(userId, "a1", "") }?.listeningHistory?.single()?.idref != null }
        // The saved entry names a1, the audio just played, not a2 from the earlier document.
        assertEquals("a1", runBlocking { manager.getUserPreferences(userId, "a1", "") }!!.listeningHistory!!.single().idref)
    }
}
