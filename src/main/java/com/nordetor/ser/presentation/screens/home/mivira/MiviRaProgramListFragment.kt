package com.nordetor.ser.presentation.screens.home.mivira

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.MiviRaProgramListBinding
import app.presentation.register.BaseFragment
import app.ui.listeners2.ClickDispatcher
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import mivira.adapters.MiviRaProgramListAdapter
import mivira.adapters.MiviRaProgramListFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The programs of a station (or all programs), opened with a ProgramViewEntry: a grid of program
 * cards with ad slots among them, the station's name as title and a sticky ad shown through the
 * host activity. A card opens the program, section or podcast it stands for.
 */
class MiviRaProgramListFragment :
    BaseFragment<MiviRaProgramListState, MiviRaProgramEvent, MiviRaProgramListBinding>() {

    val args: Lazy<MiviRaProgramListFragmentArgs> = navArgs()

    /** Built on first use from the entry the screen was opened with. */
    val viewModelLazy: Lazy<MiviRaProgramListViewModel> = viewModel {
        parametersOf(args.value.entryArg)
    }

    override val viewModel: MiviRaProgramListViewModel by viewModelLazy

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MiviRaProgramListBinding =
        MiviRaProgramListBinding::inflate

    private val adapter = MiviRaProgramListAdapter()
    private var listener: ProgramListFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without a listening host the sticky ad is not shown.
        listener = context as? ProgramListFragmentListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun initView() {
        adapter.fragment = this
        binding?.let {
            it.recyclerView.adapter = adapter
            it.closeButton.setOnClickListener(ClickDispatcher(this, 15))
        }
    }

    override fun renderState(state: MiviRaProgramListState) {
        when (state) {
            is MiviRaProgramListState.TitleState -> binding?.titleText?.text = state.title
            is MiviRaProgramListState.ProgramState.Loaded -> {
                adapter.programs = state.programs
                adapter.notifyDataSetChanged()
            }
            is MiviRaProgramListState.StickyAdState.Loaded -> binding?.let {
                listener?.showAd(it.adView, state.ad)
            }
        }
    }

    override fun onContent(transition: MiviRaProgramEvent) {
        when (transition) {
            is MiviRaProgramEvent.GoToProgram -> findNavController().navigate(
                R.id.action_miviRaProgramListFragment_to_programDetailFragment,
                bundleOf("entryArg" to ProgramEntry.Program(transition.id))
            )
            is MiviRaProgramEvent.GoToSection -> findNavController().navigate(
                R.id.action_miviRaProgramListFragment_to_sectionDetailFragment,
                bundleOf("entryArg" to ProgramEntry.Program(transition.id))
            )
            is MiviRaProgramEvent.GotoPodcast -> findNavController().navigate(
                R.id.action_miviRaProgramListFragment_to_podcastDetailFragment,
                bundleOf("entryArg" to PodcastEntry.Podcast(transition.id))
            )
            MiviRaProgramEvent.CloseEvent, MiviRaProgramEvent.NavigateBackEvent ->
                findNavController().navigateUp()
        }
    }

    /**
     * Implemented by the host activity, which owns the sticky ad display.
     */
    interface ProgramListFragmentListener {
        fun showAd(adView: StickyAdView, ad: AdvertismentEntity)
    }
}
