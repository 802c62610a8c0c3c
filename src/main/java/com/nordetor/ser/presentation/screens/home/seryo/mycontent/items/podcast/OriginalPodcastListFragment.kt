/*
 * Shows a titled list of original podcasts and turns taps on its items into navigation, dialogs
 * and view model calls. initView wires the close button and a fresh adapter that holds this
 * fragment, then sets the title from the navigation arguments. renderState feeds each DataLoaded
 * list to that adapter and switches between the list and the empty layout. onContent reacts to
 * one-off events by opening a podcast or showing and hiding a loading dialog. The info, share and
 * activation callbacks all end in viewModel.showEntryInfo and differ only in the title string they
 * pass.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.presentation.register.BaseFragment
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import app.binding.OriginalPodcastListLayoutBinding
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import app.dialog.GeneralDialog
import app.loading.LoadingDialog
import dialogs.findDialog
import dialogs.showDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.podcast.list.OriginalPodcastAdapter
import app.podcast.list.OriginalPodcastListFragmentArgs
import share.ShareHelper

/**
 * renderState receives the state type and onContent receives GrillAlternativeViewHolder; several
 * of the listener callbacks it implements have empty bodies.
 */
class OriginalPodcastListFragment :
    BaseFragment<OriginalPodcastListState, GrillAlternativeViewHolder, OriginalPodcastListLayoutBinding>(),
    OriginalPodcastMenuListener,
    ContextualDialogTransition.Listener {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OriginalPodcastListLayoutBinding =
        OriginalPodcastListLayoutBinding::inflate

    /**
     * Koin's viewModel() delegate resolves the view model lazily, on first access.
     */
    override val viewModel: OriginalPodcastListViewModel by viewModel()
    /**
     * Only initData reads this, and only when the entry is a PodcastList.
     */
    private val navArgs: OriginalPodcastListFragmentArgs by navArgs()
    /**
     * Both names are passed unchanged to ShareHelper.share by onSecondOption; being val, they keep
     * their initial values.
     */
    val screenName: String = ""
    val sectionName: String = ""
    /**
     * onActivationChanged unsubscribes only when this is non-null; if it is null, deactivating does
     * nothing beyond tracking the click.
     */
    var podcastEntity: PodcastEntity? = null

    /**
     * The order matters: the adapter must exist before any DataLoaded state arrives, and initData
     * only sets text, so it can run last.
     */
    override fun initView() {
        binding?.closeButton?.setOnClickListener {
            findNavController().navigateUp()
        }
        // Each call installs a new adapter, so rows already shown are lost until the next
        // DataLoaded state is rendered.
        binding?.recyclerView?.adapter = OriginalPodcastAdapter().apply {
            fragment = this@OriginalPodcastListFragment
        }
        initData()
    }

    /**
     * For example, a list of three items is submitted and the recycler is shown. An empty list
     * leaves the adapter untouched and shows emptyLayout instead.
     */
    override fun renderState(stateOriginal: OriginalPodcastListState) {
        when (stateOriginal) {
            is OriginalPodcastListState.DataLoaded -> {
                // With no binding, the state is dropped and nothing is redrawn.
                binding?.let { binding ->
                    val originalPodcastList = stateOriginal.originalPodcastList
                    val isOriginalPodcastListEmpty = originalPodcastList.isEmpty()
                    with(binding.recyclerView) {
                        // Because an empty list skips submitList, the adapter keeps its earlier
                        // items, but they stay hidden while the recycler is gone.
                        if (isOriginalPodcastListEmpty.not()) {
                            (adapter as? OriginalPodcastAdapter)?.submitList(originalPodcastList)
                            (adapter as? OriginalPodcastAdapter)?.notifyDataSetChanged()
                        }
                    }
                    binding.emptyLayout.visibility = if (isOriginalPodcastListEmpty) View.VISIBLE else View.GONE
                    binding.recyclerView.visibility =
                        if (isOriginalPodcastListEmpty.not()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * For any other entry type, the title keeps whatever text the layout gives it.
     */
    private fun initData() {
        (navArgs.entry as? OriginalPodcastListViewEntry.PodcastList)?.let {
            binding?.titleText?.text = it.title
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onRefresh() {
        /*no-op*/
    }

    /**
     * It matches onPodcastClicked, opening the podcast screen with the item's idProgram. Every
     * navigation in this fragment passes its argument under the key "entryArg".
     */
    override fun onPodcastSelected(item: ContextualDialogViewEntry) {
        findNavController().navigate(
            R.id.action_original_podcast_list_fragment_to_podcast_fragment,
            bundleOf(
                "entryArg" to PodcastEntry.Podcast(
                    idProgram = item.idProgram
                )
            )
        )
    }

    /**
     * Unlike the podcast routes, it builds the entry from sectionId, not idProgram.
     */
    override fun onProgramClicked(item: ContextualDialogViewEntry) {
        findNavController().navigate(
            R.id.action_original_podcast_list_to_program_more_episodes,
            bundleOf(
                "entryArg" to ProgramEntry.Program(
                    item.sectionId
                )
            )
        )
    }

    @Suppress("EmptyFunctionBlock")
    override fun onPositionChanged(position: Int) {
    }

    override fun onActivationChanged(entry: ContextualDialogViewEntry) {
        // When activated, a GeneralDialog titled with the entry goes to showDialog under the tag
        // "push_dialog". When deactivated, the podcast's push tags are removed.
        if (entry.activated) {
            // The entry title fills both format strings and is also the dialog's programName.
            // showClose is false, and the tag "push_dialog" names this dialog.
            showDialog(
                GeneralDialog(
                    getString(R.string.title_push_program, entry.title),
                    getString(R.string.title_push_program_title, entry.title),
                    getString(R.string.continue_button),
                    getString(R.string.Cancel),
                    isInversionColor = false,
                    entry.title
                ),
                "push_dialog"
            )
        } else {
            // The mutable property is copied to a local so the null check below can smart-cast it
            // for the execute call.
            val podcastEntity = podcastEntity

            if (podcastEntity != null) {
                viewModel.unsubscribePodcast.value.execute(podcastEntity)
            }
        }

        // This runs in both branches, after the dialog or the unsubscription.
        val title = getString(R.string.title_programm_detail_tooltip)

        // The arguments are the heading, the entry title twice, the id, true, the duration, the
        // type and a fixed fallback text. Only the heading changes across the three callers.
        viewModel.showEntryInfo(
            title,
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    override fun onEntryAction(entry: ContextualDialogViewEntry, actionId: String) {
    }

    override fun onEntryLongClicked(item: ContextualDialogViewEntry) {
    }

    override fun onEntryInfoClicked(entry: ContextualDialogViewEntry) {
        // It uses the same call as onActivationChanged, with the program_show heading instead of
        // the tooltip one.
        val title = getString(R.string.program_show)

        viewModel.showEntryInfo(
            title,
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    @Suppress("EmptyFunctionBlock")
    override fun onEntryOptionsClicked(entry: ContextualDialogViewEntry) {
        /*no-op*/
    }

    @Suppress("EmptyFunctionBlock")
    override fun onEntryMenuOpened(entry: ContextualDialogViewEntry) {
    }

    override fun onPodcastClicked(item: ContextualDialogViewEntry) {
        findNavController().navigate(
            R.id.action_original_podcast_list_fragment_to_podcast_fragment,
            bundleOf(
                "entryArg" to PodcastEntry.Podcast(
                    idProgram = item.idProgram
                )
            )
        )
    }

    override fun shareEntry(entry: ContextualDialogViewEntry, textShare: String) {
        // The textShare parameter is not used; only the share_podcast heading sets it apart from
        // the other showEntryInfo calls.
        val title = getString(R.string.share_podcast)
        viewModel.showEntryInfo(
            title,
            entry.title,
            entry.id,
            entry.title,
            true,
            entry.duration,
            entry.typeElement,
            "no tenemos esa información"
        )
    }

    /**
     * It handles one-off events separately from renderState, which draws the list.
     */
    override fun onContent(transitionOriginal: GrillAlternativeViewHolder) {
        when (transitionOriginal) {
            is GrillAlternativeViewHolder.OriginalPodcast -> {
                // It opens the same destination as onPodcastClicked, using the event's id as
                // idProgram.
                findNavController().navigate(
                    R.id.action_original_podcast_list_fragment_to_podcast_fragment,
                    bundleOf(
                        "entryArg" to PodcastEntry.Podcast(idProgram = transitionOriginal.id)
                    )
                )
            }

            is GrillAlternativeViewHolder.Loading -> {
                // Showing and dismissing must use the same "loading" tag. If no dialog is found
                // under it, the false case does nothing.
                if (transitionOriginal.loading) {
                    showDialog(
                        LoadingDialog(),
                        "loading"
                    )
                } else {
                    findDialog("loading")?.dismiss()
                }
            }
        }
    }

    /**
     * It only shows a short toast; no state or navigation changes.
     */
    override fun onSecondButton() {
        Toast.makeText(context, "Permissions rejected", Toast.LENGTH_SHORT).show()
    }

    /**
     * It shares from this fragment with the two name fields declared at the top.
     */
    override fun onSecondOption() {
        ShareHelper.share(this, screenName, sectionName)
    }
}

/** The push prompt with its fifth value under the name this screen gives it (the dialog's showClose). */
private fun GeneralDialog(title: String, message: String, positiveText: String, negativeText: String, isInversionColor: Boolean, programName: String) =
    GeneralDialog(title = title, message = message, positiveText = positiveText, negativeText = negativeText, showClose = isInversionColor, programName = programName)
