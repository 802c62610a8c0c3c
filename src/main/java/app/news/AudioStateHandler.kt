/*
 * Feeds values from observers into screen state: a most-listened list for the news home view
 * model, download progress for an audio item, an error for the section alerts use case, or player
 * state that toggles icons in a binding. The constructor fixes the branch by kind and stores the
 * object to mutate plus one extra argument, both untyped. invoke casts all three to what that
 * branch expects, so a mismatched pairing throws ClassCastException when invoked, not when
 * constructed.
 */
package app.news

import android.view.View
import app.binding.DownloadProgressBinding
import app.binding.GrillStatusBinding
import app.callbacks2.DispatchLambda2
import app.push.unsubscribe.SectionAlertsUseCase
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity.DownloadStatus
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.GrillDomainEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity

// Groups several callbacks; [kind] selects which one runs.
class AudioStateHandler : (Any?) -> Unit {
    /**
     * Branch selector: 0, 1, 2 and 3 pick their own cases, and any other value falls to the
     * last-program player-state branch.
     */
    val kind: Int
    val target: Any?
    val arg: Any?

    constructor(kind: Int, target: Any?, arg: Any?) {
        this.kind = kind
        this.target = target
        this.arg = arg
    }

    /**
     * Shortcut for kind 0, typed so the most-listened branch receives exactly the view model and
     * three-argument function it casts to.
     */
    constructor(target: NewsHomeViewModel, arg: Function3<*, *, *, *>) {
        kind = 0
        this.target = target
        this.arg = arg
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val data = p1 as List<Nothing>
                val viewModel = target as NewsHomeViewModel
                viewModel.mostListened = data
                // The list is assigned first, so the view model already holds it by the time
                // deliverWhenReady receives the callback.
                viewModel.deliverWhenReady(arg as Function3<*, *, *, *>)
            }
            1 -> {
                val progress = p1 as DownloadProgressEntity
                val model = target as AudioModel
                val viewModel = arg as PodcastListViewModel2
                val progressDownload = model.downloadProgress
                // Read before the assignment below overwrites it, because the SUCCESS case needs
                // the prior status; null when no progress was recorded yet.
                val previousStatus = progressDownload.value?.status
                progressDownload.value = progress
                val audio = model.audio
                // The two dialog cases receive the audio itself and the failure cases show a fixed
                // string resource; statuses not listed, including DOWNLOAD, only update the
                // progress value.
                when (progress.status) {
                    DownloadStatus.SUCCESS ->
                        if (previousStatus == DownloadStatus.DOWNLOAD) viewModel.downloadNotifier.showInfo(R.string.download_file)
                    DownloadStatus.FAIL_WIFI -> viewModel.downloadNotifier.showError(R.string.error_message_active_wifi)
                    DownloadStatus.FAIL_FIT_MEMORY -> viewModel.downloadNotifier.showError(R.string.error_memory)
                    DownloadStatus.FAIL_MAX_CONFIG_MEMORY -> viewModel.downloadNotifier.showMaxMemoryDialog(audio)
                    DownloadStatus.FAIL_DOWNLOAD -> viewModel.downloadNotifier.showError(R.string.error_download)
                    DownloadStatus.FAIL_CONFIRM_DOWNLOAD -> viewModel.downloadNotifier.showConfirmDownloadDialog(audio)
                    else -> {}
                }
            }
            2 -> {
                // The error content is not used; the cast only asserts the type. Clearing items
                // matches what PodcastProgressHandler does for an empty result, so an error and an
                // empty list reach notifyResult alike.
                p1 as ErrorEntity
                val useCase = target as SectionAlertsUseCase
                val callback = arg as DispatchLambda2
                useCase.items = null
                SectionAlertsUseCase.notifyResult(useCase, callback)
            }
            3 -> {
                val state = p1 as SERStateEntity
                val item = target as GrillDomainEntity
                val binding = arg as GrillStatusBinding
                val audioIds = item.audios.map { it.id }
                // True if any audio of the item matches the player's itemId; an item with no
                // audios never matches and falls to the play icon.
                val contains = audioIds.contains(state.playerItem.itemId)
                val playIcon = binding.playIcon
                val pauseIcon = binding.pauseIcon
                val loadingIcon = binding.loadingIcon
                // Exactly one of the three icons ends up VISIBLE; INVISIBLE keeps the others'
                // layout space so the row does not shift between states.
                if (contains) {
                    val statePlayer = state.statePlayer
                    if (statePlayer is DorraVoStateEntity.Connecting) {
                        loadingIcon.visibility = View.VISIBLE
                        pauseIcon.visibility = View.INVISIBLE
                        playIcon.visibility = View.INVISIBLE
                    } else if (statePlayer is DorraVoStateEntity.Playing) {
                        pauseIcon.visibility = View.VISIBLE
                        loadingIcon.visibility = View.INVISIBLE
                        playIcon.visibility = View.INVISIBLE
                    } else {
                        playIcon.visibility = View.VISIBLE
                        pauseIcon.visibility = View.INVISIBLE
                        loadingIcon.visibility = View.INVISIBLE
                    }
                } else {
                    playIcon.visibility = View.VISIBLE
                    pauseIcon.visibility = View.INVISIBLE
                    loadingIcon.visibility = View.INVISIBLE
                }
            }
            else -> {
                val state = p1 as SERStateEntity
                val lastProgram = target as DetailDomainEntity.LastProgramDomainEntity
                val binding = arg as DownloadProgressBinding
                // Matches on playerItem.id here, whereas the grill branch matches on
                // playerItem.itemId.
                val isCurrent = state.playerItem.id == lastProgram.id
                val closeIcon = binding.closeIcon
                val shareIcon = binding.shareIcon
                val progressBar = binding.progressBar
                // Connecting shows the progress bar and Playing shows the share icon; every other
                // state, or a different current item, shows the close icon, and in each path only
                // one of the three is VISIBLE.
                if (isCurrent) {
                    val statePlayer = state.statePlayer
                    if (statePlayer is DorraVoStateEntity.Connecting) {
                        progressBar.visibility = View.VISIBLE
                        shareIcon.visibility = View.INVISIBLE
                        closeIcon.visibility = View.INVISIBLE
                    } else if (statePlayer is DorraVoStateEntity.Playing) {
                        progressBar.visibility = View.INVISIBLE
                        shareIcon.visibility = View.VISIBLE
                        closeIcon.visibility = View.INVISIBLE
                    } else {
                        progressBar.visibility = View.INVISIBLE
                        shareIcon.visibility = View.INVISIBLE
                        closeIcon.visibility = View.VISIBLE
                    }
                } else {
                    progressBar.visibility = View.INVISIBLE
                    shareIcon.visibility = View.INVISIBLE
                    closeIcon.visibility = View.VISIBLE
                }
            }
        }
    }
}
