/*
 * Screen reached from a deep link whose query parameters `e`, `c`, `k` and `r` are passed to the
 * view model's release use case. The content is hidden until the result arrives as a transition.
 * Success reveals the description, and for error codes 605 and 606 it turns its final phrase into
 * a link to login. Failure shows the error layout instead. When any of the four parameters is
 * missing, a top banner error appears without any request, and leaving the screen goes to the
 * splash screen rather than login.
 */
package com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.presentation.register.BaseScreenActivity
import app.presentation.register.ScreenTransition
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.databinding.ActivityAccountDeletedBinding
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashActivity
import com.nordetor.ser.presentation.screens.login.LoginActivity
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import domain.releaseUser
import java.util.Locale
import logging.CrashLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.span.LinkSpan
import androidx.core.content.ContextCompat
import app.presentation.base.StateViewModel
import app.presentation.base.PlayerState2

class AccountDeletedActivity: BaseScreenActivity<BaseState, ScreenTransition.Success, ActivityAccountDeletedBinding>() {

    private val customMessage : CustomMessageTop by lazy { CustomMessageTop(this) }
    override val bindingInflater: (LayoutInflater) -> ActivityAccountDeletedBinding
        get() = ActivityAccountDeletedBinding::inflate
    /**
     * Declared with the base type but backed by `AccountDeletedViewModel`, so calls to its own
     * members need the casts in `initView`.
     */
    override val viewModel: StateViewModel<*, PlayerState2> by viewModel<AccountDeletedViewModel>()
    /**
     * Assigned only in `goToLogin`'s login branch, just before it is read.
     */
    private lateinit var origin: OriginEntity

    override fun initView() {
        binding.scrollView.visibility = View.GONE
        val uri = intent.data
        // `hasRequiredParams` is false for a null URI, so the next branch runs only when all four
        // parameters are present and non-empty.
        if (!hasRequiredParams()){
            showErrorMessage()
        } else if (uri != null) {
            // The templates would render a missing parameter as "null", but the check above rules
            // that out here.
            val email = "${uri.getQueryParameter("e")}"
            val hashEmail = "${uri.getQueryParameter("c")}"
            val nonce = "${uri.getQueryParameter("k")}"
            val timeStamp = "${uri.getQueryParameter("r")}"
            (viewModel as AccountDeletedViewModel).releaseUserUseCase.releaseUser(email, hashEmail, nonce, timeStamp, (viewModel as AccountDeletedViewModel)::errorUserRelease,(viewModel as AccountDeletedViewModel)::successUserRelease)
        }
        // The close button works in every case, including after an error, so the user can always
        // leave.
        binding.closeButton.setOnClickListener { goToLogin() }
    }

    override fun renderState(state: BaseState) {
        when (val deletedState = state as AccountDeletedState) {
            is AccountDeletedState.InitialState -> {
                // The initial comes from the email first, and a non-empty nickname overrides it.
                // For example, email starting with "m" and nickname "bob" shows "B". An empty
                // email with nickname "bob" shows "B" again visible, and both empty hides the
                // view.
                if (deletedState.email.isNotEmpty()) {
                    binding.initialText.text = deletedState.email.substring(0,1).uppercase(Locale.getDefault())
                } else {
                    binding.initialText.visibility = View.GONE
                }
                if (deletedState.nickname.isNotEmpty()) {
                    binding.initialText.visibility = View.VISIBLE
                    binding.initialText.text = deletedState.nickname.substring(0,1).uppercase(Locale.getDefault())
                }
            }
        }
    }

    override fun onContentTransition(transition: ScreenTransition.Success) {
        when (val deletedTransition = transition as AccountDeletedTransition) {
            is AccountDeletedTransition.OpenUrl -> {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(deletedTransition.url)
                startActivity(browserIntent)
            }
            is AccountDeletedTransition.AccountDeletionSuccessEvent -> {
                binding.loadingLayout.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE
                // Error codes arrive as doubles, so they are matched as 605.0 and 606.0. Any other
                // code leaves the layout's default description.
                when (deletedTransition.errorCode) {
                    605.0,606.0 -> {
                        val linkText = resources.getString(R.string.account_deleted_small_descr_last_part)
                        val fullText = resources.getString(R.string.account_deleted_small_descr)
                        val spannableString = SpannableString(fullText)

                        val clickableSpan = LinkSpan({ goToLogin() }, ContextCompat.getColor(this, R.color.text_link))
                        // The link phrase must occur inside the full text. The span starts at its
                        // first occurrence and covers its length, so a phrase of length 12 found
                        // at index 40 spans 40 to 52.
                        val startIndex = fullText.indexOf(linkText)
                        val endIndex = startIndex + linkText.length
                        // With inclusive-exclusive, text inserted at the start joins the link and
                        // text inserted at the end does not.
                        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        binding.descriptionText.text = spannableString
                        // Without this movement method, taps never reach the clickable span.
                        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
            is AccountDeletedTransition.AccountDeletionFailureEvent -> {
                binding.scrollView.visibility = View.VISIBLE
                binding.errorLayout.visibility = View.VISIBLE
                binding.loadingLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
            }
            AccountDeletedTransition.ErrorMessage -> {
                showErrorMessage()
            }
        }
    }

    /**
     * Each path finishes this activity after starting the next one, so back navigation cannot
     * return here.
     */
    fun goToLogin() {
        if (!hasRequiredParams()){
            CrashLogger.getInstance().log("goToLoginFragment accountDeletedActivity")
            startActivity(Intent(this,FakeSplashActivity::class.java))

        }else {
            // The origin tells the login screen where the user came from and travels inside the
            // `onboardingTypeEntry` extra.
            origin = OriginEntity("GOTOLOGIN", "ADA", "V5", false)
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("onboardingTypeEntry", OnboardingTypeEntry.Origin(origin, false))
            startActivity(intent)
        }
        finish()
    }

    /**
     * A missing URI gives false through the elvis operator. Otherwise each of the four parameters
     * must be non-null and non-empty.
     */
    private fun hasRequiredParams(): Boolean {
        return intent.data?.run {
            val e = getQueryParameter("e")
            val c = getQueryParameter("c")
            val k = getQueryParameter("k")
            val r = getQueryParameter("r")

            !e.isNullOrEmpty() && !c.isNullOrEmpty() && !k.isNullOrEmpty() && !r.isNullOrEmpty()
        } ?: false
    }

    private fun showErrorMessage() {
        binding.loadingLayout.visibility = View.GONE
        // The banner is attached to the window's root view rather than to this layout.
        findViewById<ViewGroup>(android.R.id.content)?.rootView?.let { rootView ->
            (rootView as? ViewGroup)?.let { root ->
                if (root.indexOfChild(customMessage) == -1) {
                    customMessage.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    root.addView(customMessage)
                }
                customMessage.showMessage(R.color.error_message_background, getString(R.string.general_error_text))
            }
        }
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * The default back handling runs first, then `goToLogin` opens the next screen and finishes
     * this one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        goToLogin()
    }

    private companion object {
        const val DEFAULT_FLAG = 0
    }
}
