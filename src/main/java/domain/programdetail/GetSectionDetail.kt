/*
 * Builds the DetailDomainEntity items for a section detail screen and fetches pages of audio or
 * video content for it, reporting each outcome through onError/onSuccess callbacks. handleResponse
 * turns a SectionDetailEntity result into an ordered item list, stores programId and
 * radioStationNormalizedName on the instance, and passes the list through handleValue to
 * SectionDetailCollector. handleResponseAudio and handleResponseVideo wrap lists that are already
 * built in the same one-shot flow. invoke, reached directly or through fetch and getContent,
 * launches a repository fetch chosen by type and hands the results to collectors that also receive
 * this instance.
 */
package domain.programdetail

import app.base.ScopedViewModel
import app.sectiondetail.SectionAudiosErrorHandler
import app.sectiondetail.SectionAudiosFetcher
import app.sectiondetail.SectionDetailRepository
import app.sectiondetail.SectionVideosErrorHandler
import app.sectiondetail.SectionVideosFlow
import com.nordetor.ser.common.entities.programDetail.SectionDetailEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import podcast.domain.SectionDetailCollector
import java.util.Locale

class GetSectionDetail(
    val repository: SectionDetailRepository
) : ScopedViewModel() {

    /**
     * Both fields stay empty until a successful handleResponse and are overwritten by every later
     * one.
     */
    var radioStationNormalizedName: String = ""
    var programId: String = ""

    suspend fun handleResponse(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity>) -> Unit,
        result: Result<*>
    ) {
        // The error carried by the result is not forwarded, so onError always receives
        // ErrorEntity.Unknown.
        when (result) {
            is Result.ErrorState -> {
                onError.invoke(ErrorEntity.Unknown)
            }
            is Result.SuccessState -> {
                // Data of any other type throws ClassCastException here, before any callback runs.
                val sectionDetail = result.data as SectionDetailEntity
                val detailItems = ArrayList<DetailDomainEntity>()
                programId = sectionDetail.programId
                sectionDetail.podcastId
                radioStationNormalizedName = sectionDetail.radioStationNormalizedName

                // The list gets two description entries that differ only in the interests text.
                // This first one has an empty string, and the one added below has the joined
                // interests.
                detailItems += DetailDomainEntity.DescriptionProgramDomainEntity(
                    sectionDetail.description,
                    sectionDetail.shortDescription,
                    sectionDetail.deviceType,
                    sectionDetail.id,
                    sectionDetail.image,
                    "",
                    sectionDetail.name,
                    sectionDetail.radioStationId,
                    sectionDetail.normalizedName,
                    sectionDetail.radioStationNormalizedName,
                    sectionDetail.podcastId ?: ""
                )
                // Interest descriptions as a lowercase, comma-separated list
                var interestText = ""
                // For interests described as "Sport" and "News" the text becomes "sport,news".
                // With no interests it stays empty, and lowercasing follows the device's default
                // locale.
                sectionDetail.interests.forEach {
                    if (interestText.isNotEmpty())
                        interestText = interestText + "," + it.description.lowercase(
                            Locale.getDefault()
                        )
                    else
                        interestText += it.description.lowercase(Locale.getDefault())
                }
                detailItems.add(
                    DetailDomainEntity.DescriptionProgramDomainEntity(
                        sectionDetail.description,
                        sectionDetail.shortDescription,
                        sectionDetail.deviceType,
                        sectionDetail.id,
                        sectionDetail.image,
                        interestText,
                        sectionDetail.name,
                        sectionDetail.radioStationId,
                        sectionDetail.normalizedName,
                        sectionDetail.radioStationNormalizedName,
                        sectionDetail.podcastId ?: ""
                    )
                )
                // The final order is: description without interests, description with interests,
                // presenters, section tabs, tabs, interests.
                detailItems.add(
                    DetailDomainEntity.PresenterDomainEntity(sectionDetail.presenters)
                )

                // Both tab entries take their podcast support flag from haveAudioPodcasts.
                detailItems.add(
                    DetailDomainEntity.TabsDomainSectionsEntity(
                        isSupportedPodcast = sectionDetail.haveAudioPodcasts
                    )
                )
                // The five lists start empty and are not filled anywhere in this class.
                detailItems.add(
                    DetailDomainEntity.TabsDomainEntity(
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        isSupportedPodcast = sectionDetail.haveAudioPodcasts
                    )
                )

                detailItems += DetailDomainEntity.InterestsDomainEntity(sectionDetail.interests)

                handleValue(onError, onSuccess, detailItems)
            }
        }
    }

    /**
     * Emits the prepared list once as a SuccessState on Dispatchers.Default and delivers it
     * through SectionDetailCollector.
     */
    suspend fun handleValue(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity>) -> Unit,
        detailItems: ArrayList<DetailDomainEntity>
    ) {
        flow<Result<Any>> {
            emit(Result.SuccessState(detailItems))
        }.catch {
            // catch handles only exceptions thrown upstream of it, so an exception thrown inside
            // the collector's callbacks is not turned into this ErrorState.
            emit(Result.ErrorState(ErrorEntity.Unknown))
        }.flowOn(Dispatchers.Default).collect(SectionDetailCollector(onError, onSuccess, 1))
    }


    /**
     * Same one-shot pattern as handleValue, except that AudioResultCollector casts the data back
     * to a list of audio entities for onSuccess.
     */
    suspend fun handleResponseAudio(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity.AudioDomainEntity>) -> Unit,
        list  : List<DetailDomainEntity.AudioDomainEntity>
    ) {
        flow<Result<Any>> {
            emit(Result.SuccessState(list))
        }.catch {
            emit(Result.ErrorState(ErrorEntity.Unknown))
        }.flowOn(Dispatchers.Default).collect(AudioResultCollector(onError, onSuccess))
    }

    /**
     * Same pattern again, delivering the video list through VideoListCollector.
     */
    suspend fun handleResponseVideo(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity.VideoDomainEntity>) -> Unit,
        list  : List<DetailDomainEntity.VideoDomainEntity>
    ) {
        flow<Result<Any>> {
            emit(Result.SuccessState(list))
        }.catch {
            emit(Result.ErrorState(ErrorEntity.Unknown))
        }.flowOn(Dispatchers.Default).collect(VideoListCollector<Any>(onError, onSuccess))

    }



    /** The section screen's names for [invoke]: the filter sheet's fetch, the view model's getContent. */
    fun fetch(
        id: String, fromPublicationDateStart: String, toPublicationDateStart: String, type: String, page: Int, limit: Int,
        onError: (ErrorEntity) -> Unit, onSuccess: (List<DetailDomainEntity>) -> Unit
    ) = invoke(id, fromPublicationDateStart, toPublicationDateStart, type, page, limit, onError, onSuccess)

    fun getContent(
        id: String, fromPublicationDateStart: String, toPublicationDateStart: String, type: String, page: Int, limit: Int,
        onError: (ErrorEntity) -> Unit, onSuccess: (List<DetailDomainEntity>) -> Unit
    ) = invoke(id, fromPublicationDateStart, toPublicationDateStart, type, page, limit, onError, onSuccess)

    /**
     * The work runs inside launchWithContext, so this returns before anything is fetched and
     * results arrive only through the callbacks. A type other than "audios" or "videos" matches no
     * branch, and no callback fires.
     */
    fun invoke(
        id: String,
        fromPublicationDateStart: String,
        toPublicationDateStart: String,
        type: String,
        page: Int,
        limit: Int,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<DetailDomainEntity>) -> Unit
    ) {
        launchWithContext {
            when (type) {
                "audios" -> {
                    // SectionAudiosFetcher receives the flow's collector and emits the fetched
                    // results into it.
                    flow {
                        SectionAudiosFetcher(
                            repository, id, fromPublicationDateStart, toPublicationDateStart, page,
                            limit
                        ).invoke(this)
                    }.catch {
                        // A failure while fetching goes to SectionAudiosErrorHandler together with
                        // the collector, which lets the handler emit into the flow in place of the
                        // failed fetch.
                        SectionAudiosErrorHandler().invoke(this, it)
                    }.flowOn(Dispatchers.IO)
                        .collect(ConsentFlag(this@GetSectionDetail, onError, onSuccess))
                }

                "videos" -> {
                    flow {
                        SectionVideosFlow(
                            repository, id, fromPublicationDateStart, toPublicationDateStart, page,
                            limit
                        ).invoke(this)
                    }.catch {
                        SectionVideosErrorHandler().invoke(this, it)
                    }.flowOn(Dispatchers.IO)
                        .collect(VideoResultCollector(this@GetSectionDetail, onError, onSuccess))
                }
            }
        }


    }

}
