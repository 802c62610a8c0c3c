/*
 * Turns several screen callbacks into one single-argument function. The constructor fixes kind,
 * owner and target, and each invoke casts owner and target to the types that kind expects and
 * applies p1 to them. Kinds 0 to 3 each pick their own branch, and every other kind falls through
 * to the download-progress branch. If kind, owner, target and argument types do not match, the
 * first cast fails with a ClassCastException. Every branch returns Unit, so callers get no result
 * back.
 */
package app.presentation.adapters

import result.Result
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistAction
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeTransition
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeViewModel

/**
 * One-argument callbacks of several screens; [kind] selects which one runs.
 */
class DispatchFunction(private val kind: Int, private val owner: Any?, private val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val model = owner as MyPlaylistAudioModel
                val viewModel = target as MyPlaylistViewModel
                // the reported time is in seconds
                model.playedTime = ((p1 as Number?)?.toLong() ?: 0L) * 1000
                // The update event is sent only while the audio list is non-null. A null p1 gives
                // 0 ms, and 90 becomes 90000. If the model is not in the list, indexOf gives -1
                // and the event is still sent with that index.
                viewModel.audios?.let {
                    viewModel.events.value = MyPlaylistAction.UpdateAudioLength(it.indexOf(model), model)
                }
                return Unit
            }
            // Ignores p1 and calls target with an empty list, so target must be a function that
            // takes a List.
            1 -> {
                (target as (List<Any?>) -> Any?).invoke(emptyList())
                return Unit
            }
            2 -> {
                val viewModel = owner as YoutubeViewModel
                val videoId = target as String
                val data = viewModel.events
                // An error result still posts an ad-unit state, carrying only the video id. A
                // success result must hold a String, and every occurrence of "player_video" in it
                // becomes "player_youtube" before posting. postValue allows this to run off the
                // main thread.
                when (val result = p1 as Result<*>) {
                    is Result.ErrorState -> data.postValue(YoutubeTransition.AdUnitState(videoId))
                    is Result.SuccessState<*> -> data.postValue(
                        YoutubeTransition.AdUnitState(
                            videoId,
                            (result.data as String).replace("player_video", "player_youtube")
                        )
                    )
                }
                return Unit
            }
            3 -> {
                val value = p1 as List<*>
                val viewModel = owner as CalreRioViewModel
                val onParameters = target as (List<*>) -> Any?
                val parameters = value.map { it as CrossPodcastParametersEntity }
                // p1 must be a non-empty list in which every element is a
                // CrossPodcastParametersEntity, since the map casts each one. Only the first
                // element's id and m2Account name are stored, and onParameters then receives the
                // original list.
                viewModel.idCrossPodcast = parameters[0].id
                viewModel.m2account = parameters[0].m2Account.name
                onParameters.invoke(value)
                return Unit
            }
            else -> {
                val progress = p1 as DownloadProgressEntity
                val audio = owner as DetailDomainEntity.LastProgramDomainEntity
                val viewModel = target as ProgramDetailViewModel
                // Read before the overwrite below, so the success message appears only on the
                // change from DOWNLOAD to SUCCESS. A repeated SUCCESS, or a SUCCESS with no
                // earlier progress, shows nothing.
                val oldDownloadStatus = audio.progressDownload.value?.status
                audio.progressDownload.value = progress
                // Memory-limit and confirm-download failures open dialogs built from the audio,
                // and the other listed failures show error messages. Statuses not listed, DOWNLOAD
                // included, only update the progress value.
                when (progress.status) {
                    DownloadProgressEntity.DownloadStatus.SUCCESS -> if (oldDownloadStatus == DownloadProgressEntity.DownloadStatus.DOWNLOAD) {
                        viewModel.getTrackingService().showInfoMessage(R.string.download_file)
                    }
                    DownloadProgressEntity.DownloadStatus.FAIL_WIFI -> viewModel.getTrackingService().showErrorMessage(R.string.error_message_active_wifi)
                    DownloadProgressEntity.DownloadStatus.FAIL_FIT_MEMORY -> viewModel.getTrackingService().showErrorMessage(R.string.error_memory)
                    DownloadProgressEntity.DownloadStatus.FAIL_MAX_CONFIG_MEMORY -> viewModel.getTrackingService().showModifyMemoryDialog(DetailDomainEntity.LastProgramDomainEntity.build(audio))
                    DownloadProgressEntity.DownloadStatus.FAIL_DOWNLOAD -> viewModel.getTrackingService().showErrorMessage(R.string.error_download)
                    DownloadProgressEntity.DownloadStatus.FAIL_CONFIRM_DOWNLOAD -> viewModel.getTrackingService().showDownloadDialog(DetailDomainEntity.LastProgramDomainEntity.build(audio))
                    else -> {}
                }
                return Unit
            }
        }
    }
}
