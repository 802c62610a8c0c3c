/*
 * Runs the login screen. On start it picks the onboarding origin from the launching intent, or
 * reads a link's path and query pieces to either open a new-password dialog or call activate on
 * the view model. Links that reach an already running instance go through the same parsing in
 * onNewIntent. renderState turns a Register state into an OpenOnboarding effect, and
 * onContentTransition handles effects by opening home, opening onboarding by origin version, or
 * showing the error message. origin must be assigned in initView before any OpenOnboarding effect
 * is handled, because that branch reads it.
 */
package com.nordetor.ser.presentation.screens.login

import android.content.Intent
import android.view.LayoutInflater
import auth.signin.GoogleSignInHelper
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.databinding.LoginActivityBinding
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.HomeViewEntry
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaActivity
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName
import app.presentation.register.BaseScreenActivity
import app.presentation.register.ScreenTransition

class LoginActivity : BaseScreenActivity<LoginState, ScreenTransition.Success, LoginActivityBinding>(), NewPasswordDialogFragment.NewPasswordDialogListener {
    override val bindingInflater: (LayoutInflater) -> LoginActivityBinding = LoginBindingInflater.INFLATER
    override val viewModel: ActivationViewModel by viewModel()

    /** The activation view model, under the name this screen uses. */
    val presenter: ActivationViewModel get() = viewModel

    /**
     * Read by OpenOnboarding to pick the next screen; assigned in initView from an Origin
     * extra, or the default origin otherwise.
     */
    lateinit var origin: OriginEntity

    override fun initView() {

        if (intent.hasExtra("onboardingTypeEntry")) {
            // A value under this key that is not an OnboardingTypeEntry throws ClassCastException
            // here. An Origin entry supplies the origin directly, and any other entry falls back
            // to the default origin and goes straight to onboarding.
            when(val onboardingTypeEntry = intent?.extras?.get("onboardingTypeEntry") as OnboardingTypeEntry){
                is OnboardingTypeEntry.Origin-> {
                    // Throws NullPointerException when the Origin entry carries a null
                    // originEntity.
                    origin = onboardingTypeEntry.origin!!
                }
                else ->{
                    origin = OriginEntity(
                        "REGAPP",
                        "ONB",
                        "V1",
                        clickRegister = false
                    )
                    // origin is set just above because the OpenOnboarding branch reads
                    // origin.obVersion, and reading the lateinit before assignment throws.
                    presenter.events.emit(LoginEffect.OpenOnboarding)
                }
            }
        } else{

            // Deep link path segment, e.g. "modcontrasena" or "activacion"
            val data = intent?.data
            // Takes the text after the first "com/" and cuts it at the first "?". A link whose
            // tail is "activacion?p&e=a" gives "activacion". A link with no "com/" gives null, so
            // neither branch below runs.
            val path = data?.toString()?.split("com/")?.getOrNull(1)?.split("?")?.get(0)

            // Without an onboarding extra the default origin is used, with the same values as the
            // fallback above, read back through the entry's origin property.
            origin = OnboardingTypeEntry.Origin(
                originEntity = OriginEntity(
                    "REGAPP",
                    "ONB",
                    "V1",
                    clickRegister = false
                ),
                false
            ).origin!!

            if (intent != null && intent.data != null) {
                val link = intent.data.toString()
                if (path == "modcontrasena") {
                    // Here "e=" shares the first &-piece with the path and the "?", so the indices
                    // start at 0. All three values must be present or no dialog is shown.
                    val email = deepLinkValue(link, 0, "e=")
                    val token = deepLinkValue(link, 1, "c=")
                    val keyuser = deepLinkValue(link, 2, "k=")
                    if (email != null && token != null && keyuser != null) {
                        val newEntry = NewPasswordEntry(
                            email = email,
                            token = token,
                            keyuser = keyuser
                        )
                        val newPasswordDialog = NewPasswordDialogFragment(newEntry)
                        newPasswordDialog.show(supportFragmentManager, "newPwdDialog")
                    }
                } else if (path == "activacion") {
                    // For activation the values start at the second &-piece. In the tail
                    // "activacion?p&e=a&c=b&k=d" the pieces are [activacion?p, e=a, c=b, k=d], so
                    // index 1 split on "e=" gives "a".
                    val email = deepLinkValue(link, 1, "e=")
                    val code = deepLinkValue(link, 2, "c=")
                    val key = deepLinkValue(link, 3, "k=")
                    if (email != null && code != null && key != null) {
                        presenter.activate(email, code, key)
                    }
                }
            }

        }


    }

    override fun renderState(state: LoginState) {
        // Only Register triggers anything here. Every other state is ignored.
        when(state){
            is LoginState.Register ->{
                presenter.events.emit(LoginEffect.OpenOnboarding)
            }
            else ->{}
        }
    }

