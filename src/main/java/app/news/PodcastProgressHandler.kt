/*
 * Handles results for the news home view model, section alerts, the maximum-size setting and
 * podcast download progress, choosing the branch by kind and casting target and arg to what that
 * branch expects. The progress branch follows the same status handling as AudioStateHandler, but
 * for a detail audio entity and its view model's notifier.
 */
package app.news

import app.callbacks2.DispatchLambda2
import app.push.unsubscribe.SectionAlertsUseCase
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity.DownloadStatus
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsAction
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeModel
import com.nordetor.serdata.entities.ErrorEntity

// Groups several callbacks; [kind] selects which one runs.
class PodcastProgressHandler : (Any?) -> Unit {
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
                // Only the type is asserted; on error the view model still gets deliverWhenReady,
                // without any field being assigned first.
                p1 as ErrorEntity
                val viewModel = target as NewsHomeViewModel
                viewModel.deliverWhenReady(arg as Function3<*, *, *, *>)
            }
            1 -> {
                val value = p1 as List<Nothing>
                val useCase = target as SectionAlertsUseCase
                val callback = arg as DispatchLambda2
                // An empty list becomes null, so an empty result and an error (AudioStateHandler
                // kind 2) leave items in the same state before notifyResult.
                useCase.items = if (value.isEmpty()) null else value
                SectionAlertsUseCase.notifyResult(useCase, callback)
            }
            2 -> {
                val value = p1 as Long
                val item = target as MaximumSizeModel
                val viewModel = arg as SettingsViewModel
                // Strict comparison: size 500 with value 800 posts Empty2, while equal values or a
                // larger size leave events unchanged.
                if (item.size < value) {
                    viewModel.events.value = SettingsAction.Empty2
                }
            }
            else -> {
                val progress = p1 as DownloadProgressEntity
                val audio = target as DetailDomainEntity.AudioDomainEntity
                val viewModel = arg as PodcastDetailViewModel
                // Captured before the overwrite so SUCCESS can tell a finished download (previous
                // DOWNLOAD) from a repeated or initial success, which shows no notice.
                val previousStatus = audio.progressDownload.value?.status
                audio.progressDownload.value = progress
                when (progress.status) {
                    DownloadStatus.SUCCESS ->
                        if (previousStatus == DownloadStatus.DOWNLOAD) viewModel.downloadNotifier.showInfo(R.string.download_file)
                    DownloadStatus.FAIL_WIFI -> viewModel.downloadNotifier.showError(R.string.error_message_active_wifi)
                    DownloadStatus.FAIL_FIT_MEMORY -> viewModel.downloadNotifier.showError(R.string.error_memory)
                    DownloadStatus.FAIL_MAX_CONFIG_MEMORY ->
                        viewModel.downloadNotifier.showMaxMemoryDialog(DetailDomainEntity.AudioDomainEntity.build(audio))
                    DownloadStatus.FAIL_DOWNLOAD -> viewModel.downloadNotifier.showError(R.string.error_download)
                    DownloadStatus.FAIL_CONFIRM_DOWNLOAD ->
                        viewModel.downloadNotifier.showConfirmDownloadDialog(DetailDomainEntity.AudioDomainEntity.build(audio))
                    else -> {}
                }
            }
        }
    }
}
