// Branches of DownloadProgressCallback whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import alternatives.AlternativesLoader
import androidx.core.os.bundleOf
import app.download.confirm.ConfirmDownloadDialog
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.serdata.entities.player.state.SERStateEntity
import download.memory.DownloadMemoryDialog
            /**
             * Kind 2 adds one batch of found alternatives to the loader. Value is the batch, and
             * capture is the list of favourite audios whose size marks completion.
             */
            2 -> {
                val found = value as ArrayList<String>
                val loader = target as AlternativesLoader
                val favouriteAudios = capture as ArrayList<*>
                // An empty batch is logged but still goes through the completion check below, so
                // an empty last answer can finish the set.
                if (found.isEmpty()) {
                    loader.analytics.i("Alternatives")
                }
                val alternatives = loader.alternatives
                alternatives.addAll(found)
                // Delivery waits until the gathered count equals the favourites' count. For
                // example, 3 favourites answered in batches of 2 and then 1 post after the second
                // batch. A count that passes or never reaches that size posts nothing. postValue
                // lets this run off the main thread.
                if (alternatives.size == favouriteAudios.size) {
                    loader.liveData.postValue(alternatives)
                    loader.analytics.i("Alternatives")
                }
                return Unit
            }
            /**
             * Kind 3 handles a download update on the player screen. Capture is the player state,
             * and its playerItem is the audio that any dialog below is opened for.
             */
            3 -> {
                val progressDownload = value as DownloadProgressEntity
                val playerViewModel = target as PlayerViewModel
                val state = capture as SERStateEntity
                // The previous status is read before being replaced, so SUCCESS can tell a
                // download that just finished (previous DOWNLOAD) from one that was already
                // complete. Only the first shows the done message.
                val oldStatus = playerViewModel.lastDownloadStatus
                playerViewModel.lastDownloadStatus = progressDownload.status
                // Every update reaches the player state, whatever its status, before any message
                // is chosen.
                playerViewModel.playerState.value = PlayerState.DownloadProgress(progressDownload)

                when (progressDownload.status) {
                    DownloadProgressEntity.DownloadStatus.SUCCESS -> {
                        if (oldStatus == DownloadProgressEntity.DownloadStatus.DOWNLOAD) {
                            playerViewModel.messageService.showInfoMessage(R.string.download_done)
                        }
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_WIFI -> {
                        playerViewModel.messageService.showErrorMessage(R.string.download_fail_wifi)
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_FIT_MEMORY -> {
                        playerViewModel.messageService.showErrorMessage(R.string.download_fail_memory)
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_MAX_CONFIG_MEMORY -> {
                        // This dialog needs the current fragment's child manager to host it. With
                        // no current fragment, nothing is shown and the update passes without a
                        // message.
                        val messageService = playerViewModel.messageService
                        val playerItem = state.playerItem
                        val fragment = messageService.screenProvider.currentFragment
                        if (fragment != null) {
                            val childFragmentManager = fragment.childFragmentManager
                            // Only one dialog may be shown at a time
                            if (DownloadMemoryDialog.isShowing.compareAndSet(false, true)) {
                                val dialog = DownloadMemoryDialog()
                                // The item travels to the dialog under the "player_audio" key. The
                                // confirm dialog below reads the same key.
                                dialog.arguments = bundleOf("player_audio" to playerItem)
                                dialog.show(childFragmentManager, "ModifyDownloadMemoryDialogFragment")
                            }
                        }
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_DOWNLOAD -> {
                        playerViewModel.messageService.showErrorMessage(R.string.download_fail)
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_CONFIRM_DOWNLOAD -> {
                        val messageService = playerViewModel.messageService
                        val playerItem = state.playerItem
                        val fragment = messageService.screenProvider.currentFragment
                        if (fragment != null) {
                            val childFragmentManager = fragment.childFragmentManager
                            // Only one dialog may be shown at a time
                            if (ConfirmDownloadDialog.isShowing.compareAndSet(false, true)) {
                                val dialog = ConfirmDownloadDialog()
                                // Besides the item, the confirm dialog is given "delete" set to
                                // false.
                                dialog.arguments = bundleOf("player_audio" to playerItem, "delete" to false)
                                dialog.show(childFragmentManager, "ConfirmDownloadDialogFragment")
                            }
                        }
                    }
                    else -> Unit
                }
                return Unit
            }
            else -> {
                // Any other kind handles the same update for a program detail row. The audio
                // entity keeps its own progress LiveData, and messages and dialogs go through the
                // view model's tracking service instead of a fragment.
                val progressDownload = value as DownloadProgressEntity
                val audioDomainEntity = target as DetailDomainEntity.AudioDomainEntity
                val programDetailViewModel = capture as ProgramDetailViewModel
                // With no earlier progress the old status is null, so a first update that is
                // already SUCCESS shows no done message.
                val oldStatus = audioDomainEntity.progressDownload.value?.status

                audioDomainEntity.progressDownload.value = progressDownload

                when (progressDownload.status) {
                    DownloadProgressEntity.DownloadStatus.SUCCESS -> {
                        if (oldStatus == DownloadProgressEntity.DownloadStatus.DOWNLOAD) {
                            programDetailViewModel.trackingService.showInfoMessage(R.string.download_done)
                        }
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_WIFI -> {
                        programDetailViewModel.trackingService.showErrorMessage(R.string.download_fail_wifi)
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_FIT_MEMORY -> {
                        programDetailViewModel.trackingService.showErrorMessage(R.string.download_fail_memory)
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_MAX_CONFIG_MEMORY -> {
                        // The memory and confirm dialogs each receive an entity built from this
                        // audio by AudioDomainEntity.build, not the row's entity itself.
                        programDetailViewModel.trackingService.showModifyMemoryDialog(DetailDomainEntity.AudioDomainEntity.build(audioDomainEntity))
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_DOWNLOAD -> {
                        programDetailViewModel.trackingService.showErrorMessage(R.string.download_fail)
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_CONFIRM_DOWNLOAD -> {
                        programDetailViewModel.trackingService.showDownloadDialog(DetailDomainEntity.AudioDomainEntity.build(audioDomainEntity))
                    }
                    else -> Unit
                }
                return Unit
            }
