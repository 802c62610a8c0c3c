/*
 * Shows the user's privacy preferences during registration. The opposition and consent lists from
 * the navigation argument are seeded into RegisterViewModel and rendered through a
 * PrivacyPreferencesAdapter. A tapped item is updated in the view model first, then the adapter is
 * refreshed from the view model's combined list. The first button posts the adapter's list with
 * the original entity, and a CompleteDataTransition.Success from the view model pops the screen.
 * spannedHtml builds the policy text with one coloured, clickable link.
 */
package com.nordetor.ser.presentation.screens.register

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.presentation.register.BaseFragment
import app.register.PrivacyPreferencesFragmentArgs
import app.privacy.ItemDescriptionDialog
import app.privacy.PrivacyPolicyDialog
import com.nordetor.ser.R
import com.nordetor.ser.databinding.FragmentPrivacyPreferencesBinding
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import io.didomi.sdk.Log
import org.koin.androidx.viewmodel.ext.android.viewModel
import privacy.preferences.PrivacyPreferencesAdapter

class PrivacyPreferencesFragment :
    BaseFragment<PrivacyState, CompleteDataTransition, FragmentPrivacyPreferencesBinding>(),
    PrivacyPolicyDialog.Listener,
    ItemDescriptionDialog.Listener {

    private val args: PrivacyPreferencesFragmentArgs by navArgs()
    override val viewModel: RegisterViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPrivacyPreferencesBinding
        get() = FragmentPrivacyPreferencesBinding::inflate

    override fun onContent(transition: CompleteDataTransition) {
        when (transition) {
            // Only Success leaves the screen; every other transition is ignored here.
            CompleteDataTransition.Success -> findNavController().popBackStack()
            else -> Unit
        }
    }

    val preferencesAdapter: PrivacyPreferencesAdapter?
        get() = binding?.preferencesRecycler?.adapter as? PrivacyPreferencesAdapter

    override fun initView() {
        binding?.run {
            // Reuse the entity lists when they are already ArrayLists, otherwise start empty
            viewModel.consentList = args.entity.listConsent as? ArrayList<PreferencesPrivacy> ?: ArrayList()
            viewModel.oppositionList = args.entity.listOpposition as? ArrayList<PreferencesPrivacy> ?: ArrayList()
            // preferenceList is appended to without clearing, so all consent items come before all
            // opposition items.
            viewModel.preferenceList.addAll(viewModel.consentList)
            viewModel.preferenceList.addAll(viewModel.oppositionList)
            preferencesRecycler.setHasFixedSize(true)
            preferencesRecycler.adapter =
                PrivacyPreferencesAdapter(
                    viewModel.preferenceList,
                    viewModel.consentList, viewModel.oppositionList,
                    requireContext()
                ) { item ->
                    viewModel.updateByPosition(item)

                    // The view model must update the item before this refresh, otherwise the
                    // adapter would redraw the old state.
                    preferencesAdapter?.updateByPosition(viewModel.preferenceList)
                }
            val textTitle = resources.getString(R.string.register_offpers)
            val textPrivacy = resources.getString(R.string.privacy_dialog_privacy_policy)
            // Without a context there is no colour, and policyText keeps its layout text.
            val color = context?.let { ContextCompat.getColor(it, R.color.colorPrimary) }
            color?.let {
                // The link is the first occurrence of the register_offpers string inside the
                // privacy-policy string; if it is absent, the text stays plain.
                val textCdU = spannedHtml(
                    textPrivacy, it,
                    textTitle to {
                        ScreenNavigator.from(this@PrivacyPreferencesFragment)
                            .privacy(PrivacyViewEntry())
                    }
                )
                policyText.apply{
                    text = textCdU
                    // A ClickableSpan only receives taps when the TextView uses
                    // LinkMovementMethod.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            closeImage.setOnClickListener {
                findNavController().popBackStack()
            }

            firstButton.setOnClickListener {
                val listPrivacyPreferences =
                    preferencesAdapter?.getList() as MutableList<PreferencesPrivacy>
                viewModel.postChoicePrivacy(args.entity, listPrivacyPreferences)
            }
            secondButton.setOnClickListener {

            }
            thirdButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * State changes are only logged; the view is driven by transitions and the adapter.
     */
    override fun renderState(state: PrivacyState) {
        Log.i("PrivacyPreferencesFragment - manageState")
    }

    /**
     * Both dialog callbacks simply dismiss the dialog that asked.
     */
    override fun onDismiss(dialog: PrivacyPolicyDialog) {
        dialog.dismiss()
    }

    override fun onDismiss(dialog: ItemDescriptionDialog) {
        dialog.dismiss()
    }
}

/**
 * [text] with [link]'s text (first occurrence) shown in [color] and clickable, running its action.
 */
fun spannedHtml(text: String, color: Int, link: Pair<String, () -> Unit>): android.text.SpannableString {
    val spannable = android.text.SpannableString(text)
    val start = text.indexOf(link.first)
    // indexOf returns -1 when the link text is missing, and then the spannable is returned without
    // spans.
    if (start >= 0) {
        // For text "Read the privacy policy" and link "privacy policy", start is 9 and end is 9 +
        // 14 = 23, which is exclusive and equals the text length.
        val end = start + link.first.length
        spannable.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: android.view.View) = link.second()
        }, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The colour span covers exactly the same range as the clickable span.
        spannable.setSpan(android.text.style.ForegroundColorSpan(color), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
