/*
 * Runs the unsubscribe screen: it draws a profile initial from UnsubscribeProfileState and reacts
 * to UnsubscribeTransition events coming through AccountDeletionViewModel. The content stays
 * hidden from initView until NoUnsubscribeText arrives. That event then picks which link rows show
 * by subscription status and wires each row's click to a view model method. The URL-carrying
 * transitions open their link through openUrl, and ErrorMessage shows a banner over the window.
 * Because onPause navigates up, leaving for a browser also removes this screen.
 */
package com.nordetor.ser.presentation.screens.home.seryo.accountdeletion

import androidx.navigation.fragment.findNavController
import injection.resolveViewModel
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.presentation.register.BaseFragment
import app.presentation.register.ScreenTransition
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import app.binding.FragmentUnsubscribeBinding
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop
import utils.DynamicLinkUtils
import java.util.Locale

class UnsubscribeFragment : BaseFragment<BaseState, ScreenTransition.Success, FragmentUnsubscribeBinding>() {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access must not race across
     * threads.
     */
    private val unsubscribeViewModel: AccountDeletionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, AccountDeletionViewModel::class, null)
    }

    /**
     * The base class reads this property, and it gets the same lazily resolved instance on every
     * read.
     */
    override val viewModel: AccountDeletionViewModel get() = unsubscribeViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUnsubscribeBinding =
        FragmentUnsubscribeBinding::inflate

    /**
     * The content starts hidden and appears only when NoUnsubscribeText arrives. Back goes through
     * the activity's dispatcher, so any registered back callbacks run as they would for system
     * back.
     */
    override fun initView() {
        binding?.let {
            it.layoutContent.visibility = View.GONE
            it.btnBack.setOnClickListener { view -> activity?.onBackPressedDispatcher?.onBackPressed() }
        }
    }

    override fun onContent(transition: ScreenTransition.Success) {
        // Any Success that is not an UnsubscribeTransition makes this cast throw
        // ClassCastException.
        val triggeredTransition = (transition as UnsubscribeTransition)
        when (triggeredTransition) {
            is UnsubscribeTransition.ProductsNordetor -> {
                // All four URL transitions end in openUrl with the URL they carry.
                openUrl(triggeredTransition.url)
            }
            is UnsubscribeTransition.MyPerfilFile -> {
                openUrl(triggeredTransition.url)
            }
            is UnsubscribeTransition.CommercialCommunications -> {
                openUrl(triggeredTransition.url)
            }
            is UnsubscribeTransition.NewsLetterProfile -> {
                openUrl(triggeredTransition.url)
            }
            is UnsubscribeTransition.ErrorMessage -> {
                // This is null when the fragment has no activity, and then no banner is shown.
                val rootView =
                    (activity?.findViewById<ViewGroup>(android.R.id.content)?.rootView as? ViewGroup)

                // The top message is attached to the window's root view once and reused afterwards
                rootView?.let {
                    // A result of -1 means the banner is not yet a child. Adding a view that
                    // already has a parent throws IllegalStateException, so this check makes
                    // repeated errors reuse the attached banner.
                    if (it.indexOfChild(messageView) == -1) {
                        it.addView(
                            (messageView as CustomMessageTop).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            }
                        )
                    }
                    // The color resource id is passed, not a resolved color int.
                    val errorColor = R.color.connect_error_color
                    (messageView as CustomMessageTop).showMessage(
                        errorColor,
                        getString(R.string.sections_error_loading_link)
                    )
                }
                // The loading layout is hidden so the error is not left behind a spinner.
                binding?.let {
                    it.layoutLoading.visibility = View.GONE
                }
            }
            is UnsubscribeTransition.NoUnsubscribeText -> {
                // When true, only the newsletter row shows. When false, the products, commercial
                // communications and profile rows show instead.
                val isSubscribed = triggeredTransition.isSubscribed
                binding?.let {
                    it.layoutContent.visibility = View.VISIBLE
                    it.progress.visibility = View.GONE
                    it.tvProductsNordetor.visibility = if (!isSubscribed) View.VISIBLE else View.GONE
                    it.tvCommercialCommunications.visibility = if (!isSubscribed) View.VISIBLE else View.GONE
                    it.tvMyPerfil.visibility = if (!isSubscribed) View.VISIBLE else View.GONE
                    it.tvNewsLetterProfile.visibility = if (isSubscribed) View.VISIBLE else View.GONE
                }
                val subtitle = resources.getString(R.string.unsubscription_section_title_one)
                val conditions = resources.getString(R.string.unsubscription_legal_amp)
                val terms = resources.getString(R.string.unsubscription_legal_amp_two)

                binding?.let {
                    it.tvSubtitle.apply {
                        // The subtitle text gets two clickable spans, one for the conditions text
                        // and one for the terms text, styled black.
                        text = DynamicLinkUtils.buildClickableText(subtitle,
                            Color.BLACK,
                            Pair(conditions,
                                { openUrl("") }),
                            Pair(terms,
                                { openUrl("") })
                        )
                        // ClickableSpans only receive taps with LinkMovementMethod set; without it
                        // the links would stay inert text.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }

                val tvProducts = resources.getString(R.string.unsubscription_text_one)
                val link = resources.getString(R.string.unsubscription_link_one)
                binding?.let {
                    it.tvProductsNordetor.apply {
                        // A tap calls the view model's openUrl rather than opening a link here.
                        text = DynamicLinkUtils.buildLinkText(
                            tvProducts, link
                        )
                        { view -> unsubscribeViewModel.openUrl() }
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }

                val comunications = resources.getString(R.string.unsubscription_text_three)
                val linkTextComunications = resources.getString(R.string.unsubscription_link_three)
                binding?.let {
                    it.tvCommercialCommunications.apply {
                        // A tap is forwarded to openCommercialCommunications on the view model.
                        text = DynamicLinkUtils.buildLinkText(comunications, linkTextComunications) { view ->
                            unsubscribeViewModel.openCommercialCommunications()
                        }
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }

                val newsLetterProfile = resources.getString(R.string.unsubscription_text_four)
                // The newsletter row reuses the same link label resource as the commercial
                // communications row.
                val linkTextNewsLetter = resources.getString(R.string.unsubscription_link_three)
                binding?.let {
                    it.tvNewsLetterProfile.apply {
                        text = DynamicLinkUtils.buildLinkText(newsLetterProfile, linkTextNewsLetter) { view ->
                            unsubscribeViewModel.openNewsletterProfile()
                        }
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW for
     * the parsed URI.
     */
    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // Every pause pops this destination, so after openUrl starts another activity, coming back
        // lands on the previous screen.
        findNavController().navigateUp()
    }

    override fun renderState(state: BaseState) {
        // InitialState is the only subclass, so the when covers every case.
        val tentativeCancellationState = state as UnsubscribeProfileState
        when (tentativeCancellationState) {
            is UnsubscribeProfileState.InitialState -> {
                binding?.let {
                    it.tvLetterProfile.text = tentativeCancellationState.nickname.ifEmpty {
                        tentativeCancellationState.email
                    }.take(1).uppercase(Locale.getDefault())
                    // If nickname and email are both empty, the text is empty and the badge is
                    // hidden.
                    it.tvLetterProfile.visibility =
                        if (it.tvLetterProfile.text.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
        }
    }

    /**
     * The banner is built on first error and needs an attached context. Reusing this one instance
     * is what lets the indexOfChild check find it.
     */
    private val messageView by lazy {
        CustomMessageTop(requireContext())
    }
}
