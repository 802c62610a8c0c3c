// onBindViewHolder as the first commit wrote it: it calls ButtonPlay under another version's names (setSizeAndColor, setPlayerStatus) and members ButtonPlay has nowhere (pauseAnimation, playAnimation, setPlayerPosition), builds LiveDataEntity with another version's fields (type, entityId) and formats times with an obfuscated helper (w); the build's CalreRioAdapter binds the same card through ButtonPlay's applyStyle/updateState, LiveDataEntity(radioStationId, emissionType) and millisToHoursMinutesSeconds. Kept verbatim, out of the build (pom: **/*.unbuilt.kt).

package app.calrerio.recycler

import kotlin.jvm.internal.w

  /**
   * Binds one cover audio card. The holder must be a CalreRioViewHolder and the item a
   * CoverAudioCardVO, or the casts throw.
   */
  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    with (holder as CalreRioViewHolder) {
      val item = items[position] as CoverAudioCardVO
      callback.let { callback ->
        binding.run {
          cvProgramDescription.text = item.card.programName
          tvAuthor.text = item.card.name
          ivCardPhotoProgram.load(item.card.stillImage)
          ivCardState.visibility = View.VISIBLE
          // The saved position comes from the shared positions map by card id, and is 0 when the
          // card has none.
          val lastPosition = CalreRioViewHolder.positions[item.card.cardId] ?: 0L
          // The user's stored position is used only when the card is not playing, that position is
          // above 0 and no position is saved. For example, a preference of 120000 with nothing
          // saved gives 120000. With 5000 saved the result is 5000.
          val userSelected =
            item.card.isPlaying.not() && item.card.userPreferencePlayerPosition > 0L && lastPosition == 0L
          val finalPosition =
            if (userSelected) item.card.userPreferencePlayerPosition else lastPosition
          // A positive position shows the seek bar and builds the text from the position.
          // Otherwise the bar is hidden and the text is built from the audio length.
          if (finalPosition > 0L) {
            sbProgamTime.visibility = View.VISIBLE
            tvEllapsedTime.text = finalPosition.w()
          } else {
            sbProgamTime.visibility = View.GONE
            tvEllapsedTime.text = (item.card.audioLength).toLong().w()
          }
          // The bar's range is the audio length, and it is disabled so it only displays progress.
          sbProgamTime.max = item.card.audioLength
          sbProgamTime.progress = finalPosition.toInt()
          sbProgamTime.isEnabled = false

          if (item.card.isInPlaylist) {
            ibAddPlaylist.setImageResource(R.drawable.ic_round_playlist_add_check)
          }

          // Author, image, description and options button each go to their own handler.
          tvAuthor.setOnClickListener { onClickListener(callback, item, position) }
          ivCardPhotoProgram.setOnClickListener { onImageClickListener(callback, item, position) }
          cvProgramDescription.setOnClickListener { onItemClickListener(callback, item) }
          ibTargetAction.setOnClickListener { onContextualClickListener(callback, item) }
          ibAddPlaylist.setOnClickListener {
            addToFavoritesListener(item,callback,binding)
          }
          val playButton = customButtonPlay
          val updatedLiveData = LiveDataEntity(type = "normal", entityId = item.card.cardId)
          playButton.setCurrentItem(updatedLiveData)
          playButton.setSizeAndColor(48, 48, R.color.colorCalrerio)
          playButton.setOnClickListener {
            // The animation is chosen from isPlaying at tap time, before the tap is passed on.
            if (item.card.isPlaying) {
              playButton.pauseAnimation()
            } else {
              playButton.playAnimation()
            }
            it as ButtonPlay
            onClickPlayButton(it, position, callback)
          }
          // Observers are attached only when the item view's context is a LifecycleOwner. Each
          // position update moves both the button and the seek bar.
          val lifeCycleOwner = itemView.context as? LifecycleOwner
          lifeCycleOwner?.let { lifecycleOwner ->
            item.state.observe(lifecycleOwner) { state -> customButtonPlay.setPlayerStatus(state) }
            item.playerPositionState.observe(lifecycleOwner) { playerPosition ->
              customButtonPlay.setPlayerPosition(playerPosition.toInt())
              sbProgamTime.progress = playerPosition.toInt()
            }
          }
        }
      }
    }
  }
