/*
 * Opens programme "p1" by deeplink in the home activity, then opens one of the detail's menus by
 * clicking a view of its binding. detail() and tap() carry the shared flow: navigate and settle,
 * find the menu fragment by tag in the detail's child fragment manager, click the row showing the
 * given text, settle again and take what the activity started. Each test checks the data of that
 * intent: a share chooser, a WhatsApp link, and a wrapped mailto intent.
 */
package app.podcast.list

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.HostStart
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.HomeScreens
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The programme detail's menus share the programme and open its WhatsApp and mail contacts. */
@RunWith(RobolectricTestRunner::class)
class ContextualClickListenerTest {
    private val server = HostStart.server()

    @After
    fun tearDown() = HostStart.stop(server)

    private fun detail(home: HomeActivity): ProgramDetailFragment {
        home.navigateDeeplink("ser://program?id=p1")
        HostStart.settle(4)
        // The cast fails if the screen shown after the deeplink is not the programme detail.
        return HomeScreens.current(home) as ProgramDetailFragment
    }

    /** Taps the row titled [title] of the menu [tag] that the detail shows, and returns what it started. */
    private fun tap(home: HomeActivity, detail: ProgramDetailFragment, tag: String, title: String): Intent {
        HostStart.settle(1)
        val menu = detail.childFragmentManager.findFragmentByTag(tag) as ContextualDialogTransition
        // The menu's root view must be a RecyclerView, and only rows currently laid out as its
        // children are searched.
        val rows = menu.view as RecyclerView
        // single fails if no row, or more than one row, shows the title.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.single { HomeScreens.texts(it).contains(title) }
        row.performClick()
        HostStart.settle(1)
        // nextStartedActivity returns the next started intent and removes it, so every tap reads
        // its own intent.
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun theProgrammeMenuSharesThePodcastPage() {
        val home = HomeScreens.open()
        val detail = detail(home)
        // Clicking swipeRefreshLayout is what opens "program_menu" in this test.
        detail.binding!!.swipeRefreshLayout.performClick()
        val chooser = tap(home, detail, "program_menu", "Compartir")
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link is the last line of the shared text. It must contain /podcast/ and end with the
        // programme id path /p1/.
        val link = text.substringAfterLast('\n')
        assertTrue(link.contains("/podcast/") && link.endsWith("/p1/"))
    }

    @Test
    fun participateOpensWhatsAppAndMail() {
        val home = HomeScreens.open()
        val detail = detail(home)
        // randomPlayerButton opens "participa_menu". It is clicked again before the second pick,
        // so each pick works on a newly opened menu.
        detail.binding!!.randomPlayerButton.performClick()
        val whatsApp = tap(home, detail, "participa_menu", "WhatsApp")
        // The phone number goes into the link as written, with its spaces and '+', and the text
        // parameter is empty.
        assertEquals("https://api.whatsapp.com/send?phone=+34 600 000 001&text=", whatsApp.dataString)
        detail.binding!!.randomPlayerButton.performClick()
        val mail = tap(home, detail, "participa_menu", "Correo")
        // The mail intent is the one carried in EXTRA_INTENT of the started intent, not the
        // started intent itself.
        val sendTo = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // '@' in the address appears as %40, and subject and body are empty.
        assertEquals("mailto:hoy-por-la-manana%40radio.example?subject=&body=", sendTo.dataString)
    }
}
