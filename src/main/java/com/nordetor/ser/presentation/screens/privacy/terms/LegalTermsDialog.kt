/*
 * Shows a full-screen dialog that lists the privacy preferences passed in its arguments and hands
 * the user's consent choices back to a parent fragment. The secondary constructor puts a
 * LegalTermsViewEntry into the arguments bundle. initView reads that entry back, merges its
 * consent and opposition lists into one list for PrivacyPreferencesAdapter, and gives the adapter
 * a reference to this dialog. onParentFragmentAttached sets listener only when the parent
 * implements Callback, and onDetach clears it again. onCreateView must assign binding before
 * initView reads it, because binding is lateinit.
 */
package com.nordetor.ser.presentation.screens.privacy.terms

import app.home.audio.SecondaryClickRouter
import app.binding.RecyclerTextBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.register.BaseMessageFragment
import legalterms.LegalTermsTransition
import legalterms.LegalTermsViewModel
import privacy.preferences.PrivacyPreferencesAdapter
import androidx.viewbinding.ViewBindings
import app.privacy.ItemDescriptionDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.nordetor.ser.R
import com.nordetor.ser.presentation.entities.PreferencesPrivacy

class LegalTermsDialog() : BaseMessageFragment<LegalTermsViewState, LegalTermsTransition>() {
    /**
     * Null when the parent does not implement Callback or after detach; in that case
     * dispatchConsents does nothing.
     */
    var listener: Callback? = null
    override val viewModel: LegalTermsViewModel by viewModel()

    private lateinit var binding: RecyclerTextBinding

    /**
     * Holds the consents first and the oppositions after them, and is passed to the adapter as
     * preferenceList.
     */
    private val preferences = ArrayList<PreferencesPrivacy>()

    companion object {
        private const val ARGS = "args"
    }

    /**
     * The entry goes into arguments rather than a field because Android recreates fragments
     * through the no-argument constructor and restores only the arguments bundle.
     */
    constructor(viewEntry: LegalTermsViewEntry) : this() {
        Bundle().apply {
            putParcelable(ARGS, viewEntry)
        }.also { arguments = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            androidx.fragment.app.DialogFragment.STYLE_NORMAL,
            R.style.AppTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_legal_terms, null, false)
        // Required children are checked in order; the first missing one is reported
        var missingViewId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) as AppCompatImageView?
        if (divider != null) {
            missingViewId = R.id.headerImage
            if (ViewBindings.findChildViewById<View>(view, R.id.headerImage) as AppCompatImageView? != null) {
                missingViewId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingViewId = R.id.messageText
                    val messageText = ViewBindings.findChildViewById<View>(view, R.id.messageText) as TextView?
                    if (messageText != null) {
                        // headerImage is checked but not stored in the binding; initView looks it
                        // up again through view.
                        binding = RecyclerTextBinding(view as ConstraintLayout, divider, recyclerView, messageText, 1)
                        return binding.root
                    }
                }
            }
        }
        // missingViewId names the first child that was not found. For example, with divider and
        // headerImage present but no recyclerView, the message names recyclerView.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener keeps a detached dialog from holding or calling the old parent.
        listener = null
    }

    override fun onParentFragmentAttached(parentFragment: Fragment) {
        // The safe cast leaves listener null instead of throwing when the parent lacks Callback.
        listener = parentFragment as? Callback
    }

    override fun initView() {
        // Tapping divider closes the dialog without sending any consents.
        binding.divider.setOnClickListener{
            dismiss()
        }
        // The header accepts the terms: the registration screen goes on with the account.
        view?.findViewById<View>(R.id.headerImage)?.setOnClickListener(SecondaryClickRouter(this, 9))
        // Only a PrivacyPreferencesTerms entry fills the list. With no arguments, the list stays
        // empty and only the default message shows.
        arguments?.getParcelable<LegalTermsViewEntry>(ARGS)?.let { result ->
            when (result) {
                is LegalTermsViewEntry.PrivacyPreferencesTerms -> {
                    initializePreferencesPrivacy(result)
                }
            }
        }
        // Set whatever the entry is, after the list is built.
        binding.messageText.text =   context?.resources?.getString(R.string.preferences_legal_terms_default_message)


    }

    /**
     * Both lists in result are lateinit, so they must be set before this runs or reading them
     * throws.
     */
    private fun initializePreferencesPrivacy(result: LegalTermsViewEntry.PrivacyPreferencesTerms) {
        // For example, 2 consents and 3 oppositions give a 5-item list with the consents at
        // indices 0 and 1.
        result.consentList.forEach {
            preferences.add(it)
        }

        result.oppositionList.forEach {
            preferences.add(it)
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = PrivacyPreferencesAdapter(
                preferenceList = preferences,
                consentList = result.consentList,
                oppositionList = result.oppositionList,
                context = requireContext(),
                listener = { description -> ItemDescriptionDialog(description).show(childFragmentManager, "item_description") }
            ).apply {
                // Gives the adapter a way back to this dialog, such as for dispatchConsents.
                legalTermsDialog = this@LegalTermsDialog
            }
        }
    }

    override fun showDialogContent(transition: LegalTermsTransition) {
        // Transitions need no handling in this dialog
    }


    override fun renderState(state: LegalTermsViewState) {
        // This dialog renders no state changes
    }

    /**
     * Passes both lists to the listener as they are.
     */
    fun dispatchConsents(listConsent: ArrayList<PreferencesPrivacy>, listOpposite: ArrayList<PreferencesPrivacy>) {
        listener?.onConsentsSelected(listConsent, listOpposite)
    }

    interface Callback {
        fun onDialogAttached(bottomSheet: LegalTermsDialog)

        fun onConsentsSelected(
            listNonPersonalDataConsents: ArrayList<PreferencesPrivacy>,
            listPersonalDataConsents: ArrayList<PreferencesPrivacy>
        )
    }
}

/** RecyclerTextBinding's fields under this dialog's names (form variant 1). */
val RecyclerTextBinding.divider: AppCompatImageView get() = container as AppCompatImageView
/**
 * Exposes the binding's generic fields under the names initView uses.
 */
val RecyclerTextBinding.recyclerView: RecyclerView get() = recycler
val RecyclerTextBinding.messageText: TextView get() = textNoData