    override fun onContentTransition(transition: ScreenTransition.Success) {
        // A transition that is not a LoginEffect throws ClassCastException.
        when(transition as LoginEffect){
            is LoginEffect.OpenHome->{
                val intent = Intent(this@LoginActivity, HomeActivity::class.java).apply {
                    putExtra("homeEntry", HomeViewEntry.HomeDotStart(1))
                }
                startActivity(intent)
                // finish takes login off the back stack, so going back from home does not return
                // here.
                finish()
            }
            is LoginEffect.OpenOnboarding-> {
                // V1 and V3 both open RenraRiaActivity with the same entry, while V2 and V4 only
                // close this screen. Any other version does nothing, and login stays open.
                when(origin.obVersion){
                    "V1"->{
                        val intent =
                            Intent(this, RenraRiaActivity::class.java).apply {
                                // originScreen is the fully qualified name of the view model's
                                // runtime class, taken through Koin's getFullName.
                                putExtra(
                                    "renraRiaEntry", RenraRiaViewEntry.Origin(
                                        origin = origin,
                                        originScreen = presenter::class.getFullName(),
                                        allowBack = true
                                    )
                                )
                            }
                        startActivity(intent)
                        finish()
                    }
                    "V2"->{
                        finish()
                    }
                    "V3"->{
                        val intent =
                            Intent(this, RenraRiaActivity::class.java).apply {
                                putExtra(
                                    "renraRiaEntry", RenraRiaViewEntry.Origin(
                                        origin = origin,
                                        originScreen = presenter::class.getFullName(),
                                        allowBack = true
                                    )
                                )
                            }
                        startActivity(intent)
                        finish()
                    }
                    "V4"->{
                        finish()
                    }
                }
            }
            is LoginEffect.Finish-> {
                showError(
                    R.drawable.ic_error_toast,
                    "El correo o la contrase\u00f1a no son correctos, revisa los datos introducidos"
                )
            }
            else ->{}
        }
    }

    /**
     * Same as showError. Both put the message on binding.messageView.
     */
    fun showMessage(resId: Int, message: String) = showError(resId, message)

    fun showError(resId: Int, message: String) {
        binding.messageView.showMessage(resId, message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sign-in results are forwarded to the helper
        if (requestCode == 101) {
            // Other request codes are left to the base class through the super call above.
            resultHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Fetched once when the activity instance is constructed, which is before any lifecycle
     * callback can use it.
     */
    private val resultHelper = GoogleSignInHelper.getInstance()

    /**
     * Splits the whole link on "&", takes the piece at index, splits that piece on key, and
     * returns the text between the first and any second occurrence. Returns null when the piece is
     * missing or lacks key. A key inside a longer name still matches, so "ke=1" split on "e="
     * yields "1".
     */
    private fun deepLinkValue(link: String, index: Int, key: String): String? =
        link.split("&").getOrNull(index)?.split(key)?.getOrNull(1)

    /**
     * Parses the passed intent with the same rules as initView. origin keeps the value it was
     * given at creation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent?.data

        val path = data?.toString()?.split("com/")?.getOrNull(1)?.split("?")?.get(0)

        if (intent != null && intent.data != null) {
            val link = intent.data.toString()
            if (path == "modcontrasena") {
                val email = deepLinkValue(link, 0, "e=")
                val token = deepLinkValue(link, 1, "c=")
                val keyuser = deepLinkValue(link, 2, "k=")
                if (email != null && token != null && keyuser != null) {
                    val newEntry = NewPasswordEntry(
                        email = email,
                        token = token,
                        keyuser = keyuser
                    )
                    val newPasswordDialog = NewPasswordDialogFragment(newEntry)
                    newPasswordDialog.show(supportFragmentManager, "newPwdDialog")
                }
            } else if (path == "activacion") {
                val email = deepLinkValue(link, 1, "e=")
                val code = deepLinkValue(link, 2, "c=")
                val key = deepLinkValue(link, 3, "k=")
                if (email != null && code != null && key != null) {
                    presenter.activate(email, code, key)
                }
            }
        }

    }

    /**
     * Closes the dialog that reported back, then shows the same message as the Finish effect.
     */
    override fun onPasswordReady(dialog: NewPasswordDialogFragment) {
        dialog.dismiss()
        showError(
            R.drawable.ic_error_toast,
            "El correo o la contrase\u00f1a no son correctos, revisa los datos introducidos"
        )
    }
}

/** The origin of the flow, under the name the login screen reads it by. */
fun LoginActivity.getOrigin(): OriginEntity = origin

/** The entry's origin, under the name this screen reads it by. */
private val OnboardingTypeEntry.Origin.origin: OriginEntity? get() = originEntity
