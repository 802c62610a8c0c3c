/*
 * Drives the account-deletion link end to end against the stub account server that AccountHost
 * holds. open asks the server to send the unregister mail, reads the mail's e, c, k and r fields,
 * and launches AccountDeletedActivity on a link whose query the caller builds from them, so each
 * test changes only the query. The assertions then read the server's user record and the texts on
 * screen. tearDown stops the host after each test.
 */
package com.nordetor.ser.presentation.screens.home.seryo.accountdeletion

import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletedActivity
import com.nordetor.ser.presentation.screens.login.AccountHost
import com.nordetor.ser.databinding.LoginLayoutBinding
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import org.junit.After
import org.koin.core.context.GlobalContext
import user.ImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The deletion mail's link removes the account on the server, and the app forgets it. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletedTest {
    private val host = AccountHost()

    @After
    fun tearDown() = host.stop()

    /**
     * The lambda receives the mail so that a test can leave a field out. The three settles let the
     * activity's request reach the server and its result reach the screen before open returns.
     */
    private fun open(query: (server.StubAccounts.Mail) -> String): AccountDeletedActivity {
        host.server.accounts.handle(mapOf("operation@serv" to "sendMailUnregister", "email" to "demo@radio.example",
            "fieldtoken@serv" to "e", "token@serv" to "t"))
        val m = host.mail("demo@radio.example", "release")
        return host.link(AccountDeletedActivity::class.java, "https://www.radio.com/baja?" + query(m)).also { HostStart.settle(3) }
    }

    @Test
    fun deletionLinkRemovesTheAccount() {
        val activity = open { "e=${it.e}&c=${it.c}&k=${it.k}&r=${it.r}" }
        assertNull(host.server.accounts.user("demo@radio.example"))
        assertTrue(AccountHost.texts(activity.window.decorView).contains(activity.getString(R.string.account_deleted_small_descr)))
    }

    @Test
    fun incompleteLinkShowsTheError() {
        // Without r, the server keeps the user and the screen shows the general error text instead
        // of the deleted text.
        val activity = open { "e=${it.e}&c=${it.c}&k=${it.k}" }
        assertNotNull(host.server.accounts.user("demo@radio.example"))
        assertTrue(AccountHost.texts(activity.window.decorView).contains(activity.getString(R.string.general_error_text)))
    }

    @Test
    fun aDeletedAccountIsForgottenAtTheNextStart() {
        val login = host.login()
        LoginLayoutBinding.bind(AccountHost.shown(login).requireView()).run {
            lasEmgField.text = "demo@radio.example"
            lasPassword.text = "Demo1234"
            // Keeping the session matters here. The splash logs out a session that was not kept
            // (see EditProfileTest), so only a kept session shows that the deletion is what
            // empties the user id.
            grillKeepSessionCheckbox.isChecked = true
            grillSession.performClick()
        }
        HostStart.settle(3)
        val session = GlobalContext.get().get<ImageLoader>().session
        assertTrue(session.currentUserId().isNotEmpty())
        open { "e=${it.e}&c=${it.c}&k=${it.k}&r=${it.r}" }
        host.open(FakeSplashActivity::class.java, host.app.packageManager.getLaunchIntentForPackage(host.app.packageName)!!)
        HostStart.settle(3)
        assertEquals("", session.currentUserId())
    }
}
