package com.nordetor.ser.presentation.screens.home.seryo.profile

import app.dialog.ConfirmDialog
import com.nordetor.ser.HostStart
import com.nordetor.ser.databinding.EditProfileLayoutBinding
import com.nordetor.ser.databinding.LoginLayoutBinding
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import com.nordetor.ser.presentation.screens.login.AccountHost
import com.nordetor.ser.presentation.screens.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import user.ImageLoader

/** Jobs 17 and 18: the profile's birthday after a log-in without one, and the splash's log-out. */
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
}
