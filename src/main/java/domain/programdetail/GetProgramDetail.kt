/*
 * Loads a programme's detail screen from the repository and turns each response into onError or
 * onSuccess calls. invoke fetches the programme itself, and handleProgramDetailResponse then
 * builds the ordered list of screen entries and records programme, podcast, audio and station keys
 * in this instance's fields. getProgramDetail later fetches one tab's page by type, and its
 * completeHours and lastPodcast branches read those recorded fields, so they pass the initial
 * empty strings unless a detail response was handled first. Repository flows run upstream on
 * Dispatchers.IO, while the handleResponse methods and emitDetails wrap an already built list as a
 * one-item Result flow on Dispatchers.Default for a collector to route.
 */
package domain.programdetail

import app.base.ScopedViewModel
import app.sectiondetail.ProgramDetailRepository
import app.sectiondetail.getCompleteHours
import app.sectiondetail.getLastPodcastDetail
import app.sectiondetail.getPodcastDetail
import app.sectiondetail.getProgramDetail
import app.sectiondetail.getVideosDetail
import com.nordetor.ser.common.entities.programDetail.ProgramDetailEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import podcast.domain.CompleteHoursSourceCollector
import podcast.domain.PodcastsCollector
import podcast.domain.VideosCollector
import result.Result
import java.util.Locale

/**
 * The four mutable fields are state shared between calls: handleProgramDetailResponse writes them
 * and getProgramDetail reads some of them, so the order of those calls on one instance matters.
 */
class GetProgramDetail(val repository: ProgramDetailRepository) : ScopedViewModel() {

    /**
     * programId and radioStationNormalizedName are only written, by handleProgramDetailResponse;
     * nothing in this class reads them.
     */
    var programId: String = ""
    var radioStationNormalizedName: String = ""
    /**
     * podcastId replaces the id argument in the lastPodcast branch, and audioId is passed by both
     * completeHours and lastPodcast; each becomes empty when the entity has no podcast id or no
     * last program.
     */
    var podcastId: String = ""
    var audioId: String = ""

