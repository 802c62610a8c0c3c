/*
 * Shows a list of sections driven by PodcastCoverViewModel states and MiviRaListEffect
 * transitions. initView wires the top bar and adapter. When the view model has not loaded sections
 * yet, initView also shows the loading dialog and starts the fetch. renderState fills the adapter
 * and shows the sticky ad on InitialState. A section tap posts a FormatList effect to the view
 * model, and onContent hands it to the host activity, which must implement MiviRaListener for
 * sections and ads to be acted on; ad visibility follows start, stop and menu visibility.
 */
package com.nordetor.ser.presentation.screens.home.mivira

import androidx.navigation.fragment.findNavController
import com.nordetor.ser.R
import dialogs.findDialog
import dialogs.showDialog
import mivira.adapters.MiviRaSectionAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.presentation.register.BaseFragment
import app.presentation.register.ScreenTransition
import app.presentation.adapters.ClickDispatcher
import app.presentation.adapters.SwitchClickListener
import com.nordetor.ads.StickyAdView
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.SectionEntity
import app.binding.MiviRaLayoutBinding
import com.nordetor.ser.presentation.components.topBar.TopBar
import dialogs.LoadingDialogFragment
import app.home.audio.SecondaryClickRouter
import app.cover.loader.GetSectionsSuspend
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.LinkedHashMap

/** The screen's view model under the name its first-commit code calls. */
fun MiviRaFragment.getViewModel(): PodcastCoverViewModel = viewModel

/**
 * The fragment is its own item touch listener: added in initView, removed in onDestroyView.
 */
