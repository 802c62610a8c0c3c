/*
 * Completes a registration that began with a social login by collecting a birthday and privacy
 * consents, then reacts to what the view model publishes. initView copies the navigation entry
 * into the view model's validation state and wires the listeners. Picking a date runs onDateSet,
 * which formats the birthday and starts birthdayUseCase. renderState redraws the field and buttons
 * from state, and onContent handles transitions: the loading dialog, navigation that passes a
 * bundle under "entryArg", and closing by origin.obVersion. initView must run first, since it sets
 * the lateinit origin that onDateSet and the Close transition read.
 */
package com.nordetor.ser.presentation.screens.register

import androidx.core.content.ContextCompat
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import dialogs.findDialog
import dialogs.showDialog
import injection.resolveViewModel
import app.presentation.register.ScreenTransition
import org.koin.ext.getFullName
import app.binding.RegisterRsDataCompleteLayoutBinding
import app.dialog.GeneralDialog
import app.loading.Loading
import app.presentation.register.BaseFragment
import app.presentation.register.BaseViewModel
import app.privacy.PrivacyPolicyDialog
import app.privacy.SummaryLegalTermsDialog
import app.register.AcceptTermsCheckedListener
import app.register.CompleteDataFragmentArgs

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.presentation.entities.PreferencePrivacyViewEntity
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.ser.presentation.screens.login.LoginActivity
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import com.nordetor.ser.presentation.screens.privacy.terms.LegalTermsDialog
import com.nordetor.ser.presentation.screens.privacy.terms.LegalTermsViewEntry
import com.nordetor.serdata.entities.ErrorEntity

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar


/**
 * Matches the generated binding's three-argument inflate, so bindingInflater can return
 * RegisterRsDataCompleteLayoutBinding::inflate.
 */
typealias BindingInflater =
    (LayoutInflater, ViewGroup?, Boolean) -> RegisterRsDataCompleteLayoutBinding

/**
 * Acts as its own date-set listener and as listener for three legal-terms dialogs; each of those
 * dialog callbacks dismisses its dialog and then calls viewModel.register.
 */
