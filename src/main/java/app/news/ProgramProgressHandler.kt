/*
 * Routes three kinds of callbacks: a news-cover list into the news home view model, player state
 * into a playlist row's play button and model flags, and download progress for a program entity
 * into its detail view model's session manager. Kind is fixed at construction and target and arg
 * are cast per branch, so a wrong pairing throws ClassCastException when invoked.
 */
package app.news

import app.binding.MyPlaylistAudioItemBinding
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity.DownloadStatus
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.dorravo.entities.state.SERStateEntity

// Groups several callbacks; [kind] selects which one runs.
class ProgramProgressHandler : (Any?) -> Unit {
    /**
     * 0 and 1 select their branches; every other value runs the download-progress branch.
     */
    val kind: Int
    val target: Any?
    val arg: Any?

    constructor(kind: Int, target: Any?, arg: Any?) {
        this.kind = kind
        this.target = target
        this.arg = arg
    }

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
                // Stored before deliverWhenReady, in the same order as the most-listened branch of
                // AudioStateHandler.
                viewModel.newsCovers = data
                viewModel.deliverWhenReady(arg as Function3<*, *, *, *>)
            }
            1 -> {
                val state = p1 as SERStateEntity
                val binding = target as MyPlaylistAudioItemBinding
                val item = arg as MyPlaylistAudioModel
                val buttonPlay = binding.playButton
                buttonPlay.updateState(state)
                // The button is rendered first, then the item records the play state the button
                // derived from the same state.
                item.isPlaying = buttonPlay.state == ButtonPlay.ButtonState.Play
                // The flags compare against one state value, so at most one is true; a button
                // state other than these three leaves all false.
                item.isLoading = buttonPlay.state == ButtonPlay.ButtonState.Loading
                item.isPause = buttonPlay.state == ButtonPlay.ButtonState.Pause
            }
            else -> {
                val progress = p1 as DownloadProgressEntity
                val audio = target as DetailDomainEntity.LastProgramDomainEntity
                val viewModel = arg as ProgramDetailViewModel
                // Read before the new progress is written, so SUCCESS shows the download notice
                // only right after a DOWNLOAD status.
                val previousStatus = audio.progressDownload.value?.status
                audio.progressDownload.value = progress
                when (progress.status) {
                    DownloadStatus.SUCCESS ->
                        if (previousStatus == DownloadStatus.DOWNLOAD) viewModel.sessionManager.showInfo(R.string.download_file)
                    DownloadStatus.FAIL_WIFI -> viewModel.sessionManager.showError(R.string.error_message_active_wifi)
                    DownloadStatus.FAIL_FIT_MEMORY -> viewModel.sessionManager.showError(R.string.error_memory)
                    DownloadStatus.FAIL_MAX_CONFIG_MEMORY ->
                        viewModel.sessionManager.showMaxMemoryDialog(DetailDomainEntity.LastProgramDomainEntity.build(audio))
                    DownloadStatus.FAIL_DOWNLOAD -> viewModel.sessionManager.showError(R.string.error_download)
                    DownloadStatus.FAIL_CONFIRM_DOWNLOAD ->
                        viewModel.sessionManager.showConfirmDownloadDialog(DetailDomainEntity.LastProgramDomainEntity.build(audio))
                    else -> {}
                }
            }
        }
    }
}
