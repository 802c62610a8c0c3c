/*
 * Tests log-in on LoginActivity, opened through AccountHost, against the stub account service.
 * Each test fills the form through its binding, clicks, and then checks the activity that was
 * started, the stored preferences, the server's mail log or the visible texts. form rebinds to
 * whichever fragment the navigation host shows at that moment. submit returns the binding only
 * after three settle rounds.
 */
package com.nordetor.ser.presentation.screens.login

import android.app.Activity
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.databinding.LoginLayoutBinding
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import player.preferences.PlayerPreferences
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log-in with e-mail and password on the account service, and with Google or Facebook. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val host = AccountHost()

    @After
    fun tearDown() = host.stop()

    private val error = "El correo o la contrase\u00f1a no son correctos, revisa los datos introducidos"

    /**
     * Binds to the view of the fragment shown now, so every call sees the current form.
     */
    private fun form(activity: LoginActivity) = LoginLayoutBinding.bind(AccountHost.shown(activity).requireView())

    /**
     * Returns the binding so a test can check the same form after the attempt.
     */
    private fun submit(activity: LoginActivity, email: String, pwd: String) = form(activity).run {
        lasEmgField.text = email
        lasPassword.text = pwd
        grillSession.performClick()
        HostStart.settle(3)
        this
    }

    @Test
    fun emailLoginKeepsTheSessionAndOpensTheStationPicker() {
        val activity = host.login()
        // Keep-session is ticked before the submit, so the remember flag read below comes from
        // this log-in.
        form(activity).grillKeepSessionCheckbox.isChecked = true
        // Leading and trailing spaces and capitals in the address must still reach the demo
        // account.
        submit(activity, " Demo@Radio.example ", "Demo1234")
        assertEquals(RenraRiaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The flag defaults to false when read, so a missing value fails the test.
        assertTrue(GlobalContext.get().get<PlayerPreferences>().repository.preferences.getBoolean("remember", false))
    }

    @Test
    fun formRulesAndWrongPassword() {
        val activity = host.login()
        val form = submit(activity, "demo@radio.example", "")
        // With an empty password the log-in button is disabled, so the click in this submit does
        // nothing.
        assertFalse(form.grillSession.isEnabled)
        submit(activity, "demo@radio.example", "Wrong999")
        assertTrue(AccountHost.texts(form.root).contains(activity.getString(R.string.add_err_password)))
        // A wrong password starts no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun pendingActivationResendsTheMail() {
        host.pending("new@radio.example")
        val activity = host.login()
        submit(activity, "new@radio.example", "Clave123")
        val fragment = AccountHost.shown(activity)
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("error_pending_user_activation"))
        // Two activation mails: one sent by pending at registration and a second sent again by
        // this log-in attempt.
        assertEquals(2, host.server.accounts.mails.count { it.to == "new@radio.example" && it.type == "activation" })
    }

    @Test
    fun googleAndFacebookSignInFailuresShowTheMessage() {
        val activity = host.login()
        val banner = activity.binding.messageView
        form(activity).grillButtonGoogle.performClick()
        // The Google button starts an activity for result with request code 101; a cancelled
        // result must put the error in the activity's message banner.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(101, request.requestCode)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        HostStart.settle(1)
        assertTrue(AccountHost.texts(banner).contains(error))
        // The banner is reset to empty text, so the next check passes only if the Facebook failure
        // writes the message again.
        banner.showMessage(R.color.las_error, "")
        form(activity).grillButtonFacebook.root.performClick()
        HostStart.settle(1)
        assertTrue(AccountHost.texts(banner).contains(error))
    }
}
