package com.nordetor.ser.presentation.screens.home.mivira.bulletines

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.binding.BulletinBinding
import app.player.PlaybackPauser.Companion.pausePlayback
import app.presentation.adapters.ClickDispatcher
import app.presentation.adapters.SwitchClickListener
import app.presentation.register.BaseFragment
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

/**
 * The daily news bulletins (navigation destination "daily"): the bulletins of the user's station,
 * each played from its row (the whole list becomes the player's queue), and the station change.
 */
class BulletinFragment : BaseFragment<BulletinState, BulletinEvent, BulletinBinding>() {

    override val viewModel: BulletinsViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BulletinBinding = BulletinBinding::inflate

    var listener: BulletinListener? = null
    var playListener: BulletinDailyListener? = null

    /** The listed bulletins (the view model's list). */
    val bulletines: List<BulletinEntity> get() = viewModel.bulletines

    /** Implemented by the activity hosting the screen; told when the screen closes. */
    interface BulletinListener {
        fun onBulletinClosed(fragment: BulletinFragment)
    }

    /** Implemented by the activity hosting the daily bulletin; told when a bulletin starts. */
    interface BulletinDailyListener {
        fun onBulletinPlayed(fragment: BulletinFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? BulletinListener
        playListener = context as? BulletinDailyListener
    }

    override fun onDetach() {
        listener?.onBulletinClosed(this)
        listener = null
        playListener = null
        super.onDetach()
    }

    override fun initView() {
        binding?.btBack?.setOnClickListener(SwitchClickListener(this, 15))
        binding?.btChangeStation?.setOnClickListener(ClickDispatcher(this, 15))
        viewModel.loadBulletins()
        viewModel.observePlayer()
    }

    override fun renderState(state: BulletinState) {
        when (state) {
            is BulletinState.Bulletines -> binding?.apply {
                tvEmpty.visibility = if (state.bulletines.isEmpty()) View.VISIBLE else View.GONE
                rvBulletins.setBulletins(state.bulletines.toList(), this@BulletinFragment)
            }
            is BulletinState.BulletinesFailure -> binding?.tvEmpty?.visibility = View.VISIBLE
            // The player's item is matched by title: that row shows as playing, the others not.
            is BulletinState.PlayState -> markPlaying(state.title, state.isPlaying)
            is BulletinState.PauseState -> markPlaying(state.title, state.isPlaying)
        }
    }

    override fun onContent(transition: BulletinEvent) {
        when (transition) {
            is BulletinEvent.ChangeStation -> {
                val origin = RenraRiaViewEntry.Origin(OriginEntity("REGAPPERFIL", "EMI", "V3", false),
                    viewModel::class.getFullName(), true)
                findNavController().navigate(R.id.action_global_RenraRia, bundleOf("entryArg" to origin))
            }
        }
    }

    /** A row's play was tapped: the other rows stop showing as playing. */
    fun onBulletinSelected(bulletin: BulletinEntity, position: Int) {
        bulletines.forEach { if (it !== bulletin) it.isPlaying = false }
        binding?.rvBulletins?.adapter?.notifyDataSetChanged()
    }

    /** A row's pause was tapped: the player pauses. */
    fun onBulletinPaused(bulletin: BulletinEntity, position: Int) {
        viewModel.playerManager.pausePlayback()
    }

    private fun markPlaying(title: String, isPlaying: Boolean) {
        bulletines.forEach {
            it.isPlaying = isPlaying && it.title == title
            it.isLoading = false
        }
        binding?.rvBulletins?.adapter?.notifyDataSetChanged()
    }
}