class MiviRaFragment :
    BaseFragment<MiviRaState, MiviRaListEffect, MiviRaLayoutBinding>(),
    RecyclerView.OnItemTouchListener {

    override val viewModel: PodcastCoverViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MiviRaLayoutBinding = MiviRaBindingInflater
    /**
     * Created in initView and emptied on every onPause.
     */
    private lateinit var ads: LinkedHashMap<Any, Any>

    override fun onContent(transition: MiviRaListEffect) {
        try {
            // Every transition sent to this screen is expected to be a MiviRaListEffect.
            when (val effect = transition as MiviRaListEffect) {
                is MiviRaListEffect.Loading -> {
                    if (effect.show) {
                        // The "loading" tag is how the hide branch finds this same dialog.
                        showDialog(LoadingDialogFragment(), "loading")
                    } else {
                        // With no dialog under that tag, nothing happens.
                        findDialog("loading")?.dismiss()
                    }
                }
                is MiviRaListEffect.FormatList -> {
                    // Reached after onSectionClick posts FormatList; the host opens the section,
                    // or nothing happens without a listener.
                    getListener()?.openSection(effect.sectionEntity)
                }
                is MiviRaListEffect.NoOpEffect -> findNavController().navigate(R.id.action_miviRaFragment_to_searchFragment, Bundle())
                is MiviRaListEffect.OpenExternalUrl -> {
                    val currentContext = context
                    // A detached fragment (null context) or an empty URL skips the launch.
                    if (currentContext != null && effect.url.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(effect.url))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        currentContext.startActivity(intent, null)
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            // Navigation and intent failures are ignored
        } catch (e: ActivityNotFoundException) {
            // No installed app handles the URL; ignored like other intent failures
        }

    }

    fun onSectionClick(section: SectionEntity) {
        val podcastViewModel = getViewModel()
        // The click is routed through the view model's transition; the FormatList branch of
        // onContent performs the opening.
        podcastViewModel.transition.value = MiviRaListEffect.FormatList(section)
        // Example: a section named News gives "Navegar a News", passed as both event arguments.
        val eventName = "Navegar a " + section.sectionName
        podcastViewModel.sendAnalyticsEvent(eventName, eventName, true)
    }

    override fun initView() {
        ads = linkedMapOf()
        binding?.recyclerView?.addOnItemTouchListener(this@MiviRaFragment)

        // Sets up the top bar buttons, the logo and the header click; see the extensions below.
        binding?.bindToolbarUI()

        val sectionAdapter = MiviRaSectionAdapter().apply {
            fragment = this@MiviRaFragment
        }
        binding?.recyclerView?.adapter = sectionAdapter
        //Carga datos
        val podcastViewModel = getViewModel()
        // Sections load only while sectionsLoaded is false, so once it is set a recreated view
        // does not refetch.
        if (!podcastViewModel.sectionsLoaded) {
            // The loading dialog is shown through the same effect path that onContent handles.
            podcastViewModel.transition.value = MiviRaListEffect.Loading(true)
            val onError = podcastViewModel::errorGetSection
            val onSuccess = podcastViewModel::successGetSections
            val sectionsLoader = podcastViewModel.sectionsLoader
            // The loader runs GetSectionsSuspend with the view model's errorGetSection and
            // successGetSections bound as callbacks.
            sectionsLoader.launchWithContext {
                GetSectionsSuspend(sectionsLoader, onError, onSuccess)()
            }
        }
    }

    override fun renderState(state: MiviRaState) {
        when (val podState = state as MiviRaState) {
            is MiviRaState.InitialState -> {
                // The ad is only shown while resumed; advertisement must be non-null here or the
                // !! throws.
                if (isResumed) {
                    binding?.adView?.let { ad ->
                        getListener()?.showAd(ad, podState.advertisement!!)
                    }
                }

                binding?.recyclerView?.adapter?.let { adapter ->
                    (adapter as? MiviRaSectionAdapter)?.let { spAdapter ->
                        spAdapter.setSections(podState.suggestedSection)
                        // The whole list is redrawn on each InitialState.
                        spAdapter.notifyDataSetChanged()
                    }

                }
            }
            else -> Unit
        }
    }

    private fun getListener(): MiviRaListener? {
        // If the host activity does not implement MiviRaListener, opening sections and ad
        // callbacks are skipped.
        return if (activity is MiviRaListener)
            activity as MiviRaListener
        else
            null
    }

    /**
     * Host contract: showAds and hideAds follow visibility and start/stop, and showAd fills the
     * sticky ad view with an advertisement.
     */
    interface MiviRaListener {
        fun openSection(section: SectionEntity)
        fun showAds(fragment: MiviRaFragment)
        fun hideAds(fragment: MiviRaFragment)
        fun showAd(adView: StickyAdView, ad: AdvertismentEntity)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // On touch down the recycler's parent is told not to intercept, so the gesture stays with
        // the list; returning false lets the recycler handle it normally.
        if (e.action == MotionEvent.ACTION_DOWN)
            rv.parent.requestDisallowInterceptTouchEvent(true)

        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun TopBar.bindToolbarUI() {
        val inflater = SwitchClickListener(this@MiviRaFragment, 14)

        showEndButton(inflater, false)

        val menuHamburguesa = ClickDispatcher(this@MiviRaFragment, 14)

        showStartButton(R.drawable.ic_menu, menuHamburguesa)

        val rc = getViewModel().remoteConfig

        // The logo comes from the view model's remote config.
        setUpTopbarLogo(rc)
    }

    private fun MiviRaLayoutBinding.bindToolbarUI() {
        (topBar as TopBar).bindToolbarUI()
        // Clicks on the header layout go to SecondaryClickRouter.
        layout.setOnClickListener(SecondaryClickRouter(this@MiviRaFragment, 17))
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Ads follow menu visibility: shown when the fragment becomes visible, hidden otherwise.
        if (menuVisible)
            getListener()?.showAds(this)
        else
            getListener()?.hideAds(this)
    }

    override fun onStart() {
        super.onStart()
        getListener()?.showAds(this)
    }

    override fun onStop() {
        super.onStop()
        getListener()?.hideAds(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the touch listener added in initView.
        binding?.recyclerView?.removeOnItemTouchListener(this)
    }

    override fun onPause() {
        super.onPause()
        ads.clear()
    }

    override fun onResume() {
        super.onResume()
        getViewModel().analytics.run {
            // The section is assigned before trackScreenView is called.
            section = "Ser Pod"
            trackScreenView("Portada Ser Pod")
        }
    }

}
