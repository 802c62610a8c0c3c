package com.nordetor.ser.presentation.screens.home.seryo.profile

import app.dialog.ConfirmDialog
import com.nordetor.ser.HostStart
import com.nordetor.ser.databinding.EditProfileLayoutBinding
import com.nordetor.ser.databinding.LoginLayoutBinding
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import com.nordetor.ser.presentation.screens.login.AccountHost
import com.nordetor.ser.presentation.screens.login.LoginActivity
import androidx.navigation.fragment.findNavController
import app.binding.FragmentUnsubscribeBinding
import app.callbacks4.LoginToEditProfileAction
import app.dialog.GeneralDialog
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.UnsubscribeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import user.ImageLoader

/** Jobs 17 to 19: the profile (birthday, log-out, deletion link) and the splash's log-out. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val host = AccountHost()

    @After
    fun tearDown() = host.stop()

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

    @Test
    fun loginWithoutBirthdayCompletesTheProfile() {
        host.pending("nobday@radio.example", birthday = "")
        val m = host.mail("nobday@radio.example", "activation")
        host.server.accounts.handle(mapOf("operation@serv" to "userActivate", "e" to m.e, "c" to m.c, "k" to m.k,
            "fieldtoken@serv" to "e", "token@serv" to "t"))
        val activity = login("nobday@radio.example", "Clave123")
        val prompt = AccountHost.shown(activity).childFragmentManager.findFragmentByTag("modify_dialog") as ConfirmDialog
        (AccountHost.shown(activity) as ConfirmDialog.Listener).onConfirm(prompt)
        HostStart.settle(1)
        val profile = AccountHost.shown(activity) as EditProfileFragment
        profile.onDateSet(null, 1990, 4, 12)
        EditProfileLayoutBinding.bind(profile.requireView()).saveButton.performClick()
        HostStart.settle(3)
        assertEquals("1990-05-12", host.server.accounts.user("nobday@radio.example")!!.birthday)
        assertTrue(AccountHost.shown(activity) !is EditProfileFragment)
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

    /** The profile as the personal zone opens it (not from the birthday prompt): log-out and deletion. */
    private fun profile(): Pair<LoginActivity, EditProfileFragment> {
        val activity = login("demo@radio.example", "Demo1234")
        AccountHost.shown(activity).findNavController().navigate(LoginToEditProfileAction(false, "V1"))
        HostStart.settle(1)
        return activity to AccountHost.shown(activity) as EditProfileFragment
    }

    @Test
    fun profileLogsOut() {
        val (activity, profile) = profile()
        EditProfileLayoutBinding.bind(profile.requireView()).logoutButton.performClick()
        HostStart.settle(1)
        profile.onSecondaryClick(profile.childFragmentManager.findFragmentByTag("logout") as GeneralDialog)
        HostStart.settle(2)
        assertEquals("", GlobalContext.get().get<ImageLoader>().session.currentUserId())
        assertTrue(AccountHost.shown(activity) !is EditProfileFragment)
    }

    @Test
    fun deleteAccountLinkOpensTheUnsubscribeScreen() {
        val (activity, profile) = profile()
        EditProfileLayoutBinding.bind(profile.requireView()).actionText.performClick()
        HostStart.settle(3)
        val screen = AccountHost.shown(activity) as UnsubscribeFragment
        val view = FragmentUnsubscribeBinding.bind(screen.requireView())
        assertTrue(view.layoutContent.isShown)
        assertEquals("D", view.tvLetterProfile.text.toString())
    }
}
