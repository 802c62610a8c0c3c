/*
 * Tests the profile screens reached after a log-in through AccountHost's stub server. They cover
 * the birthday form that a birthday-less account is sent to, the splash dropping a session that
 * was not kept, and the profile opened from the personal zone with its log-out and deletion
 * entries. login fills the log-in form without ticking the keep-session box, so every session here
 * is one the splash drops. personalZone builds a new HomeActivity on each call, which lets
 * profileLogsOut check the following start.
 */
package com.nordetor.ser.presentation.screens.home.seryo.profile

import app.dialog.ConfirmDialog
import com.nordetor.ser.HostStart
import com.nordetor.ser.databinding.EditProfileLayoutBinding
import com.nordetor.ser.databinding.LoginLayoutBinding
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import com.nordetor.ser.presentation.screens.login.AccountHost
import com.nordetor.ser.presentation.screens.login.LoginActivity
import app.binding.FragmentUnsubscribeBinding
import app.dialog.GeneralDialog
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.seryo.SerYoFragment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import user.ImageLoader

/** The profile (birthday, log-out, deletion link) and the splash's log-out. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val host = AccountHost()

    @After
    fun tearDown() = host.stop()

    /**
     * Clicking grillSession submits the form. The three settles let the server answer and the next
     * screen show before the activity is returned.
     */
    private fun login(email: String, pwd: String): LoginActivity {
        val activity = host.login()
        LoginLayoutBinding.bind(AccountHost.shown(activity).requireView()).run {
            lasEmgField.text = email
            lasPassword.text = pwd
            grillSession.performClick()
        }
        HostStart.settle(3)
        return activity
    }

    /** The birthday form as a log-in without a birthday opens it ("Completar"). */
    private fun completeProfile(): Pair<LoginActivity, EditProfileFragment> {
        // A pending account with an empty birthday, activated through the mail's e, c and k
        // fields, is what makes the log-in show the modify_dialog prompt.
        host.pending("nobday@radio.example", birthday = "")
        val m = host.mail("nobday@radio.example", "activation")
        host.server.accounts.handle(mapOf("operation@serv" to "userActivate", "e" to m.e, "c" to m.c, "k" to m.k,
            "fieldtoken@serv" to "e", "token@serv" to "t"))
        val activity = login("nobday@radio.example", "Clave123")
        val prompt = AccountHost.shown(activity).childFragmentManager.findFragmentByTag("modify_dialog") as ConfirmDialog
        (AccountHost.shown(activity) as ConfirmDialog.Listener).onConfirm(prompt)
        HostStart.settle(1)
        return activity to AccountHost.shown(activity) as EditProfileFragment
    }

    @Test
    fun loginWithoutBirthdayCompletesTheProfile() {
        val (activity, profile) = completeProfile()
        // The picker counts months from zero, so month 4 is stored on the server as 05.
        profile.onDateSet(null, 1990, 4, 12)
        EditProfileLayoutBinding.bind(profile.requireView()).saveButton.performClick()
        HostStart.settle(3)
        assertEquals("1990-05-12", host.server.accounts.user("nobday@radio.example")!!.birthday)
        // Once the save succeeds, the form gives way to another fragment.
        assertTrue(AccountHost.shown(activity) !is EditProfileFragment)
    }

    /** The account service refuses a birthday under 14 years old; the form says the update failed. */
    @Test
    fun anUnderAgeBirthdayIsRefused() {
        val (_, profile) = completeProfile()
        // The current year minus ten gives a ten-year-old, under the 14-year bound, so the server
        // keeps the empty birthday.
        profile.onDateSet(null, Calendar.getInstance().get(Calendar.YEAR) - 10, 4, 12)
        EditProfileLayoutBinding.bind(profile.requireView()).saveButton.performClick()
        HostStart.settle(3)
        assertEquals("", host.server.accounts.user("nobday@radio.example")!!.birthday)
        assertEquals("La actualización de la fecha de nacimiento ha fallado", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSplashLogsOutASessionNotKept() {
        login("demo@radio.example", "Demo1234")
        val session = GlobalContext.get().get<ImageLoader>().session
        assertTrue(session.currentUserId().isNotEmpty())
        val launch = host.app.packageManager.getLaunchIntentForPackage(host.app.packageName)!!
        host.open(FakeSplashActivity::class.java, launch)
        HostStart.settle(3)
        assertEquals("", session.currentUserId())
    }

    /** Home, then the bottom bar's personal item. */
    private fun personalZone(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HostStart.settle(3)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = 3
        HostStart.settle(3)
        return home
    }

    /** The profile as the personal zone opens it: its "Editar mis datos". */
    private fun profile(): Pair<HomeActivity, EditProfileFragment> {
        login("demo@radio.example", "Demo1234")
        val home = personalZone()
        // When logged in, the personal zone labels myDataStatus with editDate. Clicking it
        // navigates the nav host to EditProfileFragment.
        val status = home.findViewById<TextView>(R.id.myDataStatus)!!
        assertEquals(host.app.getString(R.string.editDate), status.text.toString())
        status.performClick()
        HostStart.settle(1)
        return home to shown(home) as EditProfileFragment
    }

    private fun shown(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment

    @Test
    fun editMyDataOpensTheFullProfile() {
        val (_, profile) = profile()
        val texts = AccountHost.texts(profile.requireView())
        assertTrue(texts.containsAll(listOf("Eliminar mi cuenta", "Cerrar sesión")))
        // The e-mail field shows the logged-in account's address as its hint.
        assertEquals("demo@radio.example", EditProfileLayoutBinding.bind(profile.requireView()).emailField.binding.editText.hint)
    }

    @Test
    fun profileLogsOut() {
        val (activity, profile) = profile()
        EditProfileLayoutBinding.bind(profile.requireView()).logoutButton.performClick()
        HostStart.settle(1)
        // onSecondaryClick on the logout dialog confirms the log-out. Afterwards the user id is
        // empty and the nav host is back on SerYoFragment.
        profile.onSecondaryClick(profile.childFragmentManager.findFragmentByTag("logout") as GeneralDialog)
        HostStart.settle(2)
        assertEquals("", GlobalContext.get().get<ImageLoader>().session.currentUserId())
        assertTrue(shown(activity) is SerYoFragment)
        // The next start is anonymous: the personal zone offers the log-in, and its tap opens nothing.
        val next = personalZone()
        assertTrue(next.findViewById<View>(R.id.btnLogin)!!.isShown)
        next.findViewById<View>(R.id.myDataStatus)!!.performClick()
        HostStart.settle(1)
        assertTrue(shown(next) is SerYoFragment)
    }

    @Test
    fun deleteAccountLinkOpensTheUnsubscribeScreen() {
        val (activity, profile) = profile()
        EditProfileLayoutBinding.bind(profile.requireView()).actionText.performClick()
        HostStart.settle(3)
        val screen = shown(activity) as UnsubscribeFragment
        val view = FragmentUnsubscribeBinding.bind(screen.requireView())
        assertTrue(view.layoutContent.isShown)
        // layoutContent must be visible, and the letter badge must read D for the logged-in
        // account.
        assertEquals("D", view.tvLetterProfile.text.toString())
    }
}
