/*
 * Runs the edit-profile screen in one of two modes, chosen by the navigatedFromDialog argument. In
 * the complete-profile mode the user picks a birthday and saves it. In the read-only mode the
 * screen offers links to help, account deletion and logout. A picked date goes through onDateSet,
 * which formats it with the view model, keeps it in birthday and enables save; save calls the view
 * model's register, and its GoBack or ShowError event comes back through handleTransition.
 * renderState fills the read-only fields from InitialState, and flowVersion decides whether
 * leaving pops the back stack or finishes the activity.
 */
package com.nordetor.ser.presentation.screens.home.seryo.profile

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.actions.EditProfileFragmentArgs
import base.BaseFragment
import app.presentation.register.ScreenTransition
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.databinding.EditProfileLayoutBinding
import app.dialog.GeneralDialog
import dialogs.findDialog
import injection.resolveViewModel
import java.util.Calendar
import java.util.Locale

/** Fragment de la pantalla Editar Perfil. */
class EditProfileFragment : BaseFragment<BaseState, ScreenTransition.Success, EditProfileLayoutBinding>(), GeneralDialog.NotificationsPromptListener, DatePickerDialog.OnDateSetListener {

    /**
     * Tag of the logout dialog in the child fragment manager; the dialog callbacks look it up by
     * this tag to dismiss it.
     */
    companion object {
        private const val PARAM_LOGOUT = "logout"
    }

