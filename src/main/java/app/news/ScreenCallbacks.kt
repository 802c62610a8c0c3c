/*
 * Dispatches by kind among news home errors, video clicks in a recycler view, news-detail audio
 * download progress, an error turned into an empty result, a mutex release on failure, and
 * cross-podcast parameters for the program detail view model. Owner and arg are stored untyped and
 * cast per branch, so each kind must be built with the matching pair.
 */
package app.news

import app.callbacks2.DispatchLambda2
import app.callbacks2.UiEventLambda
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity.DownloadStatus
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.common.entities.VideoContentItem
import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.newsdetail.toDomain
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.sync.Mutex

// Groups several callbacks; [kind] selects which one runs.
class ScreenCallbacks : (Any?) -> Unit {
    val kind: Int
    val owner: Any?
    val arg: Any?

    constructor(kind: Int, owner: Any?, arg: Any?) {
        this.kind = kind
        this.owner = owner
        this.arg = arg
    }

    constructor(owner: NewsHomeViewModel, arg: Function3<*, *, *, *>) {
        kind = 0
        this.owner = owner
        this.arg = arg
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as ErrorEntity
                val viewModel = owner as NewsHomeViewModel
                viewModel.deliverWhenReady(arg as Function3<*, *, *, *>)
            }
            1 -> {
                val type = p1 as String
                val callback = owner as CalreRioRecyclerView
                val item = arg as VideoContentItem
                // The string received at call time is passed through unchanged as the click type,
                // with the item fixed at construction.
                callback.onVideoClick(item, type)
            }
            2 -> {
                val progress = p1 as DownloadProgressEntity
                val news = owner as NewsDetailEntity
                val viewModel = arg as NewsDetailViewModel
                val previousStatus = news.audio.progressDownload.value?.status
                news.audio.progressDownload.value = progress
                when (progress.status) {
                    DownloadStatus.SUCCESS ->
                        if (previousStatus == DownloadStatus.DOWNLOAD) viewModel.userProfile.showInfo(R.string.download_file)
                    DownloadStatus.FAIL_WIFI -> viewModel.userProfile.showError(R.string.error_message_active_wifi)
                    DownloadStatus.FAIL_FIT_MEMORY -> viewModel.userProfile.showError(R.string.error_memory)
                    DownloadStatus.FAIL_MAX_CONFIG_MEMORY -> viewModel.userProfile.showMaxMemoryDialog(news.audio.toDomain())
                    DownloadStatus.FAIL_DOWNLOAD -> viewModel.userProfile.showError(R.string.error_download)
                    DownloadStatus.FAIL_CONFIRM_DOWNLOAD -> viewModel.userProfile.showConfirmDownloadDialog(news.audio.toDomain())
                    else -> {}
                }
            }
            3 -> {
                p1 as ErrorEntity
                val callback = arg as UiEventLambda
                // Only arg is used here; owner may be anything. The error becomes an empty list
                // for the callback.
                callback.invoke(emptyList<Nothing>())
            }
            4 -> {
                p1 as Throwable
                val mutex = owner as Mutex
                // Releases the lock on failure with no owner; kotlinx Mutex.unlock throws
                // IllegalStateException if the mutex is not locked at this point.
                mutex.unlock(null)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val value = p1 as List<CrossPodcastParametersEntity>
                val viewModel = owner as ProgramDetailViewModel
                val callback = arg as DispatchLambda2
                // Expects at least one element: parameters[0] throws IndexOutOfBoundsException on
                // an empty list. Only the first entry sets the view model fields.
                val parameters = value.map { it }
                viewModel.idCrossPodcast = parameters[0].id
                viewModel.m2Account = parameters[0].m2Account.name
                // The fields are set before the callback runs, and the callback receives the
                // original list, not the mapped copy.
                callback.invoke(value)
            }
        }
    }
}
