/*
 * Runs a full-screen dialog that cannot be cancelled, where a user types and repeats a new
 * password for the account named by a NewPasswordEntry held in the fragment's arguments.
 * onCreateView inflates the layout and wraps its views in an ActionCardBinding, which is read
 * through the extension names declared at the end. initView then wires the text watchers, the
 * visibility toggles and the send button. The toggles flip flags on the view model's single
 * Validation object and ask it to re-emit, and renderState redraws both fields from each
 * Validation it receives. The update result comes back as a NewPassword state that either
 * dismisses the dialog or hands it to a listener taken from the parent fragment or the host
 * activity.
 */
package com.nordetor.ser.presentation.screens.login

import android.content.Context
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.ActionCardBinding
import app.callbacks4.NewPasswordEvent
import app.callbacks4.PasswordRepeatWatcher
import app.callbacks4.PasswordWatcher
import app.presentation.register.BaseMessageFragment
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.EditTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewPasswordDialogFragment() :
    BaseMessageFragment<NewPasswordState, NewPasswordEvent>() {
    /** The link's entry goes into the arguments, so the dialog comes back with it when it is re-created. */
    constructor(entry: NewPasswordEntry) : this() { arguments = bundleOf("entry" to entry) }

    /**
     * Read on every access rather than cached. requireArguments throws if no arguments were set,
     * and the !! throws if the bundle holds no entry.
     */
    private val entry: NewPasswordEntry get() = requireArguments().getParcelable("entry")!!

    interface NewPasswordDialogListener {
        /**
         * Called from renderState with this dialog when a NewPassword state arrives whose
         * shouldDismiss is false.
         */
        fun onPasswordReady(dialog: NewPasswordDialogFragment)
    }

    override val viewModel: NewPasswordViewModel by viewModel()
    /**
     * Assigned in onCreateView, so initView and renderState must run only after the view exists,
     * or the lateinit access throws.
     */
    lateinit var binding: ActionCardBinding

    /**
     * Set from the parent fragment or the attaching context; whichever assignment runs last wins,
     * and it stays null when neither implements the interface.
     */
    private var listener: NewPasswordDialogListener? = null

    override fun onParentFragmentAttached(parent: Fragment) {
        // as? yields null instead of throwing when the parent does not implement the interface.
        listener = parent as? NewPasswordDialogListener
    }

    /**
     * Transitions need no handling here; all drawing happens in renderState.
     */
    override fun showDialogContent(transition: NewPasswordEvent) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NewPasswordDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which happens after onCreate. With
        // isCancelable false, back presses and outside taps do not close it, so it closes through
        // the dismiss() calls in this class.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogNotTransparentWindow)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.view_new_password, null, false)
        // Holds the id of the view being looked up, so a missing view is reported by its own id
        var requiredId = R.id.button_action_card_positive
        // Each lookup runs only if the one before it succeeded. The first missing view makes the
        // chain yield null, and requiredId still holds that view's id for the exception message.
        // For example, if edit_text_repeat_password is absent, the exception names it and no later
        // id is checked.
        return ViewBindings.findChildViewById<AppCompatButton>(root, requiredId)?.let { btnSeeDetail ->
            requiredId = R.id.edit_text_new_password
            ViewBindings.findChildViewById<EditTextView>(root, requiredId)?.let { editTextPassword ->
                requiredId = R.id.edit_text_repeat_password
                ViewBindings.findChildViewById<EditTextView>(root, requiredId)?.let { editTextPasswordRepeat ->
                    requiredId = R.id.image_view_card_info_primary_icon
                    ViewBindings.findChildViewById<AppCompatImageView>(root, requiredId)?.let { icon0 ->
                        requiredId = R.id.imageview_close_btn
                        // The close button, scroll view and title are only checked for presence;
                        // none of them is kept in the binding.
                        ViewBindings.findChildViewById<AppCompatImageView>(root, requiredId)?.let { _ ->
                            requiredId = R.id.scroll_view_action_card
                            ViewBindings.findChildViewById<ScrollView>(root, requiredId)?.let { _ ->
                                requiredId = R.id.text_view_action_card_title
                                ViewBindings.findChildViewById<TextView>(root, requiredId)?.let { _ ->
                                    binding = ActionCardBinding(
                                        root as ConstraintLayout,
                                        btnSeeDetail,
                                        editTextPassword,
                                        editTextPasswordRepeat,
                                        icon0
                                    )
                                    // Non-local return out of onCreateView once all seven views
                                    // are found, so the trailing null and the throw are reached
                                    // only after a failed lookup.
                                    return root
                                }
                            }
                        }
                    }
                }
            }
            null
        }
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(requiredId)))
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops a detached dialog from calling back into a host it no
        // longer belongs to.
        listener = null
    }


    override fun initView() {
        // ** Initial View
        binding.editTextNewPassword.run {
            // Both fields start at half opacity, the same alpha that maskPassword applies to an
            // empty field.
            setAlphaView(0.5f)
        }
        binding.editTextRepeatPassword.run {
            setAlphaView(0.5f)
        }

        // ** Listeners
        binding.editTextNewPassword.run {
            // The watcher receives the fragment itself; its handling of text changes is not in
            // this class.
            setTextWatcher(PasswordWatcher(this@NewPasswordDialogFragment))
            getBinding().imagePasswordStrength.setOnClickListener {
                // The flag is flipped in place on the shared Validation object, and
                // updateValidation then re-emits it so that renderState redraws the field as
                // masked or revealed.
                viewModel.validation.newPasswordVisible = !viewModel.validation.newPasswordVisible
                viewModel.updateValidation()
            }

        }
        binding.editTextRepeatPassword.run {
            getBinding().imagePasswordStrength.setOnClickListener {
                viewModel.validation.repeatPasswordVisible = !viewModel.validation.repeatPasswordVisible
                viewModel.updateValidation()
            }

            setTextWatcher(PasswordRepeatWatcher(this@NewPasswordDialogFragment))
        }
        // This button is enabled only while the last Validation rendered had sendEnabled true.
        binding.buttonActionCardPositive.setOnClickListener {
            // The raw text of both fields and the link's entry go to the use case. It is
            // not gated by a local match check.
            viewModel.updatePassword(
                binding.editTextNewPassword.text,
                binding.editTextRepeatPassword.text,
                entry
            )
        }

        // The primary icon, not the close button looked up in onCreateView, is the view that
        // dismisses here.
        binding.imageViewCardInfoPrimaryIcon.setOnClickListener { dismiss() }
    }

    override fun renderState(state: NewPasswordState) {
        when (state) {
            is NewPasswordState.NewPassword -> {
                // shouldDismiss true closes the dialog. False leaves it open and passes it to the
                // listener, and nothing happens when no listener was found.
                if (state.shouldDismiss) {
                    dismiss()
                } else {
                    listener?.onPasswordReady(this)
                }
            }
            is NewPasswordState.Validation -> {
                // New password field
                binding.run {
                    // An empty field gets a hidden icon and the idle look at half alpha. A
                    // non-empty field first has its tint, prefix and alpha reset by
                    // clearErrorState, and then its visibility flag picks the look.
                    if (state.newPasswordEmpty) {
                        editTextNewPassword.run {
                            getBinding().imagePasswordStrength.visibility = View.INVISIBLE
                            maskPassword(this)
                        }

                    } else {
                        editTextNewPassword.run {
                            clearErrorState(this)
                            getBinding().imagePasswordStrength.visibility = View.VISIBLE
                            // For example, newPasswordVisible true gives
                            // HideReturnsTransformationMethod with spacing 0, and false gives
                            // PasswordTransformationMethod with spacing 0.2.
                            if (state.newPasswordVisible) {
                                showErrorState(this)
                            } else {
                                showPassword(this)
                            }
                        }

                    }
                }
                // Repeat password field
                binding.run {
                    // Same rules as the new password field, driven by the repeat flags.
                    if (state.repeatPasswordEmpty) {
                        editTextRepeatPassword.run {
                            getBinding().imagePasswordStrength.visibility = View.INVISIBLE
                            maskPassword(this)
                        }

                    } else {
                        editTextRepeatPassword.run {
                            clearErrorState(this)
                            getBinding().imagePasswordStrength.visibility = View.VISIBLE
                            if (state.repeatPasswordVisible) {
                                showErrorState(this)
                            } else {
                                showPassword(this)
                            }
                        }

                    }
                }
                // Send btn
                binding.buttonActionCardPositive.isEnabled = state.sendEnabled

                // Helper placeholder text
                if (!(state.passwordsMatch || state.repeatPasswordEmpty)) {
                    // Reached when the repeat field has text and the passwords do not match. It
                    // must come after the repeat field's clearErrorState above, which blanks the
                    // prefix, or the hint would be wiped in the same render.
                    val helperPlaceholder = resources.getString(R.string.password_error_repeat_info)
                    context?.let {
                        // Skipped when the fragment has no context.
                        binding.editTextRepeatPassword.setPrefixText(
                            ContextCompat.getColor(it, R.color.grey1),
                            helperPlaceholder
                        )
                    }
                }
            }
        }
    }

    /**
     * Reveals the typed text: the return-hiding transformation keeps characters readable, spacing
     * drops to 0, and the icon gets the not-empty drawable. It does nothing without a context.
     */
    fun showErrorState(editText: EditTextView) {
        context?.run {
            val res = ContextCompat.getDrawable(this, R.drawable.edit_text_password_not_empty)
            res?.let {
                editText.getBinding().imagePasswordStrength.background = it
            }
            editText.getBinding().editText.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            editText.getBinding().editText.letterSpacing = 0.0f
        }
    }

    /**
     * Masks the text as dots with PasswordTransformationMethod, widens letter spacing to 0.2 and
     * restores the shape drawable on the icon. It does nothing without a context.
     */
    fun showPassword(editText: EditTextView) {
        context?.run {
            editText.getBinding().editText.transformationMethod =
                PasswordTransformationMethod.getInstance()
            editText.getBinding().editText.letterSpacing = 0.2f
            val res = ContextCompat.getDrawable(this, R.drawable.ser_edit_text_shape)
            res?.let {
                editText.getBinding().imagePasswordStrength.background = it
            }
        }
    }

    /**
     * Resets a non-empty field to a white icon tint, a blank prefix and full alpha. renderState
     * then applies the masked or revealed look on top.
     */
    fun clearErrorState(editText: EditTextView) {
        context?.run {
            EditTextView.tintView(
                editText.getBinding().imagePasswordStrength,
                ContextCompat.getColor(this, R.color.white)
            )
            editText.setPrefixText(ContextCompat.getColor(this, R.color.white), "")
            editText.setAlphaView(1.0f)
        }
    }

    /**
     * Sets an empty field to its idle look. Spacing and alpha are set even without a context,
     * while tint and prefix need one.
     */
    fun maskPassword(editText: EditTextView) {
        context?.run {
            EditTextView.tintView(
                editText.getBinding().imagePasswordStrength,
                ContextCompat.getColor(this, R.color.white)
            )
        }
        editText.getBinding().editText.letterSpacing = 0.0f
        context?.run {
            editText.setPrefixText(ContextCompat.getColor(this, R.color.white), "")
        }
        editText.setAlphaView(0.5f)
    }


}

/** ActionCardBinding's button-and-fields form (variant 2) under this dialog's names. */
val ActionCardBinding.editTextNewPassword: EditTextView get() = titleText as EditTextView
/**
 * The casts throw ClassCastException if the binding's title or subtitle view is not an
 * EditTextView, so these names only hold for the binding built in onCreateView.
 */
val ActionCardBinding.editTextRepeatPassword: EditTextView get() = subtitleText as EditTextView
/**
 * The card view slot carries the send button here.
 */
val ActionCardBinding.buttonActionCardPositive: AppCompatButton get() = cardView as AppCompatButton
val ActionCardBinding.imageViewCardInfoPrimaryIcon: AppCompatImageView get() = imageView

/** The same two fields under the names the fields' watchers use. */
val ActionCardBinding.newPasswordEditText: EditTextView get() = editTextNewPassword
/**
 * Aliases only; both pairs of names read the same two views.
 */
val ActionCardBinding.repeatPasswordEditText: EditTextView get() = editTextRepeatPassword
