/*
 * Runs one stored action per kind when invoked. Kind 0 stores a received list on a DataRequest
 * before handing it the callback. Kind 1 clears cached alerts and refreshes. Kind 4 records a
 * download progress update on a program entity and shows the message or dialog for its status.
 * Other kinds return Unit.
 */
package app.news

import alerts.AlertsCache
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import callbacks.DoneCallback

/**
 * Groups several callbacks; [kind] selects which one runs, [target] and [capture] hold its captured values.
 */
class DownloadProgressCallback(val kind: Int, val target: Any?, val capture: Any?) : (Any?) -> Any? {

    /**
     * Creates a kind 0 instance, taking the request as target and the callback that
     * deliverWhenReady receives.
     */
    constructor(request: DataRequest, callback: Function3<*, *, *, *>) : this(0, request, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val data = value as List<*>
                val request = target as DataRequest
                // Unlike kind 0 of the binding callback, this one saves the list on the request
                // before asking it to deliver.
                request.value = data
                request.deliverWhenReady(capture as Function3<*, *, *, *>)
                return Unit
            }
            1 -> {
                val cache = target as AlertsCache
                val onDone = capture as DoneCallback
                // The invoked value is ignored here, and the alerts are always cleared before the
                // refresh.
                cache.cachedAlerts = null
                AlertsCache.refresh(cache, onDone)
                return Unit
            }
            4 -> {
                val progressDownload = value as DownloadProgressEntity
                val lastProgramEntity = target as DetailDomainEntity.LastProgramDomainEntity
                val podcastDetailViewModel = capture as PodcastDetailViewModel
                // The previous status has to be read before the assignment below, because the
                // SUCCESS branch compares against it.
                val oldStatus = lastProgramEntity.progressDownload.value?.status

                lastProgramEntity.progressDownload.value = progressDownload

                when (progressDownload.status) {
                    DownloadProgressEntity.DownloadStatus.SUCCESS -> {
                        // The done message appears only on a DOWNLOAD to SUCCESS change. For
                        // example, a repeated SUCCESS update shows nothing.
                        if (oldStatus == DownloadProgressEntity.DownloadStatus.DOWNLOAD) {
                            podcastDetailViewModel.messageService.showInfoMessage(R.string.download_done)
                        }
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_WIFI -> {
                        podcastDetailViewModel.messageService.showErrorMessage(R.string.download_fail_wifi)
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_FIT_MEMORY -> {
                        podcastDetailViewModel.messageService.showErrorMessage(R.string.download_fail_memory)
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_MAX_CONFIG_MEMORY -> {
                        // The memory-limit and confirm failures open dialogs built from this
                        // entity, while the other failures show string messages.
                        podcastDetailViewModel.messageService.showModifyMemoryDialog(DetailDomainEntity.LastProgramDomainEntity.build(lastProgramEntity))
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_DOWNLOAD -> {
                        podcastDetailViewModel.messageService.showErrorMessage(R.string.download_fail)
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_CONFIRM_DOWNLOAD -> {
                        podcastDetailViewModel.messageService.showDownloadDialog(DetailDomainEntity.LastProgramDomainEntity.build(lastProgramEntity))
                    }
                    else -> Unit
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