class CompleteDataFragment : BaseFragment<CompleteDataState, ScreenTransition.Success, RegisterRsDataCompleteLayoutBinding>(),
    DatePickerDialog.OnDateSetListener, PrivacyPolicyDialog.Listener,
    SummaryLegalTermsDialog.Listener, LegalTermsDialog.Callback {

    /**
     * Resolved on first access with no synchronization, so it must only be read from one thread;
     * the null argument passes no parameters to resolveViewModel.
     */
    override val viewModel: CompleteDataViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, CompleteDataViewModel::class, null)
    }
    private val args: CompleteDataFragmentArgs by navArgs()
    /**
     * Read from the hosting LoginActivity in initView; onDateSet and the Close transition read it
     * and throw if they run before initView.
     */
    private lateinit var origin: OriginEntity
    /**
     * The date when the fragment was created; it is only the picker's starting selection and is
     * not updated by a pick.
     */
    val calendar = Calendar.getInstance()
    /**
     * Flipped by each tap on the title; read only in onResume, so a tap changes the button text
     * only at the next resume.
     */
    private var showTitle: Boolean = false

    override val bindingInflater: BindingInflater
        get() = RegisterRsDataCompleteLayoutBinding::inflate

    override fun initView() {
        binding?.run {
            // The cast requires a LoginActivity host; any other activity throws
            // ClassCastException.
            origin = (activity as LoginActivity).origin
            textField.run {
                // A non-focusable field never opens the keyboard, so its click listener can open
                // the date picker instead.
                binding.editText.isFocusable = false
                binding.editText.isClickable = true
            }
            // CompleteData is the only branch, so data is the entry typed as CompleteData.
            val data = when (val entry = args.entry) {
                is CompleteViewEntry.CompleteData -> entry
            }
            viewModel.run {
                validationState().email = data.email
                validationState().userId = data.userId
                validationState().idSocial = data.idSocial
                validationState().tokenSocial = data.tokenSocial
                // Only a non-empty birthday overwrites the one in validation state; an empty one
                // leaves the old value.
                if (data.birthday.isNotEmpty()) {
                    validationState().birthday = data.birthday
                }
            }
            // With a birthday already known, the date field is hidden and layout is shown instead;
            // renderValidation later sets layout's visibility again.
            if (data.birthday.isNotEmpty()) {
                binding?.textField?.visibility = View.GONE
                binding?.layout?.visibility = View.VISIBLE
            }

            title.text = getSpannableString(resources.getString((R.string.already_register)))

            icon.setOnClickListener { activity?.finish() }

            secondButton.setOnClickListener { viewModel.save() }

            // The listener gets this fragment so it can act on it when the terms box changes.
            checkBox.setOnCheckedChangeListener(AcceptTermsCheckedListener(this@CompleteDataFragment))

            firstButton.setOnClickListener { activity?.onBackPressed() }

            image.setOnClickListener { activity?.onBackPressed() }

            // datePickerDialog returns null when the fragment has no context, and then nothing is
            // shown.
            textField.binding.editText.setOnClickListener {
                datePickerDialog()?.show()
            }

            title.setOnClickListener {
                showTitle = !showTitle
            }

            // Only the privacy_policy part becomes a link. For example, "Accept the" plus " " plus
            // "privacy policy" gives a span from 11 to 25.
            val textTerms = resources.getString(R.string.privacy_policy)
            val termsCondition = resources.getString(R.string.accept_terms) + " " + textTerms

            binding?.run {
                context?.let {
                    val linkColor = ContextCompat.getColor(it, R.color.text_link)
                    textLegalNotice.text = termsCondition.withLink(
                        linkColor,
                        Pair(textTerms) {
                            // The dialog gets copies of the current consent and opposition lists
                            // and reports choices back through onConsentsSelected and
                            // onDialogAttached.
                            LegalTermsDialog(LegalTermsViewEntry.PrivacyPreferencesTerms().apply {
                                consentList = ArrayList(viewModel.validationState().listConsent)
                                oppositionList = ArrayList(viewModel.validationState().listOpposite)
                            }).show(
                                childFragmentManager,
                                "legal_terms_dialog_fragment_tag"
                            )
                        })
                    // ClickableSpan gets no taps unless the TextView uses LinkMovementMethod.
                    textLegalNotice.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    override fun renderState(state: CompleteDataState) {
        when (state) {
            is CompleteDataState.Validation -> renderValidation(state)
            is CompleteDataState.Register -> renderRegister(state)
        }
    }

    /**
     * The message is reset to the default colour with empty text on every validation state, which
     * clears an earlier age error.
     */
    private fun renderValidation(state: CompleteDataState.Validation) {
        binding?.run {
            context?.let { context ->
                textField.binding.editText.letterSpacing = 0.0f
                textField.setMessage(ContextCompat.getColor(context, R.color.text_default), "")
                textField.setAlphaView(0.5f)
            }
            // Visible only if a birthday exists and showError is set; otherwise GONE, even when
            // initView had shown it.
            layout.visibility =
                if (state.birthday.isNotEmpty() && state.showError) View.VISIBLE else View.GONE
            // Both buttons follow the same isValid flag.
            secondButton.isEnabled = state.isValid
            firstButton.isEnabled = state.isValid
            textField.setEditText(state.birthday)
            textField.setAlphaView(1.0f)
        }
    }

    private fun renderRegister(state: CompleteDataState.Register) {
        if (state.success) {
            val title = resources.getString(R.string.already_register_complete)
            val message = resources.getString(R.string.already_register_time)
            val positiveText = resources.getString(R.string.accept)
            // The confirmation dialog has an empty second text and false as its last argument.
            showDialog(
                GeneralDialog(title, message, positiveText, "", false),
                "dialog_register_confirmation"
            )
        } else {
            // Only Birthday14 is shown under the field; any other error is posted to events as
            // LoginFailed.
            when (state.error) {
                is ErrorEntity.Birthday14 -> {
                    binding?.run {
                        val message = resources.getString(R.string.birthday_age_error)
                        context?.let {
                            textField.setMessage(ContextCompat.getColor(it, R.color.state_error), message)
                        }
                    }
                }

                else -> {
                    viewModel.events.value = CompleteDataTransition.LoginFailed
                }
            }
        }
    }

    override fun onContent(transition: ScreenTransition.Success) {
        // Every transition is assumed to be a CompleteDataTransition; any other Success subtype
        // throws ClassCastException.
        val registerTransition = transition as CompleteDataTransition
        when (registerTransition) {
            is CompleteDataTransition.ShowLoading -> showDialog(
                Loading(),
                "loading"
            )

            is CompleteDataTransition.HideLoading -> findDialog("loading")?.dismiss()

            is CompleteDataTransition.ShowPreferences -> {
                val navController = findNavController()
                val preference =
                    PreferencePrivacyViewEntity(registerTransition.consents, registerTransition.opposites)
                // The destination reads its entry from "entryArg"
                val bundle = Bundle()
                // The checks run on the class, so Parcelable wins when both interfaces apply; with
                // neither, it throws before navigating.
                if (Parcelable::class.java.isAssignableFrom(PreferencePrivacyViewEntity::class.java)) {
                    bundle.putParcelable("entryArg", preference as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(PreferencePrivacyViewEntity::class.java)) {
                        throw UnsupportedOperationException(
                            PreferencePrivacyViewEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", preference as Serializable)
                }
                navController.navigate(R.id.action_settings_message_fragment_to_dest_radio_station, bundle)
            }

            is CompleteDataTransition.LoginFailed -> {
                (activity as LoginActivity).showError(
                    R.color.state_error,
                    "El correo o la contrase\u00f1a no son correctos, revisa los datos introducidos"
                )
            }

            is CompleteDataTransition.ShowError -> {
                TODO()
            }

            is CompleteDataTransition.Success -> Unit

            is CompleteDataTransition.Close -> {
                // V4 and V2 only finish the activity; V1 and V3 first navigate with a RenraRia
                // entry; any other value does nothing.
                when (origin.obVersion) {
                    "V4", "V2" -> activity?.finish()

                    "V1", "V3" -> {
                        val navController = findNavController()
                        val entry = RenraRiaViewEntry.Origin(
                            origin = origin,
                            originScreen = viewModel::class.getFullName(),
                            allowBack = true
                        )
                        // The destination reads its entry from "entryArg"
                        val bundle = Bundle()
                        if (Parcelable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)) {
                            bundle.putParcelable("entryArg", entry as Parcelable)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)) {
                                throw UnsupportedOperationException(
                                    RenraRiaViewEntry::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum."
                                )
                            }
                            bundle.putSerializable("entryArg", entry as Serializable)
                        }
                        navController.navigate(R.id.action_back_to_list_with_v2, bundle)
                        // The activity is finished right after navigate is called.
                        activity?.finish()
                    }
                }
            }
        }
    }

    /**
     * DatePicker gives a zero-based month, and Calendar.set takes it as is. Picking 5 March 2000
     * gives month 2 and the text 05/03/2000, at midnight.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val product = origin.product
        val originName = origin.origin
        // Stores the picked birthday and asks for its validation
        viewModel.run {
            val validation = validationState()
            birthdayCalendar.set(year, month, dayOfMonth, 0, 0, 0)
            validation.birthday = SimpleDateFormat("dd/MM/yyyy").format(birthdayCalendar.time)
            // Product and origin from the activity's origin go into the register state that
            // birthdayUseCase reads next.
            registerState().product = product
            registerState().origin = originName
            // Publishing the validation state makes renderValidation show the new birthday before
            // the use case answers.
            state.value = validationState()
            // The view model's errorBirthday and successPreferences are passed as the failure and
            // success callbacks.
            birthdayUseCase.execute(
                validationState().birthday,
                registerState().product,
                this::errorBirthday,
                this::successPreferences
            )
        }
    }

    private fun datePickerDialog() =
        context?.let {
            // The picker opens on the fragment's creation date, and this fragment receives the
            // picked date through onDateSet.
            DatePickerDialog(
                it,
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

    /**
     * Closing the privacy policy dismisses it and starts registration, tagged with the view
     * model's full class name.
     */
    override fun onPrivacyPolicyDismissed(dialog: PrivacyPolicyDialog) {
        dialog.dismiss()
        viewModel.register(CompleteDataViewModel::class.getFullName())
    }

    private fun getSpannableString(text: String): SpannableString {
        val content = SpannableString(text)
        // The span covers the whole text, from 0 to its length, with no flags.
        content.setSpan(UnderlineSpan(), 0, text.length, 0)
        return content
    }

    /**
     * Dismissing the summary also starts registration, with the same class-name tag.
     */
    override fun onSummaryDismissed(dialog: SummaryLegalTermsDialog) {
        dialog.dismiss()
        viewModel.register(CompleteDataViewModel::class.getFullName())
    }

    /**
     * The lists replace the stored ones and seed the next LegalTermsDialog opened from the notice
     * link.
     */
    override fun onConsentsSelected(
        listConsent: ArrayList<PreferencesPrivacy>,
        listOpposite: ArrayList<PreferencesPrivacy>
    ) {
        viewModel.run {
            validationState().listConsent = listConsent
            validationState().listOpposite = listOpposite
        }
    }

    /**
     * Attaching this dialog dismisses it at once and starts registration.
     */
    override fun onDialogAttached(dialog: LegalTermsDialog) {
        dialog.dismiss()
        viewModel.register(CompleteDataViewModel::class.getFullName())
    }

    override fun onResume() {
        super.onResume()
        if (showTitle) {
            binding?.run {
                // The start_listening text is applied only when the title was toggled an odd
                // number of times before this resume.
                secondButton.text = getString(R.string.start_listening)
            }
        }
    }
}

/**
 * This text with [link]'s text (first occurrence) shown in [color] and clickable, running its
 * action.
 */
private fun String.withLink(color: Int, link: Pair<String, () -> Unit>): SpannableString {
    val spannable = SpannableString(this)
    val start = indexOf(link.first)
    // When the link text is absent, indexOf gives -1 and the string comes back with no spans.
    if (start >= 0) {
        // The end is exclusive, so the span covers exactly the link text's characters.
        val end = start + link.first.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = link.second()
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The colour span uses the same range as the click span, so only the clickable part is
        // coloured.
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
