// bindLastProgram as the first commit wrote it: it binds views (podcastName, descriptionPodcast, textTime, the download button's states) that DownloadProgressBinding, the binding the class takes, does not hold; the build's LastProgramViewHolder binds the same data through that binding and the dispatchers. Kept verbatim, out of the build (pom: **/*.unbuilt.kt).

package app.programdetail

    /**
     * Binds a last-programme row: its texts, its download control, its play state and its clicks.
     * Each call registers new observers and replaces the click listeners.
     */
    fun bindLastProgram(
        lastProgram: DetailDomainEntity.LastProgramDomainEntity
    ) {
        with(binding) {
            // The header text depends only on whether the programme has a podcast.
            if (lastProgram.havePodcast) {
                podcastName.text = itemView.context.getString(R.string.last_program_podcast)
            } else {
                podcastName.text = itemView.context.getString(R.string.complete_last_program)
            }
            descriptionPodcast.text = lastProgram.audioTitle
            // A missing or non-numeric audio length falls back to "00:00 min".
            val time = lastProgram.audioLength?.toLongOrNull()?.let { MinutesText.of(it) } ?: "00:00 min"
            // The publication date must be set, because the !! throws on null.
            val date = DateTexts.publicationDayAndTime(lastProgram.audioPublicationDate!!)
            textTime.text = "$date  \u00b7  $time"
            // The first callback flips the download flag and then starts the download. The second
            // callback only cancels it.
            downloadProgress.setClickListeners(
                {
                    lastProgram.download = !lastProgram.download
                    startAudioDownload.invoke(lastProgram)
                },
                {
                    cancelAudioDownload.invoke(lastProgram)
                }
            )
            downloadProgress.setSize(itemView.context.getString(R.string.player_size_download, lastProgram.audioSize))
            (itemView.context as? LifecycleOwner)?.let { owner ->
                lastProgram.progressDownload.observe(
                    owner,
                    Observer<DownloadProgressEntity> { progress ->
                        when (progress.status) {
                            // DOWNLOAD resets the button and shows indeterminate progress, CANCEL
                            // resets the progress and the button, and SUCCESS marks the audio as
                            // downloaded. Other statuses leave the views as they are.
                            DownloadProgressEntity.Status.DOWNLOAD -> {
                                downloadProgress.initialButton()
                                downloadProgress.initialIndeterminate()
                            }
                            DownloadProgressEntity.Status.CANCEL -> {
                                downloadProgress.initialProgress()
                                downloadProgress.initialButton()
                            }
                            DownloadProgressEntity.Status.SUCCESS -> {
                                downloadProgress.isDownloadedAudio()
                                downloadProgress.stopDownload()
                            }
                            else -> Unit
                        }
                    }
                )
            }
            (itemView.context as LifecycleOwner).let {
                // Play and Stop states change the run state and animation only when their codeId
                // matches this row's id. This hard cast throws when the context is not a
                // LifecycleOwner, whereas the download observer above is simply skipped in that
                // case.
                playerStateLD.e(
                    it,
                    Observer<Any?> { audioState ->
                        when (audioState) {
                            is AudioState.Play -> {
                                if (audioState.codeId == lastProgram.id) {
                                    downloadProgress.setRunState(true)
                                    downloadProgress.showAnimation()
                                }
                            }
                            is AudioState.Stop -> {
                                if (audioState.codeId == lastProgram.id) {
                                    downloadProgress.setRunState(false)
                                    downloadProgress.hideAnimation()
                                }
                            }
                            else -> Unit
                        }
                    }
                )
            }
            // Every tap registers another observer, and the play or stop decision is made inside
            // it on each state it receives. For example, with row id 7, a Play state for id 7
            // leaves isRunning false, so the row plays again as "CodeLastProgram7". A Play state
            // for id 5 sets isRunning true, so the row stops.
            buttonPlay.setOnClickListener {
                (itemView.context as LifecycleOwner).let {
                    playerStateLD.e(
                        it,
                        Observer<Any?> { audioState ->
                            if(audioState is AudioState.Play) {
                                lastProgram.isRunning = audioState.codeId != lastProgram.id
                            }
                            when (lastProgram.isRunning) {
                                true -> {
                                    lastProgram.isRunning = false
                                    lastProgram.eventAudio(lastProgram, "Stop audio")
                                    lastProgram.playAudio(lastProgram, "")
                                }
                                else -> {
                                    lastProgram.isRunning = true
                                    lastProgram.eventAudio(lastProgram, "Play audio")
                                    // The code id tags the audio as this row's last programme, for
                                    // example "CodeLastProgram42" for id 42.
                                    lastProgram.playAudio(lastProgram, "CodeLastProgram${lastProgram.id}")
                                }
                            }
                        }
                    )
                }
            }
            cardView.setOnClickListener {
                lastProgram.eventAudio(lastProgram, "Show podcast")
                lastProgram.openPodcasts()
            }
            // A download starts only when the download flag is set and no download entity exists
            // yet. Any existing download entity makes the tap cancel instead, and otherwise the
            // tap does nothing.
            buttonDownload.setOnClickListener {
                when {
                    lastProgram.download && lastProgram.downloadEntity == null -> startAudioDownload.invoke(lastProgram)
                    lastProgram.downloadEntity != null -> cancelAudioDownload.invoke(lastProgram)
                    else -> Unit
                }
            }
        }
    }
