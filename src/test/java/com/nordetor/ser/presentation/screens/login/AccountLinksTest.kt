/*
 * Runs the account links end to end against a stub server. Each test sets up its account state,
 * acts on the screens, and calls HostStart.settle so the pending work can finish. It then reads
 * the mail the server recorded, opens the link rebuilt from that mail's e, c and k values, and
 * checks the server's user record, the session or the visible texts. The tests depend on tearDown
 * stopping each instance's server, because every test builds a new AccountHost with its own
 * server.
 */
package com.nordetor.ser.presentation.screens.login

import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.databinding.LoginLayoutBinding
import com.nordetor.ser.databinding.PasswordRememberLayoutBinding
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import user.ImageLoader

/** The activation link, the forgotten-password mail and the new-password link. */
@RunWith(RobolectricTestRunner::class)
class AccountLinksTest {
    /**
     * JUnit constructs the class once per test, so every test gets a host whose construction
     * starts a server and puts the app online.
     */
    private val host = AccountHost()
    /**
     * The one message the tests expect for a wrong activation key and for mismatched new
     * passwords; tests look for it among the texts that are shown.
     */
    private val error = "El correo o la contrase\u00f1a no son correctos, revisa los datos introducidos"

    @After
    fun tearDown() = host.stop()

    /**
     * Registers a pending account, takes the activation mail queued for it and opens LoginActivity
     * from the rebuilt activation URL. A non-null key takes the place of the mailed k, so a test
     * can send a different key. Three settle rounds let the activation request finish before the
     * caller checks.
     */
    private fun activation(key: String? = null): LoginActivity {
        host.pending("new@radio.example")
        val m = host.mail("new@radio.example", "activation")
        return host.link(LoginActivity::class.java,
            "https://www.radio.com/activacion?o=app&e=${m.e}&c=${m.c}&k=${key ?: m.k}").also { HostStart.settle(3) }
    }

    @Test
    fun activationLinkActivatesAndLogsIn() {
        activation()
        // Activation is checked on the stub's user record, not on the screen.
        assertTrue(host.server.accounts.user("new@radio.example")!!.active)
        // The session is read from the ImageLoader in the Koin graph; its current user must be the
        // account just activated, which shows the link also logged that account in.
        val session = GlobalContext.get().get<ImageLoader>().session
        assertEquals(host.server.accounts.user("new@radio.example")!!.id, session.currentUserId())
    }

    @Test
    fun activationLinkWithAWrongKeyActivatesNothing() {
        val activity = activation("0000")
        // With the replaced key the account stays inactive, and the whole window, not only one
        // fragment, is searched for the error text.
        assertFalse(host.server.accounts.user("new@radio.example")!!.active)
        assertTrue(AccountHost.texts(activity.window.decorView).contains(error))
    }

    @Test
    fun forgottenPasswordSendsTheMail() {
        val activity = host.login()
        // The log-in form's forgot link navigates to the reset screen; one settle round lets the
        // navigation run.
        LoginLayoutBinding.bind(AccountHost.shown(activity).requireView()).grillForgot.performClick()
        HostStart.settle(1)
        // The cast fails the test if the navigation led anywhere other than
        // PasswordRememberFragment.
        val screen = AccountHost.shown(activity) as PasswordRememberFragment
        PasswordRememberLayoutBinding.bind(screen.requireView()).run {
            emailField.text = "demo@radio.example"
            submitButton.performClick()
        }
        HostStart.settle(3)
        // Success shows as a child fragment tagged sendMail_ok, and the server must hold a
        // password mail to the same address.
        assertNotNull(screen.childFragmentManager.findFragmentByTag("sendMail_ok"))
        assertEquals("demo@radio.example", host.mail("demo@radio.example", "password").to)
    }

    /** A failed request, shown again when the screen's view comes back, still shows no "mail sent". */
    @Test
    fun aFailedResetShownAgainSaysNoMailWasSent() {
        val activity = host.login()
        LoginLayoutBinding.bind(AccountHost.shown(activity).requireView()).grillForgot.performClick()
        HostStart.settle(1)
        val screen = AccountHost.shown(activity) as PasswordRememberFragment
        PasswordRememberLayoutBinding.bind(screen.requireView()).run {
            // No account exists on the stub server for this address, so the reset request does not
            // succeed.
            emailField.text = "nobody@radio.example"
            submitButton.performClick()
        }
        HostStart.settle(3)
        // Detaching and re-attaching destroys and rebuilds the fragment's view while the fragment
        // object lives on, so whatever the new view shows comes from the state the fragment kept;
        // commitNow runs each step at once.
        screen.parentFragmentManager.beginTransaction().detach(screen).commitNow()
        screen.parentFragmentManager.beginTransaction().attach(screen).commitNow()
        HostStart.settle(1)
        assertNull(screen.childFragmentManager.findFragmentByTag("sendMail_ok"))
    }

    /**
     * Requests a reset mail for the demo account and opens the new-password link built from it.
     * When rotated is true it re-creates that activity first, then fills both fields of the dialog
     * and confirms. The activity returned is the one left after any re-creation.
     */
    private fun newPassword(pwd: String, repeat: String, rotated: Boolean = false): LoginActivity {
        val before = host.login()
        LoginLayoutBinding.bind(AccountHost.shown(before).requireView()).grillForgot.performClick()
        HostStart.settle(1)
        PasswordRememberLayoutBinding.bind(AccountHost.shown(before).requireView()).run {
            emailField.text = "demo@radio.example"
            submitButton.performClick()
        }
        HostStart.settle(3)
        val m = host.mail("demo@radio.example", "password")
        val activity = host.link(LoginActivity::class.java, "https://www.radio.com/modcontrasena?e=${m.e}&c=${m.c}&k=${m.k}")
            .let { if (rotated) host.recreate() as LoginActivity else it }
        // The first one shown: a rotated screen's link shows another over the one that comes back.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NewPasswordDialogFragment>().first()
        // The fields are written straight through the dialog's binding; the positive button sends
        // them, and three settle rounds let the request finish.
        dialog.binding.editTextNewPassword.text = pwd
        dialog.binding.editTextRepeatPassword.text = repeat
        dialog.binding.buttonActionCardPositive.performClick()
        HostStart.settle(3)
        return activity
    }

    @Test
    fun newPasswordLinkSetsThePassword() {
        val activity = newPassword("Nueva2024", "Nueva2024")
        assertEquals("Nueva2024", host.server.accounts.user("demo@radio.example")!!.pwd)
        // Once the password is set, no fragment tagged newPwdDialog is left.
        assertNull(activity.supportFragmentManager.findFragmentByTag("newPwdDialog"))
    }

    /** Rotated while it is shown, the new-password dialog comes back and still sets the password of its link. */
    @Test
    fun newPasswordDialogOutlivesARotation() {
        newPassword("Nueva2024", "Nueva2024", rotated = true)
        assertEquals("Nueva2024", host.server.accounts.user("demo@radio.example")!!.pwd)
    }

    @Test
    fun passwordsThatDoNotMatchChangeNothing() {
        val activity = newPassword("Nueva2024", "Nueva2025")
        // Demo1234 is the demo account's starting password, the one LoginTest logs in with; it
        // must stay unchanged when the two entries differ.
        assertEquals("Demo1234", host.server.accounts.user("demo@radio.example")!!.pwd)
        assertTrue(AccountHost.texts(activity.window.decorView).contains(error))
    }
}