    /**
     * Resolved on first access with the NONE mode, which does no locking, so the first access
     * should happen on one thread.
     */
    override val viewModel: EditProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, EditProfileViewModel::class, null)
    }

    private val navArgs: EditProfileFragmentArgs by navArgs()

    init {
        OriginEntity("", "", "", false)
    }

    /**
     * Set only in the dialog-launched mode from the navigation argument; navigateBackOrFinish
     * compares it against V1 and V3.
     */
    private var flowVersion: String = ""

    /**
     * Shared by every formatDate call, which overwrites its date and time fields each time.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Holds the last picked date in yyyy-MM-dd form, for example 2001-03-05; it stays empty until
     * onDateSet runs, which is also when save becomes enabled.
     */
    var birthday: String = ""

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EditProfileLayoutBinding =
        EditProfileLayoutBinding::inflate

    override fun initView() {
        binding?.let { binding ->
            val args = navArgs
            val layoutProfile = binding.profileContainer
            val layoutCompleteProfile = binding.completeProfileContainer
            // The argument picks exactly one of the two containers to show and wires only that
            // mode's controls.
            if (args.navigatedFromDialog) {
                flowVersion = navArgs.originObversion
                layoutProfile.isVisible = false
                layoutCompleteProfile.isVisible = true
                // Save stays disabled until onDateSet runs, so this button never reaches
                // updateProfile with an empty birthday.
                binding.saveButton.isEnabled = false
                binding.birthdayPickerField.binding.editText.apply {
                    // Not focusable, so no keyboard opens; a tap opens the date picker instead.
                    isFocusable = false
                    isClickable = true
                    setOnClickListener { showDatePickerDialog() }
                }
                // Dimmed until a date is picked; onDateSet restores full opacity.
                binding.birthdayPickerField.setAlphaView(0.5f)
                binding.saveButton.setOnClickListener { updateProfile() }
            } else {
                layoutProfile.isVisible = true
                layoutCompleteProfile.isVisible = false
                // Nickname and country cannot be typed into here; their taps lead to the help
                // dialog through NavigateOther.
                binding.nicknameField.binding.editText.apply {
                    isFocusable = false
                    isClickable = true
                }
                binding.countryField.binding.editText.apply {
                    isFocusable = false
                    isClickable = true
                }

                // Email and birthday get no click handler, so they are display-only.
                binding.emailField.binding.editText.isFocusable = false
                binding.birthdayField.binding.editText.isFocusable = false
                val string = SpannableString(resources.getString(R.string.edit_profile_delete_account))
                // Underlines the whole delete-account label.
                string.setSpan(UnderlineSpan(), 0, string.length, 0)
                binding.actionText.apply {
                    text = string
                    setOnClickListener {
                        handleTransition(ProfileTransition.NavigateAction)
                    }
                }
                binding.nicknameField.binding.editText.apply {
                    setOnClickListener {
                        handleTransition(ProfileTransition.NavigateOther)
                    }
                }
                binding.countryField.binding.editText.apply {
                    setOnClickListener {
                        handleTransition(ProfileTransition.NavigateOther)
                    }
                }
                binding.logoutButton.setOnClickListener { handleLogout() }
            }
            // In the dialog mode, closing follows flowVersion; in the profile mode it goes through
            // NavigateBack, which navigates up.
            binding.closeButton.setOnClickListener {
                if (args.navigatedFromDialog) {
                    navigateBackOrFinish()
                } else {
                    handleTransition(ProfileTransition.NavigateBack)
                }
            }
        }
    }

    override fun handleTransition(success: ScreenTransition.Success) {
        // A transition that is not a ProfileTransition fails this cast with a ClassCastException.
        when (val transition = success as ProfileTransition) {
            is ProfileTransition.NavigateBack -> {
                OriginEntity("REGAPP", "ONB", "V1", false)
                findNavController().navigateUp()
            }
            is ProfileTransition.NavigateAction -> {
                findNavController().navigate(R.id.navigate_deletion, Bundle())
            }
            is ProfileTransition.OpenUrl -> {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(transition.url)
                    startActivity(this)
                }
            }
            is ProfileTransition.NavigateOther -> findNavController().navigate(R.id.need_helper_dialog, Bundle())
            is ProfileTransition.GoBack -> {
                navigateBackOrFinish()
            }
            is ProfileTransition.ShowError -> {
                // On failure, a toast is shown and the screen is then left the same way as after a
                // successful save.
                Toast.makeText(
                    context,
                    "La actualización de la fecha de nacimiento ha fallado",
                    Toast.LENGTH_SHORT,
                    ).show()
                
                navigateBackOrFinish()
            }
        }
    }

    override fun renderState(baseState: BaseState) {
        val state = baseState as EditProfileState
        binding?.apply {
            when (state) {
                is EditProfileState.InitialState -> {
                    val emailLength = state.email.length
                    emailField.apply {
                        // A non-empty email becomes the field hint, and its first letter,
                        // upper-cased, fills the initials; an empty email hides both the field and
                        // the initials view.
                        if (emailLength > 0) {
                            binding.editText.hint = state.email
                            val inicial = state.email.substring(0, 1)
                            initialsText.text = inicial.uppercase(Locale.getDefault())
                        } else {
                            visibility = View.GONE
                            initialsText.visibility = View.GONE
                        }
                    }
                    
                    val nicknameLength = state.nickname.length
                    // This runs after the email branch, so a non-empty nickname replaces the email
                    // initial. For example, an email starting with a and a nickname starting with
                    // b show B.
                    if (nicknameLength > 0) {
                        val inicial = state.nickname.substring(0, 1)
                        initialsText.text = inicial.uppercase(Locale.getDefault())
                    }
                    
                    val birthdayLength = state.birthday.length
                    birthdayField.apply {
                        // An empty stored birthday hides the birthday field.
                        if (birthdayLength > 0) {
                            binding.editText.hint = state.birthday
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun showDatePickerDialog() {
        // Opens on 1 January 1999, since the month is zero-based and 0 is January; maxDate rules
        // out any date after now.
        val datePickerDialog = DatePickerDialog(requireContext(), this, 1999, 0, 1)
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }
    
    /**
     * Called by the DatePickerDialog because this fragment is its listener. For example, 2001,
     * month 2, day 5 shows 05/03/2001 in the field and stores 2001-03-05 in birthday.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        binding?.let { localBinding ->
            localBinding.birthdayPickerField.setEditText(
                viewModel.formatDate(calendar, year, month, dayOfMonth, false),
            )
        }
        birthday = viewModel.formatDate(calendar = calendar, year, month, dayOfMonth, true).replace("/", "-")
        binding?.let { localBinding ->
            localBinding.birthdayPickerField.setAlphaView(1f)
        }
        binding?.let { localBinding ->
            localBinding.saveButton.isEnabled = true
        }
    }
    
    private fun navigateBackOrFinish() {
        // V1 and V3 pop back to the previous destination; any other value, including V2 and V4,
        // finishes the hosting activity.
        when (flowVersion) {
            "V1", "V3" -> findNavController().navigateUp()
            "V2", "V4" -> {
                activity?.finish()
            }
            else -> activity?.finish()
        }
    }
    
    private fun updateProfile() {
        // Sends the stored yyyy-MM-dd birthday; the result arrives later as GoBack or ShowError.
        viewModel.register(birthday)
    }
    
    private fun handleLogout() {
        // Shown in the child fragment manager under PARAM_LOGOUT; this fragment receives the
        // confirm and cancel callbacks as its NotificationsPromptListener.
        GeneralDialog.newInstance(
            dialogTitle = getString(R.string.logout),
            dialogText = getString(R.string.logout_description),
            primaryButtonText = getString(R.string.dialog_logout_body_cancel),
            rightTextButton = getString(R.string.dialog_logout_body_cont),
        ).show(childFragmentManager, PARAM_LOGOUT)
    }

    override fun onLogoutConfirmed(dialog: GeneralDialog) {
        findDialog(PARAM_LOGOUT)?.dismiss()
        // Dismisses the dialog first, then asks the view model's LogOut to run.
        viewModel.logOut(true)
    }

    override fun onLogoutCancelled(dialog: GeneralDialog) {
        findDialog(PARAM_LOGOUT)?.dismiss()
    }
}
