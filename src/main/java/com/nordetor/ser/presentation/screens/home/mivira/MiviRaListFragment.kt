/*
 * Shows one section's cards in a grid under a collapsing toolbar, with a header image and an ad
 * placed by the host activity. initView hands the section from the navigation argument to the view
 * model and wires the adapter, span lookup and scroll listener to this fragment. renderState fills
 * the adapter, replacing the cards on page 1 and appending them on later pages. Card taps either
 * ask the view model for a cross-podcast URL, which comes back as an OpenUrl transition and opens
 * in a viewer, or navigate to a detail screen with a bundle.
 */
package com.nordetor.ser.presentation.screens.home.mivira

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.presentation.register.BaseFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.common.entities.SectionEntity
import app.binding.MiviRaListLayoutBinding
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName
import mivira.adapters.ListSpanSizeLookup
import mivira.adapters.MiviRaListAdapter
import mivira.adapters.MiviRaListFragmentArgs
import mivira.adapters.MiviRaScrollListener
import java.io.Serializable

/** The screen's getter-style names for the section's and cards' fields, and its check that a when covers every case. */
private fun SectionEntity.getSectionName() = sectionName
private fun SectionEntity.getCards() = cards
private fun Card.getProgramTitle() = programTitle
private fun Card.getType() = type
private fun Card.getCardId() = cardId
/**
 * Reading this property turns a when into an expression, so the compiler demands a branch for
 * every subtype of the sealed type.
 */
private val <T> T.exhaustive: T get() = this

class MiviRaListFragment :
  BaseFragment<MiviRaListState, MiviRaListAction, MiviRaListLayoutBinding>() {

  override val viewModel: MiviRaListViewModel by viewModel()
  private val args: MiviRaListFragmentArgs by navArgs()
  lateinit var adapter: MiviRaListAdapter
  /**
   * Set only when the host context implements AdvertisementListener, and cleared in onDetach so
   * the fragment stops holding the activity once detached.
   */
  var listener: AdvertisementListener? = null

  override val bindingInflater: (
    LayoutInflater,
    ViewGroup?,
    Boolean,
  ) -> MiviRaListLayoutBinding = MiviRaListLayoutBinding::inflate

  override fun onAttach(context: Context) {
    super.onAttach(context)
    listener = context as? AdvertisementListener
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun onResume() {
    super.onResume()
    // After later pages have loaded, coming back to the screen puts the list back at its first
    // item.
    if (viewModel.page != 1) binding?.let {
      it.recyclerView.scrollToPosition(0)
    }
  }

  override fun initView() {
    when (val entry = args.entry) {
      is SectionViewEntry.SectionEntry -> {
        val section = entry.section
        viewModel.section = section
        viewModel.getCurrentRadioStation.observe(viewModel::failure, viewModel::successFavourite)
      }
    }.exhaustive

    binding?.let {
      // The cast holds because the when above handles SectionEntry as the only case.
      val sectionName = (args.entry as SectionViewEntry.SectionEntry).section.getSectionName()
      it.collapsingToolbar.setTitle(sectionName)
      it.toolbar.setNavigationOnClickListener { _ ->
        findNavController().navigateUp()
      }
    }

    adapter = MiviRaListAdapter().apply {
      fragment = this@MiviRaListFragment
    }

    // The span lookup is installed only when the layout already uses a GridLayoutManager; the
    // listener and lookup get this fragment so they can reach its state.
    binding?.recyclerView?.let {
      (it.layoutManager as? GridLayoutManager)?.spanSizeLookup =
        ListSpanSizeLookup(this@MiviRaListFragment)
      it.addOnScrollListener(MiviRaScrollListener(this@MiviRaListFragment))
      it.setHasFixedSize(true)
      it.adapter = adapter
    }
  }

  override fun renderState(state: MiviRaListState) {
    when(state) {
      is MiviRaListState.InitialState -> binding?.apply {
        // The ad is shown only when a listener exists and the state carries an ad entity.
        state.advertismentEntity?.let { ad -> listener?.showAd(adView, ad) }

        val url = state.section?.image ?: ""
        image.load(url)

        val category = state.section?.getSectionName() ?: ""
        viewModel.analyticsManager.trackScreenView(
          MiviRaListViewModel::class.getFullName(),
          screenTitle = category,
          sectionName = category
        )

        // Page 1 replaces the list; a later page adds to it, so 20 shown cards plus 20 new ones
        // give 40. Null cards leave the adapter as it was.
        state.section?.let {
          var cards = it.getCards()
          if (cards != null) {
            if (viewModel.page != 1) {
              cards = adapter.cards + cards
            }
            adapter.cards = cards
            adapter.notifyDataSetChanged()
          }
        }
      }
      is MiviRaListState.Title -> binding?.apply {
        collapsingToolbar.title = state.text
      }
    }.exhaustive
  }

  override fun handleTransition(transition: MiviRaListAction) {
    when(transition) {
      is MiviRaListAction.OpenUrl -> transition.url.let { url ->
        if (url.isNotEmpty()) context?.let {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
          }
          it.startActivity(intent, null)
        }
      }
    }
  }

  /**
   * Logs the tap with the program title in both text fields. Cross-podcast cards resolve a URL
   * through the view model instead of navigating; other cards open the episode detail screen.
   */
  fun navigateToCard(card: Card) {
    viewModel.trackButtonClick(
      card.getProgramTitle(),
      card.getProgramTitle(),
      true
    )
    if (card.getType() == "CROSSPODCAST") {
      val cardId = card.getCardId()
      viewModel.getCrossPodcastUrl.execute(
        cardId,
        viewModel::failure,
        viewModel::crossPodcartUrlSuccess
      )

    } else {
      // If a quick second tap already left this destination, the action would not be found from
      // the new one and navigate would throw; this check skips that tap.
      if (findNavController().currentDestination?.id == R.id.miviRaListFragment) {
        val navController = findNavController()
        val program = ProgramEntry.Program(card.getCardId())
        val bundle = Bundle()
        // The entry goes under the key entryArg: as Parcelable if ProgramEntry supports it,
        // otherwise as Serializable, and it throws if it supports neither.
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
          bundle.putParcelable("entryArg", program as Parcelable)
        } else {
          if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            throw UnsupportedOperationException(
              ProgramEntry::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            )
          }
          bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.action_miviRaListFragment_to_episodeDetailFragment, bundle)
      }
    }
  }

  /**
   * Same flow as navigateToCard, but non-cross-podcast cards open the program detail screen.
   */
  fun navigateToCardDetail(card: Card) {
    viewModel.trackButtonClick(
      card.getProgramTitle(),
      card.getProgramTitle(),
      true
    )
    if (card.getType() == "CROSSPODCAST") {
      val cardId = card.getCardId()
      viewModel.getCrossPodcastUrl.execute(
        cardId,
        viewModel::failure,
        viewModel::crossPodcartUrlSuccess
      )

    } else {
      if (findNavController().currentDestination?.id == R.id.miviRaListFragment) {
        val navController = findNavController()
        val program = ProgramEntry.Program(card.getCardId())
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
          bundle.putParcelable("entryArg", program as Parcelable)
        } else {
          if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            throw UnsupportedOperationException(
              ProgramEntry::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            )
          }
          bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.action_miviRaListFragment_to_programDetailFragment, bundle)
      }
    }
  }

  /**
   * Implemented by the host activity to put an ad into the screen's StickyAdView.
   */
  interface AdvertisementListener {
    fun showAd(adView: StickyAdView, advertisement: AdvertismentEntity)
  }
}
