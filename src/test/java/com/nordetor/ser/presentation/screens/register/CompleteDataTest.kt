/*
 * Signs in through an AccountHost with a Google result for an address that has no account, which
 * leads to CompleteDataFragment. The test sets a birthday through the date callback and checks the
 * terms box and then the privacy choices in PrivacyPreferencesFragment. It finishes through the
 * legal notice's terms dialog and reads the stored user back from the host's server. A second test
 * rebuilds a FragmentActivity to check ItemDescriptionDialog's title. A third shows that a 2020
 * birthday keeps the continue button disabled.
 */
package com.nordetor.ser.presentation.screens.register

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.privacy.ItemDescriptionDialog
import app.binding.RegisterRsDataCompleteLayoutBinding
import auth.signin.GoogleSignInHelper
import auth.signin.SignInResult
import com.nordetor.ser.HostStart
import com.nordetor.ser.R
import com.nordetor.ser.databinding.FragmentPrivacyPreferencesBinding
import com.nordetor.ser.presentation.screens.login.AccountHost
import com.nordetor.ser.presentation.screens.login.LoginActivity
import com.nordetor.ser.presentation.screens.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import privacy.preferences.OppositionCardView

/**
 * A social identity without account completes its data (birthday, terms), chooses
 * its privacy preferences, accepts the legal terms and is registered on the server with its choices.
 */
@RunWith(RobolectricTestRunner::class)
class CompleteDataTest {
    /**
     * One host per test instance, stopped in tearDown.
     */
    private val host = AccountHost()

    @After
    fun tearDown() = host.stop()

    /** The provider's answer for a Google identity that has no account yet. */
    private fun completeData(activity: LoginActivity, year: Int): CompleteDataFragment {
        (AccountHost.shown(activity) as LoginFragment)
            .onResult(SignInResult.Success("social@radio.example", "tok", "g-1", GoogleSignInHelper.GOOGLE_SOCIAL_ID))
        HostStart.settle(3)
        val screen = AccountHost.shown(activity) as CompleteDataFragment
        // The month is zero-based, as in DatePicker callbacks, so 0 and 5 give 5 January. The
        // registration test expects this back as 05/01/1990.
        screen.onDateSet(DatePicker(activity), year, 0, 5)
        HostStart.settle(3)
        return screen
    }

    @Test
    fun socialIdentityCompletesItsDataAndRegisters() {
        val activity = host.login()
        val form = RegisterRsDataCompleteLayoutBinding.bind(completeData(activity, 1990).requireView())
        // A valid birthday alone does not enable the continue button. Checking the terms box is
        // what enables it.
        assertFalse(form.secondButton.isEnabled)
        form.checkBox.isChecked = true
        assertTrue(form.secondButton.isEnabled)
        form.secondButton.performClick()
        HostStart.settle(1)
        val preferences = AccountHost.shown(activity) as PrivacyPreferencesFragment
        val root = preferences.requireView()
        // measure(0, 0) uses UNSPECIFIED specs, and the fixed 1080x1920 layout gives every view
        // bounds before texts are read and clicks are made.
        root.measure(0, 0); root.layout(0, 0, 1080, 1920)
        // Each choice under its own heading; a tapped card or box is checked.
        assertEquals(listOf("Consentimientos", "perfilado", "Oposici\u00f3n al tratamiento", "publicidad", "Radio Meseta Comunicaci\u00f3n S.L."),
            AccountHost.texts(root).map { it.trim() }.filter { it.isNotEmpty() }.take(5))
        // single() also asserts that the screen holds exactly one CheckBox.
        all(root).filterIsInstance<CheckBox>().single().performClick()
        all(root).filterIsInstance<OppositionCardView>().forEach { it.performClick(); assertTrue(it.isChecked) }
        FragmentPrivacyPreferencesBinding.bind(root).firstButton.performClick()
        HostStart.settle(1)
        val screen = AccountHost.shown(activity) as CompleteDataFragment
        val notice = RegisterRsDataCompleteLayoutBinding.bind(screen.requireView()).textLegalNotice
        (notice.text as Spanned).getSpans(0, notice.text.length, ClickableSpan::class.java).single().onClick(notice)
        HostStart.settle(1)
        val terms = screen.childFragmentManager.findFragmentByTag("legal_terms_dialog_fragment_tag")!!
        // The terms dialog's header is clicked last. After it, the server holds the registered
        // user that the assertions below read.
        terms.requireView().findViewById<android.view.View>(R.id.headerImage)!!.performClick()
        HostStart.settle(3)
        val user = host.server.accounts.user("social@radio.example")
        assertEquals("g-1", user!!.social[GoogleSignInHelper.GOOGLE_SOCIAL_ID])
        assertEquals("05/01/1990", user.birthday)
        assertNotNull(screen.childFragmentManager.findFragmentByTag("dialog_register_confirmation"))
        // The whole map is compared, so any extra or missing key fails the test.
        assertEquals(mapOf("preferencias" to "2_1", "robinson" to "0", "robinson3" to "0", "titular" to "1"), user.privacy)
    }

    /** Re-created as on a rotation, a preference's description dialog comes back with its text. */
    @Test
    fun aPreferencesDescriptionOutlivesARotation() {
        // The theme is set on the activity before setup, so the dialog inflates under AppTheme.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        ItemDescriptionDialog("p=5").show(controller.get().supportFragmentManager, "item_description")
        HostStart.settle(1)
        // recreate() destroys the activity and rebuilds it from saved state. The dialog is found
        // again by its tag in the new fragment manager, and its title must be the p5 description
        // built from the argument p=5.
        val dialog = controller.recreate().get().also { HostStart.settle(1) }.supportFragmentManager.findFragmentByTag("item_description")!!
        assertEquals(dialog.getString(R.string.privacy_item_description_p5), dialog.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
    }

    /**
     * Walks depth first, listing each view before its descendants, so the filters above see every
     * view in the tree.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    @Test
    fun underFourteenCannotGoOn() {
        val activity = host.login()
        // With a 2020 birthday the field shows birthday_age_error. Even with the terms box
        // checked, the button stays disabled.
        val form = RegisterRsDataCompleteLayoutBinding.bind(completeData(activity, 2020).requireView())
        assertEquals(activity.getString(R.string.birthday_age_error), form.textField.binding.message.text.toString())
        form.checkBox.isChecked = true
        assertFalse(form.secondButton.isEnabled)
    }
}
