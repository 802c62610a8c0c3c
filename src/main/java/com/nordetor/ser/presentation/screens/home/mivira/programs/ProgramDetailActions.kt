package com.nordetor.ser.presentation.screens.home.mivira.programs

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import analytics.AnalyticsManager
import domain.programdetail.GetProgramDetail

/** One thing the programme detail does with a value (follow, unfollow, delete a download...). */
class ProgramDetailAction<T>(private val action: (T) -> Unit) {
    fun execute(value: T) = action(value)
}

/** Starts the download of the audio it is handed. */
class LastProgramDownload(private val action: (AudioEntity) -> Unit) {
    fun play(audio: AudioEntity) = action(audio)
}

/** A download of an audio; [onProgress] hears how it went. */
class DownloadAudioAction(private val action: (AudioEntity, (DownloadProgressEntity) -> Unit) -> Unit) {
    fun execute(audio: AudioEntity, onProgress: (DownloadProgressEntity) -> Unit) = action(audio, onProgress)
}

/** The date filter's query under the name the detail screen calls: loads one page of a tab's contents. */
fun GetProgramDetail.execute(
    programId: String,
    fromPublicationDateStart: String,
    toPublicationDateStart: String,
    type: String,
    page: Int,
    pageSize: Int,
    onError: (ErrorEntity) -> Unit,
    onSuccess: (List<DetailDomainEntity>) -> Unit
) = loadContent(programId, fromPublicationDateStart, toPublicationDateStart, type, page, pageSize, onError, onSuccess)

/** Play flags of the content rows, as the detail screen's pause/stop handling sets them. */
fun DetailDomainEntity.LastProgramDomainEntity.setPlaying(playing: Boolean) {
    isPlaying = playing
}

fun DetailDomainEntity.LastProgramDomainEntity.setLoading(loading: Boolean) {
    isLoading = loading
}

fun DetailDomainEntity.AudioDomainEntity.setPlaying(playing: Boolean) {
    isPlaying = playing
}

fun DetailDomainEntity.AudioDomainEntity.setPause(pause: Boolean) {
    isPause = pause
}

/** The programme id of a row, as the detail screen sets it before building the row's menu. */
fun DetailDomainEntity.LastProgramDomainEntity.setProgramId(id: String) {
    programId = id
}

fun DetailDomainEntity.AudioDomainEntity.setProgramId(id: String) {
    programId = id
}

/**
 * A section row carries its address; its normalized name is the address's last part
 * (".../programa/seccion/" -> "seccion"), null when it has none.
 */
val DetailDomainEntity.PodcastDomainEntity.normalizedName: String?
    get() = url.trimEnd('/').substringAfterLast('/').ifEmpty { null }

/** A section row carries no programme name. */
val DetailDomainEntity.PodcastDomainEntity.presenter: String?
    get() = null

/**
 * Records in the view model whether the screen is showing (true) or paused (false); pendingUpdate
 * is the follow state (ScreenActionHandler kind 13 sets it, ClickDispatcher kind 10 reads it).
 */
internal fun ProgramDetailFragment.setFlagRefreshing(refreshing: Boolean) {
    viewModel.refreshing = refreshing
}

/** The programme detail's button tracking: a button with no name is tracked with an empty one. */
fun AnalyticsManager.trackButtonClick(name: String?, dataButton: String, favorite: Boolean, screenKey: String, program: String) =
    trackButtonClick(name.orEmpty(), dataButton, favorite, screenKey, program)

/** The programme detail's name for trackContentClick: an element with no name is tracked with an empty one. */
fun AnalyticsManager.trackElementClick(
    name: String?, dataButton: String, favorite: Boolean, id: String, title: String, duration: String,
    typeOfElement: String, radioStation: String, program: String
) = trackContentClick(name.orEmpty(), dataButton, favorite, id, title, duration, typeOfElement, radioStation, program)

/** The programme detail's name for trackScreenView. */
fun AnalyticsManager.trackScreen(nameOfScreen: String, program: String) = trackScreenView(nameOfScreen, program = program)
