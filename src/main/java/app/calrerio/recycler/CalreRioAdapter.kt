/*
 * Binds audio cards into RecyclerView rows. Each row shows a card's names, image, playback
 * position and playlist state, and sends its clicks to the nullable callback. onBindViewHolder
 * reads a start position from the position map shared through CalreRioViewHolder's companion, then
 * wires the listeners. When the row's context is a LifecycleOwner, it also observes the item's
 * state and position LiveData. Holders are recycled, so observerRemovals keeps one cleanup per
 * holder and runs it at the start of each bind, before new observers are added. Click handlers
 * capture the bound position and pass the card and a label string to the callback.
 */
package app.calrerio.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.binding.CoverAudioCardBinding
import base.BaseViewHolder
import coil.load
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.serdata.entities.live.LiveDataEntity
import app.binding.CoverAudioCardBinding as CardBinding
import app.util.millisToHoursMinutesSeconds

class CalreRioAdapter : RecyclerView.Adapter<BaseViewHolder>() {

  /**
   * Every entry must be a CoverAudioCardVO, because the bind and play-click code cast to it; any
   * other type throws ClassCastException.
   */
  var items: List<Any> = listOf()
  override fun getItemCount(): Int = items.size

  /**
   * This may stay null. The bind block still runs, and the listeners' safe calls then do nothing.
   */
  var callback: CalreRioRecyclerView? = null
  private val observerRemovals = HashMap<BaseViewHolder, () -> Unit>()
  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    observerRemovals.remove(holder)?.invoke()
    with (holder as CalreRioViewHolder) {
      val item = items[position] as CoverAudioCardVO
      callback.let { callback ->
        binding.run {
          cvProgramDescription.text = item.card.programName
          tvAuthor.text = item.card.name
          ivCardPhotoProgram.load(item.card.stillImage)
          ivCardState.visibility = View.VISIBLE
          val lastPosition = CalreRioViewHolder.positions[item.card.cardId] ?: 0L
          // The saved user preference is used only for a card that is not playing, has a
          // preference above 0 and has no recorded position (a missing map entry counts as 0). For
          // example, a preference of 90000 with no map entry gives 90000, while a map entry of
          // 30000 wins and gives 30000.
          val userSelected =
            item.card.isPlaying.not() && item.card.userPreferencePlayerPosition > 0L && lastPosition == 0L
          val finalPosition =
            if (userSelected) item.card.userPreferencePlayerPosition else lastPosition
          // At 0 the seek bar is hidden and the label shows the full audio length instead of the
          // elapsed time.
          if (finalPosition > 0L) {
            sbProgamTime.visibility = View.VISIBLE
            tvEllapsedTime.text = finalPosition.millisToHoursMinutesSeconds()
          } else {
            sbProgamTime.visibility = View.GONE
            tvEllapsedTime.text = (item.card.audioLength).toLong().millisToHoursMinutesSeconds()
          }
          sbProgamTime.max = item.card.audioLength
          sbProgamTime.progress = finalPosition.toInt()
          // The bar is disabled so the user cannot drag it; only the position observer below moves
          // it.
          sbProgamTime.isEnabled = false

          if (item.card.isInPlaylist) {
            ibAddPlaylist.setImageResource(R.drawable.ic_round_playlist_add_check)
          } else {
            ibAddPlaylist.setImageResource(R.drawable.ic_round_playlist_add)
          }

          // The position is captured at bind time. After a later insert or removal, these
          // listeners keep passing the old index until the row is bound again.
          tvAuthor.setOnClickListener { onClickListener(callback, item, position) }
          ivCardPhotoProgram.setOnClickListener { onImageClickListener(callback, item, position) }
          cvProgramDescription.setOnClickListener { onItemClickListener(callback, item) }
          ibTargetAction.setOnClickListener { onContextualClickListener(callback, item) }
          ibAddPlaylist.setOnClickListener {
            addToFavoritesListener(item,callback,binding)
          }
          val playButton = customButtonPlay
          val updatedLiveData = LiveDataEntity(radioStationId = item.card.cardId, emissionType = "normal")
          playButton.setCurrentItem(updatedLiveData)
          playButton.applyStyle(48, 48, R.color.colorCalrerio)
          playButton.setOnClickListener {
            it as ButtonPlay
            onClickPlayButton(it, position, callback)
          }
          // If the context is not a LifecycleOwner, no observers are added and no cleanup is
          // stored for this holder.
          val lifeCycleOwner = itemView.context as? LifecycleOwner
          lifeCycleOwner?.let { lifecycleOwner ->
            val stateObserver = Observer<SERStateEntity> { state -> customButtonPlay.updateState(state) }
            item.state.observe(lifecycleOwner, stateObserver)
            val positionObserver = Observer<Long> { playerPosition ->
              sbProgamTime.progress = playerPosition.toInt()
            }
            item.playerPositionState.observe(lifecycleOwner, positionObserver)
            // The row's next bind removes these, so a recycled row follows only its new item.
            observerRemovals[holder] = {
              item.state.removeObserver(stateObserver)
              item.playerPositionState.removeObserver(positionObserver)
            }
          }
        }
      }
    }
  }

  // The card's parts: the audio name and the image play the card within its section, the
  // programme name opens the programme, the options button opens the menu.
  private fun onClickListener(callback: CalreRioRecyclerView?, item: CoverAudioCardVO, position: Int) =
    callback?.onAudioCardClick(item.card, position, "audio_day_title")

  private fun onImageClickListener(callback: CalreRioRecyclerView?, item: CoverAudioCardVO, position: Int) =
    callback?.onAudioCardClick(item.card, position, "audio_day_image")

  private fun onItemClickListener(callback: CalreRioRecyclerView?, item: CoverAudioCardVO) =
    callback?.onAudioCardProgramClick(item.card)

  private fun onContextualClickListener(callback: CalreRioRecyclerView?, item: CoverAudioCardVO) =
    callback?.onAudioCardMoreClick(item.card)

  /** Adds the card to the playlist, or takes it out when it is there, and redraws the button. */
  private fun addToFavoritesListener(item: CoverAudioCardVO, callback: CalreRioRecyclerView?, binding: CardBinding) {
    // The flag is changed on the card object itself, so a later bind of the same item draws the
    // matching icon.
    val add = !item.card.isInPlaylist
    item.card.isInPlaylist = add
    binding.ibAddPlaylist.setImageResource(if (add) R.drawable.ic_round_playlist_add_check else R.drawable.ic_round_playlist_add)
    callback?.onAudioCardFavorite(item.card, add)
  }

  /** A playing card's button pauses it; any other state plays the card within its section. */
  private fun onClickPlayButton(button: ButtonPlay, position: Int, callback: CalreRioRecyclerView?) {
    // The list is read at click time, so if items was replaced since the bind, the card now at
    // that index is used.
    val item = items[position] as CoverAudioCardVO
    if (button.state == ButtonPlay.ButtonState.Play) {
      callback?.onAudioCardPause(item.card, position)
    } else {
      callback?.onAudioCardClick(item.card, position, "audio_day_play_button")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    // attachToRoot is false because the RecyclerView attaches the row itself.
    val binding = CoverAudioCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return CalreRioViewHolder(binding)
  }
}