    /** The programme detail's name for [getProgramDetail]: one page of a tab's contents. */
    fun loadContent(
        id: String,
        fromPublicationDateStart: String,
        toPublicationDateStart: String,
        type: String,
        pag: Int,
        size: Int,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity>) -> Unit
    ) = getProgramDetail(id, fromPublicationDateStart, toPublicationDateStart, type, pag, size, onError, onSuccess)

    /**
     * Fetches one page of a tab chosen by type: "videos", "podcast", "completeHours" or
     * "lastPodcast". Any other type matches no branch, so nothing is fetched and neither callback
     * is called. Every branch passes the date range and size, and each flow is collected by a
     * type-specific collector that receives this instance along with both callbacks.
     */
    fun getProgramDetail(
        id: String,
        fromPublicationDateStart: String,
        toPublicationDateStart: String,
        type: String,
        pag: Int,
        size: Int,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity>) -> Unit
    ) {
        // Only completeHours and lastPodcast use the stored audioId, and only lastPodcast uses the
        // stored podcastId instead of id, so those two tabs follow whichever programme detail was
        // handled last.
        launchWithContext(block = {
            when (type) {
                "videos" -> repository.getVideosDetail(
                    id,
                    fromPublicationDateStart,
                    toPublicationDateStart,
                    size,
                ).flowOn(Dispatchers.IO)
                    .collect(
                        VideosCollector(
                            this@GetProgramDetail,
                            onError,
                            onSuccess
                        )
                    )
                "podcast" -> repository.getPodcastDetail(id, fromPublicationDateStart, toPublicationDateStart, size)
                    .flowOn(Dispatchers.IO)
                    .collect(PodcastsCollector(this@GetProgramDetail, onError, onSuccess))
                "completeHours" -> repository.getCompleteHours(
                    id,
                    fromPublicationDateStart,
                    toPublicationDateStart,
                    size,
                    audioId
                ).flowOn(Dispatchers.IO)
                    .collect(CompleteHoursSourceCollector(this@GetProgramDetail, onError, onSuccess))
                "lastPodcast" -> repository.getLastPodcastDetail(
                    podcastId,
                    fromPublicationDateStart,
                    toPublicationDateStart,
                    size,
                    audioId
                ).flowOn(Dispatchers.IO)
                    .collect(
                        ManagePodcastRef(
                            this@GetProgramDetail,
                            onError,
                            onSuccess
                        )
                    )
            }

        })
    }

    /**
     * Loads the program's detail (by normalizedName when one is given, else by id); the detail
     * list reaches onSuccess through handleProgramDetailResponse, any error onError.
     */
    fun invoke(
        id: String,
        normalizedName: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity>) -> Unit
    ) {
        // ProgramsCollector receives this instance and both callbacks; the repository call runs on
        // Dispatchers.IO and collection stays in the launched block's context.
        launchWithContext(block = {
            repository.getProgramDetail(id, normalizedName)
                .flowOn(Dispatchers.IO)
                .collect(ProgramsCollector<Any>(this@GetProgramDetail, onError, onSuccess))
        })
    }

    /**
     * Wraps a ready podcast list as a single SuccessState emitted on Dispatchers.Default. catch
     * only covers that upstream emission, so an exception thrown inside onSuccess or onError is
     * not converted to ErrorState and instead propagates to the caller of this suspend function.
     */
    suspend fun handleResponsePodcast(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity.PodcastDomainEntity>) -> Unit,
        list: List<DetailDomainEntity.PodcastDomainEntity>
    ) =
        flow<Result<Any>> {
            emit(
                Result.SuccessState(list)
            )
        }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.Default)
            .collect(PodcastCollector(onError, onSuccess))

    /**
     * An ErrorState always reports ErrorEntity.Unknown, whatever error it carries. A SuccessState
     * must hold a ProgramDetailEntity, because the cast throws ClassCastException otherwise.
     */
    suspend fun handleProgramDetailResponse(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity>) -> Unit,
        responseBody: Result<*>
    ) {
        when (responseBody) {
            is Result.ErrorState ->
                onError(ErrorEntity.Unknown)

            is Result.SuccessState<*> -> {
                // Inside with, unqualified names resolve to the entity first, so the class's own
                // fields have to be written through this@GetProgramDetail.
                with(responseBody.data as ProgramDetailEntity) {
                    val detailDomainList = ArrayList<DetailDomainEntity>()
                    this@GetProgramDetail.let {
                        it.programId = id
                        it.podcastId = podcastId.orEmpty()
                        // No last program leaves audioId empty, and a null podcastId also becomes
                        // an empty string.
                        it.audioId = lastProgram?.audioId.orEmpty()
                    }

                    // Lower-cased interest descriptions separated by commas
                    var interestsText = ""
                    // Example: the descriptions "Music" and "Local News" give "music,local news".
                    // The first item is appended to the empty string, so there is no leading
                    // comma, and no interests leave the text empty. Lowercasing follows the
                    // device's default locale.
                    interests.forEach { interest ->
                        val description = interest.description.lowercase(Locale.getDefault())
                        interestsText = if (interestsText.isNotEmpty()) {
                            "$interestsText,$description"
                        } else {
                            interestsText + description
                        }
                    }

                    // This first entry carries the joined interests. The second entry, built
                    // below, is identical except that its interests are empty.
                    val detailDomainEntity = DetailDomainEntity.DescriptionProgramDomainEntity(
                        description,
                        shortDescription,
                        deviceType,
                        programId = id,
                        image,
                        interests = interestsText,
                        name,
                        radioStationId,
                        normalizedName,
                        radioStationNormalizedName,
                        podcastId = podcastId.orEmpty(),
                        whatsapp,
                        email
                    )

                    detailDomainList.add(detailDomainEntity)
                    this@GetProgramDetail.radioStationNormalizedName = radioStationNormalizedName

                    val detailDomainEntityViewAll =
                        DetailDomainEntity.DescriptionProgramDomainEntity(
                            description,
                            shortDescription,
                            deviceType,
                            programId = id,
                            image,
                            interests = "",
                            name,
                            radioStationId,
                            normalizedName,
                            radioStationNormalizedName,
                            podcastId = podcastId.orEmpty(),
                            whatsapp,
                            email
                        )
                    detailDomainList.add(detailDomainEntityViewAll)

                    // The last-program entry is added only when one exists, so the finished list
                    // has eight entries with it and seven without. Its havePodcast flag is set
                    // after build from haveAudioPodcasts.
                    val lastProgramEntity = lastProgram
                    lastProgramEntity?.let {
                        detailDomainList.add(
                            DetailDomainEntity.LastProgramDomainEntity.build(
                                it,
                                normalizedName,
                                radioStationNormalizedName
                            ).apply {
                                havePodcast = haveAudioPodcasts
                            })
                    }

                    detailDomainList.add(
                        DetailDomainEntity.PresenterDomainEntity(
                            presenters
                        )
                    )
                    detailDomainList.add(DetailDomainEntity.AdvertisementDomainEntity(null))
                    // Both tab entries take haveAudioComplete from haveAudioPodcasts, havePodcast
                    // from whether the podcasts list is non-empty, and the same hourMin.
                    // TabsDomainEntity also starts with five empty lists.
                    detailDomainList.add(
                        DetailDomainEntity.TabsDomainSectionsEntity(
                            haveAudioComplete = haveAudioPodcasts,
                            hourMin = hourMin,
                            havePodcast = podcasts.isNotEmpty()
                        ),
                    )
                    detailDomainList.add(
                        DetailDomainEntity.TabsDomainEntity(
                            ArrayList(),
                            ArrayList(),
                            ArrayList(),
                            ArrayList(),
                            ArrayList(),
                            haveAudioComplete = haveAudioPodcasts,
                            hourMin = hourMin,
                            havePodcast = podcasts.isNotEmpty()
                        ),
                    )
                    detailDomainList.add(DetailDomainEntity.InterestsDomainEntity(interests))

                    // The finished list is sent through emitDetails rather than passed straight to
                    // onSuccess, so it goes through the same Result flow as the other handlers.
                    emitDetails(
                        onError = onError,
                        onSuccess = onSuccess,
                        list = detailDomainList
                    )
                }
            }
        }

    }

    /**
     * Follows the same single-item pattern as handleResponsePodcast, with ErrorOrSuccessCollector
     * choosing which callback to call.
     */
    suspend fun emitDetails(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity>) -> Unit,
        list: ArrayList<DetailDomainEntity>
    ) =
        flow<Result<Any>> {
            emit(
                Result.SuccessState(list)
            )
        }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.Default)
            .collect(ErrorOrSuccessCollector(onError, onSuccess))

    /**
     * Follows the same single-item pattern, routing a last-podcast list through
     * LastPodcastCollector.
     */
    suspend fun handleResponseLastPodcast(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity.LastPodcastDomainEntity>) -> Unit,
        list: List<DetailDomainEntity.LastPodcastDomainEntity>
    ) =
        flow<Result<Any>> {
            emit(
                Result.SuccessState(list)
            )
        }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.Default)
            .collect(LastPodcastCollector<Any>(onError, onSuccess))

    /**
     * Follows the same single-item pattern, routing a complete-hours list through
     * CompleteHoursCollector.
     */
    suspend fun handleResponseCompleteHours(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity.CompleteHoursDomainEntity>) -> Unit,
        list: List<DetailDomainEntity.CompleteHoursDomainEntity>
    ) =
        flow<Result<Any>> {
            emit(
                Result.SuccessState(list)
            )
        }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.Default)
            .collect(CompleteHoursCollector(onError, onSuccess))

    /**
     * Follows the same single-item pattern, routing a video list through VideoCollector.
     */
    suspend fun handleResponseVideo(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity.VideoDomainEntity>) -> Unit,
        list: List<DetailDomainEntity.VideoDomainEntity>
    ) =
        flow<Result<Any>> {
            emit(
                Result.SuccessState(list)
            )
        }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
            .flowOn(Dispatchers.Default)
            .collect(VideoCollector(onError, onSuccess))

    /**
     * Routes each Result to a callback. ErrorState passes its own error to onError, and
     * SuccessState casts its data to a podcast list for onSuccess. The generic cast is unchecked,
     * so elements of the wrong type only fail where the list's items are used.
     */
    class PodcastCollector(
        private val onError: (ErrorEntity) -> Unit,
        private val onSuccess: (List<DetailDomainEntity.PodcastDomainEntity>) -> Unit,
    ) : FlowCollector<Result<Any>> {


        override suspend fun emit(value: Result<Any>) {
            when (value) {
                is Result.ErrorState -> onError(value.error)
                is Result.SuccessState<*> -> onSuccess(value.data as List<DetailDomainEntity.PodcastDomainEntity>)
            }
        }

    }

    /**
     * Uses the same routing and unchecked cast as PodcastCollector, applied to video lists.
     */
    class VideoCollector(
        private val onError: (ErrorEntity) -> Unit,
        private val onSuccess: (List<DetailDomainEntity.VideoDomainEntity>) -> Unit,
    ) : FlowCollector<Result<Any>> {


        override suspend fun emit(value: Result<Any>) {
            when (value) {
                is Result.ErrorState -> onError(value.error)
                is Result.SuccessState<*> -> onSuccess(value.data as List<DetailDomainEntity.VideoDomainEntity>)
            }
        }
    }

    /**
     * Uses the same routing and unchecked cast as PodcastCollector, applied to complete-hours
     * lists.
     */
    class CompleteHoursCollector(
        private val onError: (ErrorEntity) -> Unit,
        private val onSuccess: (List<DetailDomainEntity.CompleteHoursDomainEntity>) -> Unit,
    ) : FlowCollector<Result<Any>> {

        override suspend fun emit(value: Result<Any>) {
            when (value) {
                is Result.ErrorState -> onError(value.error)
                is Result.SuccessState<*> -> onSuccess(value.data as List<DetailDomainEntity.CompleteHoursDomainEntity>)
            }
        }

    }

}
